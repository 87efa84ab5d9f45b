/*
 * Holds one user record as mutable fields; every string starts null and both flags start false
 * until something assigns them.
 */
package com.zenveria.teehub.instagram.user.timeline.model

class User {
  var pk: String? = null
  var pk_id: String? = null
  var username: String? = null
  var full_name: String? = null
  var is_private: Boolean = false
  var profile_pic_url: String? = null
  var profile_pic_id: String? = null
  var is_verified: Boolean = false
  var profile_grid_display_type: String? = null
}
