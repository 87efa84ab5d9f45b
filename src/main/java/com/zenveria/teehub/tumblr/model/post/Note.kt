/*
 * One entry in a post's notes: the blog that made it, optional added or reply text, post id, time
 * and type; only followed can be set from outside.
 */
package com.zenveria.teehub.tumblr.model.post

class Note {
    var added_text: String? = null
        private set
    var blog_name: String? = null
        private set
    var blog_url: String? = null
        private set
    var followed = false
    var post_id: Long? = null
        private set
    var reply_text: String? = null
        private set
    var timestamp: Long? = null
        private set
    var type: String? = null
        private set

    /**
     * The blog name and size go into the avatar path, e.g. blog_name foo and size 64 give
     * foo.tumblr.com/avatar/64.
     */
    fun avatar(size: Int = 512) = "https://api.tumblr.com/v2/blog/${blog_name}.tumblr.com/avatar/$size"
}
