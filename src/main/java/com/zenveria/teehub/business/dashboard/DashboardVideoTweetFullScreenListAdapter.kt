/*
 * Full-screen video adapter for the dashboard that changes each new holder's controls. It hides
 * the duration text and shows a more-videos button, and forwards button clicks and full-screen
 * changes to callbacks the owner sets.
 */
package com.zenveria.teehub.business.dashboard

import android.view.ViewGroup
import androidx.core.view.isVisible
import com.zenveria.teehub.business.dashboard.video.VideoTweetFullscreenViewHolder
import com.zenveria.teehub.business.fullscreen.TweetFullScreenViewHolder
import com.zenveria.teehub.business.fullscreen.video.VideoTweetFullScreenListAdapter

class DashboardVideoTweetFullScreenListAdapter : VideoTweetFullScreenListAdapter() {
	var onMoreVideoBtnClicked: (() -> Unit)? = null
	var onFullScreenStateDidChange: ((isFullScreen : Boolean) -> Unit)? = null

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TweetFullScreenViewHolder {
		val holder = super.onCreateViewHolder(parent, viewType)
		holder.viewBinding.postFullscreenVideoControl.tvDuration.isVisible = false
		holder.viewBinding.postFullscreenVideoControl.btnMoreVideo.apply {
			isVisible = true
			// The callback is read when the click happens, so setting it after holders exist still
			// takes effect.
			setOnClickListener { onMoreVideoBtnClicked?.invoke() }
		}
		(holder as? VideoTweetFullscreenViewHolder)?.videoPlayLayout?.videoControl?.apply {
			setTvDurationLeft(holder.viewBinding.postFullscreenVideoControl.tvProgress)
		}
		// Like the button, this reads the adapter's callback at event time rather than capturing
		// it here.
		holder.onFullScreenStateDidChange = {
			onFullScreenStateDidChange?.invoke(it)
		}
		return holder
	}


}
