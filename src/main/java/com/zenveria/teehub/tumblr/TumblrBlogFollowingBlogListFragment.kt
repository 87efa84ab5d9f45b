/*
 * Copies the blog name argument into the view model as soon as the model is created, since that
 * model's requests need the name.
 */
package com.zenveria.teehub.tumblr

class TumblrBlogFollowingBlogListFragment :
    TumblrBlogListFragment<TumblrBlogFollowingBlogListViewModel>() {
    override fun onViewModelCreated(viewModel: TumblrBlogFollowingBlogListViewModel) {
        super.onViewModelCreated(viewModel)
        viewModel.blogName = arguments?.getString("EXTRA_BLOG_NAME")
    }
}
