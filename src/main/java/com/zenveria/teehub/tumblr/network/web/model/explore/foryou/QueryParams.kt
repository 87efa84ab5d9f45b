/*
 * Mutable holder for a Fields value, a reblogInfo string and a cursor string, all nullable.
 */
package com.zenveria.teehub.tumblr.network.web.model.explore.foryou

class QueryParams {
    var fields: Fields? = null
    var reblogInfo: String? = null
    var cursor: String? = null
}
