/*
 * Converts a parsed JSON object into a WebTweetResult, reading the home timeline instructions
 * path.
 */
package com.zenveria.teehub.business.model

import com.google.gson.JsonObject
import com.zenveria.teehub.h5.WebTweetResult

internal object GetForYouJsonConverter : (JsonObject) -> WebTweetResult {
    override fun invoke(it: JsonObject) = it.toWebResult("data.home.home_timeline_urt.instructions")
}
