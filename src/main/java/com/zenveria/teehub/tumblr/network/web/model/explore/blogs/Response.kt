/*
 * Top-level holder whose only content is an optional Timeline.
 */
package com.zenveria.teehub.tumblr.network.web.model.explore.blogs

import androidx.annotation.Keep

@Keep
class Response {
  var timeline: Timeline? = null
}
