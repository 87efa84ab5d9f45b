package com.zenveria.teehub.instagram.user.timeline.model

/**
 * One rendition of a media image: its URL and size.
 */
class Candidates {
    var width: Int = 0
    var height: Int = 0
    var url: String? = null
}
