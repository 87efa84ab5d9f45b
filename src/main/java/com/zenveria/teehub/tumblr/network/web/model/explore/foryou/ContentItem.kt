/*
 * Gson model that leaves media as raw JSON because its shape depends on type, so readers must
 * check type before reading media as an array or an object.
 */
package com.zenveria.teehub.tumblr.network.web.model.explore.foryou

import com.google.gson.JsonElement

/**
 * One NPF content block of a web post. "text" blocks carry [text]; "image" blocks carry [media]
 * as an array of sizes; "video" blocks carry [media] as one object ({url, width, height}), a
 * [poster] and the [provider] ("tumblr" for videos hosted by Tumblr).
 */
class ContentItem {
    var type: String? = null
    var text: String? = null
    var media: JsonElement? = null
    var poster: List<Poster>? = null
    var provider: String? = null

    class Poster {
        var url: String? = null
    }
}
