/*
 * A Tumblr view model whose refresh and loadMoreComplete overrides only call the TumblrViewModel
 * versions, so all behaviour is inherited.
 */
package com.zenveria.teehub.tumblr

import com.zenveria.teehub.tumblr.model.post.Post

class DashboardForYouPostViewModel : TumblrViewModel() {
    override fun refresh(ignoreCache: Boolean) {
        super.refresh(ignoreCache)
    }
    
    override fun loadMoreComplete(resultPostList: List<Post>?) {
        super.loadMoreComplete(resultPostList)
    }
}
