/*
 * Holds one timeline post as a plain mutable record with no behaviour of its own. Result.items is
 * a list of these, and nested types such as Mashup_info, Music_metadata, Preview_comments and
 * Sharing_friction_info hang off its fields. Every field has a default, so a post built empty
 * reads null for objects, lists and strings, 0 for numbers and false for flags.
 */
package com.zenveria.teehub.instagram.user.timeline.model

class InsPost {
    var can_see_insights_as_brand: Boolean = false
    var can_view_more_preview_comments: Boolean = false
    var can_viewer_reshare: Boolean = false
    var can_viewer_save: Boolean = false
    var caption_is_edited: Boolean = false
    var caption: Caption? = null
    /**
     * Nothing keeps this list and carousel_media_count in step. A post can hold three entries here
     * while the count still reads 0.
     */
    var carousel_media: List<Carousel_media>? = null
    var carousel_media_count: Int = 0
    var client_cache_key: String? = null
    var clips_tab_pinned_user_ids: List<String>? = null
    var code: String? = null
    var comment_count: Int = 0
    var comment_inform_treatment: Comment_inform_treatment? = null
    var comment_likes_enabled: Boolean = false
    var comment_threading_enabled: Boolean = false
    var comments: List<Comments>? = null
    var commerce_integrity_review_decision: String? = null
    var commerciality_status: String? = null
    var crosspost: List<String>? = null
    var deleted_reason: Int = 0
    /**
     * Nothing here converts between this value and taken_at. Both read 0 until assigned, so 0 can
     * also mean unset.
     */
    var device_timestamp: Long = 0
    var facepile_top_likers: List<Facepile_top_likers>? = null
    var filter_type: Int = 0
    var has_delayed_metadata: Boolean = false
    var has_liked: Boolean = false
    var has_more_comments: Boolean = false
    var has_shared_to_fb: Int = 0
    var hide_view_all_comment_entrypoint: Boolean = false
    var id: String? = null
    var inline_composer_display_condition: String? = null
    var integrity_review_decision: String? = null
    var is_artist_pick: Boolean = false
    var is_in_profile_grid: Boolean = false
    var is_organic_product_tagging_eligible: Boolean = false
    var is_paid_partnership: Boolean = false
    var is_unified_video: Boolean = false
    var is_visual_reply_commenter_notice_enabled: Boolean = false
    var like_and_view_counts_disabled: Boolean = false
    var like_count: Int = 0
    var mashup_info: Mashup_info? = null
    var max_num_visible_preview_comments: Int = 0
    var media_type: Int = 0
    var music_metadata: Music_metadata? = null
    var organic_tracking_token: String? = null
    var original_media_has_visual_reply_media: Boolean = false
    var photo_of_you: Boolean = false
    var pk: String? = null
    var preview_comments: List<Preview_comments>? = null
    var product_type: String? = null
    var profile_grid_control_enabled: Boolean = false
    var sharing_friction_info: Sharing_friction_info? = null
    var should_request_ads: Boolean = false
    var taken_at: Long = 0
    var top_likers: List<String>? = null
    var user: User? = null
    /**
     * This is separate from Result.next_max_id and neither one copies the other, so paging code
     * must choose which one it reads.
     */
    var next_max_id: String? = null


}
