/*
 * Gson model of the paging link in the recommended reply.
 */
package com.zenveria.teehub.tumblr.network.web.model.explore.foryou

/**
 * The next page link; its query params carry the paging cursor.
 */
class Next {
    var href: String? = null
    var queryParams: QueryParams? = null
}
