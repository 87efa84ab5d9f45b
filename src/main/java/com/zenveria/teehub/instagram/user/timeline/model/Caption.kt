/*
 * Holds one caption record as mutable properties; each starts at null, false or zero, so an unset
 * value cannot be told apart from an explicit false or zero.
 */
package com.zenveria.teehub.instagram.user.timeline.model

class Caption {
    var content_type: String? = null
    var did_report_as_spam: Boolean = false
    var created_at_utc: Long = 0
    var pk: String? = null
    var share_enabled: Boolean = false
    var text: String? = null
    var media_id: String? = null
    var type: Int = 0
    var is_covered: Boolean = false
    var is_ranked_comment: Boolean = false
    var status: String? = null
    var user_id: String? = null
    /**
     * Nested author record, which stays null unless assigned.
     */
    var user: User? = null
    var bit_flags: Int = 0
    var created_at: Long = 0
    var private_reply_status: Int = 0

}
