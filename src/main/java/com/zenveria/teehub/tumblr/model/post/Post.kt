/*
 * Base model for a post read from API JSON, with reblog chain, notes, tags, layout and content,
 * plus HTML element lists filled in separately. Subclasses add fields for each post type.
 * Top-level helpers open a post's detail view and pull the post id or blog name out of a
 * tumblr.com post URL.
 */
package com.zenveria.teehub.tumblr.model.post

import com.google.gson.JsonElement
import com.zenveria.teehub.tumblr.getBlogAvatarUrl
import com.zenveria.teehub.tumblr.network.web.model.explore.foryou.ContentItem
import org.jsoup.select.Elements
import com.zenveria.teehub.tumblr.litho.TumblrPostDetailFragment
import java.net.MalformedURLException
import java.net.URL

open class Post {
    var blog_name: String? = null
    var author_id: String? = null
        private set
    // Parsed from the reblog HTML by PostDeserializer, never read from JSON.
    @Transient
    var comment_elements: Elements? = null
    var content: List<ContentItem>? = null
    var date: String? = null
    var followed = false

    var format: String? = null
    @Transient
    var html_elements: Elements? = null
    var id: Long? = null
    var image_permalink: String? = null
    var isBookmarklet: Boolean? = null
        private set
    var is_mobile: Boolean? = null
        private set

    var jsonElement: JsonElement? = null

    var layout: List<JsonElement>? = null
    var like_count: Long? = null
    var liked = false
    var liked_timestamp: Long? = null
    var note_count: Long? = null
    var notes: List<Note>? = null
    var photoElementList: List<Photo>? = null
    var post_url: String? = null
    var reblog: Reblog? = null
    var reblog_count: Long? = null
    var reblog_key: String? = null
    var reblogged_from_id: Long? = null
        private set
    var reblogged_from_name: String? = null

    var reblogged_from_title: String? = null
    var reblogged_from_url: String? = null
        private set
    var reblogged_root_id: Long? = null
        private set
    var reblogged_root_name: String? = null

    var reblogged_root_title: String? = null
        private set
    var reblogged_root_url: String? = null
        private set
    var short_url: String? = null
        private set
    var slug: String? = null
    var source_title: String? = null
        private set
    var source_url: String? = null
        private set
    var state: String? = null
    var tags: List<String>? = null
    var timestamp: Long? = null

    /**
     * Starts as the unknown value until a real type is set.
     */
    var type: String? = PostType.UNKNOWN.value

    /**
     * Gives an empty string, not null, when blog_name is missing; otherwise the size, 512 by
     * default, goes to getBlogAvatarUrl.
     */
    open fun avatar(size: Int = 512) = blog_name?.let { it.getBlogAvatarUrl(size) } ?: ""

    /**
     * Each value is the lowercase string that a post's type field holds.
     */
    enum class PostType(val value: String) {
        TEXT("text"),
        PHOTO("photo"),
        QUOTE("quote"),
        LINK("link"),
        CHAT("chat"),
        AUDIO("audio"),
        VIDEO("video"),
        ANSWER("answer"),
        POSTCARD("postcard"),
        UNKNOWN("unknown");
    }
}

/**
 * Shortcut that passes this post to TumblrPostDetailFragment.showPostDetail.
 */
fun Post.showDetail() = TumblrPostDetailFragment.showPostDetail(this)

/**
 * Returns the number after /post/, or 0 when the host lacks tumblr.com or the path lacks /post/; a
 * malformed URL throws MalformedURLException, and a non-numeric id throws NumberFormatException.
 */
@Throws(MalformedURLException::class)
fun String.postIdInPostUrl(): Long {
    val url = URL(this)
    // Only tumblr.com hosts are recognised, custom domains are not
    if (url.host != null && url.host.contains("tumblr.com")) {
        if (url.path != null && url.path.contains("/post/")) {
            // The post id is the path segment right after "/post/"
            val postId = url.path.substring(url.path.indexOf("/post/") + "/post/".length)
            // E.g. /post/123/some-slug leaves 123/some-slug, which is cut to 123, while /post/123
            // gives 123 directly.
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
    return 0
}

/**
 * Uses the same host and path checks as postIdInPostUrl, returns null where that returns 0, and
 * otherwise returns the first host label, e.g. foo.tumblr.com with path /post/1 gives foo.
 */
@Throws(MalformedURLException::class)
fun String.blogNameInPostUrl(): String? {
    val url = URL(this)
    if (url.host != null && url.host.contains("tumblr.com")) {
        if (url.path != null && url.path.contains("/post/")) {
            return url.host.split(".").first()
        }
        else {
            return null
        }
    }
    return null
}
