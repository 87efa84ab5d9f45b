/*
 * Turns a horizontal swipe that starts at the left screen edge over a full-screen video into a
 * shrink-to-exit gesture. onScroll starts the mode, then shrinks and moves the nearest
 * RecyclerView ancestor with the finger while fading the activity's mask view. onTouchEvent
 * settles the gesture on up, cancel or a new down. Settling either animates everything back
 * through cancelDragToExit, finishes the activity, or runs enterPIPWindow, which shrinks the list
 * into thumbnail position and hands the video to the list fragment. The isDraggingToExit flag
 * links these steps, and bottomInset from the window insets sets the final vertical position.
 */
package com.zenveria.teehub.common.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseActivity
import com.zenveria.teehub.baselib.activity.BaseFullScreenFragmentActivity
import com.zenveria.teehub.baselib.activity.BaseViewBindingActivity
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.fragment.BaseFullscreenListFragment
import com.zenveria.teehub.common.fragment.BaseFullscreenViewPagerFragment
import com.zenveria.teehub.common.fragment.childFragmentManagerOrNull
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.BaseViewUtils
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.common.video.PIPWindowManager
import com.zenveria.teehub.common.video.videocontrol.VideoGestureView
import com.zenveria.teehub.common.video.videolayout.VideoPlayLayout
import kotlin.math.abs

class LeftDragGestureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    VideoGestureView(context, attrs, defStyleAttr) {
    /**
     * Scale at which a screen-wide view is exactly thumbnail-wide, e.g. a 360 px thumbnail on a
     * 1080 px screen gives 1/3; the drag never shrinks below it.
     */
    private val minScale = AppUIManager.thumbnailWidthInPx.toFloat() / ScreenTools.screenWidth
    /**
     * Set when the edge swipe begins and cleared on the next up, cancel or down event; while set,
     * onScroll consumes every scroll.
     */
    private var isDraggingToExit = false

    /**
     * The view that gets scaled, moved and faded, found once on first access by walking up the
     * parents.
     */
    private val rootRecyclerView: RecyclerView? by lazy {
        var parent = parent
        while (parent !is RecyclerView) {
            parent = parent.parent
        }
        parent as RecyclerView
    }

    /**
     * Bottom system inset in pixels, subtracted in enterPIPWindow so the mini window sits above
     * the bottom bar.
     */
    private var bottomInset = 0

    init {
        tag = javaClass.name
    }

    /**
     * Hides the toolbar and the item's non-video child groups at once, without animation, and
     * loads the video's URL and thumbnail into the shared picture-in-picture layout ahead of a
     * possible mini window.
     */
    private fun startDragToExit() {
        (findFullscreenListFragment())
            ?.toolbarBinding?.root?.alpha = 0f

        // Child groups holding a VideoPlayLayout at any depth stay visible, so only the video
        // remains while shrinking.
        findRecyclerItemView()?.run {
            val count = this.childCount
            for (i in 0..count) {
                val child = this.getChildAt(i)
                if (child is ViewGroup) {
                    if (!checkIfViewGroupContainVideoLayout(child)) {
                        child.alpha = 0f
                    }
                }
            }
        }

        videoControl?.getVideoLayout()?.let { player ->
            PIPWindowManager.videoLayout.setData(
                player.videoUrl,
                player.thumbnailUrl,
            )
        }
    }

    private fun cancelDragToExit() {
        (context as? BaseFullScreenFragmentActivity)?.viewBinding?.maskView
            ?.animate()?.alpha(1f)
        rootRecyclerView?.animate()?.translationX(0f)?.translationY(0f)?.scaleX(1f)?.scaleY(1f)
        findFullscreenListFragment()?.toolbarBinding?.root?.animate()?.alpha(1f)
        findRecyclerItemView()?.run {
            val count = this.childCount
            for (i in 0..count) {
                val child = this.getChildAt(i)
                if (child is ViewGroup) {
                    if (!checkIfViewGroupContainVideoLayout(child)) {
                        child.animate().alpha(1f)
                    }
                }
            }
        }

        // Lets ancestors intercept touches again, which onScroll blocked when the drag began.
        parent.requestDisallowInterceptTouchEvent(false)
    }

    /**
     * Shrinks the list to minScale so the video lands at thumbnail size near the bottom right;
     * when the animation ends it passes the video to the list fragment and finishes the activity.
     */
    fun enterPIPWindow() {
        (context as? BaseFullScreenFragmentActivity)?.viewBinding?.maskView
            ?.animate()?.alpha(0f)
        (context as? BaseActivity)
            ?.supportFragmentManager?.fragments?.forEach { fragment ->
                if (fragment is BaseFullscreenViewPagerFragment<*, *>) {
                    // Toolbars of list fragments nested one level inside a view-pager fragment are
                    // faded too.
                    fragment.childFragmentManagerOrNull()?.fragments?.forEach { f ->
                        if (f is BaseFullscreenListFragment<*, *, *>) {
                            f.toolbarBinding?.root?.animate()?.alpha(0f)
                        }
                    }
                }
            }
        findRecyclerItemView()?.run {
            val count = this.childCount
            for (i in 0..count) {
                val child = this.getChildAt(i)
                if (child is ViewGroup) {
                    if (!checkIfViewGroupContainVideoLayout(child)) {
                        child.animate().alpha(0f)
                    }
                }
            }
        }
        // Scaling by s around pivotX moves the left edge to pivotX*(1-s); subtracting that term
        // puts the scaled left edge at width minus gap minus thumbnail width, one gap from the
        // right edge.
        val translationX = (rootRecyclerView?.measuredWidth ?: 0) -
            AppUIManager.thumbnailGapInPx - AppUIManager.thumbnailWidthInPx -
            (rootRecyclerView?.pivotX ?: 0f) * (1 - minScale)
        val videoView = parent?.parent as? VideoPlayLayout
        val videoViewHeight =
            if (videoView != null && videoView.videoTextureView != null) {
                videoView.videoTextureView?.measuredHeight
            } else {
                measuredWidth
            } ?: 0
        // The first term brings the scaled bottom edge back to the list's bottom, the inset and 15
        // dp lift it above the bar, and half the scaled height the video does not cover lowers it
        // further. The result is at least 0 and then capped at the current translationY, so a list
        // dragged above 0 keeps its height.
        val translationY = 0f.coerceAtLeast(
            ((rootRecyclerView?.measuredHeight?.toFloat() ?: 0f) -
                (rootRecyclerView?.pivotY ?: 0f)) * (1f - minScale) - bottomInset -
                ScreenTools.dip2px(15f) +
                ((rootRecyclerView?.measuredHeight?.toFloat() ?: 0f) -
                    videoViewHeight) * minScale / 2
        ).coerceAtMost(rootRecyclerView?.translationY ?: 0f)

        rootRecyclerView?.animate()?.translationX(translationX)?.translationY(translationY)?.scaleX(
            minScale
        )?.scaleY(minScale)?.withEndAction {
            (videoControl?.getBtnBigPlay()?.parent as? ViewGroup)?.removeView(videoControl?.getBtnBigPlay())

            // The big play button was just detached; the fragment now gets the live video layout
            // to complete the mini window.
            videoControl?.getVideoLayout()?.let { videoView ->
                findFullscreenListFragment()?.completeEnterMiniWindow(videoView)
            }
            (context as? BaseViewBindingActivity<*>)?.run {
                finish()
                // activity_stay for both transitions means no visible exit animation.
                overridePendingTransition(R.anim.activity_stay, R.anim.activity_stay)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // ACTION_DOWN is included so a drag left unresolved is still settled when a new touch
        // starts.
        if (event.action == MotionEvent.ACTION_UP ||
            event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_DOWN
        ) {
            if (isDraggingToExit) {
                isDraggingToExit = false
                rootRecyclerView?.run {
                    // Barely shrunk: snap back; faded out: close; otherwise shrink into the mini window
                    if (scaleX > 0.8333333333333334) {
                        cancelDragToExit()
                    } else {
                        // Alpha only drops once scale hits minScale; with 1/3 on 1080 px, below
                        // 0.8 needs more than 72 px past the 720 px base distance.
                        if (alpha < 0.8) {
                            (this@LeftDragGestureView.context as? BaseActivity)?.run {
                                finish()
                                overridePendingTransition(
                                    R.anim.activity_stay,
                                    R.anim.activity_fade_out
                                )
                            }
                        } else {
                            if (BaseViewUtils.canDrawOverlays(BaseApplication.shareApplicationContext)) {
                                enterPIPWindow()
                            } else {
                                // Without overlay permission the mini window cannot open, so the
                                // drag is undone.
                                cancelDragToExit()
                            }
                        }
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // Without the down event there is no start point, so the scroll is not handled.
        if (e1 == null) return false
        // Starts only in portrait, when the fragment allows the mini window, the touch began
        // within 15 dp of the left edge and movement is more horizontal than vertical.
        if (!isDraggingToExit && ScreenTools.screenRealHeight > ScreenTools.screenWidth) {
            findFullscreenListFragment()?.takeIf { it.miniWindowEnable }?.run {
                if (e1.rawX <= ScreenTools.dip2px(15) && abs(distanceX) > abs(distanceY)) {
                    isDraggingToExit = true
                    // Keeps ancestors such as the RecyclerView from taking the rest of the
                    // gesture.
                    parent.requestDisallowInterceptTouchEvent(true)
                    startDragToExit()
                }
            }
        }

        if (isDraggingToExit) {
            (context as? BaseFullScreenFragmentActivity)?.run {
                // The list scales around the touch-down point, in raw screen coordinates.
                rootRecyclerView?.pivotX = e1.rawX
                rootRecyclerView?.pivotY = e1.rawY
                // Only rightward movement counts; moving left of the start clamps to 0.
                val moveXDistance = 0f.coerceAtLeast(e2.rawX - e1.rawX)
                val moveXDistanceFullRatio =
                    moveXDistance.toFloat() / this@LeftDragGestureView.measuredWidth
                val moveXBaseDistance = measuredWidth * (1 - minScale)
                // With minScale 1/3 and width 1080, a 540 px drag gives scale 0.5; from 720 px on
                // the scale stays 1/3.
                val scale = maxOf(
                    1 - moveXDistanceFullRatio,
                    minScale
                )
                rootRecyclerView?.scaleX = scale
                rootRecyclerView?.scaleY = scale

                // The mask fades linearly until the scale reaches minScale: 540 px of 720 leaves
                // alpha 0.25.
                viewBinding?.maskView?.alpha = (1 - moveXDistance / moveXBaseDistance)

                // Horizontal distance past full shrink; it drives the list's fade-out.
                val moveYDistance = 0f.coerceAtLeast(moveXDistance - moveXBaseDistance)

                val videoView = this@LeftDragGestureView.parent?.parent as? VideoPlayLayout
                val videoViewHeight = if (videoView != null && videoView.videoTextureView != null) {
                    videoView.videoTextureView?.measuredHeight
                } else {
                    this@LeftDragGestureView.measuredHeight
                } ?: 0
                rootRecyclerView?.run {
                    translationY = e2.rawY - e1.rawY
                    translationX = moveXDistance.toFloat()
                    // The divisor equals measuredWidth*minScale; with 360 px, 180 px past the base
                    // distance gives alpha 0.5.
                    alpha = 1 - moveYDistance / (this@LeftDragGestureView.measuredWidth - moveXBaseDistance)
                }
            }

            // Consuming the scroll keeps the base class from acting on it during the drag.
            return true
        }
        return super.onScroll(e1, e2, distanceX, distanceY)
    }

    /**
     * Returns the first BaseFullscreenListFragment among the activity's fragments or their direct
     * children, or null if the context is not a BaseActivity or none exists.
     */
    private fun findFullscreenListFragment(): BaseFullscreenListFragment<*, *, *>? {
        (context as? BaseActivity)?.supportFragmentManager
            ?.fragments?.forEach { f ->
                if (f is BaseFullscreenListFragment<*, *, *>) {
                    return f
                } else {
                    f.childFragmentManagerOrNull()?.fragments?.forEach { f1 ->
                        if (f1 is BaseFullscreenListFragment<*, *, *>) {
                            return f1
                        }
                    }
                }
            }
        return null
    }

    /**
     * Walks up to the ancestor whose parent is a RecyclerView, the list item holding this view.
     */
    private fun findRecyclerItemView(): ViewGroup? {
        var viewItem = parent
        while (viewItem.parent !is RecyclerView) {
            viewItem = viewItem.parent
        }
        return viewItem as? ViewGroup
    }

    /**
     * Depth-first check whether viewGroup is, or contains at any depth, a VideoPlayLayout.
     */
    private fun checkIfViewGroupContainVideoLayout(viewGroup: ViewGroup): Boolean {
        if (viewGroup is VideoPlayLayout) {
            return true
        }
        val count = viewGroup.childCount
        for (i in 0..count) {
            val child = viewGroup.getChildAt(i)
            if (child is ViewGroup) {
                if (checkIfViewGroupContainVideoLayout(child)) {
                    return true
                }
            }
        }
        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Asks for insets to be dispatched so onApplyWindowInsets records bottomInset after
        // attach.
        ViewCompat.requestApplyInsets(this)
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        bottomInset = insets.systemWindowInsetBottom
        // Returned unconsumed so other views still receive the insets.
        return insets
    }
}
