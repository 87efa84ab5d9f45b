/*
 * A base popup window that inflates a fixed layout, sizes itself to the layout's natural measured
 * size and animates its rows and icons with one spring chain each time it is shown. The init block
 * adds one translation spring per row view, then one scale spring per icon, and routes every row's
 * click to the abstract onClick. show(View) converts an anchor into its top-centre screen point,
 * and show(Point) dismisses any open instance first. showWithAnimation then places the window,
 * resets every spring to the content height and drives the control spring to zero.
 */
package com.zenveria.okmarcolib.component

import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringChain
import com.facebook.rebound.SpringUtil
import com.zenveria.okmarcolib.R
import com.zenveria.okmarcolib.application.BaseApplication
import com.zenveria.okmarcolib.databinding.LayoutBasePopupWindowBinding
import com.zenveria.okmarcolib.util.ScreenTools

abstract class BasePopUpWindow(private val viewParent: View) : PopupWindow(), View.OnClickListener {
    /**
     * Inflated from the application context, so it does not depend on the context of viewParent.
     */
    val viewBinding =
        LayoutBasePopupWindowBinding.inflate(LayoutInflater.from(BaseApplication.shareApplicationContext))
    private val animationViews = ArrayList<View>()
    /**
     * Tension and friction for the control spring, then for the springs attached after it.
     */
    private val springChain = SpringChain.create(90, 7, 90, 8)

    init {
        contentView = viewBinding.root
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        this.isOutsideTouchable = false
        this.animationStyle = R.style.PopupAnimation
        // With UNSPECIFIED specs the layout reports its natural size, which becomes the window
        // size and the start value of every spring.
        viewBinding.root.measure(
            //get width and height of content view
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        this.width = viewBinding.root.measuredWidth
        this.height = viewBinding.root.measuredHeight

        // The root is added first, so it gets spring index 0, the control spring chosen in
        // showWithAnimation.
        animationViews.add(viewBinding.root)
        animationViews.add(viewBinding.llPopupOriginalBlog)
        animationViews.add(viewBinding.llPopupDownload)
        animationViews.add(viewBinding.llPopupLike)
        animationViews.add(viewBinding.llPopupReblog)
        animationViews.add(viewBinding.llPopupBlogInfo)
        val iconViews = ArrayList<View>()
        iconViews.add(viewBinding.ivPopupOriginalBlog)
        iconViews.add(viewBinding.ivPopupDownload)
        iconViews.add(viewBinding.ivPopupLike)
        iconViews.add(viewBinding.ivPopupReblog)

        //init animation
        for (index in animationViews.indices) {
            //spring animation
            val view = animationViews[index]
            springChain.addSpring(object : SimpleSpringListener() {
                override fun onSpringUpdate(spring: Spring?) {
                    view.translationY =
                        spring?.currentValue?.toFloat() ?: 0f
                }
            })

            //layout click listener
            view.setOnClickListener(this)
        }
        for (index in iconViews.indices) {
            val iconView = iconViews[index]
            // Icon springs are added after all row springs, so they move last in the chain.
            springChain.addSpring(object : SimpleSpringListener() {
                override fun onSpringUpdate(spring: Spring?) {
                    val value = spring?.let {
                        // Maps the spring value from the range measuredHeight..0 onto 0.7..1.0;
                        // with height 200, a value of 100 gives scale 0.85.
                        SpringUtil.mapValueFromRangeToRange(
                            it.currentValue, viewBinding.root.measuredHeight.toDouble(),
                            0.0, 0.7, 1.0
                        ).toFloat()
                    }
                    iconView.scaleX = value ?: 1f
                    iconView.scaleY = value ?: 1f
                }
            })
        }
    }

    fun show(anchorView: View?) {
        // A null anchor shows nothing; otherwise the point is the anchor's horizontal centre on
        // its top edge.
        if (anchorView != null) {
            val location = IntArray(2)
            anchorView.getLocationOnScreen(location)
            val point = Point(location[0], location[1])
            point.x = point.x + (anchorView.measuredWidth / 2.0).toInt()
            show(point)
        }
    }

    fun show(location: Point) {
        if (isShowing) {
            dismiss()
        }
        showWithAnimation(location)
    }

    private fun showWithAnimation(touchPoint: Point) {
        // Centres the popup on the touch x and clamps it to the screen; width 300 and touch x 1000
        // on a 1080 screen gives 850, which is clamped to 780.
        var x = touchPoint.x - viewBinding.root.measuredWidth / 2
        if (x < 0) {
            x = 0
        } else if (x + viewBinding.root.measuredWidth > ScreenTools.screenWidth) {
            x = ScreenTools.screenWidth - viewBinding.root.measuredWidth
        }
        // The bottom edge of the popup sits at the touch y.
        val y = touchPoint.y - viewBinding.root.measuredHeight
        // Moves the drop-down pointer under the touch point: with x 780 and touch 1000, d is 220,
        // and a 20 px pointer is shifted by 210.
        val d = (touchPoint.x - x)
        viewBinding.vDropDown.translationX =
            (d - viewBinding.vDropDown.measuredWidth / 2.0).toInt().toFloat()
        // Views and springs both restart one content height down; without this a second show would
        // begin at rest with no animation.
        for (view in animationViews) {
            view.translationY = viewBinding.root.measuredHeight.toFloat()
        }
        springChain.allSprings.forEach {
            it.currentValue = viewBinding.root.measuredHeight.toDouble()
        }
        // Setting only the control spring's end value moves the rest of the chain after it.
        springChain.setControlSpringIndex(0).controlSpring.endValue = 0.0
        // The popup is shown only while the parent is attached to a window.
        if (viewParent.windowToken != null) {
            this.showAtLocation(this.viewParent, Gravity.TOP or Gravity.LEFT, x, y)
        }
    }

    abstract override fun onClick(v: View?)
}
