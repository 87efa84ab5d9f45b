/*
 * Presents a bottom sheet that lists tweets found by the similar-discovery request for one user.
 * show stores the user id on a new fragment and opens it as a bottom sheet. When the view model is
 * created, the id is copied into it, and the view model loads with it. The layout is a titled
 * container that hosts the Litho list, with the title's detail and list buttons hidden.
 */
package com.zenveria.teehub.twitter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.facebook.litho.sections.Section
import com.facebook.litho.sections.SectionContext
import com.zenveria.teehub.R
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.BottomSheetUtils
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.common.util.setVisibleText
import com.zenveria.teehub.databinding.FragmentBaseColorTitleBinding
import com.zenveria.teehub.guide.BottomSheetTweetLithoListFragment
import com.zenveria.teehub.litho.TweetListSection

class TwitterPeopleDiscoveryFragment : BottomSheetTweetLithoListFragment<TwitterPeopleDiscoveryViewModel>() {
    companion object {
        /**
         * userId must be set before the sheet is shown, because onViewModelCreated reads it from
         * this fragment.
         */
        fun show(userId: String) {
            TwitterPeopleDiscoveryFragment().apply {
                this.userId = userId
                BottomSheetUtils.showBottomSheet(this)
            }
        }
    }

    var userId: String? = null
    /**
     * Pull-to-refresh and automatic load-more are both turned off, so the sheet shows only the
     * single result set that refresh produces.
     */
    override var disablePTR: Boolean = true
    override var loadMoreDataAutomatic: Boolean = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val curViewBinding = FragmentBaseColorTitleBinding.inflate(layoutInflater, container, false)
        curViewBinding.topicTitle.tvTitle.setVisibleText(ResourceUtil.getString(R.string.common_similar_discovery))
        curViewBinding.topicTitle.tvTitle.setTextColor(AppUIManager.uiProperty.textColor2)

        curViewBinding.topicTitle.btnDetail.visibility = View.GONE
        curViewBinding.topicTitle.btnList.visibility = View.GONE
        // Inserts the Litho view at index 0 of the content container, filling it in both
        // directions.
        curViewBinding.flContentContainer.addView(
            lithoView,
            0,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        return curViewBinding.root
    }

    override fun onCreateSection(c: SectionContext): Section {
        return TweetListSection.create(sectionContext)
            .thumbnailMode(false)
            .simpleTweetDetail(true)
            .viewModel(viewModel)
            .build()
    }

    override fun onViewModelCreated(viewModel: TwitterPeopleDiscoveryViewModel) {
        super.onViewModelCreated(viewModel)
        viewModel.userId = userId
    }
}
