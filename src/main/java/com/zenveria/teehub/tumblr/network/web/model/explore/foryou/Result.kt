/*
 * Gson model; meta reuses TumblrResponse.Meta, and response holds the page itself.
 */
package com.zenveria.teehub.tumblr.network.web.model.explore.foryou

import com.zenveria.teehub.tumblr.model.TumblrResponse

/**
 * Root of the /api/v2/explore/recommended answer; success is meta status 200 with msg "OK".
 */
class Result {
    var meta: TumblrResponse.Meta? = null
    var response: Response? = null
}
