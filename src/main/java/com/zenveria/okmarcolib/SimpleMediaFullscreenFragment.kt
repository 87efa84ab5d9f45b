/*
 * Shows one media item fullscreen as either a drag-to-exit photo or a video player, chosen from
 * whether the item's videoUrl is empty. onCreateView builds the chosen view and wires drag,
 * fullscreen and picture-in-picture callbacks. onViewCreated then loads the image, or hands the
 * video and cover URLs to the player and sets the download button's visibility. onResume and
 * onPause start and stop playback, and the back-press hook prepares the host activity's
 * shared-element image. media must be set before the view is created, because both view methods
 * branch on it.
 */
package com.zenveria.okmarcolib

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenveria.okmarcolib.activity.BaseShareElementTransitionActivity
import com.zenveria.okmarcolib.databinding.LayoutProgressDragToExitPhotoBinding
import com.zenveria.okmarcolib.fragment.BaseFragment
import com.zenveria.okmarcolib.glide.progress.ProgressImageViewTarget
import com.zenveria.okmarcolib.util.screenHeight
import com.zenveria.okmarcolib.util.screenWidth
import com.zenveria.okmarcolib.video.DragDownVideoGestureView
import com.zenveria.okmarcolib.video.PIPWindowManager
import com.zenveria.okmarcolib.video.player.VideoPlayer
import com.zenveria.okmarcolib.video.videolayout.VideoPlayLayout

open class SimpleMediaFullscreenFragment <T: SimpleMedia> : BaseFragment() {

    /**
     * A null media has a null videoUrl, so it takes the photo branch, and with no imageUrl nothing
     * is loaded.
     */
    var media: T? = null
    /**
     * Passed with the host activity's dataList to PIPWindowManager.show when the gesture view asks
     * to enter picture-in-picture.
     */
    var position: Int = 0
    lateinit var rootFrameLayout: FrameLayout

    /**
     * Set only in the photo branch, while videoPlayLayout is set only in the video branch, so at
     * most one of the two is non-null.
     */
    private var photoViewBinding: LayoutProgressDragToExitPhotoBinding? = null
    var videoPlayLayout: VideoPlayLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // context!! throws if the fragment is not attached when the view is built.
        rootFrameLayout = FrameLayout(context!!)
        rootFrameLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        if (media?.videoUrl.isNullOrEmpty()) {
            // attachToParent is true, so the inflated photo layout is already added to
            // rootFrameLayout.
            photoViewBinding = LayoutProgressDragToExitPhotoBinding.inflate(LayoutInflater.from(context!!), rootFrameLayout, true)
            photoViewBinding?.imageView?.setOnDragPhotoStateChange { isDragging: Boolean ->
                onDragToExitStateChange(isDragging)
            }
            photoViewBinding?.imageView?.setOnFullscreenStateChange { isFullscreen ->
                onFullscreenStateChange(isFullscreen)
            }
        } else {
            // The gesture view is cast with a hard cast below, which throws ClassCastException if
            // the control's gesture view is not a DragDownVideoGestureView.
            videoPlayLayout = VideoPlayLayout(context!!)
            // set up video control with customized button
            val videoControl = SimpleFullscreenVideoControl(videoPlayLayout!!.context)
            // setDraggingToExitStateChange, setEnterPIPWindow is only available for DragDownVideoGestureView
            (videoControl.videoGestureView as DragDownVideoGestureView).setDraggingToExitStateChange {
                    isDraggingToExit: Boolean -> onDragToExitStateChange(isDraggingToExit)
            }
            (videoControl.videoGestureView as DragDownVideoGestureView).setOnFullscreenStateChange {
                    isFullscreen: Boolean -> onFullscreenStateChange(isFullscreen)
            }
            (videoControl.videoGestureView as DragDownVideoGestureView).setEnterPIPWindow {
                // dataList is null when the host activity is not a
                // BaseShareElementTransitionActivity.
                PIPWindowManager.show((activity as? BaseShareElementTransitionActivity)?.dataList, position)
            }
            videoControl.btnPIPWindow?.setOnClickListener {
                // return to portrait before entering the mini window
                if (screenWidth(videoControl.context) > screenHeight(videoControl.context)) {
                    // The portrait request is only made when the screen is wider than it is tall,
                    // for example 1920 by 1080.
                    try {
                        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                (videoControl.videoGestureView as DragDownVideoGestureView).enterMiniWindow()
            }
            videoPlayLayout?.setVideoControl(videoControl)
            rootFrameLayout.addView(videoPlayLayout, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
        return rootFrameLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This repeats onCreateView's test, so the branch taken here matches the view that was
        // built.
        if (media?.videoUrl.isNullOrEmpty()) {

            photoViewBinding?.let { photoViewBinding->
                media?.imageUrl?.let { imageUrl ->
                    val target = ProgressImageViewTarget(photoViewBinding.imageView, photoViewBinding.progressBar)
                    // The target receives both the full image URL and the thumbnail URL, and the
                    // progress bar is bound to it as well.
                    target.load(imageUrl, media?.thumbnailUrl)
                }
            }

        } else {
            // set the video and its cover
            videoPlayLayout?.setData(media?.videoUrl, media?.thumbnailUrl)

            // only enable video download when the video is from http
            if (media?.videoUrl?.startsWith("http") == true) {
                (videoPlayLayout?.videoControl as SimpleFullscreenVideoControl).btnDownload?.visibility = View.VISIBLE
            } else {
                (videoPlayLayout?.videoControl as SimpleFullscreenVideoControl).btnDownload?.visibility = View.GONE
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // For photos videoPlayLayout is null, so playback calls do nothing.
        videoPlayLayout?.play()
    }

    override fun onPause() {
        super.onPause()
        videoPlayLayout?.pause()
    }

    /**
     * The as? cast makes this do nothing for photos or for any other gesture view type.
     */
    fun enterPIPWindow() {
        (videoPlayLayout?.videoControl?.videoGestureView as? DragDownVideoGestureView)?.enterMiniWindow()
    }

    open fun onDragToExitStateChange(isDraggingToExit: Boolean) {
        val fullscreenAct = activity as? SimpleMediaFullscreenScanActivity
        fullscreenAct?.indicatorTextView?.apply {
            // The indicator fades to alpha 0 while dragging and back to 1 when the drag ends.
            animate().alpha(if (isDraggingToExit) 0f else 1f)
        }
    }

    /**
     * Empty hook that subclasses can override.
     */
    open fun onFullscreenStateChange(isFullscreen: Boolean) {
    }

    override fun onActivityBackPressed(): Boolean {
        photoViewBinding?.apply {
            // The photo view takes the transition name used by the shared-element return.
            imageView.transitionName = "FULL_SCREEN_POST_TRANSITION_NAME"
        }

        // set cover and play button for shared element transition
        videoPlayLayout?.apply {
            // set cover
            (videoPlayLayout?.context as BaseShareElementTransitionActivity).viewBinding.apply {
                // For video, the activity's overlay image takes the transition name in place of
                // the player view.
                shareElementImageView.transitionName = "FULL_SCREEN_POST_TRANSITION_NAME"
                // This reads the VideoPlayer singleton's layout rather than this fragment's own
                // videoPlayLayout.
                VideoPlayer.getInstance().videoPlayLayout?.videoControl?.btnBigPlay?.alpha = 0f

                // show the current frame of the video as the cover
                val currentCover = VideoPlayer.getInstance().videoPlayLayout?.videoTextureView?.bitmap
                // The bitmap is null if the singleton has no layout or texture view.
                shareElementImageView.setImageBitmap(currentCover)
                shareElementImageView.visibility = View.VISIBLE
                shareElementImageView.alpha = 1f

                // hide the fragment container
                flFragmentContainer.alpha = 0f
            }
        }
        // The result comes from the base class after the transition views are set.
        return super.onActivityBackPressed()
    }
}
