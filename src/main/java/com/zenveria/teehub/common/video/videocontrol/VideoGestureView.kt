/*
 * Turns touch gestures over the player into playback actions. onTouchEvent passes every event to a
 * GestureDetector whose callbacks come back to this view. A horizontal scroll seeks through
 * videoControl. A long press sets the shared VideoPlayer to fast playback, and a vertical drag
 * then picks the rate. A double tap toggles play or pause. The changingPosition and
 * changingPlaySpeed flags are shared across callbacks: onDown clears them at the start of each
 * gesture, and ACTION_UP or ACTION_CANCEL reads them to end a seek and restore 1x speed.
 */
package com.zenveria.teehub.common.video.videocontrol

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.zenveria.teehub.common.component.fitsystemwindow.FitsSystemWindowHorizontalFrameLayout
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.common.util.dip2px
import com.zenveria.teehub.common.video.player.VideoPlayer
import kotlin.math.abs
import kotlin.math.min

open class VideoGestureView : FitsSystemWindowHorizontalFrameLayout, GestureDetector.OnGestureListener,
    GestureDetector.OnDoubleTapListener {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Destination to sends playback manipulation
     */
    var videoControl: VideoControl? = null

    /**
     * scroll to change play position
     */
    var scrollToChangePosition = true
    /**
     * The double-tap listener is also registered, so single taps reach onSingleTapConfirmed only
     * after the double-tap timeout passes.
     */
    val gestureDetector = GestureDetector(context, this).apply {
        setOnDoubleTapListener(this@VideoGestureView)
    }


    /**
     * A true return means the handler consumed the double tap and onDoubleTap skips its play/pause
     * toggle; a null handler or false return lets the toggle run.
     */
    var doubleTappedHandler: ((Unit) -> Boolean)? = null
    /**
     * Only an explicit false return lets onSingleTapConfirmed resume a paused video; null or true
     * does nothing.
     */
    var onSingleTapped: (() -> Boolean)? = null

    var changingPlaySpeed = false
    var changingPosition = false

    /**
     * Built and added to this layout on first access, pinned left-center with 15dp left padding,
     * and kept invisible at alpha 0 until a long press fades it in.
     */
    private val tvPlaySpeed: TextView by lazy {
        TextView(context).apply {
            text = "2.0x"
            setTextColor(Color.WHITE)
            textSize = 18f
            setTypeface(null, Typeface.BOLD)
            setPadding(ScreenTools.dip2px(15), 0, 0, 0)
            alpha = 0f
            addView(this, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            })
        }
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector runs first, so on ACTION_DOWN onDown has already reset both flags before
        // the checks below read them.
        gestureDetector.onTouchEvent(event)
        when(event.action){
            MotionEvent.ACTION_MOVE -> {
                // Only reacts during a long press, so moves outside one change nothing.
                if (changingPlaySpeed) {
                    // Vertical offset from where the long press began; a negative value means the
                    // finger moved up.
                    val i = event.rawY - longPressStartY
                    val gestureRateLimit = context.dip2px(50f)
                    // Each 50dp band of upward drag raises the speed to 3x, 4x and then 6x;
                    // downward bands lower it to 1.5x, 0.75x and 0.5x; within ±50dp it stays 2x.
                    // With a limit of 150 px, i = -200 gives 3x. An offset exactly on a boundary
                    // fails the strict comparisons and falls to 2x.
                    when {
                        i < -gestureRateLimit * 3 -> {
                            VideoPlayer.getInstance().playbackSpeed = 6f
                            tvPlaySpeed.text = "6.0X"
                        }
                        i < -gestureRateLimit * 2 && i > -gestureRateLimit * 3 -> {
                            VideoPlayer.getInstance()
                                .playbackSpeed = 4f
                            tvPlaySpeed.text = "4.0X"
                        }
                        i < -gestureRateLimit && i > -gestureRateLimit * 2 -> {
                            VideoPlayer.getInstance()
                                .playbackSpeed = 3f
                            tvPlaySpeed.text = "3.0X"
                        }
                        i > gestureRateLimit && i < gestureRateLimit * 2 -> {
                            VideoPlayer.getInstance()
                                .playbackSpeed = 1.5f
                            tvPlaySpeed.text = "1.5X"
                        }
                        i > gestureRateLimit * 2 && i < gestureRateLimit * 3 -> {
                            VideoPlayer.getInstance()
                                .playbackSpeed = .75f
                            tvPlaySpeed.text = "0.75X"
                        }
                        i > gestureRateLimit * 3 -> {
                            VideoPlayer.getInstance()
                                .playbackSpeed = .5f
                            tvPlaySpeed.text = "0.5X"
                        }
                        else -> {
                            VideoPlayer.getInstance()
                                .playbackSpeed = 2f
                            tvPlaySpeed.text = "2.0X"
                        }
                    }

                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Runs on every release, even without a long press: the parent may intercept
                // again, speed returns to 1x, and the pulsing label stops and fades out.
                parent.requestDisallowInterceptTouchEvent(false)
                VideoPlayer.getInstance().playbackSpeed = 1f
                tvPlaySpeed.clearAnimation()
                tvPlaySpeed.animate().alpha(0f)

                // Commits the seek at the seek-bar progress that onScroll has been moving.
                if (changingPosition) {
                	videoControl?.endSeek(videoControl?.getSeekBarProgress() ?: 0)
				}
            }
        }

        return true
    }

    //================================================================================
    // OnGestureListener callback
    //================================================================================
    override fun onShowPress(e: MotionEvent) {

    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // Only the first mainly-horizontal scroll on an active player starts a seek; otherwise
        // false leaves the scroll unhandled. Once started, the seek stays on until the next
        // onDown, so later vertical scrolls still seek.
        if (!changingPosition && scrollToChangePosition) {

            if (!(abs(distanceX) > abs(distanceY))) {
                return false
            }
            if (videoControl?.getVideoLayout()?.isVideoPlayActive() != true) {
                return false
            }
            // Keeps a scrolling parent from taking over the horizontal drag.
            parent.requestDisallowInterceptTouchEvent(true)
            changingPosition = true

            videoControl?.startSeek()
        }

        /**
         * actual logic to change play position
         */
        if (changingPosition) {
            parent.requestDisallowInterceptTouchEvent(true)

            val currentProgress = videoControl?.getSeekBarProgress() ?: 0
            // Seeking waits until the shared player reports a positive duration.
            val maxProgress = VideoPlayer.getInstance().duration
            if (maxProgress > 0) {
				// distanceX is the previous position minus the current one, so dragging right
				// raises progress. A full view-width drag spans min(duration, 300000). For
				// example, on a 1080 px view with a duration of 600000, a 108 px right drag adds
				// 30000.
				videoControl?.seekProgress(
					(currentProgress - distanceX * min(maxProgress, 300000) / this@VideoGestureView.measuredWidth).toInt()
				)
            }
        }
        return true

    }

    var longPressStartY = 0f

    override fun onLongPress(e: MotionEvent) {
        // Recorded before the activity check, as the baseline for the vertical speed drag.
        longPressStartY = e.rawY
        // Only an explicit false blocks the speed change; a null control or layout lets it
        // proceed.
        if (videoControl?.getVideoLayout()?.isVideoPlayActive() == false) {
            return
        }
        changingPlaySpeed = true

        parent?.requestDisallowInterceptTouchEvent(true)

        // Every long press starts at 2x; the label fades in and begins pulsing.
        VideoPlayer.getInstance().playbackSpeed = 2f
        tvPlaySpeed.text = "2.0X"
        tvPlaySpeed.animate().alpha(1f)
        tvPlaySpeed.startAnimation(alphaAnimation)
    }


    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return true
    }

    /**
     * Each new gesture clears both modes. The false return is ignored, because onTouchEvent
     * returns true regardless.
     */
    override fun onDown(e: MotionEvent): Boolean {
        changingPosition = false
        changingPlaySpeed = false
        parent.requestDisallowInterceptTouchEvent(false)
        return false
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return true
    }

    //================================================================================
    // OnDoubleTapListener callback
    //================================================================================
    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        // Falls back to toggling play/pause through the video layout.
        if (doubleTappedHandler?.invoke(Unit) != true) {
            videoControl?.getVideoLayout()?.handlePlayPauseRequest()
        }
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // Resumes only an active, paused video; a tap on a playing video does nothing here.
        if (onSingleTapped?.invoke() == false) {
            if (videoControl?.getVideoLayout()?.isVideoPlayActive() == true) {
				if(videoControl?.getVideoLayout()?.isPlaying() == false){
            	    videoControl?.getVideoLayout()?.handlePlayPauseRequest()
            	}
			}
        }
        return true
    }


    /**
     * Pulses the speed label between full and 0.4 opacity, 800 ms each way, until it is cleared on
     * release.
     */
    private val alphaAnimation: AlphaAnimation by lazy {
        AlphaAnimation(1f, 0.4f).apply {
            repeatCount = Animation.INFINITE
            duration = 800
            interpolator = LinearInterpolator()
            repeatMode = Animation.REVERSE
        }
    }
}
