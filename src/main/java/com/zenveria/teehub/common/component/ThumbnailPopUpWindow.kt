/*
 * Abstract popup of action buttons shown above a point or an anchor view, with a spring chain
 * animation on entry. The constructor inflates and measures the layout once and fixes the window
 * size from that measurement. It then adds one translation spring per row view and one scale
 * spring per icon to the same chain. show centers the window on the point, clamped to the screen
 * width, and moves the small arrow under the point. Every spring then starts at the popup's
 * height, so the views slide up and the icons grow from 0.7 to full scale as the chain settles at
 * 0.
 */
package com.zenveria.teehub.common.component

import android.content.res.ColorStateList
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
import com.zenveria.teehub.R
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.databinding.LayoutBasePopupWindowBinding

abstract class ThumbnailPopUpWindow(private val viewParent: View) : PopupWindow(), View.OnClickListener {
    val viewBinding: LayoutBasePopupWindowBinding =
        LayoutBasePopupWindowBinding.inflate(LayoutInflater.from(viewParent.context))

    private val animationViews: ArrayList<View> = arrayListOf()

    /**
     * Tension and friction for the control spring, then for the springs attached after it.
     */
    private val springChain: SpringChain = SpringChain.create(90, 7, 90, 8)

    init {
        contentView = viewBinding.root
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        isOutsideTouchable = false
        animationStyle = R.style.PopupAnimation
        // Unspecified specs give the content's natural size, which sets the window size and is
        // reused for positioning and as the springs' start value.
        viewBinding.root.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        width = viewBinding.root.measuredWidth
        height = viewBinding.root.measuredHeight
        viewBinding.ivPopupGooglePhoto.imageTintList = ColorStateList.valueOf(Color.WHITE)
        animationViews += viewBinding.root
        animationViews += viewBinding.llPopupOriginalBlog
        animationViews += viewBinding.llPopupDownload
        animationViews += viewBinding.llPopupGooglePhoto
        animationViews += viewBinding.llPopupLike
        animationViews += viewBinding.llPopupReblog
        animationViews += viewBinding.llPopupBlogInfo
        val imageViews = arrayListOf<View>()
        imageViews += viewBinding.ivPopupOriginalBlog
        imageViews += viewBinding.ivPopupDownload
        imageViews += viewBinding.ivPopupGooglePhoto
        imageViews += viewBinding.ivPopupLike
        imageViews += viewBinding.ivPopupReblog
        // Springs are chained in insertion order: the root first, then the rows in list order,
        // then the icons.
        for (i in 0 until animationViews.size) {
            val view = animationViews[i]
            springChain.addSpring(object : SimpleSpringListener() {
                override fun onSpringUpdate(spring: Spring?) {
                    view.translationY = spring?.currentValue?.toFloat() ?: 0f
                }
            })
            view.setOnClickListener(this@ThumbnailPopUpWindow)
        }
        for (i in 0 until imageViews.size) {
            val view = imageViews[i]
            springChain.addSpring(object : SimpleSpringListener() {
                override fun onSpringUpdate(spring: Spring?) {
                    val scale = spring?.let {
                        // Maps the spring from the popup's height down to 0 onto a scale from 0.7
                        // up to 1.0; halfway gives 0.85.
                        SpringUtil.mapValueFromRangeToRange(it.currentValue, viewBinding.root.measuredHeight.toDouble(), 0.0, 0.7, 1.0)
                            .toFloat()
                    }
                    view.scaleX = scale ?: 1f
                    view.scaleY = scale ?: 1f
                }
            })
        }
    }

    fun show(anchorView: View?) {
        if (anchorView == null) return
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val point = Point(location[0], location[1])
        // Targets the horizontal center of the anchor's top edge.
        point.x += (anchorView.measuredWidth / 2.0).toInt()
        show(point)
    }

    fun show(location: Point) {
        // Dismissing first lets a popup that is already showing reappear at the new point with its
        // animation restarted.
        if (isShowing) {
            dismiss()
        }
        showWithAnimation(location)
    }

    private fun showWithAnimation(touchPoint: Point) {
        // Example: screen 1080, popup 400, touch x 1000 gives 800; 800 plus 400 passes 1080, so it
        // is clamped to 680.
        var popupX = touchPoint.x - viewBinding.root.measuredWidth / 2
        if (popupX < 0) {
            popupX = 0
        }
        else if (popupX + viewBinding.root.measuredWidth > ScreenTools.screenWidth) {
            popupX = ScreenTools.screenWidth - viewBinding.root.measuredWidth
        }
        // Puts the window's bottom edge on the touch y.
        var popupY = touchPoint.y - viewBinding.root.measuredHeight

        // 调整小三角位置
        val dropDownX = (touchPoint.x - popupX - viewBinding.vDropDown.measuredWidth / 2.0).toInt()
        // Offsets the arrow by the touch's distance from the window's left edge, less half the
        // arrow width. With the 680 above and x 1000, the arrow's center falls 320 in.
        viewBinding.vDropDown.translationX = dropDownX.toFloat()

        // 设置初始状态
        for (view in animationViews) {
            // Views start shifted down by the full height, so the first frame matches the springs'
            // start value.
            view.translationY = viewBinding.root.measuredHeight.toFloat()
        }
        springChain.allSprings.forEach {
            it.setCurrentValue(viewBinding.root.measuredHeight.toDouble())
        }
        // Setting only the control spring's end value starts the chain, and the other springs
        // follow it in order.
        springChain.setControlSpringIndex(0).controlSpring.setEndValue(0.0)

        // Showing needs the parent to be attached to a window; without a token nothing is shown.
        if (viewParent.windowToken != null) {
            showAtLocation(viewParent, Gravity.TOP or Gravity.LEFT, popupX, popupY)
            DismissPopupWindowViewPager.dismissOnPageDrag(this)
        }
    }

    /**
     * Receives clicks from the root and from each row view, as registered in the constructor; the
     * icons have no listener.
     */
    abstract override fun onClick(v: View?)
}
