package com.zenveria.teehub.tumblr.network

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.zenveria.teehub.h5.getAsJsonElementWithKeyPath
import com.zenveria.teehub.tumblr.model.post.Photo
import com.zenveria.teehub.tumblr.model.post.PhotoPost
import com.zenveria.teehub.tumblr.model.post.PhotoSize
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.model.post.VideoPost
import com.zenveria.teehub.tumblr.network.web.model.common.WebPost
import com.zenveria.teehub.tumblr.network.web.model.common.hasImage
import com.zenveria.teehub.tumblr.network.web.model.common.hasVideo

/**
 * Posts whose conversion returns null are dropped, so the result can be shorter than the input.
 */
fun List<WebPost>.toPostList(): List<Post> {
    val posts = mutableListOf<Post>()
    forEach {
        it.toPost()?.let(posts::add)
    }
    return posts
}

fun JsonElement.webApiErrorMsg(): String? {
    // Success means meta.status is exactly 200; any other or missing status yields meta.msg, or
    // "Unknown error" when that is absent.
    if (asJsonObject?.getAsJsonElementWithKeyPath("meta.status")?.asJsonPrimitive?.asInt == 200) {
        return null
    }
    return asJsonObject?.getAsJsonElementWithKeyPath("meta.msg")?.asString ?: "Unknown error"
}

/**
 * Each field's JSON key is its name with underscores removed, so a field note_count is read from
 * "notecount".
 */
fun JsonArray.toPostList(): List<Post> = GsonBuilder().setDateFormat("EEE MMM dd HH:mm:ss Z yyyy").setFieldNamingStrategy {
    it.name.replace("_", "")
}.create().run {
    val posts = mutableListOf<Post>()

    for (i in this@toPostList) {
        // Elements without a string objectType are skipped, and only "post" objects are converted.
        val objectType = i.asJsonObject?.getAsJsonPrimitive("objectType")?.asString ?: continue
        when (objectType) {
            "post" -> {
                fromJson<WebPost>(i, object : TypeToken<WebPost>() {}.type)?.toPost()?.let(posts::add)
            }
        }
    }

    return@run posts
}

fun WebPost.toPost(): Post? {
    var post: Post? = null
    // Video wins over image: a post with both becomes a VideoPost, and a missing video block,
    // media or url returns null even if images exist.
    if (hasVideo()) {
        val postVideo = content?.find { it.type == "video" } ?: return post
        val videoMedia = postVideo.media?.asJsonObject ?: return post
        val videoURL = videoMedia.getAsJsonPrimitive("url")?.asString ?: return post
        post = VideoPost().apply {
            thumbnail_url = postVideo.poster?.firstOrNull()?.url
            video_type = postVideo.provider
            video_url = videoURL
            // The thumbnail size comes from the video media's width and height, 0 when absent.
            thumbnail_width = videoMedia.getAsJsonPrimitive("width")?.asInt ?: 0
            thumbnail_height = videoMedia.getAsJsonPrimitive("height")?.asInt ?: 0
        }
    } else if (hasImage()) {
        val photos = mutableListOf<Photo>()
        content?.filter { it.type == "image" }?.forEach {
            it.media?.toPhoto()?.run(photos::add)
        }
        post = PhotoPost().apply {
            this.photos = photos
        }
    }

    // Shared fields are copied only when a video or photo post was built; otherwise null is
    // returned.
    post?.apply {
        id = this@toPost.id
        post_url = this@toPost.postUrl
        blog_name = this@toPost.blogName
        timestamp = this@toPost.timestamp
        note_count = this@toPost.noteCount
        liked = this@toPost.liked
        like_count = this@toPost.likeCount
        reblog_count = this@toPost.reblogCount
        reblogged_from_name = this@toPost.rebloggedFromName
        reblogged_root_name = this@toPost.rebloggedRootName
        reblog_key = this@toPost.reblogKey
        liked_timestamp = this@toPost.likedTimestamp
        content = this@toPost.content
        layout = this@toPost.layout
        tags = this@toPost.tags
        notes = this@toPost.notes
    }

    return post
}

fun JsonElement.toPhoto(): Photo {
    if (this !is JsonArray) {
        println(this)
    }
    return Photo("").apply {
        alt_sizes = TumblrRequest.gson.fromJson<List<PhotoSize>>(this@toPhoto, object : TypeToken<List<PhotoSize>>() {}.type)
        // The first size doubles as the original, and an empty size list makes first() throw.
        original_size = alt_sizes?.first()
    }
}

/**
 * The match is case-sensitive, so ".GIF" is not counted.
 */
fun String.isGif() = endsWith(".gif") || endsWith(".gifv")
