/*
 * A FrameLayout overlay that runs video playback controls. It inflates a chosen layout over an
 * optional gesture view, passes seek-bar drags and play/pause clicks on to a listener or the
 * VideoPlayer singleton, and rewrites the progress texts. Raw play-state codes in
 * onPlayStateChange switch between the loading, playing and not-playing layouts. The playing state
 * starts a single-thread scheduled executor that posts UpdateProgressTask to the view's handler
 * every 200 ms, and isSeeking holds these ticks back while the user drags. Detaching shuts the
 * executor down, and the next attach builds a new one.
 */
package com.zenveria.okmarcolib.video.videocontrol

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
import com.zenveria.okmarcolib.R
import com.zenveria.okmarcolib.application.BaseApplication
import com.zenveria.okmarcolib.databinding.LayoutLongPressToChangePlaybackSpeedBinding
import com.zenveria.okmarcolib.video.player.VideoPlayer
import com.zenveria.okmarcolib.video.videolayout.VideoPlayLayout
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.sqrt

open class VideoControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Created on the constructing thread's looper; ticks are posted here so updateProgress changes
     * views on that thread, not on the executor thread.
     */
    private val videoControlHandler = Handler()
    /**
     * A var because onAttachedToWindow replaces it after a detach has shut it down.
     */
    private var executorService: ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor()
    /**
     * Holds only the latest repeating tick, which is what stopSeekBarUpdate cancels.
     */
    private var scheduleFuture: ScheduledFuture<*>? = null
    /**
     * True from startSeek until endSeek; state 4 and onAttachedToWindow check it so ticks never
     * resume during a drag.
     */
    private var isSeeking = false

    interface OnVideoControlListener {
        fun onPlayPauseClicked()
        fun isVideoPlayActive(): Boolean
        fun onVisibilityChange(isVisible: Boolean)
    }

    var onVideoControlListener: OnVideoControlListener? = null

    var videoGestureView: VideoGestureView? = null
    var videoSeekBar: SeekBar? = null
        set(value) {
            // Assigning a bar wires its callbacks; fromUser is not checked, so progress set from
            // code, such as by updateProgress, also goes through seekProgress.
            field = value
            field?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    seekProgress(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    startSeek()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    endSeek(seekBar.progress)
                }
            })
            // Keep parent views from intercepting the drag on the seek bar
            field?.setOnTouchListener { v, event ->
                if (videoSeekBar?.parent != null)
                    videoSeekBar?.parent?.requestDisallowInterceptTouchEvent(true)
                // Returning false leaves the touch to the SeekBar's own handling.
                false
            }
        }
    var tvProgress: TextView? = null
    var tvChangePosition: TextView? = null
    var tvDuration: TextView? = null
    var tvProgressAndDuration: TextView? = null
    var tvDurationLeft: TextView? = null
    var btnPIPWindow: ImageView? = null
    var bottomProgress: ProgressBar? = null
    var loadingIndicatorView: ProgressBar? = null
    var btnBigPlay: ImageButton? = null
    var btnSmallPlayPause: ImageButton? = null

    /**
     * Built once on first use and reused by every tick; it reaches this control only through a
     * weak reference.
     */
    private val updateProgressTask: UpdateProgressTask by lazy {
        UpdateProgressTask(this)
    }

    /**
     * Called from init, so an override runs before subclass property initializers; returning null
     * leaves no gesture layer.
     */
    open fun onCreateVideoGestureView(): VideoGestureView? {
        return VideoGestureView(context)
    }

    /**
     * A non-null id inflates the layout and adds it above the gesture view, then calls
     * retrieveViews before initViews, so listeners go onto views already found. Each assignment
     * adds another copy.
     */
    var videoControlLayoutResource: Int? = 0
        set(value) {
            field = value
            value?.let {
                addView(LayoutInflater.from(context).inflate(it, this, false))
                retrieveViews()
                initViews()
            }
        }

    init {
        // Added during construction, so any layout inflated later sits on top of it.
        videoGestureView = onCreateVideoGestureView()
        videoGestureView?.let {
            it.videoControl = this
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    /**
     * Null unless the direct parent is a VideoPlayLayout; callers then skip thumbnail hiding and
     * the resume on attach.
     */
    val videoLayout: VideoPlayLayout?
        get() {
            return if (parent is VideoPlayLayout)
                parent as VideoPlayLayout
            else null
        }

    fun getSeekBarProgress(): Int {
        // The larger of the two bars, a missing bar counting as 0; bottom bar 0 and seek bar 45000
        // give 45000.
        return max(bottomProgress?.progress ?: 0, videoSeekBar?.progress ?: 0)
    }

    protected open fun initViews() {
        this.btnBigPlay?.setOnClickListener(this)
        this.btnSmallPlayPause?.setOnClickListener(this)
        loadingIndicatorView?.indeterminateDrawable?.setColorFilter(
            ContextCompat.getColor(
                context,
                android.R.color.white
            ), PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Hook where subclasses assign the view fields from the inflated layout.
     */
    open fun retrieveViews() {}

    open fun reset() {
        bottomProgress?.progress = 0
        videoSeekBar?.progress = 0
        tvProgress?.text = "--:--"
        tvDuration?.text = "--:--"
        tvProgressAndDuration?.text = "--:-- / --:--"
        tvDurationLeft?.text = "---:--"

        updateNotPlayingLayout()
    }

    fun updateProgress(progress: Int) {
        // The thumbnail is hidden only once the layout reports playback.
        if (videoLayout?.isPlaying() == true) {
            if (videoLayout?.thumbnailImageView?.visibility == View.VISIBLE) {
                videoLayout?.thumbnailImageView?.visibility = View.INVISIBLE
            }
        }

        bottomProgress?.progress = progress
        videoSeekBar?.progress = progress
        // Progress is in milliseconds and integer division drops the rest: 65999 becomes 65
        // seconds, shown as "01:05".
        tvProgress?.text = DateUtils.formatElapsedTime((progress / 1000).toLong())

        val progressFormattedTime = DateUtils.formatElapsedTime((progress / 1000).toLong())
        val durationFormattedTime = DateUtils.formatElapsedTime((VideoPlayer.getInstance().duration / 1000).toLong())
        tvProgressAndDuration?.text = "$progressFormattedTime / $durationFormattedTime"
        // Remaining time: duration 120000 and progress 65000 give 55 seconds, shown as "-00:55".
        tvDurationLeft?.text = "-" + DateUtils.formatElapsedTime(((VideoPlayer.getInstance().duration - progress) / 1000).toLong())
    }

    fun startSeek() {
        isSeeking = true
        // Stops ticks so the periodic update does not pull the thumb away from the finger.
        stopSeekBarUpdate()
        tvChangePosition?.animate()?.alpha(1.0f)
    }

    fun endSeek(progress: Int) {
        isSeeking = false
        // The player seeks only while the listener reports playback active; otherwise only the
        // bars moved, but ticks still restart.
        if (onVideoControlListener?.isVideoPlayActive() == true)
            VideoPlayer.getInstance().seekTo(progress)
        tvChangePosition?.animate()?.alpha(0f)
        scheduleSeekBarUpdate()
    }

    fun seekProgress(progress: Int) {
        // Negative positions are ignored and leave every view as it was.
        if (progress < 0)
            return
        tvProgress?.text = DateUtils.formatElapsedTime((progress / 1000).toLong())
        tvChangePosition?.text = String.format(
            "%s / %s",
            DateUtils.formatElapsedTime((progress / 1000).toLong()),
            DateUtils.formatElapsedTime((VideoPlayer.getInstance().duration / 1000).toLong())
        )
        bottomProgress?.progress = progress
        videoSeekBar?.progress = progress
        // Shows the position bubble and hides the big play button while the position changes.
        tvChangePosition?.visibility = View.VISIBLE
        btnBigPlay?.visibility = View.INVISIBLE

        val progressFormattedTime = DateUtils.formatElapsedTime((progress / 1000).toLong())
        val durationFormattedTime = DateUtils.formatElapsedTime((VideoPlayer.getInstance().duration / 1000).toLong())
        tvProgressAndDuration?.text = "$progressFormattedTime / $durationFormattedTime"
    }

    open fun scheduleSeekBarUpdate() {
        stopSeekBarUpdate();
        // The executor thread only posts to the handler. A shut-down executor would throw
        // RejectedExecutionException, so scheduling is skipped while detached.
        if (!executorService.isShutdown) scheduleFuture = executorService.scheduleAtFixedRate({
            videoControlHandler.post(updateProgressTask)
        }, PROGRESS_UPDATE_INITIAL_INTERVAL, PROGRESS_UPDATE_INTERVAL, TimeUnit.MILLISECONDS)
    }

    fun stopSeekBarUpdate() {
        // cancel(false) does not interrupt; a tick already posted to the handler can still run
        // once.
        if (scheduleFuture != null) scheduleFuture!!.cancel(false)
    }

    /**
     * State 1 resets, 2, 6 and 7 show loading and pause ticks, 4 is playing, 5 and 8 show the
     * not-playing layout, and any other code changes nothing.
     */
    open fun onPlayStateChange(playState: Int) {
        when (playState) {
            1 -> reset()

            2, 6, 7 -> {
                btnBigPlay?.visibility = View.INVISIBLE
                loadingIndicatorView?.visibility = View.VISIBLE
                stopSeekBarUpdate()
            }

            4 -> {
                showControlIntroduceIfNecessary()

                // The maximum is the duration in milliseconds, so bar progress equals the player
                // position.
                videoSeekBar?.max = VideoPlayer.getInstance().duration
                bottomProgress?.max = VideoPlayer.getInstance().duration
                tvDuration?.text = DateUtils.formatElapsedTime((VideoPlayer.getInstance().duration / 1000).toLong())

                loadingIndicatorView?.visibility = View.INVISIBLE
                btnBigPlay?.visibility = View.INVISIBLE
                btnSmallPlayPause?.setImageResource(R.drawable.ic_video_pause_normal)
                // During a drag ticks stay off; endSeek starts them again.
                if (!isSeeking)
                    scheduleSeekBarUpdate()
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

    // Shows the long-press speed hint only once, with a circular reveal
    open fun showControlIntroduceIfNecessary() {
        // The flag is written false before the existing-view check, so the hint shows at most once
        // for this preference file.
        val sp = BaseApplication.shareApplicationContext.getSharedPreferences("config", Context.MODE_PRIVATE)
        val shouldShowHint = sp.getBoolean("KEY_SHOULD_LONG_PRESS_TO_CONTROL_SPEED", true)

        if (!shouldShowHint)
            return

        sp.edit().putBoolean("KEY_SHOULD_LONG_PRESS_TO_CONTROL_SPEED", false).apply()

        val existViewTag = findViewWithTag<View>(LayoutLongPressToChangePlaybackSpeedBinding::class.java.name)

        if (existViewTag != null)
            return

        // The diagonal, so a reveal from the top-left corner covers the view: 1080 by 608 gives
        // sqrt(1536064), about 1239.4.
        val radius = sqrt((measuredWidth * measuredWidth + measuredHeight * measuredHeight).toFloat().toDouble()).toFloat()
        val longPressControlIntroduceBinding =
            LayoutLongPressToChangePlaybackSpeedBinding.inflate(LayoutInflater.from(context), this, true)
        longPressControlIntroduceBinding.root.tag = LayoutLongPressToChangePlaybackSpeedBinding::class.java.name

        val revealAnimator = ViewAnimationUtils.createCircularReveal(
            longPressControlIntroduceBinding.root,
            0,
            0,
            0f,
            radius
        )
        revealAnimator.duration = 500
        revealAnimator.start()

        longPressControlIntroduceBinding.btnClose.setOnClickListener {
            // Collapses toward the bottom-right corner with the same radius; the view is removed
            // only when the animation ends.
            val hideAnimator = ViewAnimationUtils.createCircularReveal(
                longPressControlIntroduceBinding.root,
                measuredWidth,
                measuredHeight,
                radius,
                0f
            )
            hideAnimator.duration = 500
            hideAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Removal happens here, so a cancelled animation leaves the hint view in
                    // place.
                    removeView(longPressControlIntroduceBinding.root)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            hideAnimator.start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only a detached control has a shut-down executor; on the first attach the one from
        // construction is kept.
        if (executorService.isShutdown) {
            executorService = Executors.newSingleThreadScheduledExecutor()
            // Ticks resume only if playback is running and no drag is in progress.
            if (videoLayout?.isPlaying() == true && !isSeeking)
                scheduleSeekBarUpdate()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Ticks are stopped and the executor is shut down when detached. A new executor is
        // created on reattachment, so scheduling can resume.
        stopSeekBarUpdate()
        // After shutdown, scheduleSeekBarUpdate does nothing until the next attach builds a new
        // executor.
        executorService.shutdown()
    }

    fun updateNotPlayingLayout() {
        stopSeekBarUpdate()
        btnBigPlay?.visibility = View.VISIBLE
        loadingIndicatorView?.visibility = View.INVISIBLE
        // Shared by states 5 and 8 and reset: ticks stop and the play icon returns.
        btnSmallPlayPause?.setImageResource(R.drawable.ic_video_play_normal)
    }

    override fun onClick(v: View) {
        if (v == btnBigPlay || v == btnSmallPlayPause) {
            // Both play buttons go to the same callback; the listener decides between play and
            // pause.
            onVideoControlListener?.onPlayPauseClicked()
        }
    }

    private class UpdateProgressTask(videoControl: VideoControl) : Runnable {
        internal val videoControlWeakReference: WeakReference<VideoControl> = WeakReference(videoControl)

        override fun run() {
            // Does nothing once the control has been collected; otherwise pushes the player's
            // current position through updateProgress.
            val videoControl = videoControlWeakReference.get()
            videoControl?.updateProgress(VideoPlayer.getInstance().currentPosition)
        }
    }

    companion object {
        private const val PROGRESS_UPDATE_INITIAL_INTERVAL = 0L
        private const val PROGRESS_UPDATE_INTERVAL = 200L

        const val HIDE_PROGRESS_LAYOUT_DELAY = 3000L
    }
}
