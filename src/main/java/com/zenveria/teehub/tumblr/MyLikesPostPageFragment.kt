/*
 * Hosts the liked-post listing as two pages: index 0 is a thumbnail list and every other index is
 * a Litho post list. Each page gets the same MyLikesPostViewModel, so both read one data source.
 * The view model is created lazily on first access and scoped to this fragment through
 * ViewModelProviders. After the view is created, the toolbar's title, button labels, divider
 * visibility and right-button opacity are set.
 */
package com.zenveria.teehub.tumblr

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.zenveria.teehub.common.fragment.BaseListFragment
import com.zenveria.teehub.common.fragment.BaseTitlePageFragment
import com.zenveria.teehub.R
import com.zenveria.teehub.tumblr.litho.detail.MyLikesPostLithoListFragment

/**
 * User Like Post Listing Fragment
 */
class MyLikesPostPageFragment : BaseTitlePageFragment() {

    /**
     * Because this is lazy, the first page fragment built triggers creation, and every later page
     * receives that same instance.
     */
    private val viewModel: MyLikesPostViewModel by lazy {
        ViewModelProviders.of(this).get(MyLikesPostViewModel::class.java)
    }

    override fun onCreateFragmentAtIndex(index: Int): BaseListFragment<*, *> {
        val fragment: BaseListFragment<*, *>
        when (index) {
            0 -> {
                fragment = LikesPostThumbnailListFragment().apply {
                    viewModel = this@MyLikesPostPageFragment.viewModel
                }
            }
            else -> {
                fragment = MyLikesPostLithoListFragment().apply {
                    viewModel = this@MyLikesPostPageFragment.viewModel
                }
            }
        }
        return fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.commonToolbar?.tvTitle?.text = getString(R.string.common_google_play_services_unknown_issue)
        viewBinding?.commonToolbar?.btnNavLeft?.text = getString(R.string.app_media)
        viewBinding?.commonToolbar?.btnNavRight?.text = getString(R.string.app_post)
        viewBinding?.commonToolbar?.buttonsDivider?.visibility = View.VISIBLE
        // The right button starts at half opacity while the left button keeps its default alpha.
        viewBinding?.commonToolbar?.btnNavRight?.alpha = 0.5f
    }

    private class LeftFragmentFactory(private val owner: MyLikesPostPageFragment)
        : () -> LikesPostThumbnailListFragment {
        override fun invoke(): LikesPostThumbnailListFragment {
            return LikesPostThumbnailListFragment().apply {
                viewModel = owner.viewModel
            }
        }
    }

    private class RightFragmentFactory(private val owner: MyLikesPostPageFragment)
        : () -> MyLikesPostLithoListFragment {
        override fun invoke(): MyLikesPostLithoListFragment {
            return MyLikesPostLithoListFragment().apply {
                viewModel = owner.viewModel
            }
        }
    }
}
