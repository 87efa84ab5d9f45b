/*
 * Shows a video in a FrameLayout that stacks a texture view, a thumbnail image and an optional
 * control view, in that drawing order. Playback runs through the shared VideoPlayer singleton, and
 * this layout counts as active only while that singleton's videoPlayLayout is this instance.
 * setData reloads the thumbnail through Glide and resets the control. play registers with the
 * player and attaches the texture when isSurfaceAttach is false, and surface callbacks from
 * VideoTextureView keep that flag current. Player callbacks hide the thumbnail in state 4, show it
 * again on error or surface loss, and pass the state on to the control.
 */
package com.zenveria.teehub.common.video.videolayout

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.zenveria.teehub.common.glide.OkHoGlide
import com.zenveria.teehub.common.video.VideoTextureView
import com.zenveria.teehub.common.video.player.VideoPlayer
import com.zenveria.teehub.common.video.videocontrol.SimpleVideoControl
import com.zenveria.teehub.common.video.videocontrol.VideoControl

open class VideoPlayLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), VideoPlayer.OnPlayInfoListener, View.OnClickListener, VideoControl.OnVideoControlListener, VideoTextureView.OnVideoTextureListener {
    lateinit var videoTextureView: VideoTextureView
    lateinit var thumbnailImageView: ImageView
    var isSurfaceAttach = false
    /**
     * Assigning null is ignored, so a control cannot be removed this way. A new control replaces
     * the old view, receives this layout as its listener and goes on top. The casts expect every
     * VideoControl to also be a View.
     */
    var videoControl: VideoControl? = null
        set(value) {
            if (value != null){
                field?.let {
                    this@VideoPlayLayout.removeView(field as View?)
                }
                field = value
                field?.onVideoControlListener = this@VideoPlayLayout
                field?.let {
                    this@VideoPlayLayout.addView(field as View?)
                    this@VideoPlayLayout.bringChildToFront(field as View?)
                }
            }
        }

    var videoUrl: String? = null
    var thumbnailUrl: String? = null
    open var thumbnailPlaceHolder: Drawable? = null
    var thumbnailFadeTransition = true


    /**
     * Runs first in onSurfaceDestroyed. Returning true skips the default thumbnail restore,
     * control reset and pause.
     */
    var onSurfaceDestroyed: ((VideoPlayLayout) -> Boolean)? = null
    /**
     * This is an identity check against the singleton, so at most one layout is active at a time.
     */
    override fun isVideoPlayActive(): Boolean {
        return this == VideoPlayer.getInstance().videoPlayLayout
    }

    open fun initVideoControl(){
        videoControl = SimpleVideoControl(context)
    }
    fun isPlaying(): Boolean {
        return isVideoPlayActive() && VideoPlayer.getInstance().isPlaying
    }

    open fun setData(videoUrl: String?, thumbnailUrl: String?){
        // Rebinding the same URL pair returns early, so the thumbnail is not reloaded and the
        // control is not reset.
        if (this.videoUrl == videoUrl && this.thumbnailUrl == thumbnailUrl){
            return
        }
        // Cleared so the next play() attaches the texture view again.
        isSurfaceAttach = false
        this.videoUrl = videoUrl
        this.thumbnailUrl = thumbnailUrl
        thumbnailImageView.setImageDrawable(null) // prevent show last video thumbnailImageView when recycle
        thumbnailImageView.setVisibility(VISIBLE)
        val builder = OkHoGlide.with(thumbnailImageView)
            .asBitmap()
            .placeholder(thumbnailPlaceHolder)
            .load(thumbnailUrl)
        if (thumbnailFadeTransition){
            builder.transition(BitmapTransitionOptions.withCrossFade())
        }
        // clearOnDetach lets Glide clear this request when the image view is detached.
        builder.into(thumbnailImageView).clearOnDetach()
        videoControl?.getBottomProgress()?.setProgress(0)
        videoControl?.getBottomProgress()?.setSecondaryProgress(0)
        videoControl?.getLoadingIndicatorView()?.visibility = GONE
        videoControl?.getTvProgressAndDuration()?.text = "--:--"
        videoControl?.reset()
    }

    override fun onPlayStateChange() {
        // Only state 4 hides the thumbnail. Every other state leaves its visibility as it is.
        if (VideoPlayer.getInstance().currentState == 4){
            thumbnailImageView.visibility = INVISIBLE
        }
        videoControl?.onPlayStateChange(VideoPlayer.getInstance().currentState)
    }
    override fun shouldAttachOnAvailable() : Boolean{
        return  isVideoPlayActive()
    }

    override fun onSurfaceAttach() {
        isSurfaceAttach = true
    }

    /**
     * The surface has moved elsewhere, so the next play() must attach again and seek bar updates
     * stop.
     */
    override fun onSurfaceReplace() {
        isSurfaceAttach = false
        videoControl?.stopSeekBarUpdate()
    }

    override fun onVisibilityChange(visibility: Boolean) {

    }

    fun play(){
        // A null or empty URL makes play() do nothing.
        if (!TextUtils.isEmpty(videoUrl)){
            VideoPlayer.getInstance().play(this)
            if (!isSurfaceAttach){
                attachToVideoPlayer()
            }
        }
    }

    override fun onBufferingUpdate(percent: Int) {
        // override in sub class
    }

    override fun onDownloadRateChange(rate: Int) {
        // override in sub class
    }

    override fun onVideoSizeChange(width: Int, height: Int) {
        if (isPlaying()){
            // The ratio is width divided by height, for example 1920x1080 gives about 1.78. It is
            // applied only while this layout is playing.
            videoTextureView.setVideoRatio((width * 1.0 / height).toFloat())
        }
    }

    override fun onPlayError(e: Exception) {
        thumbnailImageView.visibility = VISIBLE
        videoControl?.updateNotPlayingLayout()
        // override in sub class
    }


    override fun onClick(v: View) {
        if (v == thumbnailImageView){
            handlePlayPauseRequest()
        }
    }

    fun pause(){
        if (isVideoPlayActive()){
            VideoPlayer.getInstance().pause()
        }
    }

    fun handlePlayPauseRequest(){
        // An inactive layout always calls play(), whatever the player's state.
        if (!isVideoPlayActive()){
            play()
            return
        }
        // States -1, 0, 1, 5, 7 and 8 lead to play(), and states 4 and 6 lead to pause. Any other
        // state is ignored.
        when (VideoPlayer.getInstance().currentState) {
            -1, 0, 1, 5, 7, 8 -> {
                play()
            }
            4, 6 -> {
                VideoPlayer.getInstance().pause()
            }
        }
    }

    val videoTextureWidth: Int
        get() = videoTextureView.getWidth()

    val videoTextureHeight: Int
        get() = videoTextureView.getHeight()

    fun attachToVideoPlayer() {
        videoTextureView.attachToVideoPlayer()
    }

    fun setVideoSize(width: Int, height: Int) {
        // Non-positive sizes are skipped, so a zero height is never divided by. For example,
        // 1280x720 gives 1.777….
        if (height > 0 && width > 0) {
            val aspectRatio = width * 1.0 / height
            videoTextureView.setVideoRatio(aspectRatio.toFloat())
        }
    }

    fun resetVideoTexture(){
        // Re-adding the texture view puts it on top, so the thumbnail and then the control are
        // brought forward to restore the order set in init.
        this@VideoPlayLayout.removeView(videoTextureView)
        this@VideoPlayLayout.addView(videoTextureView)
        this@VideoPlayLayout.bringChildToFront(thumbnailImageView)
        videoControl?.let {
            this@VideoPlayLayout.bringChildToFront(it as View)
        }
    }

    override fun onPlayPauseClicked() {
        handlePlayPauseRequest()
    }

    override fun onSurfaceDestroyed() {
        // A true result from the hook hands handling to the caller.
        if (onSurfaceDestroyed?.invoke(this) == true){
            return
        }
        thumbnailImageView.visibility = VISIBLE
        videoControl?.reset()
        // Only the active layout pauses the shared player, so a surface lost by another layout
        // does not stop this playback.
        if (isVideoPlayActive()){
            VideoPlayer.getInstance().pause()
        }
    }

    /**
     * Children are added in drawing order: texture, then thumbnail, then control. initVideoControl
     * is open and runs during construction, so an override cannot yet rely on a subclass's own
     * properties.
     */
    init {
        keepScreenOn = true
        // 1、add video surface
        videoTextureView = VideoTextureView(context)
        videoTextureView.setVideoTextureListener(this)
        var layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Must set the gravity. Or else it will not be center inside the parent
        layoutParams.gravity = Gravity.CENTER
        // The texture view is centered with full-size params, so a ratio set later can shrink it
        // without moving it off center.
        this.addView(videoTextureView, layoutParams)

        // 2、add video thumbnailImageView
        thumbnailImageView = ImageView(context)
        thumbnailImageView.scaleType = ImageView.ScaleType.FIT_CENTER
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        this.addView(thumbnailImageView, layoutParams)

        // 3、add video control
        initVideoControl()
        tag = VideoPlayLayout::class.java.name
    }
}
