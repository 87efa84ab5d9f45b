/*
 * Turns a rightward drag on a portrait screen into a gesture that moves and shrinks the hosting
 * activity's shared-element container and fades its mask. On release, the gesture either exits
 * through back or animates everything back into place. dispatchTouchEvent watches DOWN and MOVE
 * events to decide whether the gesture qualifies. Once it takes over, every later event goes
 * straight to onTouchEvent and never reaches the children. requestDisallowInterceptTouchEvent
 * records what a child asks for, and while a drag is running it keeps ancestors from intercepting.
 * The down coordinates are reset at takeover, so the translation starts from zero.
 */
package com.zenveria.teehub

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.okmarcolib.activity.BaseActivity
import com.zenveria.okmarcolib.activity.BaseShareElementTransitionActivity
import com.zenveria.okmarcolib.fragment.BaseFullscreenListFragment
import com.zenveria.okmarcolib.fragment.childFragmentManagerOrNull
import com.zenveria.okmarcolib.ui.AppUIManager
import com.zenveria.okmarcolib.util.ScreenTools
import com.zenveria.okmarcolib.util.screenHeight
import com.zenveria.okmarcolib.util.screenWidth
import kotlin.math.abs
import kotlin.math.max

class LeftDragToExitFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Raw screen coordinates of the gesture origin. They are rebased to the event at which the
     * exit takes over.
     */
    private var actionDownX: Float = 0F
    private var actionDownY: Float = 0F

    /**
     * Last value a child passed to requestDisallowInterceptTouchEvent. While it is true, a
     * qualifying drag cannot take over.
     */
    private var disallowIntercept = false

    /**
     * isDraggingToExit means the gesture qualifies. shouldStartExit means the takeover and its
     * one-time setup have already run.
     */
    private var isDraggingToExit = false
    private var shouldStartExit = false

    private val scaledEdgeSlop by lazy {
        ViewConfiguration.get(context).scaledEdgeSlop
    }

    /**
     * Floor for the container scale, so it never shrinks below thumbnail width relative to screen
     * width; for example, 270px on a 1080px screen gives 0.25.
     */
    private val minScale = AppUIManager.thumbnailWidthInPx.toFloat() / ScreenTools.screenWidth

    private val transitionLayout: ViewGroup? by lazy {
        ((context as? BaseShareElementTransitionActivity)?.viewBinding)?.flShareElementContainer
    }

    private val maskView: View? by lazy {
        ((context as? BaseShareElementTransitionActivity)?.viewBinding)?.maskView
    }

    private val fullscreenListFragment by lazy {
        findFullscreenListFragment()
    }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()

    /**
     * Returns the first BaseFullscreenListFragment among the activity's fragments, also looking
     * one level into each child fragment manager. It returns null when the context is not a
     * BaseActivity.
     */
    private fun findFullscreenListFragment(): BaseFullscreenListFragment<*, *, *>? {
        return (context as? BaseActivity)?.supportFragmentManager?.fragments?.firstNotNullOfOrNull {
            if (it is BaseFullscreenListFragment<*, *, *>) {
                it
            } else {
                it.childFragmentManagerOrNull()?.fragments?.firstNotNullOfOrNull { f ->
                    (f as? BaseFullscreenListFragment<*, *, *>)
                }
            }
        }
    }

    /**
     * Climbs ancestors until the next one is a RecyclerView and returns the RecyclerView's direct
     * child, which is the list item holding this layout.
     */
    private fun findRecyclerItemView(): ViewGroup? {
        var parentView: ViewParent = parent
        while (parentView.parent !is RecyclerView) {
            parentView = parentView.parent
        }
        return parentView as? ViewGroup
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // DOWN clears all gesture state so each touch sequence is judged afresh.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            shouldStartExit = false
            isDraggingToExit = false
            disallowIntercept = false
            actionDownX = ev.rawX
            actionDownY = ev.rawY
        } else if (ev?.action == MotionEvent.ACTION_MOVE) {
            val dx = ev.rawX - actionDownX
            val dy = ev.rawY - actionDownY
            if (!isDraggingToExit) {
                val screenWidth = context.screenWidth()
                val screenHeight = context.screenHeight()
                // Qualification is only checked in portrait, where width is less than height.
                if (screenWidth < screenHeight) {
                    // A touch that starts within the edge slop of the left edge qualifies at once,
                    // whatever direction it then moves.
                    if (actionDownX < scaledEdgeSlop) {
                        isDraggingToExit = true
                    } else {
                        // Otherwise the child list must be at its start, and the move must be
                        // rightward and horizontal by more than touchSlop over the vertical
                        // distance. For example, dx=40 and dy=5 with a slop of 16 passes, since 40
                        // > 21.
                        val childView = getChildAt(0) as? RecyclerView
                        if (childView?.canScrollHorizontally(-1) == false && abs(dx) > abs(dy) + touchSlop && dx > 0) {
                            isDraggingToExit = true
                        }
                    }
                }
            }
        }
        // Runs once per gesture and is blocked while a child holds interception. It rebases the
        // origin and fades the toolbar and the sibling list content.
        if (!shouldStartExit && isDraggingToExit && !disallowIntercept) {
            shouldStartExit = true
            actionDownX = ev?.rawX ?: 0F
            actionDownY = ev?.rawY ?: 0F
            fullscreenListFragment?.toolbarBinding?.root?.animate()?.alpha(0F)
            setRecyclerItemViewAlpha(0F)
        }
        // After takeover this view consumes the events itself and children receive nothing.
        return if (shouldStartExit) {
            onTouchEvent(ev)
            true
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    /**
     * During an exit drag the parent is always told not to intercept, whatever the child
     * requested, so ancestors cannot take the gesture away.
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        this.disallowIntercept = disallowIntercept
        if (isDraggingToExit) {
            parent.requestDisallowInterceptTouchEvent(true)
        } else {
            super.requestDisallowInterceptTouchEvent(disallowIntercept)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        if (e?.action == MotionEvent.ACTION_MOVE) {
            transitionLayout?.translationX = e.rawX - actionDownX
            transitionLayout?.translationY = e.rawY - actionDownY
            // The pivot sits at the rebased origin, so shrinking happens around where the drag
            // began.
            transitionLayout?.pivotX = actionDownX
            transitionLayout?.pivotY = actionDownY
            // Scale drops linearly with horizontal distance over the view width and is clamped at
            // minScale; for example, a 300px drag on a 1000px width gives 0.7. Mask alpha uses the
            // same ratio without the clamp.
            val scale = max(1f - abs(e.rawX - actionDownX) / width, minScale)
            transitionLayout?.scaleX = scale
            transitionLayout?.scaleY = scale
            maskView?.alpha = 1f - abs(e.rawX - actionDownX) / width
        } else if (e?.action == MotionEvent.ACTION_UP || e?.action == MotionEvent.ACTION_CANCEL) {
            // A release past one third of the width exits. Otherwise the container, mask, toolbar
            // and item views animate back to rest.
            if ((transitionLayout?.translationX ?: 0F) > width / 3F) {
                (context as? Activity)?.onBackPressed()
            } else {
                transitionLayout?.animate()?.translationX(0F)?.translationY(0F)?.scaleY(1F)?.scaleX(1F)
                maskView?.animate()?.alpha(1F)
                fullscreenListFragment?.toolbarBinding?.root?.animate()?.alpha(1F)
                setRecyclerItemViewAlpha(1F)
            }
            // Lets ancestors intercept again once the gesture ends, in either outcome.
            parent?.requestDisallowInterceptTouchEvent(false)
        }
        return true
    }

    /**
     * Fades each ViewGroup child of the enclosing list item, except the ones containing this
     * layout, so only the dragged content stays visible.
     */
    private fun setRecyclerItemViewAlpha(alpha: Float) {
        findRecyclerItemView()?.let {
            for (i in 0..it.childCount) {
                (it.getChildAt(i) as? ViewGroup)?.let { viewGroup ->
                    if (!checkIfViewGroupContainLeftDragToExitFrameLayout(viewGroup)) {
                        viewGroup.animate().alpha(alpha)
                    }
                }
            }
        }
    }

    /**
     * Depth-first search that is true when vg is, or contains anywhere below it, a
     * LeftDragToExitFrameLayout.
     */
    private fun checkIfViewGroupContainLeftDragToExitFrameLayout(vg: ViewGroup): Boolean {
        if (vg is LeftDragToExitFrameLayout) {
            return true
        }
        for (i in 0..vg.childCount) {
            (vg.getChildAt(i) as? ViewGroup)?.let { viewGroup ->
                if (checkIfViewGroupContainLeftDragToExitFrameLayout(viewGroup)) {
                    return true
                }
            }
        }
        return false
    }
}
