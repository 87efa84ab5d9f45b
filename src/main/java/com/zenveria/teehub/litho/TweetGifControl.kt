/*
 * Controls GIF playback: it uses a GIF-specific layout with a loading indicator and a GIF label.
 * It turns off swipe-to-seek and never schedules seek bar updates. Play-state changes show or hide
 * the label and indicator, and reset brings the label back.
 */
package com.zenveria.teehub.litho

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zenveria.teehub.R
import com.zenveria.teehub.common.video.videocontrol.VideoControl

class TweetGifControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VideoControl(context, attrs, defStyleAttr) {

    var tvGif: View? = null

    init {
        setVideoControlLayoutResource(R.layout.layout_twitter_gif_control)
    }

    override fun retrieveViews() {
        super.retrieveViews()
        setLoadingIndicatorView(findViewById(R.id.loading_progress_bar))
        tvGif = findViewById(R.id.tv_gif)
        // GIFs cannot be scrubbed, so horizontal scrolling on the gesture view no longer changes
        // position.
        getVideoGestureView()?.scrollToChangePosition = false
    }

    override fun onPlayStateChange(playState: Int) {
        when (playState) {
            // States 2, 6 and 7 hide the label and show the indicator, while states 4 and 5 only
            // hide the indicator.
            2, 6, 7 -> {
                tvGif?.visibility = View.INVISIBLE
                getLoadingIndicatorView()?.visibility = View.VISIBLE
            }
            4 -> {
                getLoadingIndicatorView()?.visibility = View.INVISIBLE
            }
            5 -> {
                getLoadingIndicatorView()?.visibility = View.INVISIBLE
            }
            8 -> {
                // State 8 sets the bottom progress back to zero.
                getBottomProgress()?.progress = 0
            }
            else -> {}
        }
    }

    override fun reset() {
        super.reset()
        tvGif?.visibility = View.VISIBLE
    }

    /**
     * An empty override, so the base class's seek bar refresh loop never starts.
     */
    override fun scheduleSeekBarUpdate() {
        // No seek bar updates for gifs
    }
}
