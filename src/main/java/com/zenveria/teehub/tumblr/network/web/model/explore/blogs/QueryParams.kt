/*
 * Pairs an optional cursor string with optional Fields; both start as null.
 */
package com.zenveria.teehub.tumblr.network.web.model.explore.blogs

import androidx.annotation.Keep

@Keep
class QueryParams {
  var cursor: String? = null
  var fields: Fields? = null
}
