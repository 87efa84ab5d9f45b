/*
 * Shows a list of video tweets with a switch on top that narrows the list to original tweets for
 * the view model's user. The switch's listener sets showOnlyOriginal and then gives the adapter
 * the view model's current display list again, so the adapter's own dataList setter runs the
 * filter on that list. A single tap on a video opens a fullscreen viewer when playback is active
 * and starts playback otherwise. The fullscreen viewer is built from the adapter's stored list, so
 * it shows only the tweets that are currently listed.
 */
package com.zenveria.teehub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenveria.okmarcolib.ui.AppUIManager
import com.zenveria.okmarcolib.ui.setTextColor2
import com.zenveria.okmarcolib.util.ScreenTools
import com.zenveria.teehub.baselib.utils.filterOnlyOriginalList
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.videoThumbnailUrl
import com.zenveria.teehub.business.model.videoUrl
import com.zenveria.teehub.business.user.UserTweetViewModel
import com.zenveria.teehub.component.BaseOnlyVideoListFragment
import com.zenveria.teehub.databinding.LayoutTopFilterBinding

class TwitterOnlyVideoListFragment :
    BaseOnlyVideoListFragment<Tweet, UserTweetViewModel, TwitterPostVideoAdapter>() {

    /**
     * Binding for the filter header. It stays null until onViewCreated inflates it.
     */
    private var showOnlyOriginalBinding: LayoutTopFilterBinding? = null
    /**
     * Only the adapter's dataList setter reads this flag. Changing it does not refilter anything
     * until dataList is assigned again.
     */
    var showOnlyOriginal = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pushes the refresh layout down by 40dp, leaving room at the top for the filter header.
        val layoutParams = viewBinding?.smartRefreshLayout?.layoutParams as? FrameLayout.LayoutParams
        layoutParams?.topMargin = ScreenTools.dip2px(40)
        viewBinding?.smartRefreshLayout?.layoutParams = layoutParams
        //original-only filter
        showOnlyOriginalBinding = LayoutTopFilterBinding.inflate(
            LayoutInflater.from(context), view as ViewGroup, true
        )
        showOnlyOriginalBinding?.root?.setBackgroundColor(
            AppUIManager.getUiProperty().secondBackgroundColor
        )

        showOnlyOriginalBinding?.tvShowOnlyMedia?.text =
            getString(R.string.command_show_original_only)
        showOnlyOriginalBinding?.tvShowOnlyMedia?.setTextColor2()
        showOnlyOriginalBinding?.switchFilter?.setOnCheckedChangeListener { _, isChecked ->
            showOnlyOriginal = isChecked
            // Reassigns the unfiltered display list so the setter reapplies or drops the filter.
            // Nothing new is fetched.
            adapter?.dataList = viewModel?.getDisplayDataListLiveData()?.value
        }
        // Adds top and left padding equal to two half-gaps, which is one full thumbnail gap.
        recyclerView?.setPadding(
            AppUIManager.getThumbnailHalfGapInPx() * 2, AppUIManager.getThumbnailHalfGapInPx() * 2,
            0, 0
        )
    }

    override fun onCreateAdapter(): TwitterPostVideoAdapter {
        return object : TwitterPostVideoAdapter() {
            /**
             * The setter stores either the whole list or its original-only subset. The getter
             * returns that stored list, so the positions used by the fullscreen viewer match the
             * visible rows.
             */
            override var dataList: List<Tweet>?
                get() {
                    return super.dataList
                }
                set(value) {
                    if (showOnlyOriginal) {
                        super.dataList = value?.filterOnlyOriginalList(viewModel?.getUserId())
                    } else {
                        super.dataList = value
                    }
                }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): TwitterOnlyPostVideoViewHolder {
                val holder = super.onCreateViewHolder(parent, viewType)
                //全屏
                holder.viewBinding.videoLayout.getVideoControl()?.getVideoGestureView()
                    ?.setOnSingleTapped {
                        // Copies the frame now on screen into the thumbnail view, so the shared
                        // transition starts from that frame and not from the static thumbnail.
                        if (holder.viewBinding.videoLayout.isVideoPlayActive()) {
                            holder.viewBinding.videoLayout.getThumbnailImageView()
                                .setImageBitmap(
                                    holder.viewBinding.videoLayout.getVideoTextureView()
                                        .getBitmap()
                                )
                            // The whole listed set is passed to the viewer, each tweet wrapped
                            // with its video thumbnail and video URL. The tapped holder's adapter
                            // position picks the starting item.
                            setShareTransitionId(
                                TwitterOnlyMediaFullscreenScanActivity.showFullscreen(
                                    this@TwitterOnlyVideoListFragment.adapter?.dataList?.map { post ->
                                        TweetSimpleMedia(
                                            post,
                                            post.videoThumbnailUrl(),
                                            null,
                                            post.videoUrl()
                                        )
                                    }?.toMutableList(),
                                    holder.adapterPosition,
                                    holder.viewBinding.videoLayout.getThumbnailImageView()
                                )
                            )
                        } else {
                            holder.viewBinding.videoLayout.play()
                        }
                        // Returns true to report that the tap was handled.
                        true
                    }
                return holder
            }
        }
    }
}
