/*
 * A list fragment on BaseLithoListFragment, which supplies lithoView and viewModel. This class
 * fills in the pieces the base asks for: the section bound to the shared view model, a 10dp
 * divider decoration and the background colour. It also requests an auto ad each time the fragment
 * starts.
 */
package com.zenveria.teehub.tumblr.dashboard.explore

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.facebook.litho.sections.Section
import com.facebook.litho.sections.SectionContext
import com.zenveria.teehub.common.ad.playUserFeedAutoAd
import com.zenveria.teehub.common.component.SpaceDividerItemDecoration
import com.zenveria.teehub.common.fragment.BaseLithoListFragment
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.tumblr.dashboard.explore.blogs.TumblrExploreBlogsViewModel
import com.zenveria.teehub.tumblr.dashboard.explore.blogs.litho.TumblrExploreBlogListSection
import com.zenveria.teehub.tumblr.network.web.model.common.Blog

/**
 * The dashboard's explore page: recommended blogs from the web API.
 */
class TumblrExploreFragment : BaseLithoListFragment<Blog, TumblrExploreBlogsViewModel>() {

    /**
     * Set to true here; the base class reads this switch.
     */
    override var createLithoComponentOnResume: Boolean = true

    /**
     * Runs on every start, so the ad is requested again each time the screen comes back; skipped
     * while no activity is attached.
     */
    override fun onStart() {
        super.onStart()
        activity?.playUserFeedAutoAd()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set after super.onViewCreated has done the base setup. The colour is read once, so a
        // later theme change needs the view to be recreated.
        lithoView.setBackgroundColor(AppUIManager.uiProperty.feedItemSecondBgNormalColor)
    }

    /**
     * 10dp converted to pixels for the current screen density.
     */
    override fun onCreateDecoration(): RecyclerView.ItemDecoration =
        SpaceDividerItemDecoration(
            0,
            ScreenTools.dip2px(10F),
            AppUIManager.uiProperty.feedDividerColor
        )

    /**
     * The section shares this fragment's view model for its data and paging.
     */
    override fun onCreateSection(c: SectionContext): Section =
        TumblrExploreBlogListSection.create(c)
            .viewModel(viewModel)
            .build()
}
