/*
 * Groups an optional Colors, a Media list and a type string.
 */
package com.zenveria.teehub.tumblr.network.web.model.explore.blogs.exploreblog

import androidx.annotation.Keep

@Keep
class Content {
  var colors: Colors? = null
  var media: List<Media>? = null
  var type: String? = null
}
