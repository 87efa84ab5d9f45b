/*
 * Loads For You posts for the shared view model. Refresh asks the hidden web view, set by the page
 * fragment, for its initial JSON, reads the post elements and the next-page cursor from it, and
 * reports them. It fails when the web view reports an error or the session has expired. loadMore
 * passes the stored cursor to a network request and keeps the cursor it returns, so pages follow
 * on from the last refresh. If requestWebview is unset or already collected, refresh does nothing
 * beyond the superclass step.
 */
package com.zenveria.teehub.tumblr.dashboard.foryou

import android.content.Intent

import com.zenveria.teehub.baselib.activity.BaseActivity
import com.zenveria.teehub.common.util.ActivityLifecycleManager
import com.zenveria.teehub.h5.getAsJsonArrayWithKeyPath
import com.zenveria.teehub.h5.getAsJsonElementWithKeyPath
import com.zenveria.teehub.tumblr.TumblrLoginActivity
import com.zenveria.teehub.tumblr.TumblrViewModel
import com.zenveria.teehub.tumblr.network.TumblrRequest
import com.zenveria.teehub.tumblr.network.TumblrRequestWebview
import com.zenveria.teehub.tumblr.network.toPostList

import java.lang.ref.WeakReference

class TumblrForYouViewModel : TumblrViewModel() {
    /**
     * Cursor for the next page; null until a refresh or loadMore supplies one.
     */
    var nextCursor: String? = null
    var requestWebview: WeakReference<TumblrRequestWebview>? = null

    override fun refresh(ignoreCache: Boolean) {
        super.refresh(ignoreCache)
        requestWebview?.get()?.let { webview ->
            webview.loadInitialObj { result, error ->
                if (error != null) {
                    loadDataFail(error)
                } else {
                    // An empty explore object, such as {}, means the session has expired. Because
                    // of the == true check, a missing object does not count as expired and falls
                    // through to parsing.
                    if (result?.asJsonObject?.getAsJsonObject("Explore")?.keySet()?.isEmpty() == true)
                    {
                        loadDataFail(Throwable("Session is expired"))
                        // Login is opened on the topmost activity's UI thread, and only when that
                        // activity is a BaseActivity.
                        ActivityLifecycleManager.getTopActivity()?.also { activity ->
                            activity.runOnUiThread {
                                (activity as? BaseActivity)?.startActivityForResult(Intent(activity, TumblrLoginActivity::class.java), 1024)
                            }
                        }
                    } else {
                        // The cursor is read from the same sub-element as the posts, so the next
                        // loadMore continues this timeline.
                        result?.asJsonObject?.also { jsonObject ->
                            jsonObject.getAsJsonElementWithKeyPath(
                                "Explore.timeline.recommended-for-you"
                            )?.also { subElement ->
                                nextCursor = subElement.getAsJsonElementWithKeyPath(
                                    "links.next.queryParams.cursor"
                                )?.asString
                                refreshComplete(
                                    subElement.getAsJsonArrayWithKeyPath("elements")
                                        ?.toPostList(),
                                    true
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun loadMore() {
        super.loadMore()
        // Before any refresh has stored a cursor, this request is sent with a null cursor.
        TumblrRequest.getForYou(nextCursor) { data, cursor, error ->
            if (error != null) {
                loadDataFail(error)
            } else {
                loadMoreComplete(data)
                // A null cursor leaves the previous value in place rather than clearing it.
                cursor?.also {
                    nextCursor = it
                }
            }
        }
    }
}
