/*
 * Media item tied to a post, passing null as the base class's first argument along with the given
 * URLs.
 */
package com.zenveria.teehub.tumblr

import com.zenveria.teehub.common.SimpleMedia
import com.zenveria.teehub.tumblr.model.post.Post

class PostSimpleMedia(
    val post: Post,
    thumbnailUrl: String?,
    imageUrl: String?,
    videoUrl: String? = null
) : SimpleMedia(
    null,
    thumbnailUrl,
    imageUrl,
    videoUrl
)
