/*
 * Shows a blog's followers in a five-column grid on the shared list fragment base. Once its view
 * model exists, the blog name from the arguments is copied onto it, so refresh and loadMore know
 * which blog to query.
 */
package com.zenveria.teehub.tumblr

import androidx.recyclerview.widget.GridLayoutManager
import com.zenveria.teehub.common.fragment.BaseXMLListViewFragment

class TumblrBlogFollowerUserListFragment :
    BaseXMLListViewFragment<FollowerUser, TumblrBlogFollowerUserListViewModel, TumblrUserListAdapter, GridLayoutManager>() {

    override fun onCreateLayoutManager(): GridLayoutManager = GridLayoutManager(context, 5)

    override fun onCreateAdapter(): TumblrUserListAdapter = TumblrUserListAdapter()

    override fun onViewModelCreated(viewModel: TumblrBlogFollowerUserListViewModel) {
        super.onViewModelCreated(viewModel)
        viewModel.blogName = arguments?.getString("EXTRA_BLOG_NAME")
    }
}
