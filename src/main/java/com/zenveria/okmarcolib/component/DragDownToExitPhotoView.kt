/*
 * Shows one image through an image matrix built from three layers: a fit-center base matrix, a
 * user zoom and pan matrix, and a drag matrix that is added only while a drag-to-exit gesture
 * runs. Each touch event goes first to a pinch detector, then to a tap, double-tap and fling
 * detector, and then to a hand-written state machine. That state machine either pans the image or,
 * when a mostly vertical one-finger drag starts and the image cannot scroll further that way,
 * shrinks and moves the image with the finger while fading the host's mask view. On release, a
 * fast or long enough vertical drag calls onBackPressed, and anything else animates the image
 * back. updateImageMatrix recomposes and applies the matrices, and displayRect, refreshed there,
 * is read by the touch logic, the fling runnable and the restore animator.
 */
package com.zenveria.okmarcolib.component

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.OverScroller

import androidx.appcompat.widget.AppCompatImageView

import com.zenveria.okmarcolib.SimpleMediaFullscreenScanActivity
import com.zenveria.okmarcolib.activity.BaseShareElementTransitionActivity
import com.zenveria.okmarcolib.databinding.ActivityBaseFullScreenFragmentActivityBinding
import com.zenveria.okmarcolib.util.screenHeight
import com.zenveria.okmarcolib.util.screenWidth

import java.lang.ref.WeakReference

import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * A zoomable ImageView which can also be dragged down vertically to exit its activity.
 */
class DragDownToExitPhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), View.OnLayoutChangeListener {
    /**
     * Zoom levels relative to the fit-to-view size: double tap cycles through them, and a release
     * below 1 snaps back to the minimum.
     */
    private val mMinScale = 1.0f
    private val mMidScale = 1.75f
    private val mMaxScale = 3.0f
    /**
     * Maps the drawable's intrinsic bounds into the view with fit-center; rebuilt when the
     * drawable or the view bounds change.
     */
    private val baseMatrix = Matrix()
    /**
     * User zoom and pan, applied after baseMatrix; updateFinalDrawMatrix adds edge-correcting
     * translations into it, so those corrections persist.
     */
    private val scaleAndScrollMatrix = Matrix()
    /**
     * baseMatrix followed by scaleAndScrollMatrix, plus dragMatrix while an exit drag is active;
     * this is what is handed to imageMatrix.
     */
    private val finalDrawMatrix = Matrix()
    /**
     * Target bounds of the image during an exit drag, and the start bounds of the restore
     * animation after a cancelled exit.
     */
    private val dragToRectF = RectF()
    /**
     * Maps displayRect onto the exit-drag target; reset on touch down, on layout change and when
     * exiting.
     */
    private val dragMatrix = Matrix()
    /**
     * On-screen bounds of the drawable under the base and zoom/pan matrices, without the drag
     * matrix; refreshed by every updateImageMatrix call.
     */
    private val displayRect = RectF()
    /**
     * Scratch buffer reused by every getMatrixValue call, so each returned value must be read
     * before the next call.
     */
    private val matrixValues = FloatArray(9)
    /**
     * Last processed position, used for incremental pan deltas; the down position below is used
     * for gesture direction and is re-anchored when an exit drag begins.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private var downTouchX = 0f
    private var downTouchY = 0f
    /**
     * activePointerIndex is recomputed from activePointerId at the end of every onTouchEvent call
     * and is used by the next event.
     */
    private var activePointerId = 0
    private var activePointerIndex = 0 // Determined by activePointerId.
    /**
     * Set once the exit gesture is recognized in the current touch sequence and cleared on the
     * next ACTION_DOWN.
     */
    private var isDraggingExit = false
    private var gestureDetector: GestureDetector
    private var scaleGestureDetector: ScaleGestureDetector
    private var rectTransformAnimator: RectTransformAnimator? = null
    private var velocityTracker: VelocityTracker? = null
    /**
     * Set once movement since the last recorded point reaches touchSlop; until then moves neither
     * pan nor drag.
     */
    private var isDragging = false
    private val touchSlop: Float
    private val minimumVelocity: Int
    private var currentFlingRunnable: FlingRunnable? = null
    var onFullscreenStateChange: ((Boolean) -> Unit)? = null
    /**
     * Invoked with true when an exit drag is recognized and with false when a released drag
     * animates back.
     */
    var onDragPhotoStateChange: ((Boolean) -> Unit)? = null

    /**
     * Called on cancel, on release and when a pinch begins; after a pinch begins, the release
     * therefore has no velocity to test.
     */
    private fun recycleVelocityTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }

    /**
     * Example: a 1000x500 drawable in a 500x1000 view scales by 0.5 to 500x250 and is centered
     * vertically, with its top at 375.
     */
    private fun updateBaseMatrix() {
        val drawable = drawable ?: return
        val viewWidth = width
        val srcRect = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        val dstRect = RectF(0f, 0f, viewWidth.toFloat(), height.toFloat())
        baseMatrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.CENTER)
    }

    /**
     * Composes the matrices, measures the result and then shifts scaleAndScrollMatrix so the image
     * stays within the view, composing again with that shift.
     */
    private fun updateFinalDrawMatrix() {
        var deltaX = 0f
        var deltaY = 0f
        finalDrawMatrix.set(baseMatrix)
        finalDrawMatrix.postConcat(scaleAndScrollMatrix)
        // Callers must ensure a drawable is set; updateImageMatrix checks this first.
        displayRect.set(0f, 0f, drawable!!.intrinsicWidth.toFloat(), drawable!!.intrinsicHeight.toFloat())
        finalDrawMatrix.mapRect(displayRect)
        // An axis smaller than the view is centered, and an axis larger than the view is pulled
        // back so no gap shows at an edge. Example: view width 1080, image width 800 at left 100
        // gives deltaX = 140 - 100 = 40, and an image 2000 wide at left 50 gives deltaX = -50.
        if (displayRect.width() < width) {
            deltaX = (width - displayRect.width()) / 2 - displayRect.left
        } else if (displayRect.left > 0) {
            deltaX = -displayRect.left
        } else if (displayRect.right < width) {
            deltaX = width - displayRect.right
        }
        if (displayRect.height() <= height) {
            deltaY = (height - displayRect.height()) / 2 - displayRect.top
        } else if (displayRect.top > 0) {
            deltaY = -displayRect.top
        } else if (displayRect.bottom < height) {
            deltaY = height - displayRect.bottom
        }
        scaleAndScrollMatrix.postTranslate(deltaX, deltaY)
        finalDrawMatrix.set(baseMatrix)
        finalDrawMatrix.postConcat(scaleAndScrollMatrix)
    }

    /**
     * Recompose, clamp and apply path used after every matrix change, including fling and
     * animation frames.
     */
    private fun updateImageMatrix() {
        if (drawable == null) return
        updateFinalDrawMatrix()
        // displayRect is measured again after clamping, before the drag matrix is added, so it
        // holds the clamped, undragged bounds that the touch and animation code expect.
        displayRect.set(0f, 0f, drawable!!.intrinsicWidth.toFloat(), drawable!!.intrinsicHeight.toFloat())
        finalDrawMatrix.mapRect(displayRect)
        // The drag matrix is appended last, so the exit drag acts in screen coordinates on the
        // already clamped image.
        if (isDraggingExit) {
            finalDrawMatrix.postConcat(dragMatrix)
        }
        imageMatrix = finalDrawMatrix
    }

    /**
     * setScale replaces the whole zoom/pan matrix, so earlier panning is dropped; the clamp in
     * updateImageMatrix then recenters or edge-aligns the result.
     */
    fun setMatrixScale(deltaScale: Float, pointX: Float, pointY: Float) {
        scaleAndScrollMatrix.setScale(deltaScale, deltaScale, pointX, pointY)
        updateImageMatrix()
    }

    /**
     * Returns sqrt(a² + c²) from the zoom/pan matrix, which is the length of the mapped x unit
     * vector; with no rotation this is the plain x scale. Example: a scale of 2 gives sqrt(4 + 0)
     * = 2, and 1 means fit-to-view.
     */
    fun getMatrixScale(): Float {
        val scale = sqrt(
            getMatrixValue(scaleAndScrollMatrix, Matrix.MSCALE_X)
                .toDouble()
                .pow(2.0)
                .toFloat()
                    + getMatrixValue(scaleAndScrollMatrix, Matrix.MSKEW_Y).toDouble()
                .pow(2.0).toFloat()
        )
        return scale
    }

    private fun getMatrixValue(matrix: Matrix, whichValue: Int): Float {
        matrix.getValues(matrixValues)
        return matrixValues[whichValue]
    }

    /**
     * Rebuilds the fit for the new drawable; the current zoom/pan matrix is kept and then
     * re-clamped.
     */
    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        updateBaseMatrix()
        updateImageMatrix()
    }

    /**
     * Acts only when the bounds really change; the drag offset is dropped because it was computed
     * for the old bounds.
     */
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            dragMatrix.reset() // reset drag to exit dragMatrix
            updateBaseMatrix()
            updateImageMatrix()
        }
    }

    /**
     * Exceptions thrown while the superclass draws are caught and printed instead of being
     * propagated.
     */
    override fun onDraw(canvas: Canvas) {
        try {
            super.onDraw(canvas)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both detectors see every event before the state machine runs, and the method always returns
     * true so this view keeps receiving the whole gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleGestureDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                (parent as? ViewGroup)?.requestDisallowInterceptTouchEvent(true)
                activePointerId = event.getPointerId(0)
                lastTouchX = downTouchX
                downTouchX = activeX(event, activePointerIndex)
                lastTouchY = activeY(event, activePointerIndex)
                downTouchY = lastTouchY

                // Reset drag to exit to original size.
                dragMatrix.reset()
                isDragging = false
                isDraggingExit = false
                velocityTracker = VelocityTracker.obtain()
                velocityTracker?.addMovement(event)
                if (rectTransformAnimator != null) rectTransformAnimator!!.cancel()
                currentFlingRunnable?.cancelFling()
                currentFlingRunnable = null
            }

            MotionEvent.ACTION_MOVE -> {
                // These deltas are used only for the slop test; the pan below measures from
                // lastTouch again.
                val dx = activeX(event, activePointerIndex) - lastTouchX
                val dy = activeY(event, activePointerIndex) - lastTouchY
                if (isDragging.not()) {
                    // Example: with a slop of 24 px, a move of 15 and 20 px gives hypot 25, so
                    // dragging starts, and lastTouch snaps to the current point so the slop
                    // distance is not applied as a pan.
                    isDragging = hypot(dx.toDouble(), dy.toDouble()) >= touchSlop
                    if (isDragging) {
                        lastTouchX = activeX(event, activePointerIndex)
                        lastTouchY = activeY(event, activePointerIndex)
                    }
                }
                // While a pinch is in progress, moves neither pan nor drag.
                if (isDragging && scaleGestureDetector.isInProgress.not()) {
                    if (event.pointerCount == 1) {
                        val rect = displayRect
                        if (isDraggingExit.not()) {
                            // Exit detection runs only when the screen is taller than wide.
                            val needYMoving = screenWidth(context) < screenHeight(context)
                            if (needYMoving) {
                                // Vertical means horizontal travel plus slop is below vertical
                                // travel. Example: with slop 24, dx 10 and dy 40 give 34 < 40, so
                                // the move is vertical.
                                val isGestureVertical =
                                    abs(activeX(event, activePointerIndex) - downTouchX) + touchSlop < abs(activeY(event, activePointerIndex) - downTouchY)
                                val isYUp = activeY(event, activePointerIndex) < downTouchY
                                // Exit starts when the image fits vertically, when it is at its
                                // top edge and the finger moves down, or when it is at its bottom
                                // edge and the finger moves up; otherwise a zoomed image keeps
                                // panning.
                                if (isGestureVertical && (
                                            rect.height() <= height || (rect.top.roundToInt() >= 0 && isYUp.not()) || (rect.bottom.roundToInt() <= height && isYUp)
                                            )
                                ) {
                                    // This is a drag-down to exit gesture, update last touch
                                    downTouchX = activeX(event, activePointerIndex)
                                    downTouchY = activeY(event, activePointerIndex)
                                    isDraggingExit = true
                                    onDragPhotoStateChange?.invoke(true)
                                }
                            }
                        }
                        if (isDraggingExit) {
                            // Drag down to exit image gesture, contains scale/translate matrix, update real-time imageMatrix
                            val dy = activeY(event, activePointerIndex) - downTouchY
                            val dx = activeX(event, activePointerIndex) - downTouchX
                            // Shrinks in proportion to vertical travel only. Example: with
                            // measuredHeight 2000 and dy 500, factorScale is 0.75, while dx only
                            // moves the image.
                            val factorScale = (1 - abs(dy) / measuredHeight)
                            // Scaling by finger pinch center
                            val leftMovingRatio = downTouchX - displayRect.left
                            val mLeft = displayRect.left + leftMovingRatio * (1 - factorScale) + dx
                            val topMovingRatio = downTouchY - displayRect.top
                            val mTop = displayRect.top + topMovingRatio * (1 - factorScale) + dy
                            dragToRectF[mLeft, mTop, mLeft + displayRect.width() * factorScale] =
                                mTop + displayRect.height() * factorScale
                            // FILL maps displayRect exactly onto the shrunken, moved target;
                            // updateImageMatrix appends the result.
                            dragMatrix.setRectToRect(
                                displayRect,
                                dragToRectF,
                                Matrix.ScaleToFit.FILL
                            )
                            updateImageMatrix()
                            (parent as? ViewGroup)?.requestDisallowInterceptTouchEvent(true)

                            // Requires the host to be a BaseShareElementTransitionActivity whose
                            // viewBinding is ActivityBaseFullScreenFragmentActivityBinding; any
                            // other host makes the cast throw.
                            val fullscreenScanActivityBinding =
                                (context as BaseShareElementTransitionActivity<*>).viewBinding as ActivityBaseFullScreenFragmentActivityBinding
                            val maskView = fullscreenScanActivityBinding.maskView
                            // The mask fades with vertical travel. Example: dy 500 in a view 2000
                            // high gives alpha 0.75.
                            maskView.alpha = 1f - abs(dy) / height
                        } else {
                            // Not drag to exit gesture, do simple translate
                            scaleAndScrollMatrix.postTranslate(
                                activeX(event, activePointerIndex) - lastTouchX,
                                activeY(event, activePointerIndex) - lastTouchY
                            )
                            updateImageMatrix()

                            // Conditionally request a disallowance of the touch events
                            val isGestureMostVertical =
                                abs(activeX(event, activePointerIndex) - downTouchX) + touchSlop > abs(activeY(event, activePointerIndex) - downTouchY) * 5
                            val isXRight = activeX(event, activePointerIndex) > downTouchX

                            if (rect.isEmpty.not()) {
                                // Lets the parent intercept when the image's left edge is visible
                                // and the finger moves right under that condition, or when the
                                // finger moves left and the right edge is visible; otherwise the
                                // parent stays blocked.
                                if ((isGestureMostVertical && isXRight && rect.left.roundToInt() >= 0) ||
                                    (!isXRight && rect.right.roundToInt() <= width)
                                ) {
                                    (parent as? ViewGroup)?.requestDisallowInterceptTouchEvent(false)
                                } else {
                                    (parent as? ViewGroup)?.requestDisallowInterceptTouchEvent(true)
                                }
                            }
                        }
                        // Recording the position after every handled move keeps the next pan delta
                        // incremental.
                        lastTouchX = activeX(event, activePointerIndex)
                        lastTouchY = activeY(event, activePointerIndex)
                    } else {
                        (parent as? ViewGroup)?.requestDisallowInterceptTouchEvent(true)
                    }
                } else {
                    (parent as? ViewGroup)?.requestDisallowInterceptTouchEvent(true)
                }
                // Every move feeds the tracker, so release velocity reflects the whole drag.
                velocityTracker?.addMovement(event)
            }

            MotionEvent.ACTION_CANCEL -> {
                // Cancel neither exits nor animates back; it only drops the pointer and the
                // tracker.
                activePointerId = INVALID_POINTER_ID
                recycleVelocityTracker()
            }

            MotionEvent.ACTION_UP -> {
                activePointerId = INVALID_POINTER_ID
                // Releases that never passed the slop skip zoom snap-back, exit and restore.
                if (isDragging) {
                    // If the user has zoomed less than min scale, zoom back
                    // to min scale
                    if (getMatrixScale() < 1) {
                        startZoomAnimation(this, getMatrixScale(), mMinScale, 0f, 0f)
                    }

                    // Velocity is in pixels per second; it counts only during an exit drag, when
                    // vertical speed exceeds both the system minimum fling speed and the
                    // horizontal speed.
                    val isDragSpeedSatisfied = velocityTracker?.let { velocityTracker ->
                        velocityTracker.addMovement(event)
                        velocityTracker.computeCurrentVelocity(1000)
                        abs(velocityTracker.yVelocity) > minimumVelocity && abs(velocityTracker.yVelocity) > abs(
                            velocityTracker.xVelocity
                        ) && isDraggingExit
                    } ?: false
                    // The fallback test uses the drag matrix's vertical translation, which
                    // includes the shift from shrinking. Example: in a view 2000 high, a
                    // translation of 1100 is above 1000, so the activity exits.
                    if (isDragSpeedSatisfied || (isDraggingExit && abs(getMatrixValue(dragMatrix, Matrix.MTRANS_Y)) > height / 2.0)) {
                        dragMatrix.reset()
                        // The exit call is made only when the context is an Activity.
                        if (context is Activity) {
                            (context as Activity).onBackPressed()
                        }
                    } else {
                        // Boundary restore animation
                        rectTransformAnimator = RectTransformAnimator(this, dragToRectF, displayRect)
                        rectTransformAnimator?.start()

                        val fullscreenScanActivityBinding =
                            (context as BaseShareElementTransitionActivity<*>).viewBinding as ActivityBaseFullScreenFragmentActivityBinding
                        val maskView = fullscreenScanActivityBinding.maskView
                        // The mask returns to fully opaque together with the image.
                        maskView.animate().alpha(1f)

                        onDragPhotoStateChange?.invoke(false)
                    }
                }
                recycleVelocityTracker()
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // Extracts the index of the pointer that left from the action bits.
                val pointerIndex = (event.action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val pointerId = event.getPointerId(pointerIndex)
                if (pointerId == activePointerId) { // This was our active pointer going up. Choose another pointer and adjust accordingly.
                    // Moves tracking to the other of the first two pointers and re-anchors to it
                    // so the image does not jump.
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    activePointerId = event.getPointerId(newPointerIndex)
                    lastTouchX = event.getX(newPointerIndex)
                    downTouchX = lastTouchX
                    lastTouchY = event.getY(newPointerIndex)
                    downTouchY = lastTouchY
                } else {
                    // When a non-active pointer leaves, the anchors are reset to the active
                    // pointer for the same reason.
                    lastTouchX = event.getX(activePointerIndex)
                    downTouchX = lastTouchX
                    lastTouchY = event.getY(activePointerIndex)
                    downTouchY = lastTouchY
                }
            }
        }
        // findPointerIndex returns -1 when the id is absent; an invalid id falls back to pointer
        // id 0.
        activePointerIndex = event.findPointerIndex(if (activePointerId != INVALID_POINTER_ID) activePointerId else 0)
        return true
    }

    /**
     * Runs a fling with OverScroller: each animation frame translates the zoom/pan matrix by the
     * scroller's step, reapplies the matrix and reposts itself until the scroller finishes,
     * holding the view only weakly.
     */
    private class FlingRunnable internal constructor(photoView: DragDownToExitPhotoView) : Runnable {
        private val scroller: OverScroller
        private var currentX = 0
        private var currentY = 0
        private val photoViewWeakReference: WeakReference<DragDownToExitPhotoView>
        fun cancelFling() {
            scroller.forceFinished(true)
        }

        /**
         * Scroller positions are negated image offsets, so a rising position moves the image left
         * or up. Example: an image 2000 wide at left -300 in a view 1080 wide starts at 300 with a
         * range of 0 to 920, and an image narrower than the view is pinned to its start.
         */
        fun fling(
            viewWidth: Int,
            viewHeight: Int,
            velocityX: Int,
            velocityY: Int
        ) {
            if (photoViewWeakReference.get() == null) return
            val photoView = photoViewWeakReference.get()

            val rect = photoView!!.displayRect
            var startX = (-rect.left).roundToInt()
            val minX: Int
            var maxX: Int
            var minY: Int
            val maxY: Int
            if (viewWidth < rect.width()) {
                minX = 0
                maxX = (rect.width() - viewWidth).roundToInt()
            } else {
                minX = startX
                maxX = startX
            }
            val startY = (-rect.top).roundToInt()
            if (viewHeight < rect.height()) {
                minY = -(rect.height() - viewHeight).roundToInt()
                maxY = (rect.height() - viewHeight).roundToInt()
            } else {
                maxY = 0
                minY = (rect.height() - viewHeight).roundToInt()
            }
            currentX = startX
            currentY = startY
            // If we actually can move, fling the scroller
            if (startX != maxX || startY != maxY) {
                scroller.fling(
                    startX,
                    startY,
                    velocityX,
                    velocityY,
                    minX,
                    maxX,
                    minY,
                    maxY,
                    0,
                    0
                )
            }
        }

        /**
         * Each step translates by the previous minus the new position, and updateImageMatrix
         * clamps the result, so the fling stops visually at the image edges.
         */
        override fun run() {
            if (scroller.isFinished) return
            if (photoViewWeakReference.get() == null) return
            if (scroller.computeScrollOffset()) {
                val newX = scroller.currX
                val newY = scroller.currY
                if (photoViewWeakReference.get() != null) {
                    val photoView = photoViewWeakReference.get()
                    photoView!!.scaleAndScrollMatrix.postTranslate((currentX - newX).toFloat(), (currentY - newY).toFloat())
                }
                if (photoViewWeakReference.get() != null) {
                    val photoView = photoViewWeakReference.get()
                    photoView!!.updateImageMatrix()
                }
                currentX = newX
                currentY = newY
                // Post On animation
                if (photoViewWeakReference.get() != null) {
                    val photoView = photoViewWeakReference.get()
                    photoView!!.postOnAnimation(this)
                }
            }
        }

        init {
            photoViewWeakReference = WeakReference(photoView)
            scroller = OverScroller(photoView.context)
        }
    }

    /**
     * Interpolates a rectangle from fromRect to toRect, driven by the animated left edge, and maps
     * displayRect onto it each frame. The rectangles are the view's own dragToRectF and
     * displayRect objects, not copies.
     */
    private class RectTransformAnimator(
        photoView: DragDownToExitPhotoView,
        private val fromRect: RectF,
        private val toRect: RectF
    ) : ValueAnimator() {
        private val imageViewWeakReference: WeakReference<DragDownToExitPhotoView> = WeakReference(photoView)
        private val animateDstRectF = RectF()
        override fun start() {
            setFloatValues(fromRect.left, toRect.left)
            addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation: ValueAnimator ->
                val photoView = imageViewWeakReference.get() ?: return@AnimatorUpdateListener
                // Progress comes from the left edge. Example: from.left 100, to.left 0 and value
                // 25 give fraction 0.75.
                val fraction: Float = ((animation.animatedValue as Float) - fromRect.left) / (toRect.left - fromRect.left)
                val scaledLeft = (animation.animatedValue as Float)
                val scaledTop = fromRect.top + (toRect.top - fromRect.top) * fraction
                val scaledWidth = fromRect.width() + (toRect.width() - fromRect.width()) * fraction
                val scaledHeight = fromRect.height() + (toRect.height() - fromRect.height()) * fraction
                animateDstRectF[scaledLeft, scaledTop, scaledLeft + scaledWidth] = scaledTop + scaledHeight
                // Set rectangle to destination calculated view rectangle.
                photoView.dragMatrix.setRectToRect(
                    photoView.displayRect,
                    animateDstRectF,
                    Matrix.ScaleToFit.FILL
                )
                photoView.updateImageMatrix()
            })
            super.start()
        }
    }

    companion object {
        private const val INVALID_POINTER_ID = -1

        /**
         * Set the zoom level of the photo with animation
         *
         * @param newScale   is the scale level you want to reach
         * @param focalX     x at which the zoom center should be focused
         * @param focalY     y at which the zoom center should be focused
         */
        private fun startZoomAnimation(
            imageView: DragDownToExitPhotoView,
            currentZoom: Float,
            newScale: Float,
            focalX: Float,
            focalY: Float
        ) {
            // The animator holds the view weakly; each frame calls setMatrixScale, which replaces
            // both zoom and pan.
            val imageViewWeakReference: WeakReference<DragDownToExitPhotoView> = WeakReference(imageView)
            val zoomAnimator = ValueAnimator()
            zoomAnimator.setFloatValues(currentZoom, newScale)
            zoomAnimator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation: ValueAnimator ->
                val animatingView = imageViewWeakReference.get() ?: return@AnimatorUpdateListener
                animatingView.setMatrixScale((animation.animatedValue as Float), focalX, focalY)
            })
            zoomAnimator.start()
        }
    }

    init {
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // A confirmed single tap exits only when the host is
            // SimpleMediaFullscreenScanActivity.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                if (context is SimpleMediaFullscreenScanActivity) {
                    context.onBackPressed()
                }
                return true
            }

            // Double tap cycles zoom levels. Example: scale 1 goes to 1.75, scale 2 goes to 3, and
            // scale 3 goes back to 1, each time about the tap point.
            override fun onDoubleTap(e: MotionEvent): Boolean {
                if (getMatrixScale() < mMidScale) { // 有效值到1.75到3.0倍
                    startZoomAnimation(
                        this@DragDownToExitPhotoView,
                        getMatrixScale(),
                        mMidScale,
                        e.x,
                        e.y
                    )
                } else if (getMatrixScale() >= mMidScale && getMatrixScale() < mMaxScale) {
                    startZoomAnimation(
                        this@DragDownToExitPhotoView,
                        getMatrixScale(),
                        mMaxScale,
                        e.x,
                        e.y
                    )
                } else {
                    startZoomAnimation(
                        this@DragDownToExitPhotoView,
                        getMatrixScale(),
                        mMinScale,
                        e.x,
                        e.y
                    )
                }
                return true
            }

            override fun onFling(
                e1: MotionEvent,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                // Flings pan the image only when no exit drag is active; velocity is negated into
                // scroller coordinates.
                if (isDraggingExit.not()) {
                    val currentFlingRunnable = FlingRunnable(this@DragDownToExitPhotoView)
                    currentFlingRunnable.fling(
                        width,
                        height,
                        (-velocityX).toInt(),
                        (-velocityY).toInt()
                    )

                    // Storing the runnable lets the next ACTION_DOWN cancel it.
                    this@DragDownToExitPhotoView.currentFlingRunnable = currentFlingRunnable
                    post(this@DragDownToExitPhotoView.currentFlingRunnable)
                }
                return true
            }
        })
        scaleGestureDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.OnScaleGestureListener {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // At fit scale, a pinch can only zoom in. Example: at scale 1 a factor of 0.9 is
                // ignored, while above 1 zooming out may go below 1, which the release then snaps
                // back.
                if (getMatrixScale() > 1 || detector.scaleFactor > 1f) {
                    scaleAndScrollMatrix.postScale(
                        detector.scaleFactor,
                        detector.scaleFactor,
                        detector.focusX,
                        detector.focusY
                    )
                    updateImageMatrix()
                }
                return true
            }

            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                recycleVelocityTracker()
                // Returning false during an exit drag makes the detector ignore the pinch.
                return !isDraggingExit
            }

            override fun onScaleEnd(detector: ScaleGestureDetector) {}
        })
        // MATRIX scale type is required for the custom imageMatrix to be used when drawing.
        scaleType = ImageView.ScaleType.MATRIX
        addOnLayoutChangeListener(this)
        // Slop and minimum fling speed come from the device configuration, so they scale with
        // screen density.
        val configuration = ViewConfiguration.get(context)
        minimumVelocity = configuration.scaledMinimumFlingVelocity
        touchSlop = configuration.scaledTouchSlop.toFloat()
    }
}
