/*
 * Full-screen image viewer that draws its drawable through a composed matrix and turns touch input
 * into zoom, pan, fling and a drag-down gesture that closes the screen. Every change ends in
 * updateImageMatrix, which multiplies the fit-to-view base matrix by the user's scale and scroll
 * matrix, recenters or clamps the result, and appends the drag matrix while an exit drag is
 * active. onTouchEvent passes each event to both gesture detectors first, then runs its own slop,
 * drag and parent-interception logic. Flings, zoom animations and the snap-back animator each hold
 * the view weakly and drive the same matrices. displayRect, the image's on-screen bounds, is
 * shared by the touch code, the fling bounds and the snap-back animator.
 */
package com.zenveria.teehub.common.component

import android.animation.ValueAnimator
import android.annotation.SuppressLint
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

import com.zenveria.teehub.baselib.activity.BaseShareElementTransitionActivity
import com.zenveria.teehub.common.SimpleMediaFullscreenScanActivity
import com.zenveria.teehub.common.util.screenHeight
import com.zenveria.teehub.common.util.screenWidth
import com.zenveria.teehub.databinding.ActivityBaseFullScreenFragmentActivityBinding

import java.lang.ref.WeakReference

import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

// drag image down to exit
// double tap to zoom
// single tap to exit
class DragDownToExitPhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr), View.OnLayoutChangeListener {
    //region status flag
    private var currentFlingRunnable: FlingRunnable? = null
    /**
     * Set once a move travels past the touch slop since ACTION_DOWN; until then moves neither pan
     * nor start an exit drag.
     */
    private var isDragging = false
    /**
     * True while the vertical dismiss gesture owns the touch. It blocks flings and new pinches and
     * makes updateImageMatrix append dragMatrix. It stays true after ACTION_UP until the next
     * ACTION_DOWN.
     */
    private var isDraggingExit = false
    //endregion

    //region touch
    private var activePointerId = 0
    /**
     * Index of activePointerId in the latest event. It is recomputed at the end of every
     * onTouchEvent, so the next event's activeX and activeY calls use this value.
     */
    private var activePointerIndex = 0

    // Initial touch down event
    private var downTouchX = 0f
    /**
     * Anchor for the gesture. It is reset when an exit drag starts, so the dismiss translation is
     * measured from that point.
     */
    private var downTouchY = 0f

    // Last touch down event
    private var lastTouchX = 0f
    /**
     * Position at the previous handled move, used to turn each move into an incremental pan.
     */
    private var lastTouchY = 0f

    // Velocity tracker
    private var velocityTracker: VelocityTracker? = null
    //endregion

    //region fling
    private val minimumVelocity: Int
    /**
     * Distance in pixels a finger must travel before a move counts as a drag, read from
     * ViewConfiguration in init.
     */
    private val touchSlop: Float
    //endregion

    //region callback
    var onDragPhotoStateChange: ((isDragging: Boolean) -> Unit)? = null
    var onFullscreenStateChange: ((isFullScreen: Boolean) -> Unit)? = null
    //endregion

    //region special effect
    // animator
    private var rectTransformAnimator: RectTransformAnimator? = null
    //endregion

    //region Matrix, RectF
    // Initial scale minimum scale
    internal val mMinScale = 1f

    // Double-click scaling ratio
    internal val mMidScale = 1.75f

    // Maximum scaling ratio
    internal val mMaxScale = 3f

    // Save the benchmark matrix in managing image scaling and translation
    private val baseMatrix = Matrix()

    // Save the matrix of scaling and translation
    private val scaleAndScrollMatrix = Matrix()

    // Save the final matrix obtained by combining the matrices
    private val finalDrawMatrix = Matrix()

    // Used to manage the matrix of image drag and down
    private val dragToRectF = RectF()
    /**
     * Maps displayRect onto dragToRectF during an exit drag and during the snap-back animation. It
     * takes effect only while isDraggingExit is true.
     */
    private val dragMatrix = Matrix()
    /**
     * Image bounds in view coordinates after the base and scale/scroll matrices, without
     * dragMatrix. It is refreshed on every updateImageMatrix.
     */
    private val displayRect = RectF()

    /**
     * Scratch buffer for getMatrixValue, overwritten on each read.
     */
    private val matrixValues: FloatArray = FloatArray(9)
    //endregion

    val matrixScale: Float
        // Matrix transformation
        get() = sqrt(
            (getMatrixValue(
                scaleAndScrollMatrix,
                Matrix.MSCALE_X
            ).toDouble().pow(2.0) + getMatrixValue(
                scaleAndScrollMatrix,
                Matrix.MSKEW_Y
            ).toDouble().pow(2.0)).toFloat()
        )


    /**
     * These callbacks run before onTouchEvent's own handling of the same event.
     */
    private var gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // This fires only after the double-tap timeout has passed, so a double tap never also
        // closes the viewer. It closes the screen only when the host is
        // SimpleMediaFullscreenScanActivity.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            (context as? SimpleMediaFullscreenScanActivity)?.onBackPressed()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Cycles through the zoom levels, pivoting on the tap point. A scale below 1.75 goes
            // to 1.75, a scale from 1.75 up to below 3 goes to 3, and 3 or more returns to 1. So
            // from 1.0, three double taps go 1.75, 3, 1.
            if (matrixScale < mMidScale) {
                startZoomAnimation(
                    this@DragDownToExitPhotoView,
                    matrixScale,
                    mMidScale,
                    e.x,
                    e.y
                )
            } else if (matrixScale >= mMidScale && matrixScale < mMaxScale) {
                startZoomAnimation(this@DragDownToExitPhotoView, matrixScale, mMaxScale, e.x, e.y)
            } else {
                startZoomAnimation(
                    this@DragDownToExitPhotoView,
                    matrixScale,
                    mMinScale,
                    e.x,
                    e.y
                )
            }
            return true
        }

        override fun onFling(
            e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float,
        ): Boolean {
            // Velocities are negated because FlingRunnable works in scroll offsets. Content moving
            // right means a smaller offset.
            if (!isDraggingExit) {
                currentFlingRunnable = FlingRunnable(this@DragDownToExitPhotoView)
                currentFlingRunnable!!.fling(
                    this@DragDownToExitPhotoView.getWidth(), this@DragDownToExitPhotoView
                        .getHeight(), (-velocityX).toInt(), (-velocityY).toInt(),
                )
                // The first step runs on the next message-loop pass; FlingRunnable re-posts later
                // steps with postOnAnimation.
                this@DragDownToExitPhotoView.post(currentFlingRunnable)
            }
            return true
        }
    })


    private var scaleGestureDetector = ScaleGestureDetector(
        context,
        object : ScaleGestureDetector.OnScaleGestureListener {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // At scale 1 or below, only enlarging pinches apply. Shrinking is accepted only
                // while the image is zoomed past 1.
                if (matrixScale > 1 || detector.scaleFactor > 1) {
                    scaleAndScrollMatrix.postScale(
                        detector.scaleFactor,
                        detector.scaleFactor, detector.focusX, detector.focusY,
                    )
                    updateImageMatrix()
                }
                return true
            }

            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                // Dropping the tracker means a gesture that included a pinch skips the fling-exit
                // velocity check in ACTION_UP.
                recycleVelocityTracker()
                // Returning false while an exit drag runs makes the detector ignore this pinch, so
                // onScale is not called for it.
                return !isDraggingExit
            }

            override fun onScaleEnd(detector: ScaleGestureDetector) {}
        },
    )

    init {

        // MATRIX scale type is needed for imageMatrix to control drawing.
        scaleType = ImageView.ScaleType.MATRIX
        // Listens to its own layout so the base matrix is rebuilt when the view's bounds change.
        addOnLayoutChangeListener(this)
        val configuration = ViewConfiguration.get(getContext())
        this.minimumVelocity = configuration.scaledMinimumFlingVelocity
        this.touchSlop = configuration.scaledTouchSlop.toFloat()
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Both detectors see every event, so a drag handled below can also trigger onFling.
        scaleGestureDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                (parent as? ViewGroup?)?.requestDisallowInterceptTouchEvent(true)
                activePointerId = event.getPointerId(0)
                downTouchX = activeX(event, activePointerIndex)
                lastTouchX = downTouchX
                downTouchY = activeY(event, activePointerIndex)
                lastTouchY = downTouchY
                // Each new gesture clears the drag transform and both flags, and stops any running
                // snap-back or fling so they do not fight the finger.
                dragMatrix.reset()
                isDragging = false
                isDraggingExit = false
                velocityTracker = VelocityTracker.obtain()
                if (velocityTracker != null) {
                    velocityTracker!!.addMovement(event)
                }
                if (rectTransformAnimator != null) {
                    rectTransformAnimator!!.cancel()
                }
                if (currentFlingRunnable != null) {
                    currentFlingRunnable!!.cancelFling()
                }
                currentFlingRunnable = null
            }

            MotionEvent.ACTION_MOVE -> {
                // This is the distance from the last recorded point. Before dragging starts,
                // lastTouch still equals the down point, so it measures travel from touch-down.
                val nX = activeX(event, activePointerIndex) - lastTouchX
                val nY = activeY(event, activePointerIndex) - lastTouchY
                if (!isDragging) {
                    isDragging =
                        sqrt(((nX * nX) + (nY * nY)).toDouble()) >= touchSlop
                    if (isDragging) {
                        // Resetting lastTouch here keeps the slop distance out of the first pan
                        // step.
                        lastTouchX = activeX(event, activePointerIndex)
                        lastTouchY = activeY(event, activePointerIndex)
                    }
                }

                // Only single-finger drags outside a pinch pan or start an exit. In every other
                // case the parent is kept from intercepting.
                if (isDragging && !scaleGestureDetector.isInProgress && event.pointerCount == 1) {
                    val rect = displayRect
                    // An exit drag can start only in portrait and only once per gesture.
                    if (!isDraggingExit && getContext().screenWidth() < getContext().screenHeight()) {
                        val horizontalMoveBigerThanVertical =
                            abs(activeX(event, activePointerIndex) - downTouchX) + touchSlop < abs(
                                activeY(event, activePointerIndex) - downTouchY
                            )
                        val isDraggingUp = activeY(
                            event, activePointerIndex
                        ) < downTouchY

                        // The exit starts when vertical travel exceeds horizontal travel plus the
                        // slop, and the image cannot scroll further that way. That means it fits
                        // the view height, or its top edge is at or below the view top while
                        // dragging down, or its bottom edge is at or above the view bottom while
                        // dragging up.
                        if (horizontalMoveBigerThanVertical && (rect.height() <= getHeight() || (rect.top.roundToInt() >= 0 && !isDraggingUp) || (rect.bottom.roundToInt() <= getHeight() && isDraggingUp))) {
                            // Re-anchoring makes the dismiss translation start from zero here.
                            downTouchX = activeX(event, activePointerIndex)
                            downTouchY = activeY(event, activePointerIndex)
                            isDraggingExit = true
                            onDragPhotoStateChange?.invoke(true)
                        }
                    }

                    if (isDraggingExit) {
                        val translateY = activeY(
                            event, activePointerIndex
                        ) - downTouchY
                        val translateX = activeX(event, activePointerIndex) - downTouchX
                        // The image shrinks with vertical distance in either direction. Dragging
                        // 300 px in a 1500 px tall view gives scale 0.8.
                        val scale: Float = 1 - abs(translateY) / getMeasuredHeight()
                        // Scales around the anchor so the point under the finger stays under it,
                        // then adds the finger's translation. With rect.left 0, anchor x 500,
                        // scale 0.8 and translateX 20, left is 500*0.2+0+20 = 120.
                        val left =
                            (downTouchX - rect.left) * (1.0f - scale) + rect.left + translateX

                        val top = (downTouchY - rect.top) * (1.0f - scale) + rect.top + translateY
                        dragToRectF[left, top, left + rect.width() * scale] = top + rect
                            .height() * scale

                        // Both sides of the target use the same scale, so FILL keeps the aspect
                        // ratio.
                        dragMatrix.setRectToRect(rect, dragToRectF, Matrix.ScaleToFit.FILL)

                        updateImageMatrix()

                        // Keeps the parent from intercepting during the exit. The mask below then
                        // fades linearly, for example to alpha 0.8 at 300 px in a 1500 px view.
                        parent.apply {
                            if (this is ViewGroup) {
                                requestDisallowInterceptTouchEvent(true)
                            }
                        }

                        ((context as BaseShareElementTransitionActivity)
                            .viewBinding as ActivityBaseFullScreenFragmentActivityBinding).maskView
                            .alpha = 1 - abs(translateY / getHeight())
                    } else {
                        // Pans by the finger's movement since the last event. updateImageMatrix
                        // then recenters or clamps, so panning along an axis where the image fits
                        // has no visible effect.
                        scaleAndScrollMatrix.postTranslate(
                            activeX(event, activePointerIndex) - lastTouchX,
                            activeY(event, activePointerIndex) - lastTouchY,
                        )
                        updateImageMatrix()
                        // Here horizontal counts as dominant only if it beats five times the
                        // vertical travel, with the slop added to the horizontal side.
                        val horizontalMoveBigerThanVertical =
                            abs(activeX(event, activePointerIndex) - downTouchX) + touchSlop > abs(
                                activeY(event, activePointerIndex) - downTouchY
                            ) * 5

                        val isDraggingRight =
                            activeX(event, activePointerIndex) > downTouchX

                        if (!rect.isEmpty) {
                            // When the image edge already touches the view edge in the drag
                            // direction, touch is released so a parent pager can take the swipe;
                            // otherwise the view keeps it. A leftward drag releases whenever the
                            // right edge is at or inside the view, with no dominance check.
                            if ((horizontalMoveBigerThanVertical && isDraggingRight && rect.left.roundToInt() >= 0) || (!isDraggingRight && rect.right.roundToInt() <= getWidth())) {
                                parent.apply {
                                    if (this is ViewGroup) {
                                        requestDisallowInterceptTouchEvent(false)
                                    }
                                }
                            } else {
                                parent.apply {
                                    if (this is ViewGroup) {
                                        requestDisallowInterceptTouchEvent(true)
                                    }
                                }
                            }
                        }

                    }
                    // lastTouch updates only while dragging, so before the slop is reached each
                    // move is measured from the down point.
                    lastTouchX = activeX(event, activePointerIndex)
                    lastTouchY = activeY(event, activePointerIndex)
                } else {
                    parent.apply {
                        if (this is ViewGroup) {
                            requestDisallowInterceptTouchEvent(true)
                        }
                    }
                }

                if (velocityTracker != null) {
                    velocityTracker!!.addMovement(event)
                }
            }

            MotionEvent.ACTION_UP -> {
                activePointerId = -1
                if (isDragging) {
                    // A pinch that ended below scale 1 animates back to 1. updateImageMatrix
                    // recenters the smaller image, so the 0,0 pivot does not leave it offset.
                    if (matrixScale < 1) {
                        startZoomAnimation(this, matrixScale, mMinScale, 0.0f, 0.0f)
                    }

                    var isFlingExit = false
                    if (velocityTracker != null) {
                        velocityTracker!!.addMovement(event)
                        // Velocity in pixels per second, the same unit as minimumVelocity.
                        velocityTracker!!.computeCurrentVelocity(1000)
                        // A fling exit needs three things: a vertical speed above the system
                        // minimum, a vertical speed above the horizontal speed, and an exit drag
                        // already in progress.
                        isFlingExit =
                            abs(velocityTracker!!.yVelocity.toDouble()) > minimumVelocity && abs(
                                velocityTracker!!.yVelocity.toDouble()
                            ) > abs(
                                velocityTracker!!.xVelocity.toDouble()
                            ) && isDraggingExit
                    }

                    // Dismisses on a fling exit, or when dragMatrix's vertical translation exceeds
                    // half the view height. Otherwise the image animates from its dragged rect
                    // back to displayRect and the mask fades back in.
                    if ((!isFlingExit && isDraggingExit && abs(
                            getMatrixValue(dragMatrix, Matrix.MTRANS_Y).toDouble()
                        ) > getHeight() / 2.0) || isFlingExit
                    ) {
                        dragMatrix.reset()
                        (context as? Activity)?.onBackPressed()
                    } else {
                        // dragToRectF still holds the last drag target, so the snap-back starts
                        // where the finger left the image.
                        rectTransformAnimator = RectTransformAnimator(
                            this, dragToRectF, displayRect
                        )
                        rectTransformAnimator!!.start()
                        ((context as BaseShareElementTransitionActivity)
                            .viewBinding as ActivityBaseFullScreenFragmentActivityBinding).maskView
                            .animate().alpha(1f)
                        onDragPhotoStateChange?.invoke(false)
                    }
                }
                recycleVelocityTracker()
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // The named infix calls share one precedence and group left to right, so this is
                // (action and mask) shr shift: the index of the lifted pointer.
                val pointerIndex = event.action and MotionEvent.ACTION_POINTER_INDEX_MASK shr
                MotionEvent.ACTION_POINTER_INDEX_SHIFT
                // If the tracked finger lifted, tracking moves to the other of the first two
                // pointers. In both branches the anchors reset to a remaining finger, so the next
                // move does not jump.
                if (event.getPointerId(pointerIndex) == activePointerId) {
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    activePointerId = event.getPointerId(newPointerIndex)
                    lastTouchX = event.getX(newPointerIndex)
                    downTouchX = lastTouchX
                    lastTouchY = event.getY(newPointerIndex)
                    downTouchY = lastTouchY
                } else {
                    lastTouchX = event.getX(activePointerIndex)
                    downTouchX = lastTouchX
                    lastTouchY = event.getY(activePointerIndex)
                    downTouchY = lastTouchY
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                activePointerId = -1
                recycleVelocityTracker()
            }
        }
        // If the id is absent, findPointerIndex gives -1. activeX and activeY catch the failed
        // lookup and use the primary pointer instead.
        activePointerIndex = event.findPointerIndex(
            if (activePointerId != -1) activePointerId else 0
        )
        // Always consuming the event keeps the rest of the gesture coming to this view.
        return true
    }

    private fun recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker!!.recycle()
        }
        velocityTracker = null
    }

    /**
     * Fits the drawable inside the view, centred with its aspect kept; this is what the user
     * matrix treats as scale 1. For example, a 1000x500 image in a 1080x1920 view scales by 1.08
     * to 1080x540, with a top offset of 690. Without a drawable it returns and keeps the previous
     * base.
     */
    private fun updateBaseMatrix() {
        val d = drawable ?: return
        val boundsSrc = RectF(
            0f,
            0f,
            d.intrinsicWidth.toFloat(),
            d.intrinsicHeight.toFloat(),
        )
        val boundsDst = RectF(0f, 0f, width.toFloat(), height.toFloat())
        baseMatrix.setRectToRect(boundsSrc, boundsDst, Matrix.ScaleToFit.CENTER)
    }

    /**
     * Builds the combined matrix and measures where the image lands. It then shifts
     * scaleAndScrollMatrix so the image is centred on any axis where it fits, with no gap at
     * either edge on any axis where it is larger, and rebuilds the matrix with that shift. For
     * example, width 800 at left 100 in a 1080 view gives tx 40, moving left to 140. It reads
     * drawable without a null check; updateImageMatrix checks first.
     */
    private fun updateFinalDrawMatrix() {
        finalDrawMatrix.set(baseMatrix)
        finalDrawMatrix.postConcat(scaleAndScrollMatrix)

        displayRect[0f, 0f, drawable.intrinsicWidth.toFloat()] =
            drawable.intrinsicHeight.toFloat()
        finalDrawMatrix.mapRect(displayRect)
        var tx = 0f
        var ty = 0f
        if (displayRect.width() < width) {
            tx = ((width - displayRect.width()) / 2) - displayRect.left
        } else if (displayRect.left > 0) {
            tx = -displayRect.left
        } else if (displayRect.right < width) {
            tx = width - displayRect.right
        }

        if (displayRect.height() <= height) {
            ty = ((height - displayRect.height()) / 2) - displayRect.top
        } else if (displayRect.top > 0) {
            ty = -displayRect.top
        } else if (displayRect.bottom < height) {
            ty = height - displayRect.bottom
        }

        scaleAndScrollMatrix.postTranslate(tx, ty)
        finalDrawMatrix.set(baseMatrix)
        finalDrawMatrix.postConcat(scaleAndScrollMatrix)

    }

    /**
     * Single exit point for every gesture, animator and layout change. displayRect is remapped
     * after the correction, so it reflects the clamped position, and it leaves out dragMatrix.
     * Exit-drag targets are therefore computed from the undragged bounds.
     */
    private fun updateImageMatrix() {
        if (drawable == null) {
            return
        }
        updateFinalDrawMatrix()

        displayRect[0f, 0f, drawable.intrinsicWidth.toFloat()] =
            drawable.intrinsicHeight.toFloat()
        finalDrawMatrix.mapRect(displayRect)

        if (isDraggingExit) {
            finalDrawMatrix.postConcat(dragMatrix)
        }

        imageMatrix = finalDrawMatrix
    }

    /**
     * Replaces any pan with a pure scale about the pivot rather than composing with it;
     * updateImageMatrix then recenters or clamps the result.
     */
    private fun setMatrixScale(scale: Float, pivotX: Float, pivotY: Float) {
        scaleAndScrollMatrix.setScale(scale, scale, pivotX, pivotY)
        updateImageMatrix()
    }

    /**
     * Copies all nine matrix entries into the shared buffer and returns one of them.
     */
    private fun getMatrixValue(matrix: Matrix?, whichValue: Int): Float {
        matrix!!.getValues(matrixValues)
        return matrixValues[whichValue]
    }


    /**
     * The base matrix depends on the drawable's intrinsic size, so it is rebuilt before the image
     * matrix.
     */
    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        updateBaseMatrix()
        updateImageMatrix()
    }


    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        // Only real bound changes trigger a rebuild. Any leftover drag transform is dropped
        // because its rectangles were measured at the old size.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            dragMatrix.reset()
            updateBaseMatrix()
            updateImageMatrix()
        }
    }


    override fun onDraw(canvas: Canvas) {
        // Any exception from drawing is printed, and the frame continues without the image.
        try {
            super.onDraw(canvas)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Moves the image between two rectangles. It animates the left edge, derives a shared progress
     * value from it, and rebuilds dragMatrix from displayRect each frame.
     */
    private class RectTransformAnimator(
        imageView: DragDownToExitPhotoView?, val fromRect: RectF,
        val toRect: RectF,
    ) : ValueAnimator() {
        private val imageViewWeakReference = WeakReference(imageView)
        private val animateDstRectF = RectF()

        override fun start() {
            setFloatValues(fromRect.left, toRect.left)
            addUpdateListener { animation ->
                val tmpImageView = imageViewWeakReference.get()
                tmpImageView?.let {
                    // Progress is recovered from the animated left value; when both lefts match,
                    // the animated fraction is used instead to avoid dividing by zero. Going from
                    // left 120 to 0, a value of 60 gives progress 0.5, so top, width and height
                    // are halfway too.
                    val scale = if (toRect.left == fromRect.left) animation.animatedFraction else
                        ((animation.animatedValue as Float) - fromRect.left) / (toRect.left - fromRect.left)

                    val left = animation.animatedValue as Float
                    val top = fromRect.top + (toRect.top - fromRect.top) * scale
                    val width =
                        fromRect.width() + (toRect.width() - fromRect.width()) * scale
                    val height =
                        fromRect.height() + (toRect.height() - fromRect.height()) * scale

                    animateDstRectF[left, top, width + left] = height + top
                    // These frames show only while isDraggingExit is still true, which lasts until
                    // the next ACTION_DOWN.
                    it.dragMatrix.setRectToRect(
                        it.displayRect, animateDstRectF, Matrix.ScaleToFit.FILL
                    )
                    it.updateImageMatrix()
                }
            }
            super.start()
        }
    }

    /**
     * Scrolls the image after a fling. It steps an OverScroller and applies the difference between
     * successive positions to scaleAndScrollMatrix.
     */
    internal class FlingRunnable(photoView: DragDownToExitPhotoView) : Runnable {
        private var currentX = 0
        private var currentY = 0
        private val scroller: OverScroller
        private val photoViewWeakReference: WeakReference<DragDownToExitPhotoView?>

        init {
            this.photoViewWeakReference = WeakReference(photoView)
            this.scroller = OverScroller(photoView.getContext())
        }

        fun cancelFling() {
            scroller.forceFinished(true)
        }

        fun fling(viewWidth: Int, viewHeight: Int, velocityX: Int, velocityY: Int) {
            if (photoViewWeakReference.get() == null) {
                return
            }

            // Positions are scroll offsets: -rect.left is how far the image's left edge lies left
            // of the view.
            val rect = photoViewWeakReference.get()!!
                .displayRect
            val startX = (-rect.left).roundToInt()
            val minX: Int
            val maxX: Int
            val minY: Int
            val maxY: Int
            // A wider image can scroll from offset 0 up to its overflow; a narrower one is pinned
            // at its current offset. A 1500 px image in a 1080 px view allows 0 to 420.
            if (viewWidth < rect.width()) {
                minX = 0
                maxX = (rect.width() - viewWidth).roundToInt()
            } else {
                maxX = startX
                minX = maxX
            }
            val startY = (-rect.top).roundToInt()
            // Vertically, a taller image gets bounds of plus and minus its overflow; one that fits
            // gets its negative gap up to 0.
            if (viewHeight < rect.height()) {
                minY = -(rect.height() - viewHeight).roundToInt()
                maxY = (rect.height() - viewHeight).roundToInt()
            } else {
                minY = (rect.height() - viewHeight).roundToInt()
                maxY = 0
            }
            currentX = startX
            currentY = startY
            // No fling starts when both offsets already equal their maximum. run then returns at
            // once, because a scroller that never started reports itself finished.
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
                    0,
                )
            }
        }

        /**
         * Each frame translates by the previous offset minus the new one, since a larger offset
         * means the image sits further left or up. It reschedules itself until the scroller
         * finishes or the view is gone.
         */
        override fun run() {
            if (scroller.isFinished || photoViewWeakReference.get() == null) {
                return
            }

            if (scroller.computeScrollOffset()) {
                val newX = scroller.currX
                val newY = scroller.currY
                photoViewWeakReference.get()?.scaleAndScrollMatrix
                    ?.postTranslate((currentX - newX).toFloat(), (currentY - newY).toFloat())
                photoViewWeakReference.get()?.updateImageMatrix()

                currentX = newX
                currentY = newY

                photoViewWeakReference.get()?.postOnAnimation(this)
            }
        }
    }

    companion object {
        /**
         * Animates the user scale between two values about a fixed pivot, using ValueAnimator's
         * default duration and interpolator. The view is held weakly, so the animation does not
         * keep it alive.
         */
        internal fun startZoomAnimation(
            photoView: DragDownToExitPhotoView,
            from: Float,
            to: Float,
            px: Float,
            py: Float,
        ) {
            val imageViewWeakReference = WeakReference(photoView)
            val animator = ValueAnimator()
            animator.setFloatValues(from, to)
            animator.addUpdateListener {
                imageViewWeakReference.get()?.run {
                    this.setMatrixScale(it.animatedValue as Float, px, py)
                }
            }
            animator.start()
        }
    }
}

// Falls back to the primary pointer when the index is not valid for this event
fun activeX(ev: MotionEvent, ptrIndex: Int): Float {
    try {
        return ev.getX(ptrIndex)
    } catch (e: Exception) {
        return ev.x
    }
}

/**
 * Same fallback as activeX, for the vertical coordinate.
 */
fun activeY(ev: MotionEvent, ptrIndex: Int): Float {
    try {
        return ev.getY(ptrIndex)
    } catch (e: Exception) {
        return ev.y
    }
}
