/*
 * Holds one liker's profile fields, keeping pk and pk_id as separate nullable strings that nothing
 * here keeps in step.
 */
package com.zenveria.teehub.instagram.user.timeline.model

class Facepile_top_likers {
    var is_private: Boolean = false
    var profile_pic_url: String? = null
    var profile_pic_id: String? = null
    var is_verified: Boolean = false
    var username: String? = null
    var full_name: String? = null
    var pk_id: String? = null
    var pk: String? = null

}
