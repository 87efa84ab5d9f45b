/*
 * Carries one optional tumblelog string, null until it is assigned.
 */
package com.zenveria.teehub.tumblr.network.web.model.explore.blogs.exploreblog

import androidx.annotation.Keep

@Keep
class BodyParams {
  var tumblelog: String? = null
}
