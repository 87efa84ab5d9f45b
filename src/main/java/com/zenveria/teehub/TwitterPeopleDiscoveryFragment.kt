/*
 * Shows a bottom sheet listing tweets found for a given user. show() creates the fragment, stores
 * the user id and opens it as a bottom sheet. Once the view model exists, the id is copied into
 * it, and the view model's refresh uses that id to load the list. The Litho list is placed inside
 * the title layout's content container.
 */
package com.zenveria.teehub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.facebook.litho.sections.Section
import com.facebook.litho.sections.SectionContext
import com.zenveria.okmarcolib.databinding.FragmentBaseColorTitleBinding
import com.zenveria.okmarcolib.ui.AppUIManager
import com.zenveria.okmarcolib.util.BottomSheetUtils
import com.zenveria.okmarcolib.util.ResourceUtil
import com.zenveria.okmarcolib.util.setVisibleText
import com.zenveria.teehub.guide.BottomSheetTweetLithoListFragment
import com.zenveria.teehub.litho.TweetListSection

class TwitterPeopleDiscoveryFragment :
    BottomSheetTweetLithoListFragment<TwitterPeopleDiscoveryViewModel>() {
    /**
     * Pull-to-refresh and automatic loading of more pages are both off, so the list comes from one
     * refresh.
     */
    override var loadMoreDataAutomatic: Boolean = false
    override var disablePTR: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentBaseColorTitleBinding.inflate(layoutInflater, container, false)
        binding.topicTitle.tvTitle.setVisibleText(ResourceUtil.getString(R.string.common_similar_discovery))
        binding.topicTitle.tvTitle.setTextColor(AppUIManager.getUiProperty().textColor2)

        // Hides both title buttons, leaving only the title text.
        binding.topicTitle.btnDetail.isVisible = false
        binding.topicTitle.btnList.isVisible = false

        // Inserts the Litho view at index 0 and stretches it to fill the container.
        binding.flContentContainer.addView(
            lithoView, 0, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        return binding.root
    }

    var userId: String? = null

    override fun onCreateSection(c: SectionContext): Section {
        return TweetListSection.create(sectionContext).thumbnailMode(false).simpleTweetDetail(true)
            .viewModel(viewModel).build()
    }

    override fun onViewModelCreated(viewModel: TwitterPeopleDiscoveryViewModel) {
        super.onViewModelCreated(viewModel)
        // The view model's refresh does nothing past the base refresh while its userId is null, so
        // the id is handed over here.
        viewModel.userId = userId
    }

    companion object {
        fun show(userId: String) {
            BottomSheetUtils.showBottomSheet(TwitterPeopleDiscoveryFragment().apply {
                this.userId = userId
            })
        }
    }
}
