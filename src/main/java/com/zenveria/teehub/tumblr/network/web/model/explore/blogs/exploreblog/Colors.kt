/*
 * Five optional strings, c0 to c4, each null until it is assigned.
 */
package com.zenveria.teehub.tumblr.network.web.model.explore.blogs.exploreblog

import androidx.annotation.Keep

@Keep
class Colors {
  var c0: String? = null
  var c1: String? = null
  var c2: String? = null
  var c3: String? = null
  var c4: String? = null
}
