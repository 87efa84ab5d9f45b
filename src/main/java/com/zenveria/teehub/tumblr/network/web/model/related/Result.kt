/*
 * Gson model; meta reuses TumblrResponse.Meta, so status reads the same way.
 */
package com.zenveria.teehub.tumblr.network.web.model.related

import com.zenveria.teehub.tumblr.model.TumblrResponse

/**
 * Root of the /api/v2/related/posts answer.
 */
class Result {
    var meta: TumblrResponse.Meta? = null
    var response: Response? = null
}
