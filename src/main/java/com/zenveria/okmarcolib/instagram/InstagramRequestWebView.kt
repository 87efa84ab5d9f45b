/*
 * Hosts the Instagram page and captures its feed data. For each GraphQL query path the page loads,
 * it copies the request headers and WebView cookies into the shared cookie agent. It then re-sends
 * the request through that agent's OkHttp client and parses the feed nodes for the view model.
 * Finally it returns the same body to the page. All view model and header updates are posted to
 * the view's handler.
 */
package com.zenveria.okmarcolib.instagram

import android.content.Context
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zenveria.okmarcolib.RequestWebView
import com.zenveria.okmarcolib.component.FixedWebView
import okhttp3.Request

class InstagramRequestWebView : RequestWebView {

    /**
     * Each constructor wraps the context with FixedWebView.getFixedContext before the base class
     * sees it.
     */
    constructor(context: Context) : super(FixedWebView.getFixedContext(context))
    constructor(context: Context, attrs: AttributeSet?) : super(FixedWebView.getFixedContext(context), attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(FixedWebView.getFixedContext(context), attrs, defStyleAttr)

    /**
     * Receives the parsed feed nodes; when unset, the nodes are dropped.
     */
    var viewModel: InstagramViewModel? = null

    override fun onPageFinished(url: String?) {
        super.onPageFinished(url)
        // The script returns the text of the first script tag that begins with the feed-data call,
        // or undefined if no tag matches.
        evaluateJavascript("(function () {\n" +
                "\tlet scripts = document.getElementsByTagName('script');\n" +
                "\tfor (let i = 0; i < scripts.length; i++) {\n" +
                "\t\tlet innerHTML = scripts[i].innerHTML;\n" +
                "\t\tif (innerHTML.startsWith('window.__additionalDataLoaded(\\'feed\\'')) {\n" +
                "\t\t\treturn innerHTML\n" +
                "\t\t}\n" +
                "\t}\n" +
                "})()\n", {
            it?.replace("window.__additionalDataLoaded('feed',", "")?.let {
                it.substring(IntRange(0, it.length - 1)).also {

                }.let {

                }
            }
        })
    }

    // Replays feed GraphQL queries through OkHttp so the feed items can be handed to the view model.
    override fun shouldInterceptRequest(request: WebResourceRequest?): WebResourceResponse? {
        // Only paths ending in graphql/query/ are replayed: /graphql/query/ keeps the path, while
        // /api/v1/feed gives null and falls through to default loading.
        val path = request?.url?.path?.let {
            if (it.endsWith("graphql/query/")) {
                it
            } else {
                null
            }
        }
        if (!path.isNullOrBlank()) {
            try {
                request?.requestHeaders?.apply {
                    val headers = this
                    // Adds the WebView's stored cookies for this URL to the headers, so the OkHttp
                    // call sends them.
                    CookieManager.getInstance().getCookie(request.url.toString())?.also {
                        headers["cookie"] = it
                    }
                    // The shared header map is updated on the view's handler thread, not the
                    // WebView's background request thread; if the handler is null, the update is
                    // skipped.
                    handler?.post {
                        InstagramCookieNetworkAgent.headerMap.putAll(headers)
                    }
                    val okHttpRequestBuilder = Request.Builder()
                            .get()
                            .url(request.url.toString())
                    headers?.forEach {
                        okHttpRequestBuilder.addHeader(it.key, it.value)
                    }
                    val okHttpRequest = okHttpRequestBuilder.build()
                    // A blocking call, made on the background thread this callback runs on.
                    val okHttpResponse = FirebasePerfOkHttpClient.execute(InstagramCookieNetworkAgent.okHttpClient.newCall(okHttpRequest))
                    val responseBody = okHttpResponse.body

                    // Read once, because a response body can only be consumed once; the same
                    // string feeds both parsing and the response returned to the page.
                    val bodyString = responseBody?.string()

                    Gson().fromJson(bodyString, JsonObject::class.java)?.also {
                        // Walks data.user.edge_web_feed_timeline.edges and keeps each edge's node;
                        // a missing level stops the chain, so nothing is delivered.
                        it.getAsJsonObject("data")?.getAsJsonObject("user")?.getAsJsonObject("edge_web_feed_timeline")?.getAsJsonArray("edges")?.also {
                            it.map {
                                it.asJsonObject.getAsJsonObject("node")
                            }.also { feedList ->
                                if (!feedList.isNullOrEmpty()) {
                                    // Delivered on the handler thread; empty pages are not
                                    // forwarded.
                                    handler.post {
                                        viewModel?.loadMoreComplete(feedList)
                                    }
                                }

                            }
                        }
                    }
                    // Returns the already-read body to the page with the upstream status, headers
                    // and content type, such as application/json, so the page still gets its data.
                    return WebResourceResponse("${responseBody?.contentType()?.type}/${responseBody?.contentType()?.subtype}", responseBody?.contentType()?.charset().toString(),
                            okHttpResponse.code, "OK", okHttpResponse.headers.toMap(), bodyString?.byteInputStream())

                }
            } catch (ex: Exception) {
                // A network error or malformed JSON is logged, and the request falls back to
                // default WebView loading.
                ex.printStackTrace()
            }
        }
        return super.shouldInterceptRequest(request)
    }
}
