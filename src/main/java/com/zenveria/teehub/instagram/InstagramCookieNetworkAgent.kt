/*
 * Shared CookieNetworkAgent used by InsRequest for the home timeline.
 */
package com.zenveria.teehub.instagram

import com.zenveria.teehub.common.network.CookieNetworkAgent

object InstagramCookieNetworkAgent : CookieNetworkAgent()
