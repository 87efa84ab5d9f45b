/*
 * Provides a single shared CookieNetworkAgent instance whose headerMap InstagramRequestWebView
 * fills.
 */
package com.zenveria.teehub

import com.zenveria.okmarcolib.network.CookieNetworkAgent

object InstagramCookieNetworkAgent : CookieNetworkAgent()
