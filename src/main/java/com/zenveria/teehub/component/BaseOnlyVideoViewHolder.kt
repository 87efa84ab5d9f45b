/*
 * Binds one grid cell of the video-only list and configures its video layout once, at
 * construction. The control subclass swaps the big-play icon, shrinks the loading indicator to
 * 30dp square, turns off scroll-to-seek and skips the control introduction. When the video surface
 * is destroyed during playback, playback is paused and the thumbnail is shown again. Setting
 * videoRatio resizes the cell height to fit a half-screen column.
 */
package com.zenveria.teehub.component

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup

import com.zenveria.teehub.R
import com.zenveria.teehub.common.component.BaseViewBindingViewHolder
import com.zenveria.teehub.common.component.RoundCornerViewOutlineProvider
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.common.video.videocontrol.SimpleVideoControl
import com.zenveria.teehub.common.video.videocontrol.VideoGestureView
import com.zenveria.teehub.common.video.videolayout.VideoPlayLayout
import com.zenveria.teehub.databinding.OkmarcolibItemOnlyVideoBinding

open class BaseOnlyVideoViewHolder(
        viewBinding: OkmarcolibItemOnlyVideoBinding
) : BaseViewBindingViewHolder<OkmarcolibItemOnlyVideoBinding>(viewBinding) {

    /**
     * Height is the column width divided by the ratio, capped at the shorter screen side. With
     * screenWidth 1080 and a half-gap of 8, the column width is (1080 - 48) / 2 = 516, so a ratio
     * of 1.78 gives 289 and a ratio of 0.5 gives 1032. A ratio of 0 gives an infinite float, which
     * toInt turns into Int.MAX_VALUE, so the cap applies.
     */
    var videoRatio: Float = 0f
        set(ratio) {
            field = ratio

            val videoLayoutParams = viewBinding.videoLayout.layoutParams
            videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            val halfItemWidth = (ScreenTools.screenWidth - (2 * AppUIManager.thumbnailHalfGapInPx * 3)) / 2
            videoLayoutParams.height =
                    Math.min((halfItemWidth / ratio).toInt(),
                            Math.min(ScreenTools.screenWidth, ScreenTools.screenHeight))
            viewBinding.videoLayout.layoutParams = videoLayoutParams
        }

    init {
        viewBinding.videoLayout.thumbnailFadeTransition = false
        viewBinding.videoLayout.thumbnailPlaceHolder =
                ColorDrawable(AppUIManager.uiProperty.secondBackgroundColor)
        viewBinding.videoLayout.videoControl = object : SimpleVideoControl(itemView.context) {
            override fun retrieveViews() {
                super.retrieveViews()
                getBtnBigPlay()?.setImageResource(R.drawable.ic_video_play_normal)

                getLoadingIndicatorView()?.let {
                    it.layoutParams = getLoadingIndicatorView()?.layoutParams?.apply {
                        width = ScreenTools.dip2px(30f)
                        height = ScreenTools.dip2px(30f)
                    }
                }
            }

            override fun onCreateVideoGestureView(): VideoGestureView? {
                val gestureView = super.onCreateVideoGestureView()
                gestureView?.scrollToChangePosition = false
                return gestureView
            }

            override fun showControlIntroduceIfNecessary() {
                // do nothing in only video fragment
            }

        }

        viewBinding.videoLayout.onSurfaceDestroyed = { videoPlayLayout: VideoPlayLayout ->
            if (videoPlayLayout.isPlaying()) {
                videoPlayLayout.pause()
                videoPlayLayout.videoControl?.reset()
                videoPlayLayout.thumbnailImageView.visibility = View.VISIBLE
            }
            false
        }

        // Margins are applied only when the root already has MarginLayoutParams; the bottom margin
        // is a full gap, twice the side margins.
        val params = viewBinding.root.layoutParams as? ViewGroup.MarginLayoutParams
        params?.let {
            it.leftMargin = AppUIManager.thumbnailHalfGapInPx
            it.rightMargin = AppUIManager.thumbnailHalfGapInPx
            it.bottomMargin = 2 * AppUIManager.thumbnailHalfGapInPx
        }
        // Corners are rounded by clipping the root to a 5dip outline, which also clips the video
        // within it.
        if (AppUIManager.useRoundCorner) {
            viewBinding.root.outlineProvider = RoundCornerViewOutlineProvider(radiusDip = 5f)
            viewBinding.root.clipToOutline = true
        }
    }

}
