/*
 * Adds two gestures to a video view: dragging vertically to dismiss the screen, and single-tapping
 * to toggle fullscreen. onScroll starts the drag and moves, scales and fades the host activity's
 * shared-element container and mask. onTouchEvent then settles the drag on release: going back,
 * shrinking into a thumbnail, or snapping back. isDraggingToExit is the shared state, and its
 * setter fades the controls and reports each change.
 */
package com.zenveria.teehub.common.video

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseFullScreenFragmentActivity
import com.zenveria.teehub.common.SimpleMediaFullscreenScanActivity
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.FullScreenUtils
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.common.video.videocontrol.VideoGestureView
import kotlin.math.abs

class DragDownVideoGestureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : VideoGestureView(context, attrs, defStyleAttr) {

    /**
     * Minimum extra vertical travel beyond horizontal travel before a drag counts as dismissal; it
     * is resolved on first use.
     */
    private val touchSlop: Float by lazy { ViewConfiguration.get(context).scaledTouchSlop.toFloat() }

    /**
     * Run at the end of the thumbnail animation, just before the activity finishes.
     */
    var enterPIPWindow: (() -> Unit)? = null

    private var isDraggingToExit: Boolean = false
        /**
         * The setter runs on every assignment, even when the value is unchanged, so it re-fades
         * the controls and calls the callback again.
         */
        private set(value) {
            field = value

            videoControl?.animate()?.alpha(if (value) 0f else 1f)

            isDraggingToExitStateChange?.invoke(value)
        }

    var isDraggingToExitStateChange: ((Boolean) -> Unit)? = null

    /**
     * Read fresh on each access; it is null when the context is not a
     * BaseFullScreenFragmentActivity, and then every transform is skipped.
     */
    private val transitionLayout: ViewGroup?
        get() {
            return ((context as? BaseFullScreenFragmentActivity)?.viewBinding?.flShareElementContainer)
        }

    private val maskView: View?
        get() {
            return ((context as? BaseFullScreenFragmentActivity)?.viewBinding?.maskView)
        }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (isDraggingToExit) {
                // The threshold is a sixth of the height, using integer division: with height
                // 1800, a drag of 400 down goes back, 400 up enters the thumbnail, and 200 snaps
                // back.
                if (abs(transitionLayout?.translationY ?: 0.0f) > (transitionLayout?.measuredHeight
                        ?: 0) / 6
                ) {
                    if ((transitionLayout?.translationY ?: 0.0f) > 0) {
                        (context as? Activity)?.onBackPressed()
                    } else {
                        enterMiniWindow()
                    }
                } else {
                    // Resetting the flag also fades the controls back in.
                    isDraggingToExit = false
                    transitionLayout
                        ?.animate()
                        ?.translationY(0.0f)
                        ?.translationX(0f)
                        ?.scaleX(1f)
                        ?.scaleY(1f)

                    maskView?.animate()?.alpha(1f)
                }
            }
        }
        // Always delegates, so the base gestures still get every event.
        return super.onTouchEvent(event)
    }

    override fun onScroll(
        e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float
    ): Boolean {
        // Without the down event, no drag distance can be measured.
        if (e1 == null) return false

        // Only starts in portrait; for example, dy 60 with dx 20 and slop 24 gives 60 > 44, so the
        // drag starts.
        if (!isDraggingToExit
            // Do not start dragging while the position is being changed
            && !changingPosition
            && ScreenTools.screenRealHeight > ScreenTools.screenWidth
            // 和Y轴同向, 且Y的滑动距离值大于X的滑动距离值
            && abs(
                e2.rawY - e1.rawY
            ) > abs(
                e2.rawX - e1.rawX
            ) + touchSlop
        ) {
            isDraggingToExit = true
            // Stops the parent from taking over the gesture once a dismissal drag has begun.
            parent.requestDisallowInterceptTouchEvent(true)
        }

        if (isDraggingToExit) {
            transitionLayout?.translationY = e2.rawY - e1.rawY
            transitionLayout?.translationX = e2.rawX - e1.rawX

            // Shrinks with vertical distance: translationY 450 on a height of 1800 gives a scale
            // of 0.75.
            val scale: Float =
                1 - abs((transitionLayout?.translationY ?: 0f) / (transitionLayout?.measuredHeight?.toFloat() ?: 0f))

            // Scales around the touch-down point, so the content stays under the finger.
            transitionLayout?.pivotX = e1.rawX
            transitionLayout?.pivotY = e1.rawY

            transitionLayout?.scaleX = scale
            transitionLayout?.scaleY = scale


            maskView?.alpha = 1 - abs((transitionLayout?.translationY ?: 0f) / (transitionLayout?.measuredHeight
                ?: 1))  // avoid undefined value as divide zero

            return true
        }
        return super.onScroll(e1, e2, distanceX, distanceY)
    }

    /**
     * Docks the container as a thumbnail on the nearer side, then hands off to enterPIPWindow and
     * closes the activity.
     */
    fun enterMiniWindow() {
        isDraggingToExit = true

        maskView?.animate()?.alpha(0f)

        // 吸附 + 推出缩略图视图

        transitionLayout?.apply {
            // Example: a 360px thumbnail on a 1080px screen gives a scale of 1/3.
            val scale: Float = AppUIManager.thumbnailWidthInPx.toFloat() / ScreenTools.screenWidth
            val location = IntArray(2)

            videoControl?.getLocationInWindow(location) // location of left, top point

            // Scaling about pivotX moves the left edge by pivotX*(1-scale), which is subtracted.
            // Docking right with gap 30 and pivotX 540 gives 1080-30-360-360 = 330.
            animate()
                .scaleX(scale)
                .scaleY(scale)
                .translationX(
                    (if (location[0] < ScreenTools.screenWidth / 4)
                        AppUIManager.thumbnailGapInPx
                    else ScreenTools.screenWidth - AppUIManager.thumbnailGapInPx - AppUIManager.thumbnailWidthInPx).toFloat() - pivotX * (1 - scale)
                )
                .withEndAction {
                    enterPIPWindow?.invoke()
                    (this@apply.context as? Activity)?.finish()
                    (this@apply.context as? Activity)?.overridePendingTransition(
                        R.anim.activity_stay,
                        R.anim.activity_fade_out
                    )
                }
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val doubleTapView: View? = videoControl
        // Alpha exactly 0 means fullscreen; controls that are still mid-fade count as shown.
        if (doubleTapView?.alpha == 0.0f) {
            doubleTapView.animate().alpha(1.0f)
            // Casts the context to Activity directly, unlike the safe casts elsewhere in this
            // class.
            FullScreenUtils.exitFullScreen(context as Activity)
            (context as? SimpleMediaFullscreenScanActivity)?.topBarBinding?.root?.animate()?.alpha(1.0f)
            onFullscreenStateChange?.invoke(false)
        } else {
            doubleTapView?.animate()?.alpha(0.0f)
            FullScreenUtils.enterFullScreen(context as Activity)
            (context as? SimpleMediaFullscreenScanActivity)?.topBarBinding?.root?.animate()?.alpha(0.0f)
            onFullscreenStateChange?.invoke(true)
        }
        return super.onSingleTapConfirmed(e)
    }

    /**
     * Receives true on entering fullscreen and false on leaving it.
     */
    var onFullscreenStateChange: ((Boolean) -> Unit)? = null
}
