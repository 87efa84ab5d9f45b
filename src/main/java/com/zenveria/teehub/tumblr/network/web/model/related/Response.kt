/*
 * Holds a nullable list of WebPost elements, null until it is assigned.
 */
package com.zenveria.teehub.tumblr.network.web.model.related

import com.zenveria.teehub.tumblr.network.web.model.common.WebPost

class Response {
    var elements: List<WebPost>? = null
}
