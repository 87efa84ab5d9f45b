/*
 * Loads the current user's liked posts page by page. refresh always starts from 0 with the second
 * argument true. loadMore pages by the liked_timestamp of the last loaded post, using 0 when there
 * is none. Errors only skip the completion calls.
 */
package com.zenveria.teehub.tumblr

import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.network.TumblrRequest

class MyLikesPostViewModel : TumblrViewModel() {
    /**
     * Key is the string form of this class
     */
    override val viewModelKey get() = this.javaClass.toString()

    /**
     * Uses liked_timestamp rather than timestamp, so paging follows the order in which posts were
     * liked.
     */
    private fun getBeforeTimestamp() = allDataList?.lastOrNull()?.liked_timestamp

    override fun refresh(ignoreCache: Boolean) {
        super.refresh(ignoreCache)
        TumblrRequest.getUserLikes(0L, true)
            .subscribe(BaseViewModel.BaseViewModelRxObserver(this) { resultPostList: List<Post>?, throwable ->
                if (throwable == null) {
                    refreshComplete(resultPostList)
                }
            })
    }

    override fun loadMore() {
        super.loadMore()
        TumblrRequest.getUserLikes(getBeforeTimestamp() ?: 0L)
            .subscribe(BaseViewModel.BaseViewModelRxObserver(this) { resultPostList: List<Post>?, throwable ->
                if (throwable == null) {
                    loadMoreComplete(resultPostList)
                }
            })
    }
}
