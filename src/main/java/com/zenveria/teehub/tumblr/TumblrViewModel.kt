/*
 * Trims fetched post pages against the posts already held before passing them to the base view
 * model.
 */
package com.zenveria.teehub.tumblr

import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.tumblr.model.post.Post

open class TumblrViewModel : BaseViewModel<Post>() {
    /**
     * Filter dupe dashboard post updates
     */
    override fun refreshComplete(resultPostList: List<Post>?, replace: Boolean) {
        val newPostList = resultPostList?.takeWhile { it.id != allDataList?.firstOrNull()?.id }
        // replace is true only if no held post matched: 20 fetched with a match at index 5 keeps 5
        // posts and passes false.
        super.refreshComplete(newPostList,
                (newPostList?.size ?: 0) >= (resultPostList?.size ?: 0))
    }

    override fun loadMoreComplete(resultPostList: List<Post>?) {
        super.loadMoreComplete(resultPostList?.takeLastWhile { it.id != allDataList?.lastOrNull()?.id })
    }
}
