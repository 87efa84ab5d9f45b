/*
 * Carries a post's mashup settings and is reached through InsPost.mashup_info. Its flags default
 * to false and its text fields to null.
 */
package com.zenveria.teehub.instagram.user.timeline.model

class Mashup_info {
    var can_toggle_mashups_allowed: Boolean = false
    /**
     * The counts in this class are strings, not numbers, so callers must parse them before any
     * arithmetic.
     */
    var formatted_mashups_count: String? = null
    var has_been_mashed_up: Boolean = false
    var has_nonmimicable_additional_audio: Boolean = false
    var is_creator_requesting_mashup: Boolean = false
    var mashup_type: String? = null
    var mashups_allowed: Boolean = false
    var non_privacy_filtered_mashups_media_count: String? = null
    var original_media: String? = null
    var privacy_filtered_mashups_media_count: String? = null
}
