/*
 * Thumbnail list fragment for related posts that loads data on resume. When it is built with a
 * post, it hands that post to its view model as soon as the view model is created.
 */
package com.zenveria.teehub.tumblr.relate

import com.zenveria.teehub.tumblr.TumblrThumbnailListFragment
import com.zenveria.teehub.tumblr.model.post.Post

open class TumblrRelatePostThumbnailListFragment(val post: Post? = null) :
    TumblrThumbnailListFragment<TumblrRelatePostViewModel>() {

    override var loadDataOnResume: Boolean = true
    override var showBlogPageInFullScreen: Boolean = true

    override fun onViewModelCreated(viewModel: TumblrRelatePostViewModel) {
        super.onViewModelCreated(viewModel)

        post?.let { viewModel.post = it }
    }
}
