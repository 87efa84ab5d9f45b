/*
 * Shows home-timeline tweets full screen on a black background, with a white drawer button and a
 * "show more video" toolbar button in place of the main right button. Both that button and the
 * adapter's more-video callback open one lazily built bottom sheet of video thumbnails, which
 * shares this fragment's view model. Choosing a post in the sheet scrolls this list to it, closes
 * the sheet and starts playback. Going full screen fades the toolbar out, and on resume an empty
 * list triggers a refresh.
 */
package com.zenveria.teehub.business.fullscreen.video

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.zenveria.teehub.R
import com.zenveria.teehub.business.dashboard.DashboardVideoTweetFullScreenListAdapter
import com.zenveria.teehub.business.dashboard.TwitterHomeTimeLineViewModel
import com.zenveria.teehub.business.dashboard.TwitterVideoTweetListBottomSheetFragment
import com.zenveria.teehub.business.fullscreen.TweetFullScreenListAdapter
import com.zenveria.teehub.business.fullscreen.TweetFullScreenListFragment
import com.zenveria.teehub.common.fragment.childFragmentManagerOrNull
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.common.util.setAsLeftDrawer
import com.zenveria.teehub.common.util.setVisibleText

class DashboardVideoTweetFullscreenListFragment :
    TweetFullScreenListFragment<TwitterHomeTimeLineViewModel>() {

    override val miniWindowEnable: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(Color.BLACK)
        toolbarBinding.btnNavMainLeft.setAsLeftDrawer()
        toolbarBinding.btnNavMainLeft.imageTintList =
            ColorStateList.valueOf(ResourceUtil.getColor(R.color.colorWhite))
        toolbarBinding.btnNavMainRight.isVisible = false
        toolbarBinding.btnNavRight0.setVisibleText(getString(R.string.command_show_more_video))
        toolbarBinding.btnNavRight0.setOnClickListener {
            // When no child fragment manager is available, the sheet is simply not shown.
            childFragmentManagerOrNull()?.let { videoThumbnailListFragment.show(it, "VideoThumbnail") }
        }
    }

    override fun onCreateAdapter(): TweetFullScreenListAdapter {
        return DashboardVideoTweetFullScreenListAdapter().apply {
            onMoreVideoBtnClicked = {
                childFragmentManagerOrNull()?.let { videoThumbnailListFragment.show(it, "VideoThumbnail") }
            }
            // true fades the toolbar to alpha 0 and false fades it back to 1.
            onFullScreenStateDidChange = {
                if (it) toolbarBinding.root.animate()?.alpha(0f)
                else toolbarBinding.root.animate()?.alpha(1f)
            }
        }
    }

    internal val videoThumbnailListFragment: TwitterVideoTweetListBottomSheetFragment by lazy {
        TwitterVideoTweetListBottomSheetFragment().apply {
            viewModel = this@DashboardVideoTweetFullscreenListFragment.viewModel
            onPlayPost = { target ->
                target?.let { post ->
                    val i = this@apply.adapter.dataList?.indexOf(post) ?: -1
                    // Runs the jump after a 200 ms delay on the fragment's handler.
                    handler.postDelayed({
                        if (i >= 0) scrollToPosition(i, false)
                        videoThumbnailListFragment.dismiss()
                        playFirstCompleteVisibleVideoDelay()
                    }, 200L)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A null list value counts as empty, so the loading indicator shows and data is fetched.
        if (viewModel?.displayDataListLiveData?.value.orEmpty().isEmpty()) {
            viewBinding?.loadingIndicator?.isVisible = true
            viewModel?.refresh()
        }
    }

    override fun onActivityBackPressed(): Boolean {
        return false
    }
}
