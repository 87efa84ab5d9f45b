/*
 * A full-screen video gesture layer that lets the user drag the page from the left screen edge to
 * leave it, either closing the activity or shrinking it into a picture-in-picture thumbnail.
 * onScroll starts the drag and then scales, moves and fades the nearest RecyclerView ancestor as
 * the finger moves. onTouchEvent ends it on release and picks one of three outcomes from the scale
 * and alpha the drag left behind. startDragToExit, cancelDragToExit and enterPIPWindow fade the
 * toolbar and the item's non-video children out or back in. The isDraggingToExit flag is shared by
 * the two touch callbacks and is set only in onScroll.
 */
package com.zenveria.okmarcolib.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.okmarcolib.R
import com.zenveria.okmarcolib.activity.BaseActivity
import com.zenveria.okmarcolib.activity.BaseFullScreenFragmentActivity
import com.zenveria.okmarcolib.activity.BaseViewBindingActivity
import com.zenveria.okmarcolib.application.BaseApplication
import com.zenveria.okmarcolib.fragment.BaseFullscreenListFragment
import com.zenveria.okmarcolib.fragment.BaseFullscreenViewPagerFragment
import com.zenveria.okmarcolib.fragment.childFragmentManagerOrNull
import com.zenveria.okmarcolib.ui.AppUIManager
import com.zenveria.okmarcolib.util.BaseViewUtils
import com.zenveria.okmarcolib.util.ScreenTools
import com.zenveria.okmarcolib.video.PIPWindowManager
import com.zenveria.okmarcolib.video.videocontrol.VideoGestureView
import com.zenveria.okmarcolib.video.videolayout.VideoPlayLayout
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class LeftDragGestureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VideoGestureView(context, attrs, defStyleAttr) {
    /**
     * True from the moment an edge swipe is recognised until the next UP, CANCEL or DOWN event
     * clears it.
     */
    private var isDraggingToExit: Boolean = false
    /**
     * The smallest scale the drag allows, set by the thumbnail width over the screen width. With a
     * 324 px thumbnail on a 1080 px screen it is 0.3.
     */
    private val minScale: Float =
        AppUIManager.thumbnailWidthInPx.toFloat() / ScreenTools.screenWidth
    /**
     * The closest RecyclerView ancestor, found on first use and then cached for the life of the
     * view.
     */
    private val rootRecyclerView: RecyclerView? by lazy {
        var parent = parent
        while (parent !is RecyclerView) {
            parent = parent.parent
        }
        parent
    }
    /**
     * Bottom system-window inset, kept so the thumbnail's final position clears the navigation
     * bar.
     */
    private var bottomInset: Int = 0

    init {
        tag = javaClass.name
    }

    /**
     * Fades the toolbar and every item child that holds no VideoPlayLayout, so only the video
     * stays visible while dragging. It also passes the current video and thumbnail URLs to the PIP
     * layout in advance.
     */
    private fun startDragToExit() {
        findFullscreenListFragment()?.toolbarBinding?.root?.animate()?.alpha(0f)
        findRecyclerItemView()?.let { itemView ->
            for (i in 0..itemView.childCount) {
                (itemView.getChildAt(i) as? ViewGroup)
                    ?.takeUnless { checkIfViewGroupContainVideoLayout(it) }
                    ?.apply {
                        animate().alpha(0f)
                    }
            }
        }
        videoControl?.videoLayout?.let {
            PIPWindowManager.videoLayout.setData(it.videoUrl, it.thumbnailUrl)
        }
    }

    /**
     * Puts everything startDragToExit and the drag changed back to normal: the mask, the list
     * transform and the faded siblings. It then lets the parent intercept touches again.
     */
    private fun cancelDragToExit() {
        this@LeftDragGestureView.let {
            (it.context as? BaseFullScreenFragmentActivity)?.viewBinding?.maskView?.animate()?.alpha(1f)
        }
        rootRecyclerView?.animate()
            ?.translationX(0f)
            ?.translationY(0f)
            ?.scaleX(1f)?.scaleY(1f)
        findFullscreenListFragment()?.toolbarBinding?.root?.animate()?.alpha(1f)
        findRecyclerItemView()?.let {
            for (i in 0..it.childCount) {
                (it.getChildAt(i) as? ViewGroup)
                    ?.takeUnless { checkIfViewGroupContainVideoLayout(it) }
                    ?.apply {
                        animate().alpha(1f)
                    }
            }
        }
        parent.requestDisallowInterceptTouchEvent(false)
    }

    /**
     * Animates the list down to minScale at the bottom-right corner, then hands the video layout
     * to the list fragment and finishes the activity.
     */
    fun enterPIPWindow() {
        (context as? BaseFullScreenFragmentActivity)?.viewBinding?.maskView?.animate()?.alpha(0f)
        (context as? BaseActivity)?.let {
            it.supportFragmentManager?.fragments?.forEach { fragment ->
                (fragment as? BaseFullscreenViewPagerFragment)?.apply {
                    childFragmentManagerOrNull()?.fragments?.forEach { childFragment ->
                        (childFragment as? BaseFullscreenListFragment<*, *, *>)
                            ?.toolbarBinding?.root?.animate()?.alpha(0f)
                    }
                }
            }
        }
        findRecyclerItemView()?.let {
            for (i in 0..it.childCount) {
                (it.getChildAt(i) as? ViewGroup)
                    ?.takeUnless { checkIfViewGroupContainVideoLayout(it) }
                    ?.apply {
                        animate().alpha(0f)
                    }
            }
        }
        // The target left edge is the list width minus the gap and the thumbnail width. This puts
        // the thumbnail against the right edge with the gap beside it.
        var translationX =
            (rootRecyclerView?.measuredWidth ?: 0) - AppUIManager.thumbnailGapInPx.toFloat() - AppUIManager.thumbnailWidthInPx.toFloat()
        // pivotX和pivotY改变对translationX和translationY有影响, pivotX->translation增加, 等同于scaleX(1)->scaleX(2) 元素向反方向缩小
        translationX -= (rootRecyclerView?.pivotX ?: 0f) * (1 - minScale)
        // Used below to centre the video vertically inside the scaled list.
        val videoHeight =
            (parent?.parent as? VideoPlayLayout)?.videoTextureView?.measuredHeight
                ?: measuredWidth
        // Scaling about pivotY moves the bottom edge up by (height - pivotY) * (1 - minScale).
        // That distance becomes the downward shift, minus the inset and padding.
        var translationY = (rootRecyclerView?.measuredHeight ?: 0).toFloat()
        translationY -= rootRecyclerView?.pivotY ?: 0f
        translationY *= 1 - minScale
        translationY -= bottomInset
        // 再加a padding
        translationY -= ScreenTools.dip2px(15f)
        // Shifts the list by half the space the scaled video leaves empty, so the video frame and
        // not the list edge sits at the target.
        translationY += ((rootRecyclerView?.measuredHeight?.toFloat()
            ?: 0f) - videoHeight) * minScale / 2
        // Clamped to at least 0 and at most the list's current translationY.
        translationY = max(0f, translationY)
        translationY = min(translationY, (rootRecyclerView?.translationY ?: 0f))
        rootRecyclerView?.animate()?.translationX(translationX)
            ?.translationY(translationY)
            ?.scaleX(minScale)
            ?.scaleY(minScale)
            ?.withEndAction {
                // After the shrink, the big play button is taken out of its parent before the
                // layout moves to the mini window.
                videoControl?.btnBigPlay?.let {
                    (it.parent as? ViewGroup)?.removeView(videoControl?.btnBigPlay)
                }
                videoControl?.videoLayout?.apply {
                    (findFullscreenListFragment())?.completeEnterMiniWindow(
                        this
                    )
                }
                (context as? BaseViewBindingActivity)?.apply {
                    finish()
                    overridePendingTransition(
                        R.anim.activity_stay,
                        R.anim.activity_stay
                    )
                }
            }
    }

    /**
     * Ends a drag on UP, CANCEL or DOWN. Every event is still passed to super afterwards.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_DOWN) && isDraggingToExit) {
            isDraggingToExit = false
            rootRecyclerView?.apply {
                // A scale above 5/6 means the finger moved less than a sixth of the width, so the
                // drag is undone. A list alpha below 0.8 means the drag went well past the shrink
                // range, so the activity closes with a fade. Otherwise PIP is used when overlay
                // permission exists, and the drag is cancelled when it does not.
                if (scaleX > 5f / 6f) {
                    cancelDragToExit()
                } else if (alpha < 0.8) {
                    (this@LeftDragGestureView.context as? BaseActivity)?.apply {
                        finish()
                        overridePendingTransition(
                            R.anim.activity_stay,
                            R.anim.activity_fade_out
                        )
                    }
                } else if(BaseViewUtils.canDrawOverlays(BaseApplication.shareApplicationContext)) {
                    enterPIPWindow()
                } else {
                    cancelDragToExit()
                }
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent?,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // A drag starts only in portrait, when the fragment allows a mini window, when the gesture
        // began within 15 dp of the left edge and when the motion is mostly horizontal.
        if (!isDraggingToExit && ScreenTools.getScreenRealHeight() > ScreenTools.screenWidth) {
            findFullscreenListFragment()?.let { fragment ->
                if (fragment.miniWindowEnable && (e1?.rawX ?: 0f) <= ScreenTools.dip2px(15)) {
                    if (abs(distanceX) > abs(distanceY)) {
                        isDraggingToExit = true
                        // Stops the RecyclerView from taking the gesture as a list scroll.
                        parent.requestDisallowInterceptTouchEvent(true)
                        startDragToExit()
                    }
                }
            }
        }
        if (isDraggingToExit) {
            this@LeftDragGestureView.apply {
                (context as? BaseFullScreenFragmentActivity)?.let {
                    // The first touch point is the pivot, so the list shrinks toward where the
                    // finger started.
                    rootRecyclerView?.pivotX = e1?.rawX ?: 0f
                    rootRecyclerView?.pivotY = e1?.rawY ?: 0f
                    val translationX = max(0f, (e2?.rawX ?: 0f) - (e1?.rawX ?: 0f))
                    // Example on a 1080 px wide view with minScale 0.3: a 270 px drag gives scale
                    // 0.75. The mask alpha is then 1 - 270/756, about 0.64.
                    val scale = 1f - translationX / measuredWidth
                    rootRecyclerView?.scaleX = max(scale, minScale)
                    rootRecyclerView?.scaleY = max(scale, minScale)
                    it.viewBinding.maskView.alpha =
                        1f - translationX / ((1f - minScale) * measuredWidth)
                    val videoHeight =
                        (parent?.parent as? VideoPlayLayout)?.videoTextureView?.measuredHeight
                            ?: measuredHeight
                    val translationY = (e2?.rawY ?: 0f) - (e1?.rawY ?: 0f)
                    rootRecyclerView?.translationY = translationY
                    rootRecyclerView?.translationX = translationX
                    // The list stays opaque until the drag passes (1 - minScale) * width, which is
                    // 756 px in the example. It then fades to 0 at the full width of 1080 px.
                    val alpha =
                        1f - max(translationX - measuredWidth * (1f - minScale), 0f) / (measuredWidth - measuredWidth * (1f - minScale))
                    rootRecyclerView?.alpha = alpha
                }
            }
            // Consumes the scroll so the base gesture handling does not also react to it.
            return true
        }
        return super.onScroll(e1, e2, distanceX, distanceY)
    }

    /**
     * Checks the top-level fragments first and then each one's child fragments, returning the
     * first list fragment it finds.
     */
    private fun findFullscreenListFragment(): BaseFullscreenListFragment<*, *, *>? {
        (context as? BaseActivity)?.let {
            it.supportFragmentManager?.fragments?.forEach { fragment ->
                if (fragment is BaseFullscreenListFragment<*, *, *>) {
                    return fragment
                }
                fragment.childFragmentManagerOrNull()?.fragments?.forEach { fragment ->
                    if (fragment is BaseFullscreenListFragment<*, *, *>) {
                        return fragment
                    }
                }
            }
        }
        return null
    }

    /**
     * Walks up to the ancestor that is a direct child of the RecyclerView, which is the list item
     * holding this view.
     */
    private fun findRecyclerItemView(): ViewGroup? {
        var parent = parent
        while (parent.parent !is RecyclerView) {
            parent = parent.parent
        }
        return parent as? ViewGroup
    }

    /**
     * Depth-first search that returns true as soon as any nested ViewGroup is a VideoPlayLayout.
     */
    private fun checkIfViewGroupContainVideoLayout(viewGroup: ViewGroup): Boolean {
        if (viewGroup is VideoPlayLayout) {
            return true
        }
        for (i in 0..viewGroup.childCount) {
            viewGroup.getChildAt(i)
                .takeIf { it is ViewGroup }
                ?.also {
                    if (checkIfViewGroupContainVideoLayout(it as ViewGroup)) {
                        return true
                    }
                }
        }
        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Asks for insets on attach so bottomInset is filled before any drag.
        ViewCompat.requestApplyInsets(this)
    }

    /**
     * Returns the insets without calling super, so this view applies no padding of its own from
     * them.
     */
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        bottomInset = insets.systemWindowInsetBottom
        return insets
    }
}
