/*
 * Groups ExploreBlog elements with Links and a version string; any of the three may be null.
 */
package com.zenveria.teehub.tumblr.network.web.model.explore.blogs

import androidx.annotation.Keep
import com.zenveria.teehub.tumblr.network.web.model.explore.blogs.exploreblog.ExploreBlog

@Keep
class Timeline {
  var elements: List<ExploreBlog>? = null
  var links: Links? = null
  var version: String? = null
}
