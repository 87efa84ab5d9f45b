/*
 * Lets a full-screen page be dragged rightward to close it, in portrait only, when the touch
 * starts within the edge slop of the left edge or when the child RecyclerView cannot scroll
 * further left and the move is mostly horizontal and rightward. Once a drag is claimed,
 * dispatchTouchEvent routes each later event to onTouchEvent, which moves, scales and fades the
 * shared-element container and mask of the hosting BaseShareElementTransitionActivity. On release
 * the page either exits or animates back to rest. Exiting hides the sibling views in the enclosing
 * RecyclerView item and calls onBackPressed. The flags are reset on each ACTION_DOWN, and a
 * child's requestDisallowInterceptTouchEvent can hold off the takeover.
 */
package com.zenveria.teehub.common

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.teehub.baselib.activity.BaseActivity
import com.zenveria.teehub.baselib.activity.BaseShareElementTransitionActivity
import com.zenveria.teehub.common.fragment.BaseFullscreenListFragment
import com.zenveria.teehub.common.fragment.childFragmentManagerOrNull
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.common.util.screenHeight
import com.zenveria.teehub.common.util.screenWidth
import kotlin.math.abs
import kotlin.math.max

class LeftDragToExitFrameLayout : FrameLayout, GestureDetector.OnGestureListener {

    /**
     * Public detector with this view as listener; onFling below only runs when events are passed
     * to it.
     */
    val gestureDetector = GestureDetector(context, this)

    private val scaledEdgeSlop by lazy { ViewConfiguration.get(context).scaledEdgeSlop } // 边缘范围内
    /**
     * Lower bound for scale while dragging, e.g. a 270 px thumbnail on a 1080 px screen gives
     * 0.25.
     */
    private val minScale = AppUIManager.thumbnailWidthInPx.toFloat() / ScreenTools.screenWidth

    /**
     * Raw screen coordinates of the gesture start, moved to the takeover point once the drag
     * begins.
     */
    private var actionDownX = 0f
    private var actionDownY = 0f
    /**
     * Last value a child passed to requestDisallowInterceptTouchEvent; while true, the takeover
     * waits.
     */
    private var disallowIntercept = false
    private var isDraggingToExit = false
    /**
     * Set when this view has taken over the gesture; from then on events bypass the children.
     */
    private var shouldStartExit = false

    private val transitionLayout: ViewGroup? by lazy {
        (context as? BaseShareElementTransitionActivity)?.viewBinding?.flShareElementContainer
    }

    private val maskView: View? by lazy {
        (context as? BaseShareElementTransitionActivity)?.viewBinding?.maskView
    }

    /**
     * Looked up on first use only, so the result is kept for this view's lifetime.
     */
    private val fullscreenListFragment by lazy {
        findFullscreenListFragment()
    }

    private var velocityTracker: VelocityTracker? = null

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    @Suppress("DEPRECATION")
    private fun findFullscreenListFragment(): BaseFullscreenListFragment<*, *, *>? {
        (context as? BaseActivity)?.also {
            val fragments = it.supportFragmentManager.fragments
            fragments.forEach { fragment ->
                if (fragment is BaseFullscreenListFragment<*, *, *>) {
                    return fragment
                } else {
                    fragment.childFragmentManagerOrNull()?.fragments?.forEach { childFragment ->
                        if (childFragment is BaseFullscreenListFragment<*, *, *>) {
                            return childFragment
                        }
                    }
                }
            }
        }
        return null
    }

    private fun findRecyclerItemView(): ViewGroup? {
        // Climbs from the direct parent until the next ancestor is a RecyclerView, so the result
        // is the item view holding this layout.
        var parent: ViewParent = parent
        while (parent.parent !is RecyclerView) {
            parent = parent.parent
        }
        return parent as? ViewGroup
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
            context,
            attrs,
            defStyle
    )


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // A new gesture clears the flags so an earlier drag cannot carry into this one.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            isDraggingToExit = false
            shouldStartExit = false
            disallowIntercept = false
            actionDownX = ev.rawX
            actionDownY = ev.rawY
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            val diffX = ev.rawX - actionDownX
            val diffY = ev.rawY - actionDownY
            // Checked only in portrait (width less than height) and only until a drag is claimed.
            if (isDraggingToExit.not() && context.screenWidth() < context.screenHeight()) {
                // A touch that began inside the left edge slop claims the drag on its first move,
                // whatever the direction.
                if (actionDownX < scaledEdgeSlop) {
                    isDraggingToExit = true
                } else {
                    (getChildAt(0) as? RecyclerView)?.also {
                        // With touchSlop 16, dx 40 and dy 20 qualifies (40 > 36) but dx 30 and dy
                        // 20 does not.
                        if (it.canScrollHorizontally(-1).not() && abs(diffX) > abs(diffY) + touchSlop && diffX > 0) {
                            isDraggingToExit = true
                        }
                    }
                }
            }
        }
        // Takeover happens once per gesture and can come on a later event than the one that set
        // isDraggingToExit.
        if (shouldStartExit.not()
                && isDraggingToExit
                && disallowIntercept.not()) {
            shouldStartExit = true
            // Rebasing the origin here keeps the container from jumping by the distance already
            // moved.
            actionDownX = ev.rawX
            actionDownY = ev.rawY
            fullscreenListFragment?.toolbarBinding?.root?.alpha = 0f
            setRecyclerItemViewAlpha(0f)
        }
        return if (shouldStartExit) {
            // Returning true keeps the rest of the gesture coming to this view.
            this@LeftDragToExitFrameLayout.onTouchEvent(ev)
            true
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    /**
     * Once an exit drag is on, ancestors are always told not to intercept, even when the child
     * passes false.
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        this.disallowIntercept = disallowIntercept
        if (isDraggingToExit) {
            parent.requestDisallowInterceptTouchEvent(true)
        } else {
            super.requestDisallowInterceptTouchEvent(disallowIntercept)
        }
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_MOVE) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain()
            }
            velocityTracker?.addMovement(e)

            // Translation follows the finger on both axes, and scaling pivots around the takeover
            // point.
            transitionLayout?.translationX = e.rawX - actionDownX
            transitionLayout?.translationY = e.rawY - actionDownY

            transitionLayout?.pivotX = actionDownX
            transitionLayout?.pivotY = actionDownY

            // Scale falls linearly with horizontal distance over this view's width, floored at
            // minScale, e.g. width 1080 and 540 px moved gives 0.5; the mask alpha uses the same
            // ratio without the floor.
            val scale = max(1 - abs(e.rawX - actionDownX) / width, minScale)
            transitionLayout?.scaleX = scale
            transitionLayout?.scaleY = scale
            maskView?.alpha = 1 - abs(e.rawX - actionDownX) / width
        } else if (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL) {
            velocityTracker?.addMovement(e)
            // Passing a third of the width exits, e.g. more than 360 px on a 1080 px view.
            if ((transitionLayout?.translationX ?: 0f) > width / 3f) {
                exit()
            } else {
                // Otherwise any rightward release velocity, in pixels per second, also exits; zero
                // or leftward animates position, scale, mask and toolbar back.
                velocityTracker?.computeCurrentVelocity(1000)
                if ((velocityTracker?.xVelocity ?: 0f) > 0f) {
                    fullscreenListFragment?.toolbarBinding?.root?.alpha = 0f
                    setRecyclerItemViewAlpha(0f)
                    exit()
                } else {
                    transitionLayout?.animate()
                            ?.translationX(0f)
                            ?.translationY(0f)?.scaleY(1f)
                            ?.scaleX(1f)
                    maskView?.animate()?.alpha(1f)
                    fullscreenListFragment?.toolbarBinding?.root?.animate()?.alpha(1f)
                    setRecyclerItemViewAlpha(1f)
                }
            }
            // The tracker is released each gesture and obtained again on the next move.
            velocityTracker?.clear()
            velocityTracker?.recycle()
            velocityTracker = null
            parent?.requestDisallowInterceptTouchEvent(false)
        }
        return true
    }


    /**
     * Applies to each ViewGroup child of the item view that does not hold this layout; positive
     * alpha is animated in, zero is set at once so hiding is instant.
     */
    private fun setRecyclerItemViewAlpha(alpha: Float) {
        findRecyclerItemView()?.also {
            val count = it.childCount
            for (index in 0..count) {
                val childView = it.getChildAt(index)
                if (childView is ViewGroup && checkIfViewGroupContainLeftDragToExitFrameLayout(childView).not()) {

                    if (alpha > 0f) {
                        childView.animate().alpha(alpha)
                    } else {
                        childView.alpha = 0f
                    }
                }
            }
        }
    }

    /**
     * Depth-first search that is true when the group is, or holds at any depth, a
     * LeftDragToExitFrameLayout.
     */
    private fun checkIfViewGroupContainLeftDragToExitFrameLayout(viewGroup: ViewGroup): Boolean {
        if (viewGroup is LeftDragToExitFrameLayout) {
            return true
        } else {
            for (index in 0..viewGroup.childCount) {
                val childView = viewGroup.getChildAt(index)
                if (childView is ViewGroup
                        && checkIfViewGroupContainLeftDragToExitFrameLayout(childView)) {
                    return true
                }
            }
        }
        return false
    }

    override fun onShowPress(e: MotionEvent) {

    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    override fun onDown(e: MotionEvent): Boolean {
        return false
    }

    /**
     * Any rightward fling hides the toolbar and sibling views and exits; the event is reported as
     * handled either way.
     */
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (velocityX > 0) {
            fullscreenListFragment?.toolbarBinding?.root?.alpha = 0f
            setRecyclerItemViewAlpha(0f)
            exit()
        }
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent) {

    }

    /**
     * Hides every other ViewGroup child of the item view, keeping the one holding this layout,
     * then calls onBackPressed when the context is an Activity.
     */
    fun exit() {
        findRecyclerItemView()?.also {
            val count = it.childCount
            for (index in 0..count) {
                val childView = it.getChildAt(index)
                if (childView is ViewGroup && checkIfViewGroupContainLeftDragToExitFrameLayout(childView).not()) {
                    childView.visibility = View.INVISIBLE
                }
            }
        }
        (context as? Activity)?.onBackPressed()
    }
}
