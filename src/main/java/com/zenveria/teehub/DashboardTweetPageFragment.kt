package com.zenveria.teehub

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.app.ActivityOptionsCompat
import com.zenveria.teehub.common.fragment.BaseListFragment
import com.zenveria.teehub.common.ui.leftPaddingDip
import com.zenveria.teehub.common.ui.setTextColor2
import com.zenveria.teehub.baselib.TeehubDashboardFragment
import com.zenveria.teehub.business.dashboard.DashboardTimelineTweetPageFragment
import com.zenveria.teehub.business.dashboard.DashboardTweetThumbnailListFragment
import com.zenveria.teehub.business.dashboard.TwitterMainFragment
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.litho.DashboardTweetLithoListFragment

/**
 * Base for the tweet dashboard pages, with three pager pages: a thumbnail list and a Litho list
 * that share this fragment's viewModel, and an activity list. It fills in the toolbar texts, keeps
 * every page alive offscreen, and opens the guide activity with a shared-element transition.
 * Tweets count as the same item when their ids match.
 */
abstract class DashboardTweetPageFragment<VM : DashboardTweeViewModel> : TeehubDashboardFragment<Tweet, VM>() {
    /**
     * Built on first read, and building it also adds it to the toolbar. If viewBinding is null at
     * that moment the button is never added, because the lazy value is kept.
     */
    private val guideBtn by lazy {
        ImageView(requireContext()).apply {
            setTextColor2()
            // The timeline page gets the outline hot icon; every other subclass gets the filled
            // one.
            if (this@DashboardTweetPageFragment is DashboardTimelineTweetPageFragment) {
                setImageResource(R.drawable.ic_nav_hot)
            } else {
                setImageResource(R.drawable.ic_nav_hot_full)
            }
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT).also { lp ->
                leftPaddingDip(15f)
            }
            // Only acts when the parent fragment is a TwitterMainFragment; otherwise a click does
            // nothing.
            setOnClickListener {
                (parentFragment as? TwitterMainFragment)?.showFragment("FRAGMENT_TAG_HOT")
            }
            // Inserted in the toolbar just before the image button
            viewBinding?.commonToolbar?.llToolbarContainer?.addView(
                this,
                if (viewBinding == null || viewBinding?.commonToolbar == null || viewBinding?.commonToolbar?.llToolbarContainer == null) 0
                else viewBinding?.commonToolbar?.llToolbarContainer?.indexOfChild(viewBinding?.commonToolbar?.btnImageView) ?: 0
            )
        }
    }

    override fun fragmentPageCount(): Int {
        // Matches onCreateFragmentAtIndex: index 0, index 1, and every other index.
        return 3
    }

    override fun getNewPostCountResourceId(): Int {
        return R.string.app_new_tweet_count
    }

    override fun getNewPostResourceId(): Int {
        return R.string.app_new_tweet
    }

    override fun isItemIsDifferent(item1: Tweet, item2: Tweet?): Boolean {
        // Compares ids only, so an edited tweet with the same id is not treated as a different
        // item.
        return item1?.id != item2?.id
    }

    /**
     * Pages 0 and 1 get this fragment's viewModel so both show the same tweets. Any other index
     * gets a TwitterActivityListFragment, and no viewModel is assigned to it here.
     */
    override fun onCreateFragmentAtIndex(index: Int): BaseListFragment<*, *> {
        return when (index) {
            0 -> {
                val fragment = DashboardTweetThumbnailListFragment()
                fragment.viewModel = viewModel
                fragment
            }
            1 -> {
                val fragment = DashboardTweetLithoListFragment()
                fragment.viewModel = viewModel
                fragment
            }
            else -> TwitterActivityListFragment()
        }
    }

    override fun onCreateViewModel(): VM? {
        // Returns the existing viewModel field unchanged. The hot subclass attaches its loading
        // observer to whatever this returns.
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding?.commonToolbar?.btnNavLeft?.text = getString(R.string.command_show_original_only)
        viewBinding?.commonToolbar?.btnNavRight?.text = getString(R.string.app_tweet)

        viewBinding?.commonToolbar?.btnImageView?.visibility = View.VISIBLE
        viewBinding?.commonToolbar?.btnImageView?.setTextColor2()

        viewBinding?.commonToolbar?.llToolbarContainer?.setPadding(0, 0, 0, 0)

        // A limit of 4 is above the three pages, so no page is destroyed when swiping.
        viewBinding?.viewPager?.offscreenPageLimit = 4
    }

    override fun searchBtnClicked(button: View) {
        val intent = Intent(activity, TwitterGuideActivity::class.java)
        // The "search" name pairs the button with the view that has the same transition name in
        // the started activity. Nothing starts when the fragment is detached.
        activity?.let {
            it.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(it, button, "search").toBundle())
        }
    }
}
