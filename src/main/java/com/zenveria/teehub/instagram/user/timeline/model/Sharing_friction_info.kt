/*
 * Records whether sharing a post meets friction and is reached through
 * InsPost.sharing_friction_info. Its strings stay null until set.
 */
package com.zenveria.teehub.instagram.user.timeline.model

class Sharing_friction_info {
    var should_have_sharing_friction: Boolean = false
    var bloks_app_url: String? = null
    var sharing_friction_payload: String? = null
}
