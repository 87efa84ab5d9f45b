/*
 * Three-page Twitter home in a titled pager: index 0 shows recommendations, 1 the following
 * timeline and 2 the activity list. onViewCreated labels the toolbar's three center buttons in
 * that page order. It also wires the search button to the search screen with a shared transition
 * and inserts the following-update strip into the toolbar. onCreateFragmentAtIndex builds the
 * pages on demand.
 */
package com.zenveria.teehub.twitter

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityOptionsCompat

import com.zenveria.teehub.R
import com.zenveria.teehub.business.dashboard.TwitterTimelinePageFragment
import com.zenveria.teehub.business.search.TwitterSearchActivity
import com.zenveria.teehub.common.fragment.BaseFragment
import com.zenveria.teehub.common.fragment.BaseTitlePageFragment
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.common.util.setAsLeftDrawer
import com.zenveria.teehub.common.util.setVisibleImage
import com.zenveria.teehub.common.util.setVisibleText
import com.zenveria.teehub.special.SpecialFollowingUpdateListView

class TwitterHomeFragment : BaseTitlePageFragment() {

    /**
     * Index 1 maps to the timeline page, so the dashboard opens on the following tab.
     */
    override val defaultPageIndex = 1

    /**
     * Called by the base pager for each index it needs; every call makes a fresh fragment.
     */
    override fun onCreateFragmentAtIndex(index: Int): BaseFragment {
        return when (index) {
            0 -> TwitterForYouPageFragment()
            1 -> TwitterTimelinePageFragment()
            else -> TwitterActivityListFragment()
        }
    }

    /**
     * Must stay in step with onCreateFragmentAtIndex, where every index from 2 up yields the
     * activity list.
     */
    override fun fragmentPageCount(): Int {
        return 3
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding none of the toolbar setup runs, and the page limit below is guarded
        // the same way.
        viewBinding?.commonToolbar?.let { toolbar ->
            toolbar.btnNavCenter0.setVisibleText(getString(R.string.common_dashboard_recommend))
            toolbar.btnNavCenter1.setVisibleText(getString(R.string.common_dashboard_following))
            toolbar.btnNavCenter2.setVisibleText(ResourceUtil.getString(R.string.command_dashboard_activity))

            toolbar.btnNavMainLeft.setAsLeftDrawer()
            toolbar.btnNavMainRight.setVisibleImage(R.drawable.ic_nav_search)

            // Set font sizes
            listOf(toolbar.btnNavCenter0, toolbar.btnNavCenter1, toolbar.btnNavCenter2).forEach {
                it.setTextSize(16f)
            }

            toolbar.btnNavMainRight.setOnClickListener { button ->
                val intent = Intent(activity, TwitterSearchActivity::class.java)
                // With no attached activity the click does nothing. The button is shared under the
                // name "search" for the transition.
                activity?.let {
                    // "search" must match the transition name of a view on the search screen for
                    // the shared move to run.
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(it, button, "search").toBundle()
                    it.startActivity(intent, options)
                }
            }

            // Index 1 puts the 100dp update list right after the toolbar root's first child.
            toolbar.llRoot.addView(
                SpecialFollowingUpdateListView(requireContext()).apply {
                    // Full width, and 100dp tall converted to pixels by dip2px.
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenTools.dip2px(100f)
                    )
                },
                1
            )
        }

        // A limit of 4 covers all 3 pages, so none is destroyed when swiped away.
        viewBinding?.viewPager?.offscreenPageLimit = 4
    }
}
