/*
 * A compact VideoControl variant: it names the layout that VideoControl uses and binds only the
 * progress and duration text, the seek-position text, the loading spinner, the big play button and
 * the bottom progress bar.
 */
package com.zenveria.okmarcolib.video.videocontrol

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import com.zenveria.okmarcolib.R

/**
 * 简洁模式播放控制 View
 */
class SimpleVideoControl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : VideoControl(context, attrs, defStyleAttr) {

    init {
        videoControlLayoutResource = R.layout.layout_simple_video_controll
    }

    /**
     * Each view found is cast to a non-null widget type, so a layout that lacks one of these ids,
     * or uses another widget class for it, makes this method throw.
     */
    override fun retrieveViews() {
        tvProgressAndDuration = findViewById<View>(R.id.tv_progress_duration) as TextView
        tvChangePosition = findViewById<View>(R.id.tv_change_position) as TextView
        loadingIndicatorView = findViewById<View>(R.id.loading_progress_bar) as ProgressBar
        btnBigPlay = findViewById<View>(R.id.btn_big_play) as ImageButton
        bottomProgress = findViewById<View>(R.id.bottom_progress) as ProgressBar
    }
}
