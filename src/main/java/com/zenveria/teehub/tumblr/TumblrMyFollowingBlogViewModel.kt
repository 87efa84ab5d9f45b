/*
 * Loads the blogs the account follows. A refresh starts at offset 0 and can bypass the cache,
 * while load-more continues from the inherited offset. Results are passed on only on success; on
 * error neither completion method is called here.
 */
package com.zenveria.teehub.tumblr

import com.zenveria.teehub.tumblr.network.TumblrRequest

class TumblrMyFollowingBlogViewModel : TumblrBlogListViewModel() {

    override fun refresh(ignoreCache: Boolean) {
        super.refresh(ignoreCache)
        TumblrRequest.getMyFollowingList(0, ignoreCache).subscribe(BaseViewModelRxObserver { blogList, throwable ->
            if (throwable == null) {
                refreshComplete(blogList)
            }
        })
    }

    override fun loadMore() {
        super.loadMore()
        // No ignoreCache argument is given, so the request's default cache behaviour applies.
        TumblrRequest.getMyFollowingList(offset).subscribe(BaseViewModelRxObserver { blogList, throwable ->
            if (throwable == null) {
                loadMoreComplete(blogList)
            }
        })
    }
}
