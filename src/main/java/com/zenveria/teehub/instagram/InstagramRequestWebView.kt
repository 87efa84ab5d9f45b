/*
 * A WebView that opens an Instagram user's feed page in the signed-in session and observes the
 * requests that page makes. For each intercepted request, shouldInterceptRequest merges the page's
 * headers with the cookie string. Once a ds_user_id cookie is present, it pushes those headers
 * into InsCookieNetworkAgent and reports login through onLoginComplete. It also hands any GraphQL
 * query URL whose variables carry an "id" to onGetUserTimelineRequestUrl, which is the kind of URL
 * InsUserTimelineViewModel replays. onPageFinished removes the view from its parent when
 * navigation ends on the login page.
 */
package com.zenveria.teehub.instagram

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import com.zenveria.teehub.common.RequestWebView
import com.zenveria.teehub.common.component.FixedWebView
import com.zenveria.teehub.common.util.fromJsonToMap
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.net.URI
import java.net.URLDecoder

class InstagramRequestWebView : RequestWebView {
    /**
     * Every constructor passes the context through FixedWebView.getFixedContext before it reaches
     * RequestWebView.
     */
    constructor(context: Context) : super(FixedWebView.getFixedContext(context)) {}

    constructor(context: Context, attrs: AttributeSet?) : super(
        FixedWebView.getFixedContext(
            context
        ), attrs
    ) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        FixedWebView.getFixedContext(
            context
        ), attrs, defStyleAttr
    ) {
    }

    var onLoginComplete: ((Boolean) -> Unit?)? = null
    var onGetUserTimelineRequestUrl: ((String) -> Unit?)? = null

    fun loadUserPage(userName: String) {
        val userPageUrl = "https://www.instagram.com/${userName}/feed/"
        loadUrl(userPageUrl)
    }

    override fun onPageFinished(url: String?) {
        super.onPageFinished(url)

        if (url != null) {
            val uri = URI.create(url)

            if (uri.path == "/accounts/login/") {
                // The cast assumes the view is still attached to a ViewGroup; with a null parent
                // it throws.
                val parentView = (parent as ViewGroup)
                parentView.removeView(this)
                val webViewFragment = object : DialogFragment() {}
            }
        }
    }

    override fun shouldInterceptRequest(request: WebResourceRequest?): WebResourceResponse? {
        // The headers when loaded by the page
        val headers = mutableMapOf<String, String>()
        request?.requestHeaders?.let { headers.putAll(it) }

        var userId: String? = null
        val cookies = CookieManager.getInstance().getCookie(request?.url.toString())
        if (cookies != null) {
            headers["cookie"] = cookies
            // For a cookie string such as "a=1; ds_user_id=123; b=2", this yields 123.
            userId =
                cookies.split(";").find { it.trim().startsWith("ds_user_id") }?.split("=")?.last()
        }

        if (!userId.isNullOrEmpty()) {
            // The agent's headers are replaced only when a user id is present, so anonymous
            // traffic never overwrites them.
            InsCookieNetworkAgent.updateRequestHeaders(headers)
        }

        // Notify the login listener on the main thread
        Completable.create {
            // This fires with true for every intercepted request carrying a user id, not once per login.
            if (!userId.isNullOrEmpty()) onLoginComplete?.invoke(true)
        }.subscribeOn(AndroidSchedulers.mainThread())
            .subscribe()

        // extract api requests
        if (request?.url?.path?.endsWith("/explore/grid/") == true) {
            try {
                System.out.print(request.requestHeaders)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        // Only GraphQL queries whose decoded variables JSON has a non-null "id" are reported, and
        // the full URL is passed along with its query string.
        if (request?.url?.path == "/graphql/query/") {
            val variablesStr = request.url?.getQueryParameter("variables")?.let { URLDecoder.decode(it) }
            variablesStr?.let {
                val variablesMap = Gson().fromJsonToMap(it)
                if (variablesMap?.get("id") != null) {
                    onGetUserTimelineRequestUrl?.invoke(request.url.toString())
                }
            }
        }

        // The request always continues to the base handler, so the interception above only
        // observes and never alters the response.
        return super.shouldInterceptRequest(request)
    }
}
