/*
 * Single-page likes screen. One MyLikesPostViewModel, scoped to this fragment, is created lazily
 * and assigned to the page fragment, so host and page share it. Because fragmentPageCount is 1,
 * only index 0, the thumbnail list, is requested. onViewCreated sets the left toolbar button as
 * the drawer toggle, titles it with the like string and hides both right buttons.
 */
package com.zenveria.teehub.tumblr

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.zenveria.teehub.R
import com.zenveria.teehub.common.fragment.BaseListFragment
import com.zenveria.teehub.common.fragment.BaseTitlePageFragment
import com.zenveria.teehub.common.util.setAsLeftDrawer
import com.zenveria.teehub.common.util.setVisibleText
import com.zenveria.teehub.tumblr.litho.detail.MyLikesPostLithoListFragment

class MyLikesPostListPageFragment : BaseTitlePageFragment() {
    /**
     * Scoped to this fragment through ViewModelProviders, so the instance is retained across
     * configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(MyLikesPostViewModel::class.java)
    }

    override fun fragmentPageCount() = 1

    override fun onCreateFragmentAtIndex(index: Int): BaseListFragment<*, *> {
        return if (index == 0) {
            LikesPostThumbnailListFragment().apply { viewModel = this@MyLikesPostListPageFragment.viewModel }
        } else {
            MyLikesPostLithoListFragment().apply { viewModel = this@MyLikesPostListPageFragment.viewModel }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the binding or its toolbar is null, the toolbar is left unchanged.
        viewBinding?.apply {
            commonToolbar?.apply {
                btnNavMainLeft.setAsLeftDrawer()
                tvTitle.setVisibleText(getString(R.string.common_like))
                btnNavRight0.visibility = View.GONE
                btnNavRight1.visibility = View.GONE
            }
        }
    }
}
