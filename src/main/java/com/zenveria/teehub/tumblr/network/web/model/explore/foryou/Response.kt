/*
 * Top-level holder whose only content is an optional Timeline, null until assigned.
 */
package com.zenveria.teehub.tumblr.network.web.model.explore.foryou

class Response {
    var timeline: Timeline? = null
}
