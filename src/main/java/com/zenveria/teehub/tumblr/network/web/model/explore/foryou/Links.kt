/*
 * Holds an optional Next link object, null until it is assigned.
 */
package com.zenveria.teehub.tumblr.network.web.model.explore.foryou

class Links {
    var next: Next? = null
}
