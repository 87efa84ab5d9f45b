/*
 * One avatar size of an explore blog; the sizes default to 0.
 */
package com.zenveria.teehub.tumblr.network.web.model.explore.blogs.exploreblog

import androidx.annotation.Keep

@Keep
class Avatar {
  var width: Int = 0
  var height: Int = 0
  var url: String? = null
}
