/*
 * Two display flags; each defaults to false, so an absent value reads as false.
 */
package com.zenveria.teehub.tumblr.network.web.model.explore.blogs

import androidx.annotation.Keep

@Keep
class Display {
  var canDismiss: Boolean = false
  var sponsored: Boolean = false
}
