/*
 * Pairs a nullable list of WebPost elements with nullable Links; either may stay null until
 * assigned.
 */
package com.zenveria.teehub.tumblr.network.web.model.explore.foryou

import com.zenveria.teehub.tumblr.network.web.model.common.WebPost

class Timeline {
    var elements: List<WebPost>? = null
    var links: Links? = null
}
