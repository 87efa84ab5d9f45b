/*
 * Holds a post's audio details and is reached through InsPost.music_metadata. Every field is a
 * nullable string that stays null until assigned.
 */
package com.zenveria.teehub.instagram.user.timeline.model

class Music_metadata {
    var audio_type: String? = null
    var music_canonical_id: String? = null
    var music_info: String? = null
    var original_sound_info: String? = null
    var pinned_media_ids: String? = null
}
