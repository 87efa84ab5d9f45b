/*
 * Adds a second overlay of post, like, picture-in-picture and download buttons on top of the
 * inherited fullscreen media view, and hides the inherited video control's duration,
 * picture-in-picture and download buttons. onViewCreated does this after the superclass setup,
 * then wires the overlay's buttons and lets the subclass set the like state. The overlay fades out
 * while dragging to exit or in fullscreen, and fades back in otherwise. Subclasses supply the like
 * and link behaviour.
 */
package com.zenveria.teehub.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.zenveria.teehub.common.SimpleFullscreenVideoControl
import com.zenveria.teehub.common.SimpleMedia
import com.zenveria.teehub.common.SimpleMediaFullscreenFragment
import com.zenveria.teehub.databinding.OkmarcolibLayoutOnlyMediaFullscreenBinding
import com.zenveria.teehub.common.download.FileDownloadUtil

abstract class BaseOnlyMediaFullscreenFragment<T : SimpleMedia> : SimpleMediaFullscreenFragment<T>() {

  /**
   * Set only in onViewCreated, so the drag and fullscreen callbacks throw if they run before it.
   */
  lateinit var controlViewBinding: OkmarcolibLayoutOnlyMediaFullscreenBinding

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // control views
    videoPlayLayout?.videoControl?.getTvDurationLeft()?.visibility = View.GONE
    videoPlayLayout?.videoControl?.getBtnPIPWindow()?.visibility = View.GONE
    (videoPlayLayout?.videoControl as? SimpleFullscreenVideoControl)?.btnDownload?.visibility =
      View.GONE

    // attachToRoot true adds the overlay into rootFrameLayout at once; a null or non-ViewGroup
    // rootFrameLayout throws here.
    controlViewBinding = OkmarcolibLayoutOnlyMediaFullscreenBinding.inflate(
      LayoutInflater.from(context),
      rootFrameLayout as ViewGroup,
      true
    )

    // A null media or a null or empty video url hides the picture-in-picture button.
    controlViewBinding.btnPip.visibility =
      if (getMedia()?.videoUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
    // handle btnPost btnLike
    controlViewBinding.btnPost?.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View?) {
        linkBtnClicked()
      }
    })
    controlViewBinding.btnLike?.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View?) {
        // The cast assumes the like button is an ImageView.
        likeBtnClicked(view as ImageView)
      }
    })
    controlViewBinding.btnPip.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View?) {
        enterPIPWindow()
      }
    })
    controlViewBinding.btnDownload?.let {
      it.setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View?) {
          // Each tap requests both a picture and a video download, even when one of the urls is
          // null.
          FileDownloadUtil.downloadPictureWithUrl(imageUrl = getMedia()?.imageUrl)
          FileDownloadUtil.downloadVideoWithUrl(videoUrl = getMedia()?.videoUrl)
        }
      })
    }
    // Runs last, after every button is bound.
    setUpLikeState()
  }

  override fun onDragToExitStateChange(isDraggingToExit: Boolean) {
    super.onDragToExitStateChange(isDraggingToExit)
    // Alpha 0 hides the overlay during the drag, and alpha 1 restores it.
    controlViewBinding.root.animate().alpha(if (isDraggingToExit) 0f else 1f)
  }

  override fun onFullscreenStateChange(isFullscreen: Boolean) {
    super.onFullscreenStateChange(isFullscreen)
    controlViewBinding.root.animate()?.alpha(if (isFullscreen) 0f else 1f)
  }

  // control view abstract functions for sub classes to handle
  abstract fun setUpLikeState()

  abstract fun linkBtnClicked()

  abstract fun likeBtnClicked(likeBtn: ImageView)
}
