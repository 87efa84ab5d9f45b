/*
 * Setting post to one with a different id clears the list and marks the loading state SUCCEEDED.
 * Refresh fetches related posts through TumblrRequest.getRelatePosts, passes them to
 * refreshComplete and keeps the subscription in compositeDisposable.
 */
package com.zenveria.teehub.tumblr.relate

import com.zenveria.teehub.common.viewmodel.BaseViewModel.ViewModelLoadingState
import com.zenveria.teehub.tumblr.TumblrViewModel
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.network.TumblrRequest

class TumblrRelatePostViewModel : TumblrViewModel() {

    var post: Post? = null
        set(value) {
            if (value?.id != field?.id) {
                allDataList = ArrayList()
                loadingStateLiveData.value = ViewModelLoadingState.SUCCEEDED
            }
            field = value
        }

    override fun refresh(ignoreCache: Boolean) {
        super.refresh(ignoreCache)

        val flowable = TumblrRequest.getRelatePosts(post)
        val disposable = flowable.subscribe({
            refreshComplete(it, true)
            // A null or empty result gives NO_DATA; otherwise the state is NO_MORE, because
            // refresh requests no further pages.
            if (it.isNullOrEmpty()) {
                loadingStateLiveData.value = ViewModelLoadingState.NO_DATA
            } else {
                loadingStateLiveData.value = ViewModelLoadingState.NO_MORE
            }
        }, {
            loadDataFail(it)
        })
        compositeDisposable.add(disposable)
    }
}
