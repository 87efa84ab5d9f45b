/*
 * Gson model kept by @Keep, so its field names still match the JSON.
 */
package com.zenveria.teehub.tumblr.network.web.model.explore.blogs

import androidx.annotation.Keep

/**
 * The next page link; its query params carry the paging cursor.
 */
@Keep
class Next {
  var href: String? = null
  var queryParams: QueryParams? = null
}
