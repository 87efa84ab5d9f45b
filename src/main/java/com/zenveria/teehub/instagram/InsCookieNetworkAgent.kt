package com.zenveria.teehub.instagram

import com.zenveria.teehub.common.network.CookieNetworkAgent

/**
 * Declared as an object, so every caller shares this one CookieNetworkAgent instance.
 */
object InsCookieNetworkAgent : CookieNetworkAgent() {

    /**
     * Puts the headers a logged-in page sent (cookie included) into headerMap, so later requests
     * carry them; a header sent again replaces the older value.
     */
    fun updateRequestHeaders(headers: Map<String, String>) {
        headerMap.putAll(headers)
    }
}
