/*
 * Turns touches on the video area into playback actions. Horizontal drags seek through
 * VideoControl, and a long press plays at 2x, with vertical movement while held picking other
 * speeds. Single and double taps go to optional handlers, which can fall back to play/pause.
 * onTouchEvent passes every event to the GestureDetector first, so its callbacks set the shared
 * flags longPressing and changingPosition. The same method then handles moves during a long press
 * and ends both the speed change and any seek on up or cancel.
 */
package com.zenveria.okmarcolib.video.videocontrol

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.zenveria.okmarcolib.component.fitsystemwindow.FitsSystemWindowHorizontalFrameLayout
import com.zenveria.okmarcolib.util.ScreenTools
import com.zenveria.okmarcolib.util.dip2px
import com.zenveria.okmarcolib.video.player.VideoPlayer

class VideoGestureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FitsSystemWindowHorizontalFrameLayout(context, attrs, defStyleAttr), GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    /**
     * This view listens for both plain gestures and double taps, so every callback below runs from
     * the events that onTouchEvent feeds in.
     */
    val gestureDetector = GestureDetector(context, this).apply { setOnDoubleTapListener(this@VideoGestureView) }

    /**
     * Raw screen Y where the long press began, used as the zero point for choosing a speed.
     */
    var longPressStartY = 0F
    /**
     * Set only when a long press starts on an active video, and cleared on up or cancel.
     */
    private var longPressing = false

    var videoControl: VideoControl? = null
    /**
     * When false, onScroll never starts a seek.
     */
    var scrollToChangePosition = true
    /**
     * Cleared by onDown at the start of each gesture; while set, ACTION_UP commits the seek with
     * endSeek.
     */
    var changingPosition = false
    /**
     * The handler returns true if it dealt with the tap; false lets the tap resume an active,
     * paused video.
     */
    var onSingleTapped: (() -> Boolean)? = null
    /**
     * The handler returns true if it dealt with the double tap; false, or no handler, toggles
     * play/pause.
     */
    var doubleTappedHandler: ((Unit) -> Boolean)? = null

    /**
     * Pulses the speed label between full and 0.4 alpha, reversing every 800 ms, until
     * clearAnimation on release.
     */
    private val alphaAnimation: AlphaAnimation by lazy {
        AlphaAnimation(1.0f, 0.4f).apply {
            repeatCount = Animation.INFINITE
            duration = 800
            interpolator = LinearInterpolator()
            repeatMode = Animation.REVERSE
        }
    }

    /**
     * Built and added as a child on first use, at the left, vertically centred and invisible until
     * a long press fades it in.
     */
    private val tvPlaySpeed: TextView by lazy {
        TextView(context).apply {
            text = "2.0x"
            setTextColor(Color.WHITE)
            setTextSize(18.0f)
            setTypeface(null, Typeface.BOLD)
            setPadding(ScreenTools.dip2px(15), 0, 0, 0)
            alpha = 0f
            val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            addView(this, layoutParams)
        }
    }

    /**
     * Always returns true, so this view keeps the whole touch stream once it receives ACTION_DOWN.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                // Only an active long press changes speed, so moves outside one change nothing.
                if (!longPressing) return true
                val distance = event.rawY - longPressStartY
                // Vertical distance from the long-press point picks the speed, one step per 50dp
                val step = context.dip2px(50f)
                // Upward movement speeds playback up and downward slows it. With step = 100 px,
                // -250 gives 4x and 120 gives 1.5x. A distance exactly on a boundary such as -200
                // matches no band and falls to 2x.
                when {
                    distance < -step * 3 -> {
                        VideoPlayer.getInstance().playbackSpeed = 6f
                        tvPlaySpeed.text = "6.0X"
                        return true
                    }
                    distance < -step * 2 && distance > -step * 3 -> {
                        VideoPlayer.getInstance().playbackSpeed = 4f
                        tvPlaySpeed.text = "4.0X"
                        return true
                    }
                    distance < -step && distance > -step * 2 -> {
                        VideoPlayer.getInstance().playbackSpeed = 3f
                        tvPlaySpeed.text = "3.0X"
                        return true
                    }
                    distance > step && distance < step * 2 -> {
                        VideoPlayer.getInstance().playbackSpeed = 1.5f
                        tvPlaySpeed.text = "1.5X"
                        return true
                    }
                    distance > step * 2 && distance < step * 3 -> {
                        VideoPlayer.getInstance().playbackSpeed = 0.75f
                        tvPlaySpeed.text = "0.75X"
                        return true
                    }
                    distance > step * 3 -> {
                        VideoPlayer.getInstance().playbackSpeed = 0.5f
                        tvPlaySpeed.text = "0.5X"
                        return true
                    }
                    else -> {
                        VideoPlayer.getInstance().playbackSpeed = 2f
                        tvPlaySpeed.text = "2.0X"
                    }
                }

                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Returns interception to the parent and restores normal speed, whether or not a
                // long press was active.
                parent.requestDisallowInterceptTouchEvent(false)
                longPressing = false
                VideoPlayer.getInstance().playbackSpeed = 1.0f
                tvPlaySpeed.clearAnimation()
                tvPlaySpeed.animate().alpha(0f)
                // Commits the seek at the last seekbar progress, falling back to 0 when there is
                // no control.
                if (changingPosition) videoControl?.endSeek(videoControl?.seekBarProgress ?: 0)
                return true
            }
        }
        return true
    }

    override fun onShowPress(e: MotionEvent?) {}

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        return true
    }

    /**
     * Runs first in every gesture, so a seek from a previous gesture never carries over.
     */
    override fun onDown(e: MotionEvent?): Boolean {
        changingPosition = false
        parent.requestDisallowInterceptTouchEvent(false)
        return false
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        return true
    }

    /**
     * distanceX is the previous minus the current position, so it is positive when the finger
     * moves left. A seek starts only when the horizontal movement is larger than the vertical and
     * the video is active.
     */
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        if (!changingPosition && scrollToChangePosition) {
            if (Math.abs(distanceX) > Math.abs(distanceY)) {// Start changing position
                val videoLayout = videoControl?.videoLayout ?: return false
                if (!videoLayout.isVideoPlayActive()) return false
                parent.requestDisallowInterceptTouchEvent(true)
                changingPosition = true
                videoControl?.startSeek()
            } else {
                return false
            }
        }

        if (changingPosition) {
            parent.requestDisallowInterceptTouchEvent(true)

            val currentPercent = videoControl?.seekBarProgress ?: 0

            VideoPlayer.getInstance().duration.let {
                // A drag across the full width moves by the whole duration. With duration 60000
                // and width 1000, a 10 px move to the right gives distanceX -10 and adds 600. A
                // duration of zero or less leaves progress unchanged.
                if (it > 0) videoControl?.seekProgress((currentPercent - distanceX * it / measuredWidth).toInt())
            }

        }

        return true
    }

    /**
     * The start Y is recorded before the activity check, but an inactive video returns without
     * changing speed or setting longPressing.
     */
    override fun onLongPress(e: MotionEvent?) {
        longPressStartY = e?.rawY ?: 0f
        videoControl?.videoLayout?.let { if (!it.isVideoPlayActive()) return }
        parent?.requestDisallowInterceptTouchEvent(true)
        longPressing = true
        VideoPlayer.getInstance().playbackSpeed = 2.0f
        tvPlaySpeed.text = "2.0X"
        tvPlaySpeed.animate().alpha(1f)
        tvPlaySpeed.startAnimation(alphaAnimation)
    }

    /**
     * With no handler set, a confirmed single tap does nothing; a playing video is never paused
     * here.
     */
    override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
        onSingleTapped?.let { handler ->
            if (!handler()) videoControl?.let { videoControl ->
                videoControl.videoLayout?.let { if (it.isVideoPlayActive() && !it.isPlaying()) videoControl.videoLayout?.handlePlayPauseRequest() }
            }
        }
        return true
    }

    override fun onDoubleTap(e: MotionEvent?): Boolean {
        doubleTappedHandler?.let { handler ->
            if (!handler(Unit))
                videoControl?.videoLayout?.handlePlayPauseRequest()
        } ?: let {
            videoControl?.videoLayout?.handlePlayPauseRequest()
        }
        return true
    }

    /**
     * Consumes every event inside a double tap.
     */
    override fun onDoubleTapEvent(e: MotionEvent?): Boolean {
        return true
    }

}
