/*
 * Thumbnail grid for a BlogPostListViewModel, with pull-to-refresh disabled and the current view
 * model returned unchanged.
 */
package com.zenveria.teehub.tumblr.litho.thumbnail

import com.zenveria.teehub.tumblr.BlogPostListViewModel

class BlogPostThumbnailLithoFragment: PostThumbnailLithoFragment<BlogPostListViewModel>() {

    override var disablePTR = true

    override fun onCreateViewModel(): BlogPostListViewModel? {
        return viewModel
    }
}
