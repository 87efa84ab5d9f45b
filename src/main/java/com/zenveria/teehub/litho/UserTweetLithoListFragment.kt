/*
 * Shows a user's timeline as a Litho list with a bar holding a "hide replies" switch pinned above
 * it. onCreateView wraps the inherited lithoView in a new FrameLayout and leaves a 40dp gap at the
 * top. onViewCreated inflates the filter bar into that gap. getLithoDataList reads the switch on
 * every call and drops reply tweets while it is on. Toggling the switch only writes SUCCEEDED to
 * the view model's loading state.
 */
package com.zenveria.teehub.litho

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.zenveria.teehub.R
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.user.TwitterUserTimelineViewModel
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.ui.setTextColor2
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.databinding.LayoutTopFilterBinding

class UserTweetLithoListFragment : TweetLithoListFragment<TwitterUserTimelineViewModel>() {

    private var hideReplyBinding: LayoutTopFilterBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layout = FrameLayout(requireContext())

        // Move the LithoView into the new container, leaving room for the filter bar above it
        (lithoView.parent as? ViewGroup)?.removeView(lithoView)

        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // The 40dp top margin is the space kept free for the filter bar that onViewCreated
        // inflates into this FrameLayout.
        params.topMargin = ScreenTools.dip2px(40)
        layout.addView(lithoView, params)

        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // view is the FrameLayout returned by onCreateView, and attachToRoot adds the bar as its
        // last child, drawn over the top edge above lithoView.
        hideReplyBinding = LayoutTopFilterBinding.inflate(
            LayoutInflater.from(context), view as ViewGroup, true
        )

        hideReplyBinding?.root?.setBackgroundColor(AppUIManager.uiProperty.secondBackgroundColor)
        hideReplyBinding?.tvShowOnlyMedia?.text = ResourceUtil.getString(R.string.command_hide_reply_tweet)
        hideReplyBinding?.tvShowOnlyMedia?.setTextColor2()
        // Both listener arguments are ignored. Writing to the LiveData notifies its observers,
        // while the filtering itself happens in getLithoDataList.
        hideReplyBinding?.switchFilter?.setOnCheckedChangeListener { _, _ ->
            viewModel?.loadingStateLiveData?.value =
                BaseViewModel.ViewModelLoadingState.SUCCEEDED
        }
    }

    override fun getLithoDataList(): List<Tweet>? {
        // The comparison with true treats a missing binding or switch as unchecked, so the
        // unfiltered list from super is used. The filtered result is null if the view model or its
        // list is null.
        if (hideReplyBinding?.switchFilter?.isChecked == true) {
            return viewModel?.displayDataListLiveData?.value?.filter {
                it.in_reply_to_status_id_str.isNullOrEmpty()
            }
        }
        return super.getLithoDataList()
    }
}
