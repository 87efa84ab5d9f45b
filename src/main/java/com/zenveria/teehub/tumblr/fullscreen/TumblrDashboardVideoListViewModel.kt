/*
 * Loads the dashboard's video posts one page at a time. refresh asks from id 0, and loadMore asks
 * for posts before the last loaded post's id. A result reaches the base completion handlers only
 * when the request did not fail.
 */
package com.zenveria.teehub.tumblr.fullscreen

import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.tumblr.TumblrViewModel
import com.zenveria.teehub.tumblr.network.TumblrRequest

class TumblrDashboardVideoListViewModel: TumblrViewModel() {
    /**
     * Returns the id of the last loaded post, or null when nothing is loaded; loadMore then falls
     * back to 0.
     */
    private fun getBeforeId(): Long?{
        return allDataList?.lastOrNull()?.id
    }

    override fun refresh(ignoreCache: Boolean) {
        super.refresh(ignoreCache)
        TumblrRequest.getDashboardVideoPostList(0L)
            .subscribe(BaseViewModel.BaseViewModelRxObserver(this) { result, throwable ->
                throwable ?: this@TumblrDashboardVideoListViewModel.refreshComplete(result)
            })
    }

    override fun loadMore(){
        super.loadMore()
        TumblrRequest.getDashboardVideoPostList(getBeforeId()?:0L)
            .subscribe(BaseViewModel.BaseViewModelRxObserver(this) { result, throwable ->
                throwable ?: this@TumblrDashboardVideoListViewModel.loadMoreComplete(result)
            })
    }
}
