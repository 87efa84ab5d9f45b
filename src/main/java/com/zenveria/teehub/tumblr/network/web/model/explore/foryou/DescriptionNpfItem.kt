/*
 * Gson model; both fields stay null when the JSON omits them.
 */
package com.zenveria.teehub.tumblr.network.web.model.explore.foryou

/**
 * One NPF block of a blog's description.
 */
class DescriptionNpfItem {
    var type: String? = null
    var text: String? = null
}
