/*
 * Holds an account's name, its blogs and its counters, with the name mapped to the post_user
 * column through the Room annotation. allBlogNames joins the blog names for display, and avatar
 * builds an address in the same format as the blog extension function.
 */
package com.zenveria.teehub.tumblr.model.user

import androidx.room.ColumnInfo
import java.io.Serializable

open class User : Serializable {

    var blogs: List<Blog>? = null

    @ColumnInfo(name = "post_user")
    var name: String = ""
    var default_post_format: String? = null

    var following: Int = 0
    var likes: Int = 0

    /**
     * Names are joined with the ideographic comma, so blogs a and b give a、b, and null or empty
     * blogs give an empty string. A separator is appended after every name and removeSuffix then
     * drops only the last one. StringBuilder writes a null name as the text null.
     */
    val allBlogNames: String
        get() {
            val builder = StringBuilder()
            this.blogs?.forEach {
                builder.append(it.name)
                builder.append("、")
            }
            return builder.removeSuffix("、").toString()
        }

    fun avatar(size: Int = 512): String = "https://api.tumblr.com/v2/blog/$name.tumblr.com/avatar/$size"
}
