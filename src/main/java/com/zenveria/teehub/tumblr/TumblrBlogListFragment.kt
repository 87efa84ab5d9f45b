/*
 * Base list screen for blogs that lays them out in a five-column grid with TumblrBlogListAdapter,
 * loads data on resume and requests further pages automatically.
 */
package com.zenveria.teehub.tumblr

import androidx.recyclerview.widget.GridLayoutManager
import com.zenveria.teehub.common.fragment.BaseXMLListViewFragment
import com.zenveria.teehub.tumblr.model.user.Blog

abstract class TumblrBlogListFragment<VM : TumblrBlogListViewModel> :
    BaseXMLListViewFragment<Blog, VM, TumblrBlogListAdapter, GridLayoutManager>() {

    override var loadDataOnResume: Boolean = true

    override var loadMoreDataAutomatic: Boolean = true

    override fun onCreateLayoutManager(): GridLayoutManager {
        return GridLayoutManager(context, 5)
    }

    override fun onCreateAdapter(): TumblrBlogListAdapter {
        return TumblrBlogListAdapter()
    }
}
