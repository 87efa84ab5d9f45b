/*
 * Separate from the Display in the parent package; blocks is untyped, so readers must cast each
 * entry.
 */
package com.zenveria.teehub.tumblr.network.web.model.explore.blogs.exploreblog

import androidx.annotation.Keep

@Keep
class Display {
  var blocks: List<Any>? = null
}
