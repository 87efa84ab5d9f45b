/*
 * Loads a Tumblr page, by default the dashboard, in an off-screen-capable WebView to pull out two
 * things: the page's initial state object and the request headers, cookies included, that it
 * sends. loadInitialObj navigates to the page, and onPageFinished reads the state object from
 * JavaScript. loadCookie rides on that same navigation, while shouldInterceptRequest captures
 * headers from the counts request and saves them to shared preferences. Each kind of request keeps
 * one pending callback: a new call fails the old one with "Cancel", and a login redirect fails
 * both.
 */
package com.zenveria.teehub.tumblr.network

import android.content.Context
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.zenveria.teehub.common.RequestWebView
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.component.FixedWebView

open class TumblrRequestWebview(context: Context, private var pageUrl: String = "https://www.tumblr.com/dashboard") : RequestWebView(FixedWebView.getFixedContext(context)) {
    private var initialObjCompletion: ((JsonElement?, Throwable?) -> (Unit))? = null
    private var cookieCompletion: ((Throwable?) -> (Unit))? = null

    fun loadInitialObj(completion: ((JsonElement?, Throwable?) -> (Unit))? = null) {
        // The pending caller is told it was cancelled before its callback is replaced.
        initialObjCompletion?.invoke(null, Throwable("Cancel"))
        initialObjCompletion = completion
        // Going through a blank page forces a fresh navigation even when the page is already
        // showing.
        loadUrl("about:blank")
        loadUrl(pageUrl)
    }

    fun loadCookie(completion: ((Throwable?) -> (Unit))? = null) {
        // Saved headers are restored only when the in-memory map is empty. A parse failure is only
        // printed, and a null parse adds nothing.
        if (TumblrCookieNetworkAgent.headerMap.isEmpty()) {
            BaseApplication.configSharedPreferences.getString("tumblr_web_header", null)?.run {
                try {
                    TumblrCookieNetworkAgent.headerMap.putAll(
                            TumblrRequest.gson.fromJson<Map<String, String>>(this, object : TypeToken<Map<String, String>>() {}.type) ?: mapOf())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        cookieCompletion?.invoke(Throwable("Cancel"))
        cookieCompletion = completion
        // This also cancels any pending initial-object callback with "Cancel".
        loadInitialObj()
    }

    override fun onPageFinished(url: String?) {
        super.onPageFinished(url)
        // A redirect to a login path means there is no session, and the pending callbacks are
        // failed here.
        if (Uri.parse(url)?.path?.endsWith("login") == true) {
            cookieCompletion?.apply {
                invoke(Throwable("Session expired"))
                cookieCompletion = null
            }
            initialObjCompletion?.apply {
                invoke(null, Throwable("Session expired"))
                initialObjCompletion = null
            }
            return
        }
        // Both the reported URL and the WebView's current URL must equal the page URL, so finishes
        // for earlier or redirected pages are ignored.
        if (url == pageUrl && this.url == pageUrl) {
            evaluateJavascript("window['___INITIAL_STATE___']") {
                try {
                    // When parsing yields null, no callback runs and it stays pending.
                    TumblrRequest.gson.fromJson<JsonElement>(it, object : TypeToken<JsonElement>() {}.type)?.let { json ->
                        onLoadInitialObjFinished(json, null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    onLoadInitialObjFinished(null, e)
                }
            }
        }
    }

    // Captures the session headers (with cookies) sent by the page's counts request
    override fun shouldInterceptRequest(request: WebResourceRequest?): WebResourceResponse? {
        if (request != null && request.method == "GET" && request.url?.path == "/api/v2/user/counts") {
            CookieManager.getInstance().getCookie(request.url.toString())?.let {
                request.requestHeaders["cookie"] = it
            }
            TumblrCookieNetworkAgent.headerMap.putAll(request.requestHeaders)
            BaseApplication.configSharedPreferences.edit()
                    .putString("tumblr_web_header", TumblrRequest.gson.toJson(TumblrCookieNetworkAgent.headerMap.toMap()))
                    .apply()
            cookieCompletion?.run {
                // This hook runs off the main thread, so the WebView call and the callback are
                // posted to the view's thread.
                post {
                    loadUrl("about:blank")
                    invoke(null)
                    cookieCompletion = null
                }
            }
        }
        // Returning null lets the WebView load every request normally.
        return null
    }

    private fun onLoadInitialObjFinished(json: JsonElement?, error: Throwable?) {
        loadUrl("about:blank")
        initialObjCompletion?.invoke(json, error)
        initialObjCompletion = null
    }

}
