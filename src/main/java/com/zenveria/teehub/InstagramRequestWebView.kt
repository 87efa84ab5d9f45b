/*
 * Watches the requests this web view makes, and for Instagram GraphQL query requests copies the
 * page's cookie into the shared InstagramCookieNetworkAgent headers. It then starts a home
 * timeline request. The header update and the request are posted to the view's handler instead of
 * running inside the interception call.
 */
package com.zenveria.teehub

import android.content.Context
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.zenveria.okmarcolib.RequestWebView
import com.zenveria.okmarcolib.component.FixedWebView

class InstagramRequestWebView(context: Context) : RequestWebView(FixedWebView.getFixedContext(context)) {

    var onLoginComplete: ((Boolean) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(FixedWebView.getFixedContext(context), attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(FixedWebView.getFixedContext(context), attrs, defStyle)

    override fun shouldInterceptRequest(request: WebResourceRequest?): WebResourceResponse? {
        // Only paths ending in graphql/query/ are handled. For those, the method returns null
        // without calling super. Every other request, and any match whose header step throws,
        // falls through to super.
        request?.url?.path?.takeIf { it.endsWith("graphql/query/") }?.let {
            try {
                val headerMap = mutableMapOf<String, String>()
                // If no cookie exists for the URL, the map stays empty and putAll adds nothing.
                CookieManager.getInstance().getCookie(request.url.toString())?.also {
                    headerMap["cookie"] = it
                }
                // handler is null while the view is not attached. In that case the ?. call skips
                // both the header copy and the timeline request.
                handler?.post {
                    InstagramCookieNetworkAgent.headerMap.putAll(headerMap)
                    InsRequest.getHomeTimeLine("").subscribe()
                }
                return null
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return super.shouldInterceptRequest(request)
    }
}
