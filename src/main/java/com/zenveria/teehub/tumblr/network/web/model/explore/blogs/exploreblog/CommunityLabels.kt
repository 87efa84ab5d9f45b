/*
 * Holds label categories whose entries may themselves be null, a flag that defaults to false and
 * an optional lastReporter string.
 */
package com.zenveria.teehub.tumblr.network.web.model.explore.blogs.exploreblog

import androidx.annotation.Keep

@Keep
class CommunityLabels {
  var categories: List<String?>? = null
  var hasCommunityLabel: Boolean = false
  var lastReporter: String? = null
}
