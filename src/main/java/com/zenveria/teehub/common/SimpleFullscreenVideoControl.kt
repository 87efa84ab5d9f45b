/*
 * Provides a fullscreen video control on top of VideoControl that picks its own layout, swaps in a
 * drag-down gesture view, and hands the views found in that layout to the base class through its
 * setters. The download button and the Google Photo upload view are kept as public properties.
 * Only the download button gets a click action here, which sends the video layout's current URL to
 * FileDownloadUtil.
 */
package com.zenveria.teehub.common

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.zenveria.teehub.R
import com.zenveria.teehub.common.download.FileDownloadUtil
import com.zenveria.teehub.common.video.DragDownVideoGestureView
import com.zenveria.teehub.common.video.videocontrol.VideoControl
import com.zenveria.teehub.common.video.videocontrol.VideoGestureView
import com.zenveria.teehub.google.photo.GooglePhotoUploadView

class SimpleFullscreenVideoControl @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : VideoControl(context, attrs, defStyleAttr) {

    init {
        // Runs in init, so the layout is chosen while the control is constructed.
        setVideoControlLayoutResource(R.layout.okmarcolib_simple_fullscreen_video_control)
    }

    override fun onCreateVideoGestureView(): VideoGestureView {
        // A new drag-down gesture view is built from this control's context each time the base
        // class asks.
        return DragDownVideoGestureView(context)
    }

    override fun retrieveViews() {
        setTvChangePosition(findViewById(R.id.tv_change_position))
        setLoadingIndicatorView(findViewById(R.id.loading_progress_bar))
        setBtnBigPlay(findViewById(R.id.btn_big_play))
        setBottomProgress(findViewById(R.id.bottom_progress))
        setTvDurationLeft(findViewById(R.id.tv_duration_left))
        setBtnPIPWindow(findViewById(R.id.btn_pip))


        btnDownload = findViewById(R.id.btn_download)
        btdGooglePhoto = findViewById(R.id.btn_google_photo)

        // The safe call skips the listener when the id is not found. The URL is read at click
        // time, so it is null when there is no video layout.
        btnDownload?.setOnClickListener {
            FileDownloadUtil.downloadVideoWithUrl(null, getVideoLayout()?.videoUrl)
        }
    }

    /**
     * Public so callers can reach both views. The upload view gets no listener in this class.
     */
    var btnDownload: ImageView? = null
    var btdGooglePhoto: GooglePhotoUploadView? = null

}
