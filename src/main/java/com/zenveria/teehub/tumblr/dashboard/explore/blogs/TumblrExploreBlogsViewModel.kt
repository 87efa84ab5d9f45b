/*
 * Loads a paged list of explore blogs. A refresh requests the first page with no cursor, and
 * `loadMore` passes the stored cursor until a page returns none. When no cookie headers are
 * loaded, the refresh waits for the webview's cookie load.
 */
package com.zenveria.teehub.tumblr.dashboard.explore.blogs

import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.tumblr.network.RequestResult
import com.zenveria.teehub.tumblr.network.TumblrCookieNetworkAgent
import com.zenveria.teehub.tumblr.network.TumblrRequest
import com.zenveria.teehub.tumblr.network.web.model.common.Blog

class TumblrExploreBlogsViewModel : BaseViewModel<Blog>() {

    override var loadDataOnBindService: Boolean = true

    /**
     * Stays null before the first refresh completes and after the last page.
     */
    var nextCursor: String? = null

    override fun refresh(ignoreCache: Boolean) {
        super.refresh(ignoreCache)
        // Without cookie headers, load them first and refresh afterwards
        if (TumblrCookieNetworkAgent.headerMap.isEmpty()) {
            // The callback ignores its error, so the refresh runs whether or not the cookie load
            // succeeds.
            TumblrRequest.cookieWebview?.loadCookie { realRefresh(ignoreCache) }
        } else {
            realRefresh(ignoreCache)
        }
    }

    private fun realRefresh(ignoreCache: Boolean) {
        TumblrRequest.getExploreBlogs(null, ignoreCache)
            .subscribe({ result: RequestResult<Blog> ->
                refreshComplete(result.itemList, true)
                nextCursor = result.cursor
            }) { e: Throwable -> loadDataFail(e) }
            .also(compositeDisposable::add)
    }

    override fun loadMore() {
        // No cursor means there is no further page to request.
        if (nextCursor == null) return
        super.loadMore()
        // `ignoreCache` is not passed here, so paging requests use the call's default.
        TumblrRequest.getExploreBlogs(nextCursor)
            .subscribe({ result: RequestResult<Blog> ->
                loadMoreComplete(result.itemList)
                nextCursor = result.cursor
                // Only the paging path sets `SUCCEEDED` here.
                loadingStateLiveData.value = BaseViewModel.ViewModelLoadingState.SUCCEEDED
            }) { e: Throwable -> loadDataFail(e) }
            .also(compositeDisposable::add)
    }
}
