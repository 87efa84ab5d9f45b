package com.zenveria.teehub.twitter

import android.content.Context
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import com.zenveria.teehub.common.RequestWebView
import com.zenveria.teehub.common.component.FixedWebView
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.h5.TwitterCookieNetworkAgent

open class TwitterRequestWebView : RequestWebView {

    var onLoginComplete: ((isLoginSuccess: Boolean?) -> Unit)? = null

    /**
     * Every constructor passes the context through FixedWebView.getFixedContext before the
     * superclass sees it.
     */
    constructor(context: Context) : super(FixedWebView.getFixedContext(context))
    constructor(context: Context, attrs: AttributeSet?) : super(FixedWebView.getFixedContext(context), attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        FixedWebView.getFixedContext(context),
        attrs,
        defStyleAttr
    )

    override fun shouldInterceptRequest(request: WebResourceRequest?): WebResourceResponse? {
        // Capture the logged-in request headers (with cookies) from the home timeline request
        if (request != null && request.method == "GET" && request.url?.path?.endsWith("home.json") == true) {
            val headersMap = request.requestHeaders
            // The header is stored under the key "cookie". If no cookie is stored, the headers are
            // kept without it.
            CookieManager.getInstance().getCookie(request.url.toString())?.let {
                headersMap["cookie"] = it
            }
            // The header store, the bus event and the callback run on the view's handler. With no
            // handler, none of them run.
            handler?.post {
                TwitterCookieNetworkAgent.setHeaderMap(headersMap)
                RxBus.send("EVENT_TWITTER_COOKIE_IS_READY")
                onLoginComplete?.invoke(true)
            }
        }
        // Returning null lets the WebView load the request normally. This method only observes.
        return null
    }

    /**
     * The cache is cleared and disabled so the login page is fetched fresh. On the login page,
     * about:blank is loaded and the call repeats.
     */
    open fun refreshCookie() {
        clearCache(true)
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        if (url?.endsWith("/login") == true) {
            loadUrl("about:blank")
            refreshCookie()
        } else {
            loadUrl("https://mobile.twitter.com/login")
        }
    }
}
