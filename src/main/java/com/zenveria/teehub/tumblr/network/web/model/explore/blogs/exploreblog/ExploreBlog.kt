/*
 * One timeline element: ids, recommendation and stream metadata, dismissal and display data, and
 * the blogs it refers to.
 */
package com.zenveria.teehub.tumblr.network.web.model.explore.blogs.exploreblog

import androidx.annotation.Keep

@Keep
class ExploreBlog {
  var dismissal: Dismissal? = null
  var display: Display? = null
  var id: String? = null
  var objectType: String? = null
  var recommendationReason: String? = null
  var resourceIds: List<String?>? = null
  /**
   * Fully qualified because this package has its own Blog class; resources use the common one
   * instead.
   */
  var resources: List<com.zenveria.teehub.tumblr.network.web.model.common.Blog>? = null
  var serveId: String? = null
  var streamGlobalPosition: Int = 0
  var streamSessionId: String? = null
}
