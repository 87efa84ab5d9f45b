/*
 * Provides one app-wide CookieNetworkAgent whose client and headers Instagram requests share.
 */
package com.zenveria.okmarcolib.instagram

import com.zenveria.okmarcolib.network.CookieNetworkAgent

object InstagramCookieNetworkAgent : CookieNetworkAgent()
