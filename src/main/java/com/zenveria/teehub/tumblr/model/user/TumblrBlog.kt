/*
 * Builds a blog's avatar address from a bare blog name and a pixel size.
 */
package com.zenveria.teehub.tumblr.model.user

fun String.tumblrBlogAvatarUrl(size: Int = 512): String {
    return "https://api.tumblr.com/v2/blog/$this.tumblr.com/avatar/$size"
}
