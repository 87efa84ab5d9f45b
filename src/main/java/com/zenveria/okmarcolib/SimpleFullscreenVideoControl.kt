/*
 * Fullscreen video control that sets its own layout, fills the base control's view fields from
 * that layout, and adds a download button. It also swaps in a drag-down gesture view. The layout
 * resource is set in init, before the base class calls retrieveViews to look views up by id.
 */
package com.zenveria.okmarcolib

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import com.zenveria.okmarcolib.download.FileDownloadUtil
import com.zenveria.okmarcolib.video.DragDownVideoGestureView
import com.zenveria.okmarcolib.video.videocontrol.VideoControl
import com.zenveria.okmarcolib.video.videocontrol.VideoGestureView

class SimpleFullscreenVideoControl @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : VideoControl(context, attrs, defStyleAttr) {

    init {
        setVideoControlLayoutResource(R.layout.okmarcolib_simple_fullscreen_video_control)
    }

    /**
     * Stays null until retrieveViews runs, and also if the layout has no btn_download view.
     */
    var btnDownload: ImageView? = null // download button

    override fun retrieveViews() {
        tvChangePosition = findViewById(R.id.tv_change_position)
        loadingIndicatorView = findViewById(R.id.loading_progress_bar)
        btnBigPlay = findViewById(R.id.btn_big_play)
        bottomProgress = findViewById(R.id.bottom_progress)
        tvDurationLeft = findViewById(R.id.tv_duration_left)
        btnPIPWindow = findViewById(R.id.btn_pip)

        btnDownload = findViewById(R.id.btn_download)
        // On click, downloads the current videoLayout's URL, which is null when no videoLayout is
        // set.
        btnDownload?.setOnClickListener {
            FileDownloadUtil.downloadVideoWithUrl(videoLayout?.videoUrl)
        }
    }

    /**
     * Makes the base control use a drag-down gesture view instead of its default.
     */
    override fun onCreateVideoGestureView(): VideoGestureView {
        return DragDownVideoGestureView(context)
    }

}
