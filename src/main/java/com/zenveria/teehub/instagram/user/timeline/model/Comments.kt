/*
 * Holds one comment record with the same defaulted mutable fields as Caption, plus a like count, a
 * liked flag and an optional parent comment id.
 */
package com.zenveria.teehub.instagram.user.timeline.model

class Comments {
    var comment_like_count: Int = 0
    var content_type: String? = null
    var did_report_as_spam: Boolean = false
    var created_at_utc: Long = 0
    var share_enabled: Boolean = false
    var media_id: String? = null
    var type: Int = 0
    var is_covered: Boolean = false
    var is_ranked_comment: Boolean = false
    var status: String? = null
    var user_id: String? = null
    var user: User? = null
    /**
     * Stays null unless assigned, and nothing here validates it against any other comment's pk.
     */
    var parent_comment_id: String? = null
    var bit_flags: Int = 0
    var created_at: Long = 0
    var private_reply_status: Int = 0
    var has_liked_comment: Boolean = false
    var pk: String? = null
    var text: String? = null

}
