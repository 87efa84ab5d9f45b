/*
 * Wraps one nullable blogs string, which stays null until it is assigned.
 */
package com.zenveria.teehub.tumblr.network.web.model.explore.blogs

import androidx.annotation.Keep

@Keep
class Fields {
  var blogs: String? = null
}
