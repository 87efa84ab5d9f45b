/*
 * One block of an explore blog's description, kept for Gson.
 */
package com.zenveria.teehub.tumblr.network.web.model.explore.blogs.exploreblog

import androidx.annotation.Keep

@Keep
class DescriptionNpf {
  var type: String? = null
  var text: String? = null
}
