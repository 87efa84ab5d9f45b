/*
 * Builds the dashboard screen as a three-page pager: hot tweets, the following timeline and
 * activity. It opens on the timeline because the default index is 1. After the base class creates
 * the view, the toolbar tabs get their labels and the right-hand button opens the search guide
 * with a shared-element animation. A following-updates strip is inserted above the pager, and the
 * pager keeps its pages alive.
 */
package com.zenveria.teehub

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityOptionsCompat

import com.zenveria.okmarcolib.fragment.BaseFragment
import com.zenveria.okmarcolib.fragment.BaseTitlePageFragment
import com.zenveria.okmarcolib.util.ResourceUtil
import com.zenveria.okmarcolib.util.ScreenTools
import com.zenveria.okmarcolib.util.setAsLeftDrawer
import com.zenveria.okmarcolib.util.setVisibleImage
import com.zenveria.okmarcolib.util.setVisibleText
import com.zenveria.teehub.business.dashboard.DashboardTimelineTweetListPageFragment
import com.zenveria.teehub.special.SpecialFollowingUpdateListView

class TwitterDashboardFragment : BaseTitlePageFragment() {

    /**
     * Index into the pages built by onCreateFragmentAtIndex, so 1 selects the following timeline.
     */
    private val defaultPageIndex = 1

    override fun getDefaultPageIndex(): Int {
        return defaultPageIndex
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only when the binding exists, so a null binding skips all toolbar setup.
        viewBinding?.commonToolbar?.run {
            setVisibleText(btnNavCenter0, getString(R.string.common_dashboard_recommend))
            setVisibleText(btnNavCenter1, getString(R.string.common_dashboard_following))
            setVisibleText(btnNavCenter2, ResourceUtil.getString(R.string.command_dashboard_activity))

            btnNavMainLeft.setAsLeftDrawer()

            setVisibleImage(btnNavMainRight, R.drawable.ic_nav_search)

            for (textView in listOf(btnNavCenter0, btnNavCenter1, btnNavCenter2)) {
                textView.textSize = 16f
            }

            // Launches TwitterGuideActivity with the clicked button as the shared element under
            // the name "search". It does nothing when the fragment has no activity.
            btnNavMainRight.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val intent = Intent(activity, TwitterGuideActivity::class.java)
                    activity?.let {
                        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            it,
                            view,
                            "search"
                        )
                        it.startActivity(intent, options.toBundle())
                    }
                }
            })

            // Inserted at child index 1 of llRoot, directly after the first child. Its height is
            // fixed at 100dp, converted to pixels.
            llRoot.addView(
                SpecialFollowingUpdateListView(requireContext()).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenTools.dip2px(100f)
                    )
                },
                1
            )
        }

        viewBinding?.viewPager?.run {
            // A limit of 4 is above the three pages, so every page stays created while the user
            // swipes.
            offscreenPageLimit = 4
        }
    }

    /**
     * Must stay in step with fragmentPageCount: any index other than 0 or 1 falls through to the
     * activity list.
     */
    override fun onCreateFragmentAtIndex(index: Int): BaseFragment {
        return when (index) {
            0 -> DashboardHotTweetListThreadFragment()
            1 -> DashboardTimelineTweetListPageFragment()
            else -> TwitterActivityListFragment()
        }
    }

    override fun fragmentPageCount(): Int {
        return 3
    }
}
