/*
 * Holds one blog's profile fields and counters, and builds its avatar address from the name. Only
 * followed and name have public setters; every other property keeps the value it got at creation
 * or deserialization.
 */
package com.zenveria.teehub.tumblr.model.user

import java.io.Serializable

class Blog : Serializable {

    var description: String? = null
        private set
    var followed: Boolean = false
    var ask: Boolean = false
        private set
    var ask_anon: Boolean = false
        private set

    var likes: Int = 0
        private set
    var posts: Int = 0
        private set
    var total_posts: Int = 0
        private set

    var name: String? = null
    var title: String? = null
        private set
    var updated: Long? = null
        private set
    var followers: Int = 0
        private set

    /**
     * A null name gives an empty string instead of an address.
     */
    fun avatar(size: Int = 512): String = name?.tumblrBlogAvatarUrl(size).orEmpty()
}
