/*
 * Shows a user timeline as a grid of video-only tweets, with a switch bar on top that limits the
 * grid to original posts. Toggling the switch sets showOnlyOriginal and then re-posts the view
 * model's display list to the adapter. The adapter's overridden dataList setter applies the filter
 * on every assignment, so the flag must be set before the list is re-posted. A tap on a cell
 * starts playback. A tap during playback opens a fullscreen browser over every tweet in the
 * adapter.
 */
package com.zenveria.teehub.twitter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.utils.filterOnlyOriginalList
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.videoThumbnailUrl
import com.zenveria.teehub.business.model.videoUrl
import com.zenveria.teehub.business.user.TwitterUserTimelineViewModel
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.ui.setTextColor2
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.component.BaseOnlyVideoListFragment
import com.zenveria.teehub.databinding.LayoutTopFilterBinding

class TwitterOnlyVideoListFragment : BaseOnlyVideoListFragment<Tweet, TwitterUserTimelineViewModel, TwitterPostVideoAdapter>() {

    var showOnlyOriginal: Boolean = false
    private var showOnlyOriginalBinding: LayoutTopFilterBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Moves the refresh layout down 40dp to leave room for the filter bar, which is inflated
        // and attached to the root view below.
        val params = viewBinding?.smartRefreshLayout?.layoutParams as? FrameLayout.LayoutParams
        params?.topMargin = ScreenTools.dip2px(40)
        viewBinding?.smartRefreshLayout?.layoutParams = params
        showOnlyOriginalBinding =
            LayoutTopFilterBinding.inflate(LayoutInflater.from(context), view as ViewGroup, true)
        showOnlyOriginalBinding?.root?.setBackgroundColor(AppUIManager.uiProperty.secondBackgroundColor)
        showOnlyOriginalBinding?.tvShowOnlyMedia?.text =
            getString(R.string.command_show_original_only)
        showOnlyOriginalBinding?.tvShowOnlyMedia?.setTextColor2()
        showOnlyOriginalBinding?.switchFilter?.setOnCheckedChangeListener { _, isChecked ->
            showOnlyOriginal = isChecked
            // Re-assigning the unfiltered list runs it through the filtering setter, so switching
            // off restores tweets that were filtered out earlier.
            adapter?.dataList = viewModel?.displayDataListLiveData?.value?.toMutableList()
        }
        recyclerView?.apply {
            // Gives the grid a left and top gap equal to a full thumbnail gap, which is two half
            // gaps, and no right or bottom padding.
            setPadding(AppUIManager.thumbnailHalfGapInPx * 2, AppUIManager.thumbnailHalfGapInPx * 2, 0, 0)
        }
    }

    override fun onCreateAdapter(): TwitterPostVideoAdapter {
        return object : TwitterPostVideoAdapter() {
            override var dataList: MutableList<Tweet>?
                get() = super.dataList
                set(value) {
                // When filtering is on, only tweets that pass filterOnlyOriginalList for the view
                // model's userId are kept. A null list becomes an empty mutable list here, while
                // with filtering off null is passed through unchanged.
                if (showOnlyOriginal) {
                    super.dataList =
                        value?.filterOnlyOriginalList(viewModel?.userId)?.toMutableList() ?: mutableListOf()
                } else {
                    super.dataList = value
                }
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): TwitterOnlyPostVideoViewHolder {
                val curViewHolder = super.onCreateViewHolder(parent, viewType)
                curViewHolder.viewBinding.videoLayout.videoControl?.getVideoGestureView()?.run {
                    // The first tap on an idle cell only starts the video. A tap while it plays
                    // copies the texture view's current frame into the thumbnail image, so the
                    // thumbnail handed to the fullscreen view shows the frame being played.
                    this.onSingleTapped = {
                        if (!curViewHolder.viewBinding.videoLayout.isVideoPlayActive()) {
                            curViewHolder.viewBinding.videoLayout.play()
                        } else {
                            curViewHolder.viewBinding.videoLayout.thumbnailImageView.setImageBitmap(
                                curViewHolder.viewBinding.videoLayout.videoTextureView.bitmap
                            )
                            // Converts every tweet in the adapter into a TweetSimpleMedia with its
                            // thumbnail and video URL, and opens fullscreen at this holder's
                            // adapter position.
                            TwitterOnlyMediaFullscreenScanActivity.showFullscreen(
                                adapter?.dataList?.map {
                                    TweetSimpleMedia(
                                        it,
                                        it.videoThumbnailUrl(),
                                        null,
                                        it.videoUrl()
                                    )
                                }?.toMutableList(),
                                curViewHolder.adapterPosition,
                                curViewHolder.viewBinding.videoLayout.thumbnailImageView
                            ).let {
                                // Keeps the value returned by showFullscreen as shareTransitionId.
                                shareTransitionId = it
                            }
                        }
                        true
                    }
                }
                return curViewHolder
            }
        }
    }
}
