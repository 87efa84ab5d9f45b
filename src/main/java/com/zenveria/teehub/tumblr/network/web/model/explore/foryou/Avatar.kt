/*
 * Gson model; width and height stay 0 when the JSON omits them.
 */
package com.zenveria.teehub.tumblr.network.web.model.explore.foryou

/**
 * One size of a blog's avatar in the web API.
 */
class Avatar {
    var width = 0
    var height = 0
    var url: String? = null
}
