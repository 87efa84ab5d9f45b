/*
 * Serializable video metadata: aspect ratio, duration and encoding variants, with a helper that
 * picks the highest-bitrate URL.
 */
package com.zenveria.teehub.business.model

import java.io.Serializable

class VideoInfo : Serializable {

    /** Aspect Ratio (width / height)**/
    var aspect_ratio: IntArray? = null

    /** Duration in Millis**/
    var duration_millis: Long = 0

    /** Available variants of the video**/
    var variants: List<VideoVariant>? = null

    val largeVideoUrl: String?
        get() {
            if (!variants.isNullOrEmpty()) {
                // Starts from the first variant and replaces it only on a strictly higher bitrate,
                // so ties keep the earlier one. Bitrates [0, 832000, 832000] pick the second
                // variant.
                var url = variants?.firstOrNull()?.url
                var maxBitrate = variants?.firstOrNull()?.bitrate
                variants
                    ?.forEach { variant ->
                        if (variant.bitrate > (maxBitrate ?: 0L)) {
                            maxBitrate = variant.bitrate
                            url = variant.url
                        }
                    }
                return url
            }
            return null
        }

}
