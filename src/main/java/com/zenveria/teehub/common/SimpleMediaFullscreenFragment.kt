/*
 * Shows one media item full screen: with no video URL it inflates a drag-to-exit photo view and
 * loads the image with a progress bar, otherwise it builds a VideoPlayLayout driven by a
 * SimpleFullscreenVideoControl. Media and position must be set before the view is created, because
 * onCreateView and onViewCreated both branch on media. Drag and fullscreen callbacks from either
 * view go to onDragToExitStateChange and onFullscreenStateChange, which subclasses may override.
 * Video playback follows onResume and onPause, and a back press prepares the views for a shared
 * element return transition.
 */
package com.zenveria.teehub.common

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenveria.teehub.baselib.activity.BaseShareElementTransitionActivity
import com.zenveria.teehub.common.component.fitsystemwindow.FitSystemWindowBottomFrameLayout
import com.zenveria.teehub.common.fragment.BaseFragment
import com.zenveria.teehub.common.glide.progress.ProgressImageViewTarget
import com.zenveria.teehub.common.util.screenHeight
import com.zenveria.teehub.common.util.screenWidth
import com.zenveria.teehub.common.video.DragDownVideoGestureView
import com.zenveria.teehub.common.video.PIPWindowManager
import com.zenveria.teehub.common.video.player.VideoPlayer
import com.zenveria.teehub.common.video.videolayout.VideoPlayLayout
import com.zenveria.teehub.databinding.LayoutProgressDragToExitPhotoBinding

@Suppress("MemberVisibilityCanBePrivate", "unused")
open class SimpleMediaFullscreenFragment<T : SimpleMedia> : BaseFragment() {

    /**
     * Assigned in onCreateView, so reading it before the view exists throws.
     */
    lateinit var rootFrameLayout: FrameLayout

    private var media: T? = null

    /**
     * Passed with the host activity's dataList when entering the picture-in-picture window.
     */
    private var position = 0

    /**
     * After onCreateView at most one of videoPlayLayout and photoViewBinding is non-null,
     * depending on which branch ran.
     */
    var videoPlayLayout: VideoPlayLayout? = null

    private var photoViewBinding: LayoutProgressDragToExitPhotoBinding? = null

    fun getPosition(): Int {
        return position
    }

    fun setPosition(pos: Int) {
        this.position = pos
    }

    fun getMedia(): T? {
        return media
    }

    fun setMedia(m: T? ) {
        this.media = m
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootFrameLayout = FitSystemWindowBottomFrameLayout(requireContext())
        rootFrameLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Null media or an empty videoUrl both pick the photo branch, so media with videoUrl ""
        // shows as a photo.
        if (media?.videoUrl.isNullOrEmpty()) {
            val viewBinding = LayoutProgressDragToExitPhotoBinding
                .inflate(LayoutInflater.from(requireContext()), rootFrameLayout, true)
            viewBinding.imageView.onDragPhotoStateChange = {
                onDragToExitStateChange(it)
            }
            viewBinding.imageView.onFullscreenStateChange = {
                onFullscreenStateChange(it)
            }
            photoViewBinding = viewBinding
        } else {
            val layout = VideoPlayLayout(requireContext())
            val videoControl = SimpleFullscreenVideoControl(requireContext())
            (videoControl.getVideoGestureView() as DragDownVideoGestureView).isDraggingToExitStateChange = {
                onDragToExitStateChange(it)
            }
            (videoControl.getVideoGestureView() as DragDownVideoGestureView).onFullscreenStateChange = {
                onFullscreenStateChange(it)
            }
            (videoControl.getVideoGestureView() as DragDownVideoGestureView).enterPIPWindow = {
                val baseShareElementTransitionActivity = (activity as? BaseShareElementTransitionActivity)
                PIPWindowManager.show(baseShareElementTransitionActivity?.dataList, position)
            }
            // In landscape (width greater than height) the activity is switched to portrait before
            // shrinking to the mini window. A failure there is only printed, and the mini window
            // still opens.
            videoControl.getBtnPIPWindow()?.setOnClickListener {
                if (videoControl.context.screenWidth() > videoControl.context.screenHeight()) {
                    try {
                        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    } catch (e : Exception) {
                        e.printStackTrace()
                    }
                }
                (videoControl.getVideoGestureView() as DragDownVideoGestureView).enterMiniWindow()
            }

            layout.videoControl = videoControl
            videoPlayLayout = layout
            rootFrameLayout.addView(layout, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
        return rootFrameLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Repeats the test from onCreateView so the set-up matches the view that was built.
        if (media?.videoUrl.isNullOrEmpty()) {
            photoViewBinding?.let { viewBinding ->
                media?.imageUrl?.let {
                    // A null imageUrl loads nothing; the thumbnail URL is passed along with the
                    // full image URL.
                    ProgressImageViewTarget(viewBinding.imageView, viewBinding.progressBar)
                        .load(it, media?.thumbnailUrl)
                }
            }
        } else {
            videoPlayLayout?.setData(media?.videoUrl, media?.thumbnailUrl)
            // Only URLs starting with "http" show the download button and hand their URL to the
            // Google Photos button. Any other URL, such as a local path, hides download and leaves
            // that button's url unset. These casts rely on onCreateView having installed a
            // SimpleFullscreenVideoControl.
            if (media?.videoUrl.orEmpty().startsWith("http")) {
                (videoPlayLayout?.videoControl as SimpleFullscreenVideoControl).btnDownload?.visibility = View.VISIBLE
                (videoPlayLayout?.videoControl as SimpleFullscreenVideoControl).btdGooglePhoto?.visibility = View.VISIBLE
                (videoPlayLayout?.videoControl as SimpleFullscreenVideoControl).btdGooglePhoto?.url = media?.videoUrl
            } else {
                (videoPlayLayout?.videoControl as SimpleFullscreenVideoControl).btnDownload?.visibility = View.GONE
                (videoPlayLayout?.videoControl as SimpleFullscreenVideoControl).btdGooglePhoto?.visibility = View.VISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both calls do nothing for a photo, since videoPlayLayout stays null.
        videoPlayLayout?.play()
    }

    override fun onPause() {
        super.onPause()
        videoPlayLayout?.pause()
    }

    /**
     * A no-op when this fragment shows a photo, because the safe cast yields null.
     */
    fun enterPIPWindow() {
        (videoPlayLayout?.videoControl?.getVideoGestureView() as? DragDownVideoGestureView)?.enterMiniWindow()
    }

    /**
     * Fades the host activity's top bar out while dragging to exit and back in when the drag ends;
     * other hosts are ignored.
     */
    open fun onDragToExitStateChange(isDraggingToExit: Boolean) {
        (activity as? SimpleMediaFullscreenScanActivity)?.topBarBinding?.root?.animate()?.alpha(
            if (isDraggingToExit) 0f else 1f
        )
    }

    /**
     * Empty hook for subclasses.
     */
    open fun onFullscreenStateChange(isFullscreen: Boolean) {

    }

    override fun onActivityBackPressed(): Boolean {

        // Gives the photo the shared transition name so the return animation targets it.
        photoViewBinding?.let {
            it.imageView.transitionName = "FULL_SCREEN_POST_TRANSITION_NAME"
        }

        videoPlayLayout?.let {
            // Requires the layout's context to be a BaseShareElementTransitionActivity.
            val activity = it.context as BaseShareElementTransitionActivity
            activity.viewBinding.shareElementImageView.transitionName = "FULL_SCREEN_POST_TRANSITION_NAME"
            // Hides the big play button on the player singleton's current layout so it is not part
            // of the returning frame.
            VideoPlayer.getInstance().videoPlayLayout?.videoControl?.getBtnBigPlay()?.alpha = 0f
            // Copies the current video frame from the texture view into the shared element image.
            activity.viewBinding.shareElementImageView.setImageBitmap(VideoPlayer.getInstance().videoPlayLayout?.videoTextureView?.bitmap)
            activity.viewBinding.shareElementImageView.visibility = View.VISIBLE
            activity.viewBinding.shareElementImageView.alpha = 1f
            // Shows the frame snapshot over a hidden fragment container, so the return transition
            // animates the still image rather than the live video view.
            activity.viewBinding.flFragmentContainer.alpha = 0f
        }

        return super.onActivityBackPressed()
    }
}
