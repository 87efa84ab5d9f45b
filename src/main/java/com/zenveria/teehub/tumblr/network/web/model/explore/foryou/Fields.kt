/*
 * Mutable holder with a single nullable blogs string, null until assigned.
 */
package com.zenveria.teehub.tumblr.network.web.model.explore.foryou

class Fields {
    var blogs: String? = null
}
