/*
 * Holds an optional list of Options values.
 */
package com.zenveria.teehub.tumblr.network.web.model.explore.blogs.exploreblog

import androidx.annotation.Keep

@Keep
class Dismissal {
  var options: List<Options>? = null
}
