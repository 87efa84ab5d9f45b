/*
 * Exposes one shared CookieNetworkAgent instance with no overrides.
 */
package com.zenveria.teehub.tumblr.network

import com.zenveria.teehub.common.network.CookieNetworkAgent

object TumblrCookieNetworkAgent : CookieNetworkAgent()
