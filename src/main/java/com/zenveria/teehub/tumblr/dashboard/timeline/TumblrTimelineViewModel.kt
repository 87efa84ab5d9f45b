/*
 * Timeline view model that pages the dashboard backwards: refresh starts from the top with
 * beforeId 0, and loadMore sends the id of the last loaded post.
 */
package com.zenveria.teehub.tumblr.dashboard.timeline

import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.tumblr.TumblrViewModel
import com.zenveria.teehub.tumblr.network.TumblrRequest

open class TumblrTimelineViewModel: TumblrViewModel() {
    /**
     * The runtime class name is used as the key, so each subclass gets its own key.
     */
    override val viewModelKey: String get() = this.javaClass.toString()

    private val beforeId: Long?
        get() = allDataList?.lastOrNull()?.id

    override fun refresh(ignoreCache: Boolean) {
        super.refresh(ignoreCache)

        TumblrRequest.getDashboardPostList(beforeId = 0, ignoreCache = ignoreCache)
                .subscribe(BaseViewModel.BaseViewModelRxObserver(this) { list, throwable ->
                    if (throwable == null) refreshComplete(list, true)
                })
    }

    override fun loadMore() {
        super.loadMore()

        // When no posts are loaded yet, beforeId is null and 0 is sent, which makes the request
        // the same as a refresh.
        TumblrRequest.getDashboardPostList(beforeId = beforeId ?: 0)
                .subscribe(BaseViewModel.BaseViewModelRxObserver(this) { list, throwable ->
                    if (throwable == null) loadMoreComplete(list)
                })
    }
}
