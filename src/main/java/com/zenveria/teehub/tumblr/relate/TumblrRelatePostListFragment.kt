/*
 * Shows a titled page with exactly one child page, a TumblrRelatePostThumbnailListFragment, and
 * styles the toolbar with a title string and a back icon. The child is created in
 * onCreateFragmentAtIndex and stored in contentFragment. The viewModel property reads through that
 * child, so it only works after the child has been created.
 */
package com.zenveria.teehub.tumblr.relate

import android.os.Bundle
import android.view.View
import com.zenveria.teehub.R
import com.zenveria.teehub.common.fragment.BaseFragment
import com.zenveria.teehub.common.fragment.BaseTitlePageFragment
import com.zenveria.teehub.common.ui.setTextColor2
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.common.util.setVisibleText

class TumblrRelatePostListFragment : BaseTitlePageFragment() {

    lateinit var contentFragment: TumblrRelatePostThumbnailListFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Toolbar styling is skipped when viewBinding or its toolbar is null.
        viewBinding?.let {
            it.commonToolbar?.apply {
                tvTitle.setVisibleText(ResourceUtil.getString(R.string.title_related_post))
                tvTitle.setTextColor2()
                btnNavMainLeft.setImageResource(R.drawable.ic_toolbar_back)
                btnNavMainLeft.setTextColor2()
            }
        }
    }

    /**
     * Reading this before onCreateFragmentAtIndex has assigned the lateinit contentFragment
     * throws.
     */
    val viewModel: TumblrRelatePostViewModel?
        get() = contentFragment.viewModel

    override fun onCreateFragmentAtIndex(index: Int): BaseFragment {
        contentFragment = TumblrRelatePostThumbnailListFragment()
        return contentFragment
    }

    override fun fragmentPageCount(): Int {
        return 1
    }
}
