/*
 * Lists activity tweets in a Litho section, using a view model scoped to the fragment instead of
 * the activity. On resume it refreshes only when the list is empty and the view model has not
 * reached NO_MORE. It also rebuilds the list view whenever the hot tweet list changes.
 */
package com.zenveria.teehub

import androidx.lifecycle.Observer
import com.facebook.litho.sections.Section
import com.facebook.litho.sections.SectionContext
import com.zenveria.okmarcolib.fragment.BaseLithoListFragment
import com.zenveria.okmarcolib.viewmodel.BaseViewModel
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.litho.TweetListSection

class TwitterActivityListFragment : BaseLithoListFragment<Any, TwitterActivityViewModel>() {

    override val viewModelBaseOnActivity: Boolean
        get() {
            return false
        }

    override fun onCreateSection(c: SectionContext): Section {
        return TweetListSection.create(sectionContext)
            .thumbnailMode(false)
            .simpleTweetDetail(true)
            .viewModel(viewModel)
            .build()
    }

    override fun onResume() {
        super.onResume()
        // An empty list after NO_MORE means there was nothing to load, so no refresh runs. If the
        // view model is null, the refresh call does nothing.
        if (viewModel?.displayDataListLiveData?.value.isNullOrEmpty()
                && viewModel?.loadingStateLiveData?.value != BaseViewModel.ViewModelLoadingState.NO_MORE) {
            viewModel?.refresh()
        }
    }

    override fun onViewModelCreated(viewModel: TwitterActivityViewModel) {
        super.onViewModelCreated(viewModel)
        viewModel.hotTweetListLiveData.observe(this, Observer<List<Tweet>> {
            onCreateLithoListView()
        })
    }
}
