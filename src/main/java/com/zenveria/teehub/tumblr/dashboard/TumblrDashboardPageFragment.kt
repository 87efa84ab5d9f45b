/*
 * Base for Tumblr dashboard post-list pages typed to a TumblrViewModel. It reuses the parent list
 * fragment's layout but strips its containers and app bar.
 */
package com.zenveria.teehub.tumblr.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenveria.teehub.baselib.TeehubDashboardFragmentList
import com.zenveria.teehub.tumblr.TumblrViewModel
import com.zenveria.teehub.tumblr.model.post.Post

abstract class TumblrDashboardPageFragment<VM : TumblrViewModel> : TeehubDashboardFragmentList<Post, VM>() {

    // drop the title page chrome and show only the post list
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding?.llRootContainer?.removeAllViews()
        viewBinding?.coordinatorLayout?.removeView(viewBinding?.appBarLayout)
        // The coordinator layout, not the view returned by super, becomes the page root; this is
        // null if no binding was created.
        return viewBinding?.coordinatorLayout
    }
}
