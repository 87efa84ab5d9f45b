/*
 * Describes one comment from a post's preview list, InsPost.preview_comments. It is a mutable
 * record whose fields default to null, 0 or false.
 */
package com.zenveria.teehub.instagram.user.timeline.model

class Preview_comments {
    var pk: String? = null
    var user: User? = null

    var has_liked_comment: Boolean = false
    var text: String? = null
    var type: Int = 0

    /**
     * created_at and created_at_utc are set independently, and nothing here derives one from the
     * other.
     */
    var created_at: Long = 0
    var created_at_utc: Long = 0
    var status: String? = null

    var bit_flags: Int = 0
    var did_report_as_spam: Boolean = false
    var share_enabled: Boolean = false
    var content_type: String? = null

    var media_id: String? = null
    var comment_like_count: Int = 0
    var private_reply_status: Int = 0
    var parent_comment_id: String? = null
    var is_covered: Boolean = false
    var is_ranked_comment: Boolean = false
    /**
     * This is kept apart from user, so the two can disagree or either can be null.
     */
    var user_id: String? = null
}
