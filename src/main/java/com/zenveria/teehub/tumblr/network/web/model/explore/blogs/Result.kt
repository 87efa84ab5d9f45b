/*
 * Reuses TumblrResponse.Meta for the status; @Keep preserves the field names Gson reads.
 */
package com.zenveria.teehub.tumblr.network.web.model.explore.blogs

import androidx.annotation.Keep
import com.zenveria.teehub.tumblr.model.TumblrResponse

/**
 * Root of the /api/v2/explore/recommended/blogs answer; success is meta status 200.
 */
@Keep
class Result {
  var meta: TumblrResponse.Meta? = null
  var response: Response? = null
}
