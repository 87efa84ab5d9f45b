/*
 * One encoding of a video: its bitrate (0 when absent), content type and URL.
 */
package com.zenveria.teehub.business.model

import java.io.Serializable

class VideoVariant : Serializable {
    var bitrate: Long = 0
    var content_type: String? = null
    var url: String? = null
}
