/*
 * Post list for one blog's posts, with pull-to-refresh off and onCreateViewModel returning the
 * view model already assigned.
 */
package com.zenveria.teehub.tumblr.litho.detail

import com.zenveria.teehub.tumblr.BlogPostListViewModel

class TumblrBlogPostDetailLithoListFragment : PostLithoListFragment<BlogPostListViewModel>() {

  override fun onCreateViewModel(): BlogPostListViewModel? = viewModel
  override var disablePTR = true
}
