/*
 * Lets the user drag a fullscreen video vertically to leave it, by moving and shrinking the
 * hosting activity's shared-element container while fading its mask. onScroll starts the drag and
 * tracks the finger. onTouchEvent decides on release whether to go back, shrink into a mini
 * window, or spring back. enterMiniWindow animates the shrink, then fires enterPIPWindow and
 * finishes the activity. The private isDraggingToExit flag is the shared state, and its setter
 * also fades the video controls and reports each change. A single tap toggles the controls
 * together with system fullscreen.
 */
package com.zenveria.okmarcolib.video

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.zenveria.okmarcolib.R
import com.zenveria.okmarcolib.SimpleMediaFullscreenScanActivity
import com.zenveria.okmarcolib.activity.BaseFullScreenFragmentActivity
import com.zenveria.okmarcolib.ui.AppUIManager
import com.zenveria.okmarcolib.util.FullScreenUtils
import com.zenveria.okmarcolib.util.ScreenTools
import com.zenveria.okmarcolib.video.videocontrol.VideoGestureView
import kotlin.math.abs
import kotlin.math.absoluteValue

class DragDownVideoGestureView : VideoGestureView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val touchSlop by lazy { ViewConfiguration.get(context).scaledTouchSlop.toFloat() }

    /**
     * Every assignment, even of an unchanged value, restarts the controls' alpha animation and
     * notifies the listener; true hides the controls and false shows them.
     */
    private var isDraggingToExit = false
        set(value) {
            field = value
            videoControl?.animate()?.alpha(if (value) 0F else 1F)
            isDraggingToExitStateChange?.invoke(value)
        }
    var isDraggingToExitStateChange: ((Boolean) -> Unit)? = null

    var enterPIPWindow: (() -> Unit)? = null
    var onFullscreenStateChange: ((Boolean) -> Unit)? = null

    /**
     * Returns null unless the context is a BaseFullScreenFragmentActivity, in which case the drag
     * moves nothing.
     */
    private fun getTransitionLayout(): ViewGroup? = (context as? BaseFullScreenFragmentActivity)?.viewBinding?.flShareElementContainer

    private fun getMaskView(): View? = (context as? BaseFullScreenFragmentActivity)?.viewBinding?.maskView

    override fun onTouchEvent(event: MotionEvent): Boolean {

        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            if (isDraggingToExit) {

                // The threshold is one sixth of the container height, using integer division: a
                // height of 1200 needs more than 200px of travel. Past it, a downward drag goes
                // back and an upward drag enters the mini window.
                if ((getTransitionLayout()?.translationY?.absoluteValue ?: 0F) > (getTransitionLayout()?.measuredHeight ?: 0) / 6) {
                    if ((getTransitionLayout()?.translationY ?: 0F) > 0) {
                        (context as? Activity)?.onBackPressed()
                    } else {
                        enterMiniWindow()
                    }
                } else {
                    // Clearing the flag first brings the controls back while the container springs
                    // home.
                    isDraggingToExit = false
                    getTransitionLayout()?.animate()
                        ?.translationY(0F)
                        ?.translationX(0F)
                        ?.scaleX(1F)
                        ?.scaleY(1F)
                    getMaskView()?.animate()
                        ?.alpha(1F)
                }
            }
        }
        // Up and cancel events still reach the base gesture handling.
        return super.onTouchEvent(event)
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {

        // A drag starts only in portrait, when not changingPosition, and when vertical travel
        // beats horizontal by more than the touch slop: with a slop of 24, dy 100 against dx 60
        // starts it, since 100 > 84.
        if (isDraggingToExit.not() && !changingPosition && ScreenTools.screenRealHeight > ScreenTools.screenWidth && abs((e2?.rawY ?: 0F) - (e1?.rawY ?: 0F)) > abs((e2?.rawX ?: 0F) - (e1?.rawX ?: 0F)) + touchSlop) {
            isDraggingToExit = true
            // Keeps parents from stealing the rest of this gesture.
            parent.requestDisallowInterceptTouchEvent(true)
        }
        if (isDraggingToExit) {
            // Uses the total displacement since the down event, not the per-step distance
            // arguments.
            getTransitionLayout()?.translationY = (e2?.rawY ?: 0F) - (e1?.rawY ?: 0F)
            getTransitionLayout()?.translationX = (e2?.rawX ?: 0F) - (e1?.rawX ?: 0F)

            // Scale falls linearly with vertical travel: translationY 300 on a height of 1200
            // gives 0.75. The pivot at the touch-down point makes the content shrink around where
            // the finger began.
            val scale = 1f - abs(((getTransitionLayout()?.translationY ?: 0F)) / (getTransitionLayout()?.measuredHeight?.toFloat() ?: 0F))
            getTransitionLayout()?.pivotX = e1?.rawX ?: 0F
            getTransitionLayout()?.pivotY = e1?.rawY ?: 0F
            getTransitionLayout()?.scaleX = scale
            getTransitionLayout()?.scaleY = scale
            // The mask fades by the same ratio; the fallback denominator of 1 avoids dividing by
            // zero when there is no layout.
            getMaskView()?.alpha = 1f - abs(((getTransitionLayout()?.translationY ?: 0F))) / (getTransitionLayout()?.measuredHeight ?: 1)
            return true

        } else {
            return super.onScroll(e1, e2, distanceX, distanceY)
        }
    }


    fun enterMiniWindow() {
        // Setting the flag keeps the controls hidden during the shrink.
        isDraggingToExit = true
        getMaskView()?.animate()
            ?.alpha(0F)

        // 计算最终落点
        getTransitionLayout()?.also { transitionLayout ->
            val finalScale = AppUIManager.thumbnailWidthInPx.toFloat() / ScreenTools.screenWidth
            val location = IntArray(2)
            // The controls' window position picks the side to land on; a left edge within the
            // first quarter of the screen width lands on the left.
            videoControl?.getLocationInWindow(location)
            // 根据左右两侧判断落点
            val translationX =
                if (location[0] < ScreenTools.screenWidth / 4) AppUIManager.thumbnailGapInPx else ScreenTools.screenWidth - AppUIManager.thumbnailGapInPx - AppUIManager.thumbnailWidthInPx
            // Scaling about pivotX moves the left edge right by pivotX*(1-finalScale), so this is
            // subtracted: a pivot of 500 with scale 0.4 takes 300 off.
            val translationXFixed = translationX - transitionLayout.pivotX * (1 - finalScale)
            transitionLayout.animate()
                .scaleX(finalScale)
                .scaleY(finalScale)
                .translationX(translationXFixed)
                .withEndAction {
                    // Runs only after the shrink animation ends.
                    enterPIPWindow?.invoke()
                    (transitionLayout.context as? Activity)?.finish()
                    (transitionLayout.context as? Activity)?.overridePendingTransition(R.anim.activity_stay, R.anim.activity_fade_out)
                }
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {

        // Controls at exactly zero alpha count as fullscreen, so the tap leaves fullscreen and
        // shows the controls and indicator.
        if (videoControl?.alpha == 0.toFloat()) {
            videoControl?.animate()?.alpha(1f)

            FullScreenUtils.exitFullScreen(context as Activity)
            (context as? SimpleMediaFullscreenScanActivity)?.indicatorTextView?.animate()?.alpha(1f)
            onFullscreenStateChange?.invoke(false)

        } else {
            videoControl?.animate()?.alpha(0f)

            // Otherwise the tap hides the controls and indicator and enters fullscreen.
            FullScreenUtils.enterFullScreen(context as Activity)
            (context as? SimpleMediaFullscreenScanActivity)?.indicatorTextView?.animate()?.alpha(0f)
            onFullscreenStateChange?.invoke(true)
        }

        return super.onSingleTapConfirmed(e)
    }
}
