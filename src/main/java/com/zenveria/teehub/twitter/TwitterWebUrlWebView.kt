/*
 * Loads a page in a WebView and watches its outgoing requests to capture the URL of one API call.
 * getWebApiUrl stores a tag and a callback, then loads the page. shouldInterceptRequest compares
 * each GET request's path with that tag. On a match it stores the stripped and full URLs through
 * TwitterWebUrlHelper and passes the full URL to the callback on the top activity's UI thread.
 */
package com.zenveria.teehub.twitter

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.zenveria.teehub.common.component.FixedWebView
import com.zenveria.teehub.common.util.ActivityLifecycleManager
import java.net.URI

class TwitterWebUrlWebView : TwitterRequestWebView {
    var apiTag: String? = null
    var completionBlock: ((String) -> Unit)? = null

    constructor(context: Context) : super(FixedWebView.getFixedContext(context))
    constructor(context: Context, attrs: AttributeSet?) : super(FixedWebView.getFixedContext(context), attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        FixedWebView.getFixedContext(
            context
        ), attrs, defStyleAttr
    )

    // loads the page and reports the first GET request whose path ends with apiTag
    fun getWebApiUrl(
        apiTag: String,
        pageUrl: String,
        completionBlock: ((String) -> Unit)? = null,
    ) {
        // These are set before loadUrl so the first requests from the page already see the tag and
        // callback.
        this.apiTag = apiTag
        this.completionBlock = completionBlock
        loadUrl(pageUrl)
    }

    override fun shouldInterceptRequest(request: WebResourceRequest?): WebResourceResponse? {
        apiTag?.also { tag ->
            request?.also {
                // Only the path is compared, so a tag like "/x.json" matches
                // "/api/x.json?cursor=1".
                if (it.method == "GET" && it.url?.path?.endsWith(tag) == true) {
                    // Rebuilt with a null query, so the stored URL keeps scheme, authority, path
                    // and fragment but drops the query string. fullUrl keeps the full URL.
                    val readyUrl = URI(
                        it.url.scheme,
                        it.url.authority,
                        it.url.path,
                        null,
                        it.url.fragment
                    ).toString()
                    val fullUrl = it.url.toString()
                    TwitterWebUrlHelper.setUrl(tag, readyUrl, fullUrl)
                    // Clearing the callback makes it fire once, but later matches still update the
                    // helper. With no top activity, the callback is not invoked.
                    ActivityLifecycleManager.getTopActivity()?.runOnUiThread {
                        completionBlock?.invoke(it.url.toString())
                        completionBlock = null
                    }
                }
            }
        }
        // The request is never replaced, so the page loads as usual.
        return super.shouldInterceptRequest(request)
    }
}
