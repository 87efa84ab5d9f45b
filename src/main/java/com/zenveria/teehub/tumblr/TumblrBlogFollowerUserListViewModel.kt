/*
 * Loads a blog's followers page by page, using the number of users already held as the offset for
 * the next page.
 */
package com.zenveria.teehub.tumblr

import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.tumblr.network.TumblrRequest

class TumblrBlogFollowerUserListViewModel : BaseViewModel<FollowerUser>() {
    var blogName: String? = null
    private val offset: Int
        get() = allDataList?.size ?: 0

    override fun refresh(ignoreCache: Boolean) {
        super.refresh(ignoreCache)
        blogName?.run {
            TumblrRequest.getBlogFollowerUserList(this, 0, ignoreCache)
                .subscribe(BaseViewModelRxObserver(this@TumblrBlogFollowerUserListViewModel) { list, t ->
                    if (t == null) {
                        // Keeps only the fetched users that come before the current first user.
                        // For example, fetched [c, b, a] with a already first keeps [c, b]; with
                        // no match or no data yet, all are kept.
                        val dataList = list?.takeWhile { followerUser ->
                            followerUser.name != allDataList?.firstOrNull()?.name
                        }
                        refreshComplete(dataList)
                    }
                })
        }
    }

    override fun loadMore() {
        super.loadMore()
        blogName?.run {
            TumblrRequest.getBlogFollowerUserList(this, offset)
                .subscribe(BaseViewModelRxObserver(this@TumblrBlogFollowerUserListViewModel) { list, t ->
                    if (t == null) {
                        // Drops fetched users up to and including the current last one, so an
                        // overlapping page adds only the rest: fetched [a, b, c, d] after last b
                        // gives [c, d].
                        val dataList = list?.takeLastWhile { followerUser ->
                            followerUser.name != allDataList?.lastOrNull()?.name
                        }
                        loadMoreComplete(dataList)
                    }
                })
        }
    }
}
