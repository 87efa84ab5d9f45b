/*
 * Lists Twitter activity items through TweetListSection in "activity" mode, with the view model's
 * current trends array passed in as topJsonArray. The section reads the trends only when it is
 * built, so an observer on trendsLiveData rebuilds the list view whenever new trends arrive. A
 * web-setting change event forces a refresh.
 */
package com.zenveria.teehub.twitter

import androidx.recyclerview.widget.RecyclerView
import com.facebook.litho.sections.Section
import com.facebook.litho.sections.SectionContext
import com.zenveria.teehub.common.fragment.BaseLithoListFragment
import com.zenveria.teehub.common.rxbus.Event
import com.zenveria.teehub.litho.TweetListSection

class TwitterActivityListFragment : BaseLithoListFragment<Any, TwitterActivityViewModel>() {

    override val viewModelBaseOnActivity = false

    override fun onCreateSection(c: SectionContext): Section {
        return TweetListSection.create(sectionContext)
            .thumbnailMode(false)
            .simpleTweetDetail(true)
            .type("activity")
            .viewModel(viewModel)
            .topJsonArray(viewModel?.trendsLiveData?.value)
            .build()
    }

    override fun onViewModelCreated(viewModel: TwitterActivityViewModel) {
        super.onViewModelCreated(viewModel)
        viewModel.trendsLiveData.observe(this) {
            // Rebuilding is the only way new trends reach the section, because topJsonArray is
            // fixed at build time.
            onCreateLithoListView()
        }
    }

    override fun onReceiveNotification(event: Event?) {
        super.onReceiveNotification(event)
        if (event?.eventName == "EVENT_WEB_SETTING_DID_CHANGE") {
            // Passing true sets ignoreCache on the refresh.
            viewModel?.refresh(true)
        }
    }

    override fun onCreateDecoration(): RecyclerView.ItemDecoration? {
        return null
    }
}
