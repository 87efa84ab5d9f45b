/*
 * Reuses one user page for different users: assigning a new user resets the page in place instead
 * of creating a new fragment, and the timeline view model is shared with the hosting activity.
 */
package com.zenveria.teehub.business.common

import android.os.Bundle
import com.zenveria.teehub.business.model.User
import com.zenveria.teehub.business.user.TwitterUserFragment
import com.zenveria.teehub.business.user.TwitterUserTimelineViewModel
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import androidx.lifecycle.ViewModelProviders

class TwitterUserPageFragment : TwitterUserFragment() {

	override var user: User?
		get() = super.user
		set(value) {
			// The same id, including null to null, does nothing, so setting the shown user again
			// keeps its loaded lists and page.
			if (value?.id == user?.id) {
				return
			}
			RxBus.send("EVENT_TEEHUB_RESET_WATCH_VIDEO_AD")
			super.user = value
			setUpUserLayout()
			setUpViewPager()
			viewBinding?.vpContentContainer?.currentItem = 0
			// Requests are cancelled and the lists emptied before the new user id is set, so the
			// previous user's results are dropped. The timeline state is set to succeeded so that
			// no loading state is left over.
			viewModel?.cancelCurrentRequest()
			viewModel?.displayDataListLiveData?.value = arrayListOf()
			viewModel?.loadingStateLiveData?.value = BaseViewModel.ViewModelLoadingState.SUCCEEDED
			userLikesViewModel?.cancelCurrentRequest()
			userLikesViewModel?.displayDataListLiveData?.value = arrayListOf()
			viewModel?.userId = value?.id_str
			userLikesViewModel?.userId = value?.id_str
		}
	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// Scoping the view model to the activity lets other fragments of the same activity share
		// this timeline state.
		viewModel = ViewModelProviders.of(requireActivity()).get(TwitterUserTimelineViewModel::class.java)
	}
}
