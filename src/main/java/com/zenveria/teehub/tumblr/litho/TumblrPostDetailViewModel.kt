/*
 * View model of the detail page: refresh completes at once with a known post, or else fetches the
 * post by blog name and id and keeps it.
 */
package com.zenveria.teehub.tumblr.litho

import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.network.TumblrRequest

/**
 * The one post of the detail page: the given post, or the post fetched by blog name and id.
 */
class TumblrPostDetailViewModel : BaseViewModel<Post>() {
    var post: Post? = null
    var postId: Long? = null
    var blogName: String? = null

    /**
     * Set so that loading starts when the section binds its service.
     */
    override var loadDataOnBindService: Boolean = true

    override fun refresh(ignoreCache: Boolean) {
        super.refresh(ignoreCache)
        val knownPost = post
        if (knownPost != null) {
            refreshComplete(listOf(knownPost), true)
            return
        }
        TumblrRequest.getPostWithPostId(blogName, postId)
            .subscribe(BaseViewModel.BaseViewModelRxObserver<Post>(this) { result, throwable ->
                if (throwable == null && result != null) {
                    // Kept so that a later refresh completes without a request.
                    post = result
                    refreshComplete(listOf(result), true)
                }
            })
    }

    /**
     * The page holds a single post, so there is never more to load.
     */
    override fun loadMore() {
        loadingStateLiveData.value = BaseViewModel.ViewModelLoadingState.NO_MORE
    }
}
