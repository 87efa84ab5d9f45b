/*
 * Mutable holder for label categories, a label flag and a reporter string.
 */
package com.zenveria.teehub.tumblr.network.web.model.explore.foryou

class CommunityLabels {
    var categories: List<String>? = null
    var hasCommunityLabel = false
    var lastReporter: String? = null
}
