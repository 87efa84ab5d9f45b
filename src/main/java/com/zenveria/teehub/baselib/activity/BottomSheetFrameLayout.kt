/*
 * Frame layout drawn as a bottom sheet. Behind its children it paints a background with rounded
 * top corners and a centred drag handle in a 30 dp top strip kept clear by padding. It then draws
 * a one-pixel divider over the bottom edge of that strip. Colours come from AppUIManager on every
 * draw.
 */
package com.zenveria.teehub.baselib.activity

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.ScreenTools

class BottomSheetFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var cornerRadius: Float = ScreenTools.dip2px(15f).toFloat()
    private var indicatorWidth: Float = ScreenTools.dip2px(50f).toFloat()
    private var indicatorHeight: Float = ScreenTools.dip2px(7f).toFloat()

    init {
        // The 30 dp top padding keeps children below the handle strip.
        setPadding(0, ScreenTools.dip2px(30f), 0, 0)
        paint.alpha = 255
    }

    override fun dispatchDraw(canvas: Canvas) {
        paint.color = AppUIManager.uiProperty.backgroundColor
        // A 45 dp rounded rectangle gives rounded top corners. The plain rectangle from 30 dp down
        // covers its rounded bottom corners and fills the rest.
        canvas?.drawRoundRect(0f, 0f, width.toFloat(), ScreenTools.dip2px(45f).toFloat(), cornerRadius, cornerRadius, paint)
        canvas?.drawRect(0f, ScreenTools.dip2px(30f).toFloat(), width.toFloat(), height.toFloat(), paint)

        paint.color = AppUIManager.uiProperty.secondBackgroundColor
        // The handle is centred in the strip. At 3 px per dp on a 1080 px width, it spans x
        // 465–615 and y 34.5–55.5, with 10.5 px corner radii.
        canvas?.drawRoundRect(
            (width - indicatorWidth) / 2,
            (ScreenTools.dip2px(30f) - indicatorHeight) / 2,
            (width.toFloat() - indicatorWidth) / 2 + indicatorWidth,
            (ScreenTools.dip2px(30f) - indicatorHeight) / 2 + indicatorHeight,
            indicatorHeight / 2,
            indicatorHeight / 2,
            paint
        )

        // Drawing the background before super keeps it under the children. The divider drawn
        // afterwards lies on top of them.
        super.dispatchDraw(canvas)

        paint.color = AppUIManager.uiProperty.dividerColor
        canvas?.drawRect(0f, ScreenTools.dip2px(30f).toFloat() - 1, width.toFloat(), ScreenTools.dip2px(30f).toFloat(), paint)
    }

}
