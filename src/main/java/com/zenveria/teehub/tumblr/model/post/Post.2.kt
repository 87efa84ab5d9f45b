package com.zenveria.teehub.tumblr.model.post

import com.zenveria.teehub.tumblr.litho.TumblrPostDetailFragment
import java.net.MalformedURLException
import java.net.URL

fun Post.showDetail() = TumblrPostDetailFragment.showPostDetail(this)

@Throws(MalformedURLException::class)
fun String.postIdInPostUrl(): Long {
    val url = URL(this)
    // Only tumblr.com hosts are recognised, custom domains are not
    if (url.host != null && url.host.contains("tumblr.com")) {
        if (url.path != null && url.path.contains("/post/")) {
            // The post id is the path segment right after "/post/"
            val postId = url.path.substring(url.path.indexOf("/post/") + "/post/".length)
            return if (postId.contains("/")) {
                postId.split("/").first().toLong()
            }
            else {
                postId.toLong()
            }
        }
        else {
            return 0
        }
    }
    // 0 means the URL is not a tumblr.com post link.
    return 0
}

@Throws(MalformedURLException::class)
fun String.blogNameInPostUrl(): String? {
    val url = URL(this)
    if (url.host != null && url.host.contains("tumblr.com")) {
        if (url.path != null && url.path.contains("/post/")) {
            // The blog name is the first host label, e.g. "name.tumblr.com" gives "name".
            return url.host.split(".").first()
        }
        else {
            return null
        }
    }
    return null
}
