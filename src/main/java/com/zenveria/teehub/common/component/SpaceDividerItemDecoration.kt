/*
 * Adds a fixed gap after RecyclerView items and can paint that gap. The gap goes to the right when
 * width is positive, or below when only height is positive. getItemOffsets reserves the space, and
 * onDrawOver fills the same strip beside each visible child with the color, if one was given.
 * Width takes priority over height in both methods.
 */
package com.zenveria.teehub.common.component

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class SpaceDividerItemDecoration(
    var width: Int = 0,
    var height: Int = 0,
    var color: Int? = null,
) :
    RecyclerView.ItemDecoration() {

    private val paint: Paint = Paint()

    /**
     * The paint takes its color only here; onDrawOver reads color again only to check it for null.
     */
    init {
        color?.let { paint.color = it }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val childAdapterPosition: Int = parent.getChildAdapterPosition(view)
        // With no adapter the count is -1, which matches no position.
        val adapterCount: Int = parent.adapter?.itemCount ?: -1
        if (childAdapterPosition == adapterCount) {
            outRect.setEmpty()
        }
        else {
            // With both width and height at zero, the rect is left as it was passed in.
            if (width > 0) {
                outRect.set(0, 0, width, 0)
            }
            else if (height > 0) {
                outRect.set(0, 0, 0, height)
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // With no color the reserved gap stays transparent.
        if (color == null) return
        when {
            width > 0 -> {
                drawHorizontal(c, parent)
            }
            height > 0 -> {
                drawVertical(c, parent)
            }
            else -> {}
        }
    }

    /**
     * 水平分隔线
     */
    private fun drawVertical(c: Canvas, parent: RecyclerView) {
        val left: Int = parent.paddingLeft
        val right: Int = parent.width - parent.paddingRight
        val childCount: Int = parent.childCount
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            val params: RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams
            // The strip starts just below the child's bottom margin and follows its translationY,
            // so it moves with animating items. It spans the parent's width inside its padding.
            val top: Int = child.bottom + params.bottomMargin + child.translationY.roundToInt()
            val bottom: Int = top + height
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
        }
    }

    /**
     *  垂直分隔线
     */
    private fun drawHorizontal(c: Canvas, parent: RecyclerView) {
        val top: Int = parent.paddingTop
        val bottom: Int = parent.height - parent.paddingBottom
        val childCount: Int = parent.childCount
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            val params: RecyclerView.LayoutParams = child.getLayoutParams() as RecyclerView.LayoutParams
            // The strip starts right of the child's right margin and follows its translationX. It
            // spans the parent's height inside its padding.
            val left: Int = child.right + params.rightMargin + child.translationX.roundToInt()
            val right: Int = left + width
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
        }
    }
}
