/*
 * Gson model of a video post; videoRatio is computed from the thumbnail sizes on every read.
 */
package com.zenveria.teehub.tumblr.model.post

/**
 * A post of type "video". Only video_type "tumblr" has a playable [video_url]; other providers
 * are shown by their thumbnail and opened by [permalink_url].
 */
class VideoPost : Post() {
    var video_url: String? = null
    var video_type: String? = null
    var permalink_url: String? = null
    var thumbnail_url: String? = null
    var thumbnail_width: Int = 0
    var thumbnail_height: Int = 0

    /**
     * Width over height of the thumbnail; square (1) when either size is unknown.
     */
    val videoRatio: Float
        get() = if (thumbnail_width > 0 && thumbnail_height > 0) {
            // A 640 by 360 thumbnail gives about 1.78, and a zero size gives 1.
            thumbnail_width.toFloat() / thumbnail_height
        } else 1f
}
