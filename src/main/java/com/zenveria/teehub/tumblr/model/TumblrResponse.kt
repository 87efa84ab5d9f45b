/*
 * Gson target for the API envelope; status stays 0 and msg stays null when the JSON leaves them
 * out.
 */
package com.zenveria.teehub.tumblr.model

import com.google.gson.JsonElement

/**
 * The API envelope: {"meta": {"status", "msg"}, "response": ...}. The response is kept as raw
 * JSON for the caller's parser.
 */
class TumblrResponse {
    var meta: Meta? = null
    var response: JsonElement? = null

    class Meta {
        var status: Int = 0
        var msg: String? = null
    }
}
