/*
 * Supplies a concrete control screen for VideoControl. The init block chooses the layout resource,
 * and retrieveViews looks up five views in that layout by id: the progress text, the
 * position-change text, the loading spinner, the big play button and the bottom progress bar. It
 * passes each one to its matching inherited setter.
 */
package com.zenveria.teehub.common.video.videocontrol

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import com.zenveria.teehub.R

/**
 * Render a simple player control screen
 */
open class SimpleVideoControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VideoControl(context, attrs, defStyleAttr) {

    init {
        setVideoControlLayoutResource(R.layout.layout_simple_video_controll)
    }

    /**
     * Each id must belong to a view in the layout chosen in init, because every lookup result goes
     * straight to its setter.
     */
    override fun retrieveViews() {
        setTvProgressAndDuration(findViewById<TextView>(R.id.tv_progress_duration))
        setTvChangePosition(findViewById<TextView>(R.id.tv_change_position))
        setLoadingIndicatorView(findViewById<ProgressBar>(R.id.loading_progress_bar))
        setBtnBigPlay(findViewById<ImageButton>(R.id.btn_big_play))
        setBottomProgress(findViewById<ProgressBar>(R.id.bottom_progress))
    }
}
