/*
 * Provides a WebView base class whose page events are exposed as open methods, so subclasses
 * customise loading by overriding them instead of supplying their own WebViewClient. Each
 * constructor passes its context through getFixedContext, installs an identical client that
 * forwards URL overrides, request interception, page completion and errors to these methods, and
 * then applies initSettings. Callers that do not subclass can still observe completed pages
 * through the onPageFinished property.
 */
package com.zenveria.teehub.common

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenveria.teehub.common.component.FixedWebView

open class RequestWebView : FixedWebView {

    /**
     * Called with the finished page's URL by the default onPageFinished method; a subclass that
     * overrides that method without calling super stops this callback.
     */
    var onPageFinished: ((url: String?) -> Unit)? = null

    constructor(context: Context) : super(getFixedContext(context)) {
        // The client is set before initSettings, and the same forwarding is repeated in the other
        // two constructors, so any change to it must be made in all three.
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return this@RequestWebView.shouldOverrideUrlLoading(view, url)
            }

            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                // A null from the hook falls back to the default WebViewClient behaviour, letting
                // WebView load the resource normally.
                return this@RequestWebView.shouldInterceptRequest(request) ?: super.shouldInterceptRequest(view, request)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                this@RequestWebView.onPageFinished(url)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                this@RequestWebView.onReceivedError(request, error)
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                this@RequestWebView.onReceivedHttpError(request, errorResponse)
            }
        }
        initSettings()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(getFixedContext(context), attrs) {
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return this@RequestWebView.shouldOverrideUrlLoading(view, url)
            }

            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                return this@RequestWebView.shouldInterceptRequest(request) ?: super.shouldInterceptRequest(view, request)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                this@RequestWebView.onPageFinished(url)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                this@RequestWebView.onReceivedError(request, error)
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                this@RequestWebView.onReceivedHttpError(request, errorResponse)
            }
        }
        initSettings()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(getFixedContext(context), attrs, defStyleAttr) {
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return this@RequestWebView.shouldOverrideUrlLoading(view, url)
            }

            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                return this@RequestWebView.shouldInterceptRequest(request) ?: super.shouldInterceptRequest(view, request)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                this@RequestWebView.onPageFinished(url)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                this@RequestWebView.onReceivedError(request, error)
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                this@RequestWebView.onReceivedHttpError(request, errorResponse)
            }
        }
        initSettings()
    }

    /**
     * By default every navigation stays inside this view: the URL is loaded here, and returning
     * true tells WebView the load has been handled.
     */
    open fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
    }

    /**
     * The default hook only prints the requested URI and returns null, so no response is
     * substituted; subclasses return a WebResourceResponse to serve a request themselves.
     */
    open fun shouldInterceptRequest(request: WebResourceRequest?): WebResourceResponse? {
        val uri: Uri? = request?.url
        println(uri)
        return null
    }

    /**
     * Inside this method the name resolves to the property, so the call reaches the optional
     * lambda and does nothing when none is set.
     */
    open fun onPageFinished(url: String?) {
        onPageFinished?.invoke(url)
    }

    /**
     * JavaScript and DOM storage are enabled for every instance, and MIXED_CONTENT_ALWAYS_ALLOW
     * lets an https page load http resources.
     */
    private fun initSettings() {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
    }

    /**
     * This hook and onReceivedHttpError are empty, so load and HTTP errors are ignored unless a
     * subclass overrides them.
     */
    open fun onReceivedError(request: WebResourceRequest?, error: WebResourceError?) {

    }

    open fun onReceivedHttpError(request: WebResourceRequest?, errorResponse: WebResourceResponse?) {

    }
}
