/*
 * Wraps an optional list of web posts, which stays null until it is set.
 */
package com.zenveria.teehub.tumblr.network.app.model.common

import com.zenveria.teehub.tumblr.network.web.model.common.WebPost

class Result {
    var posts: List<WebPost>? = null
}
