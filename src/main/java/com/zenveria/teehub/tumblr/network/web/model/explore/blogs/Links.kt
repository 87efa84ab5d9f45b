/*
 * Holds one optional Next value, which stays null until it is assigned.
 */
package com.zenveria.teehub.tumblr.network.web.model.explore.blogs

import androidx.annotation.Keep

@Keep
class Links {
  var next: Next? = null
}
