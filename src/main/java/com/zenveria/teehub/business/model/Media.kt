/*
 * Serializable media item that works out an aspect ratio from its large size and builds small and
 * large image links from its HTTPS media URL. It also carries optional video info and the nested
 * size descriptions it reads from.
 */
package com.zenveria.teehub.business.model

import java.io.Serializable

class Media : Serializable {

    var indices: IntArray? = null
    var display_url: String? = null
    var expanded_url: String? = null
    var url: String? = null
    var type: String? = null
    var media_url: String? = null
    var media_url_https: String? = null
    var sizes: MediaSizes? = null
    var id: Long = 0
    var id_str: String? = null
    var video_info: VideoInfo? = null

    /**
     * Width divided by height of the large size, where each missing value counts as 1. No sizes at
     * all gives 1.0, and a 1200x600 large size gives 2.0.
     */
    val mediaRatio: Double
        get() {
            val w = sizes?.large?.w ?: 1f
            val h = sizes?.large?.h ?: 1f
            return ((w / h).toDouble())
        }

    /**
     * Null when media_url_https is null or empty; otherwise that URL with ?name=small appended.
     */
    val thumbnailUrl: String?
        get() {
            val httpsUrl = media_url_https
            return if (httpsUrl.isNullOrEmpty()) null else {
                "$httpsUrl?name=small"
            }
        }

    /**
     * Same rule as thumbnailUrl, but it appends ?name=large.
     */
    val largeUrl: String?
        get() {
            val httpsUrl = media_url_https
            return if (httpsUrl.isNullOrEmpty()) null else {
                "$httpsUrl?name=large"
            }
        }

    class MediaSizes : Serializable {
        var small: MediaSize? = null
        var medium: MediaSize? = null
        var thumb: MediaSize? = null
        var large: MediaSize? = null

        /**
         * Width and height default to 0 when the JSON omits them.
         */
        class MediaSize : Serializable {
            var w = 0f
            var h = 0f
            var resize: String? = null
        }

    }
}
