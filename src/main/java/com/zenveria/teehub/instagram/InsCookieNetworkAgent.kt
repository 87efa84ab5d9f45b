package com.zenveria.teehub.instagram

import com.zenveria.teehub.common.network.CookieNetworkAgent

/**
 * Declared as an object, so every caller shares this one CookieNetworkAgent instance.
 */
object InsCookieNetworkAgent : CookieNetworkAgent()
