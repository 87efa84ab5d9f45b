/*
 * A FrameLayout overlay that draws video playback controls: play and pause buttons, a seek bar, a
 * thin bottom progress bar, time labels and a loading spinner, with a gesture view added on
 * construction. Child views reach it through setters, usually from retrieveViews after
 * setVideoControlLayoutResource inflates a layout and before initViews wires them. A single-thread
 * scheduled executor ticks every 200 ms and posts a task to a main-thread Handler, which reads
 * VideoPlayer's current position and calls updateProgress. Play-state codes in onPlayStateChange
 * start or stop that ticker and toggle buttons. startSeek and endSeek pause and resume it around a
 * drag, and detach shuts the executor down until the next attach.
 */
package com.zenveria.teehub.common.video.videocontrol

import android.animation.Animator
import android.content.Context
import android.graphics.PorterDuff
import android.os.Handler
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.zenveria.teehub.R
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.video.player.VideoPlayer
import com.zenveria.teehub.common.video.videolayout.VideoPlayLayout
import com.zenveria.teehub.databinding.LayoutLongPressToChangePlaybackSpeedBinding

import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.sqrt

/**
 * Every view field is nullable and stays null until a setter assigns it, so each update goes
 * through safe calls and skips views that are absent.
 */
open class VideoControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * onClick calls onPlayPauseClicked for both play buttons, and endSeek asks isVideoPlayActive
     * before it moves the player.
     */
    interface OnVideoControlListener {
        fun onPlayPauseClicked()
        fun isVideoPlayActive(): Boolean
        fun onVisibilityChange(visible: Boolean)
    }

    companion object {
        /**
         * An initial delay of 0 runs the first tick at once; after that a tick fires every 200 ms,
         * about five label refreshes per second.
         */
        private const val PROGRESS_UPDATE_INITIAL_INTERVAL = 0L
        private const val PROGRESS_UPDATE_INTERVAL = 200L
        const val HIDE_PROGRESS_LAYOUT_DELAY = 3000L
    }

    private var videoControlLayoutResource: Int? = 0
    private var videoGestureView: VideoGestureView? = null
    /**
     * Set from startSeek to endSeek; while it is true, play state 4 and reattaching don't restart
     * the ticker, so ticks can't overwrite the position being dragged.
     */
    private var isSeeking = false
    private var tvChangePosition: TextView? = null
    private var tvProgress: TextView? = null
    private var tvDuration: TextView? = null
    private var tvProgressAndDuration: TextView? = null
    private var tvDurationLeft: TextView? = null
    private var btnPIPWindow: ImageView? = null
    private var videoSeekBar: SeekBar? = null
    private var bottomProgress: ProgressBar? = null
    private var loadingIndicatorView: ProgressBar? = null
    private var btnBigPlay: ImageButton? = null
    private var btnSmallPlayPause: ImageButton? = null

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, normally the
     * main thread, so posted progress updates touch views there.
     */
    private val videoControlHandler = Handler()
    /**
     * A var because onAttachedToWindow puts a new executor here after onDetachedFromWindow has
     * shut the old one down.
     */
    private var executorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * Built once and reused for every tick; it reaches this control only through a weak reference.
     */
    private val updateProgressTask by lazy {
        UpdateProgressTask(this)
    }
    var onVideoControlListener: OnVideoControlListener? = null
    /**
     * Holds only the latest repeating tick, which is why scheduleSeekBarUpdate cancels it before
     * scheduling a new one.
     */
    private var scheduleFuture: ScheduledFuture<*>? = null

    init {
        // The gesture view is added before any inflated layout, so later children are drawn above
        // it; it gets a back reference to this control.
        onCreateVideoGestureView()?.also {
            it.videoControl = this@VideoControl
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            videoGestureView = it
        }
    }

    /**
     * Overriding to return null skips the gesture view entirely, since init adds only a non-null
     * result.
     */
    open fun onCreateVideoGestureView(): VideoGestureView? {
        return VideoGestureView(context)
    }

    /**
     * Hook that finds views in the inflated layout and hands them to the setters; the default does
     * nothing, so initViews then finds no buttons to wire.
     */
    open fun retrieveViews() { }

    protected open fun initViews() {
        btnBigPlay?.setOnClickListener(this)
        btnSmallPlayPause?.setOnClickListener(this)
        // SRC_IN keeps the spinner drawable's shape and replaces its colours with white.
        loadingIndicatorView?.indeterminateDrawable?.setColorFilter(
            ContextCompat.getColor(context, android.R.color.white),
            PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Zeroes both bars, puts placeholder text in the labels, then updateNotPlayingLayout stops the
     * ticker and shows the big play button.
     */
    open fun reset() {
        bottomProgress?.progress = 0
        videoSeekBar?.progress = 0

        tvProgress?.text = "--:--"
        tvDuration?.text = "--:--"
        tvProgressAndDuration?.text = "--:-- / --:--"
        tvDurationLeft?.text = "---:--"

        updateNotPlayingLayout()
    }

    /**
     * Positions are in milliseconds and are truncated to whole seconds. Example: position 83500
     * with duration 200000 gives "01:23", "01:23 / 03:20" and, from (200000 − 83500) / 1000 = 116,
     * "-01:56".
     */
    fun updateProgress(currentPosition: Int) {
        // The thumbnail is hidden on the first tick once the layout reports playing and stays
        // hidden afterward.
        if (getVideoLayout()?.isPlaying() == true &&
            getVideoLayout()?.thumbnailImageView?.isVisible == true) {
            getVideoLayout()?.thumbnailImageView?.setVisibility(View.INVISIBLE)
        }
        bottomProgress?.progress = currentPosition
        videoSeekBar?.progress = currentPosition
        tvProgress?.text =
            DateUtils.formatElapsedTime((currentPosition / 1000).toLong())

        val currentPositionStr = DateUtils.formatElapsedTime((currentPosition / 1000).toLong())
        val durationStr = DateUtils.formatElapsedTime((VideoPlayer.getInstance().duration / 1000).toLong())

        tvProgressAndDuration?.text = "$currentPositionStr / $durationStr"
        tvDurationLeft?.text = "-${DateUtils.formatElapsedTime(((VideoPlayer.getInstance().duration - currentPosition) / 1000).toLong())}"
    }

    //SeekBar Start
    fun startSeek() {
        isSeeking = true
        stopSeekBarUpdate()
        tvChangePosition?.animate()?.alpha(1f)
    }

    /**
     * With no listener, or one that says playback isn't active, no seek happens. The ticker still
     * restarts, so the bar is moved back to the player's real position.
     */
    fun endSeek(position: Int) {
        isSeeking = false
        if (onVideoControlListener?.isVideoPlayActive() == true) {
            VideoPlayer.getInstance().seekTo(position)
        }
        tvChangePosition?.animate()?.alpha(0f)
        scheduleSeekBarUpdate()
    }

    /**
     * Called for every seek bar change, also those set by updateProgress, because the listener
     * ignores fromUser. The label is made visible here, but its alpha stays where startSeek or
     * endSeek animated it. Negative values are ignored.
     */
    fun seekProgress(progress: Int) {
        if (progress < 0) return
        tvProgress?.text = DateUtils.formatElapsedTime((progress / 1000).toLong())
        tvChangePosition?.text = String.format("%s / %s",
            DateUtils.formatElapsedTime((progress / 1000).toLong()),
            DateUtils.formatElapsedTime((VideoPlayer.getInstance().duration / 1000).toLong())
        )
        bottomProgress?.progress = progress
        videoSeekBar?.progress = progress
        tvChangePosition?.visibility = View.VISIBLE
        btnBigPlay?.visibility = View.INVISIBLE

        val currentPositionStr = DateUtils.formatElapsedTime((progress / 1000).toLong())
        val durationStr = DateUtils.formatElapsedTime((VideoPlayer.getInstance().duration / 1000).toLong())

        tvProgressAndDuration?.text = "$currentPositionStr / $durationStr"
    }

    /**
     * Cancelling first keeps at most one repeating tick alive. A shut-down executor would reject
     * the task, so nothing is scheduled after detach. The lambda runs on the executor thread and
     * only posts; all view work runs on the handler's thread.
     */
    open fun scheduleSeekBarUpdate() {
        stopSeekBarUpdate()
        if (!executorService.isShutdown) {
            scheduleFuture = executorService.scheduleAtFixedRate({
                videoControlHandler.post(updateProgressTask)
            }, PROGRESS_UPDATE_INITIAL_INTERVAL, PROGRESS_UPDATE_INTERVAL,
                TimeUnit.MILLISECONDS
            )
        }
    }

    fun stopSeekBarUpdate() {
        // cancel(false) doesn't interrupt a tick that is running, and an update already posted to
        // the handler still runs once.
        scheduleFuture?.cancel(false)
    }

    open fun onPlayStateChange(playState: Int) {
        // Only codes 1, 2, 4, 5, 6, 7 and 8 are handled; any other value leaves the controls as
        // they are.
        when (playState) {
            1 -> reset()
            2,
            6,
            7 -> {
                btnBigPlay?.visibility = View.INVISIBLE
                loadingIndicatorView?.visibility = View.VISIBLE
                stopSeekBarUpdate()
            }
            4 -> {
                showControlIntroduceIfNecessary()
                // Both maxima take the duration in milliseconds, the same unit the ticks write
                // into progress.
                videoSeekBar?.max = VideoPlayer.getInstance().duration
                bottomProgress?.max = VideoPlayer.getInstance().duration
                tvDuration?.text = DateUtils.formatElapsedTime((VideoPlayer.getInstance().duration / 1000).toLong())

                loadingIndicatorView?.visibility = View.INVISIBLE
                btnBigPlay?.visibility = View.INVISIBLE
                btnSmallPlayPause?.setImageResource(R.drawable.ic_video_pause_normal)

                if (!isSeeking) {
                    scheduleSeekBarUpdate()
                }
            }
            5 -> {
                loadingIndicatorView?.visibility = View.INVISIBLE
                updateNotPlayingLayout()
            }
            8 -> {
                bottomProgress?.progress = 0
                updateNotPlayingLayout()
            }
        }
    }

    /**
     * The intro is shown at most once, because the "config" flag defaults to true and is written
     * false before the overlay is built; later calls return at the first check.
     */
    open fun showControlIntroduceIfNecessary() {
        val sharedPreferences = BaseApplication.shareApplicationContext.getSharedPreferences("config", Context.MODE_PRIVATE)
        val shouldShowIntroduce = sharedPreferences.getBoolean("KEY_SHOULD_LONG_PRESS_TO_CONTROL_SPEED", true)
        if (!shouldShowIntroduce) {
            return
        } else {
            sharedPreferences.edit().putBoolean("KEY_SHOULD_LONG_PRESS_TO_CONTROL_SPEED", false).apply()
        }

        // The binding class name serves as a tag on the overlay root, so a second call while it is
        // present adds no duplicate.
        val anchorView = findViewWithTag<View>(LayoutLongPressToChangePlaybackSpeedBinding::class.java.name)
        if (anchorView != null) return

        // The reveal starts at the top-left corner, so the radius must reach the opposite corner:
        // a 1080 by 608 control gives sqrt(1166400 + 369664) ≈ 1239.4.
        val maxRadius = sqrt((measuredWidth * measuredWidth + measuredHeight * measuredHeight).toFloat())

        val binding = LayoutLongPressToChangePlaybackSpeedBinding
            .inflate(LayoutInflater.from(context), this, true)
        binding.root.setTag(LayoutLongPressToChangePlaybackSpeedBinding::class.java.name)

        // Create a circular reveal Animator
        val circularReveal =
            ViewAnimationUtils.createCircularReveal(binding.root, 0, 0, 0f, maxRadius)

        // Adjust duration
        circularReveal.duration = 500

        // Start the animation
        circularReveal.start()

        // The hide shrinks toward the bottom-right corner, using the size measured at click time.
        // The view is removed only when the animation ends, so the animation stays visible.
        binding.btnClose.setOnClickListener {
            // When you want to dismiss the view, create another circular reveal animation
            val circularHide = ViewAnimationUtils.createCircularReveal(
                binding.root,
                measuredWidth,
                measuredHeight,
                maxRadius,
                0f
            )

            circularHide.duration = 500

            // Listen for the end of the animation to remove the view from the parent
            circularHide.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    removeView(binding.root) // Remove the view from the parent after the animation ends
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })

            // Start the circular hide animation
            circularHide.start()
        }
    }

    /**
     * A control attached again after its executor was shut down gets a new one, and the ticker
     * resumes if the video plays.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On the first attach the executor made at construction is still running, so this branch
        // does nothing.
        if (executorService.isShutdown) {
            executorService = Executors.newSingleThreadScheduledExecutor()
            if (getVideoLayout()?.isPlaying() == true && !isSeeking) scheduleSeekBarUpdate()
        }
    }

    /**
     * The ticker is cancelled and the executor shut down, so no thread outlives the control.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopSeekBarUpdate()
        executorService.shutdown()
    }

    /**
     * Shared by reset and by play states 5 and 8: the ticker stops, the spinner hides and both
     * buttons show the play state.
     */
    fun updateNotPlayingLayout() {
        stopSeekBarUpdate()
        btnBigPlay?.visibility = View.VISIBLE
        loadingIndicatorView?.visibility = View.INVISIBLE
        btnSmallPlayPause?.setImageResource(R.drawable.ic_video_play_normal)
    }

    override fun onClick(v: View) {
        when (v) {
            // Both buttons do the same thing; the listener decides whether that means play or
            // pause.
            btnBigPlay, btnSmallPlayPause -> onVideoControlListener?.onPlayPauseClicked()
        }
    }

    fun getVideoLayout() : VideoPlayLayout? {
        // Null unless the direct parent is a VideoPlayLayout; then thumbnail hiding and ticker
        // resumption on reattach are skipped.
        return parent as? VideoPlayLayout
    }

    fun getVideoGestureView(): VideoGestureView? {
        return videoGestureView
    }

    fun getTvChangePosition(): TextView? {
        return tvChangePosition
    }

    fun getTvProgressAndDuration(): TextView? {
        return tvProgressAndDuration
    }

    fun getBtnPIPWindow(): ImageView? {
        return btnPIPWindow
    }

    fun getTvDurationLeft(): TextView? {
        return tvDurationLeft
    }

    fun getTvProgress(): TextView? {
        return tvProgress
    }

    fun getTvDuration(): TextView? {
        return tvDuration
    }

    fun getVideoSeekBar(): SeekBar? {
        return videoSeekBar
    }

    fun getBottomProgress(): ProgressBar? {
        return bottomProgress
    }

    fun getLoadingIndicatorView(): ProgressBar? {
        return loadingIndicatorView
    }

    fun getBtnBigPlay(): ImageButton? {
        return btnBigPlay
    }

    fun getBtnSmallPlayPause(): ImageButton? {
        return btnSmallPlayPause
    }

    fun getSeekBarProgress(): Int {
        val videoProgress = bottomProgress?.progress ?: 0
        val seekBarProgress = videoSeekBar?.progress ?: 0

        // An absent view counts as 0, so the other one's value is returned: no bottom bar and a
        // seek bar at 5000 gives 5000.
        return max(videoProgress, seekBarProgress)
    }

    fun setTvChangePosition(view: TextView?) {
        this.tvChangePosition = view
    }

    fun setTvProgressAndDuration(view: TextView?) {
        this.tvProgressAndDuration = view
    }

    fun setBtnPIPWindow(view: ImageView?) {
        this.btnPIPWindow = view
    }

    fun setTvDurationLeft(view: TextView?) {
        this.tvDurationLeft = view
    }

    fun setTvProgress(view: TextView?) {
        this.tvProgress = view
    }

    fun setTvDuration(view: TextView?) {
        this.tvDuration = view
    }

    fun setVideoSeekBar(seekBar: SeekBar?) {
        this.videoSeekBar = seekBar
        this.videoSeekBar?.let {
            it.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Programmatic changes pass through here too, since fromUser isn't checked.
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    seekProgress(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    startSeek()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    endSeek(seekBar.progress)
                }
            })
            // Asking the parent not to intercept keeps an enclosing view from taking over the
            // drag. Returning false lets the SeekBar handle the touch as usual.
            it.setOnTouchListener { _, _ ->
                videoSeekBar?.parent?.requestDisallowInterceptTouchEvent(true)
                false
            }
        }
    }

    fun setBottomProgress(progressBar: ProgressBar?) {
        this.bottomProgress = progressBar
    }

    fun setLoadingIndicatorView(view: ProgressBar?) {
        this.loadingIndicatorView = view
    }

    fun setBtnBigPlay(view: ImageButton?) {
        this.btnBigPlay = view
    }

    fun setBtnSmallPlayPause(view: ImageButton?) {
        this.btnSmallPlayPause = view
    }

    fun setVideoGestureView(videoGestureView: VideoGestureView?) {
        this.videoGestureView = videoGestureView
    }

    fun getVideoControlLayoutResource(): Int? {
        return videoControlLayoutResource
    }

    fun setVideoControlLayoutResource(resource: Int?) {
        // Each call adds another inflated layout on top of existing children without removing
        // earlier ones. retrieveViews must run before initViews so click listeners reach the
        // buttons it found.
        videoControlLayoutResource = resource
        resource?.let {
            addView(LayoutInflater.from(context)
                .inflate(it, this, false))

            retrieveViews()
            initViews()
        }
    }

    /**
     * The weak reference keeps a posted task from holding a detached control in memory. If the
     * control was collected, run does nothing, and the position is read at run time on the
     * handler's thread.
     */
    private class UpdateProgressTask(videoControl: VideoControl) : Runnable {

        val videoControlWeakReference: WeakReference<VideoControl> = WeakReference(videoControl)

        override fun run() {
            videoControlWeakReference.get()?.updateProgress(
                VideoPlayer.getInstance().currentPosition
            )
        }
    }
}
