/*
 * Pages through one blog's posts, optionally filtered by type, into the inherited allDataList.
 * refresh starts from a cursor of 0 and honours ignoreCache. loadMore uses the last loaded post's
 * timestamp as the cursor and always passes true. Both do nothing while blogName is null, so set
 * it before refreshing.
 */
package com.zenveria.teehub.tumblr

import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.network.TumblrRequest

open class BlogPostListViewModel : TumblrViewModel() {
    var blogName: String? = null
        set(value) {
            // Assigning the same name keeps the loaded list. A new name replaces it with an empty
            // list, so loadMore falls back to cursor 0 until refresh runs.
            if (value == field) {
                return
            }
            field = value
            allDataList = ArrayList<Post>()
        }
    
    open var type: String? = null
    
    override fun refresh(ignoreCache: Boolean) {
        super.refresh(ignoreCache)
        blogName?.let { blog ->
            TumblrRequest.getBlogPostList(blog, 0L, ignoreCache, type)
                .subscribe(BaseViewModel.BaseViewModelRxObserver(this) { resultPostList, throwable ->
                    if (throwable == null) {
                        // On error neither completion call is made here, so failures are left to
                        // BaseViewModelRxObserver.
                        refreshComplete(resultPostList, true)
                    }
                })
        }
    }

    override fun loadMore() {
        super.loadMore()
        blogName?.let { blog ->
            val before = allDataList?.lastOrNull()?.timestamp ?: 0L
            TumblrRequest.getBlogPostList(blog, before, true, type)
                .subscribe(BaseViewModel.BaseViewModelRxObserver(this) { resultPostList, throwable ->
                    if (throwable == null) {
                        loadMoreComplete(resultPostList)
                    }
                })
        }
    }
}
