/*
 * Pages the dashboard backward by post id. loadMore asks for posts older than the last loaded one,
 * while refresh starts from id 0. PostViewModel trims overlap from both kinds of result before
 * they are stored.
 */
package com.zenveria.teehub.tumblr

import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.network.TumblrRequest

open class DashboardPostViewModel : PostViewModel() {

    /**
     * The key is the runtime class name, so each subclass gets its own key.
     */
    override val viewModelKey: String
        get() = this::class.java.toString()

    /**
     * This is null when nothing is loaded yet, and loadMore then sends 0L, the same start point
     * refresh uses.
     */
    fun getBeforeId(): Long? = allDataList?.lastOrNull()?.id

    override fun loadMore() {
        super.loadMore()
        TumblrRequest.getDashboardPostList(beforeId = getBeforeId() ?: 0L)
                .subscribe(BaseViewModelRxObserver<List<Post>> { result, e ->
                    if (e == null) {
                        loadMoreComplete(result)
                    }
                })
    }

    override fun refresh(ignoreCache: Boolean) {
        super.refresh(ignoreCache)
        TumblrRequest.getDashboardPostList(beforeId = 0L, ignoreCache = ignoreCache)
                .subscribe(BaseViewModelRxObserver<List<Post>> { result, e ->
                    if (e == null) {
                        // PostViewModel's override does not use this true; it passes its own
                        // overlap-based flag to the base instead.
                        refreshComplete(result, true)
            }
        })
    }

}
