package com.zenveria.teehub.instagram.user.timeline.model

/**
 * Whether the comments of a post carry a notice, and its text.
 */
class Comment_inform_treatment {
    var should_have_inform_treatment: Boolean = false
    var text: String? = null
}
