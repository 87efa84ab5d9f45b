/*
 * Gson model of an option's title and its body parameters, kept by @Keep.
 */
package com.zenveria.teehub.tumblr.network.web.model.explore.blogs.exploreblog

import androidx.annotation.Keep

/**
 * One dismissal choice offered for an explore entry.
 */
@Keep
class Options {
  var title: String? = null
  var bodyParams: BodyParams? = null
}
