/*
 * Fetches the blogs that a named blog follows through TumblrRequest and hands each successful page
 * to the shared list logic, while a page that comes back with an error is not passed on. blogName
 * must be set before refresh or loadMore runs, or the non-null assertion throws.
 */
package com.zenveria.teehub.tumblr

import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.tumblr.network.TumblrRequest

class TumblrBlogFollowingBlogListViewModel : TumblrBlogListViewModel() {

    var blogName: String? = null

    override fun refresh(ignoreCache: Boolean) {
        super.refresh(ignoreCache)
        TumblrRequest.getBlogFollowingBlogList(
            blogName!!,
            0,
            ignoreCache
        )
            .subscribe(
                BaseViewModel.BaseViewModelRxObserver(this) { posts, error ->
                    if (error == null) {
                        refreshComplete(posts)
                    }
                })
    }

    override fun loadMore() {
        super.loadMore()
        // Starts at offset, the count of blogs already held, so a list holding 20 blogs asks from
        // 20.
        TumblrRequest.getBlogFollowingBlogList(
            blogName!!,
            offset
        )
            .subscribe(
                BaseViewModel.BaseViewModelRxObserver(this) { posts, error ->
                    if (error == null) {
                        loadMoreComplete(posts)
                    }
                })
    }
}
