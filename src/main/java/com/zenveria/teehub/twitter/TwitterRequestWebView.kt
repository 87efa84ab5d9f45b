package com.zenveria.teehub.twitter

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import com.zenveria.teehub.business.model.TwitterNetworkAgent
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.common.RequestWebView
import com.zenveria.teehub.common.component.FixedWebView
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.common.util.fromJsonToMap
import com.zenveria.teehub.h5.TwitterCookieNetworkAgent
import java.net.URI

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

    private var forYouApiCompletion: (() -> Unit)? = null

    /**
     * Loads the signed-in profile page so the page requests its GraphQL "UserTweets" timeline;
     * that request is kept as TwitterRequest's user timeline template.
     */
    fun getUserApi() {
        val screenName = TwitterNetworkAgent.currentTwitterAccount?.screen_name ?: "twitter"
        loadUrl("https://twitter.com/$screenName")
    }

    /**
     * Loads the home page so the page requests its GraphQL "HomeTimeline" ("For You"); that
     * request is kept as TwitterRequest's For You template. completion runs once on the UI thread
     * when a template is known: at once if one was kept before, else when the page sends it.
     */
    fun getForYouApi(completion: (() -> Unit)? = null) {
        if (TwitterRequest.forYouUrl != null) {
            completion?.invoke()
        } else {
            forYouApiCompletion = completion
        }
        loadUrl("https://twitter.com/home")
    }

    /**
     * Splits a captured GraphQL GET into its URL without query, its "variables" JSON and the
     * rest of its query string.
     */
    private fun splitGraphQLRequest(uri: Uri): Triple<String, Map<String, Any>?, String> {
        val url = URI(uri.scheme, uri.authority, uri.path, null, null).toString()
        val variables = uri.getQueryParameter("variables")?.fromJsonToMap()
            ?.mapNotNull { (key, value) -> value?.let { key to it } }?.toMap()
        val query = uri.queryParameterNames.filter { it != "variables" }
            .joinToString("&") { "$it=${Uri.encode(uri.getQueryParameter(it))}" }
        return Triple(url, variables, query)
    }

    override fun shouldInterceptRequest(request: WebResourceRequest?): WebResourceResponse? {
        if (request != null && request.method == "GET") {
            val uri = request.url
            when {
                uri?.path?.endsWith("/UserTweets") == true -> {
                    val (url, variables, query) = splitGraphQLRequest(uri)
                    TwitterRequest.twitterUserUrl = url
                    TwitterRequest.twitterUserQuery = query
                    TwitterRequest.twitterUserParams = variables
                }
                uri?.path?.endsWith("/HomeTimeline") == true -> {
                    val (url, variables, query) = splitGraphQLRequest(uri)
                    TwitterRequest.forYouUrl = url
                    TwitterRequest.forYouQuery = query
                    TwitterRequest.forYouParams = variables
                    handler?.post {
                        forYouApiCompletion?.invoke()
                        forYouApiCompletion = null
                    }
                }
            }
        }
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
                TwitterCookieNetworkAgent.headerMap.apply { clear(); putAll(headersMap) }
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
