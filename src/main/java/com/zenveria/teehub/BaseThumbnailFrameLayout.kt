/*
 * Paints a frame behind its children: each draw fills the canvas with the theme's second
 * background color, strokes a one-pixel outline in the theme color around the bounds (rounded with
 * a 10dp radius when AppUIManager.useRoundCorner is set), then draws the children on top.
 */
package com.zenveria.teehub

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.dip2px

class BaseThumbnailFrameLayout @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0,
): FrameLayout(context, attrs, defStyleAttr) {
	/**
	 * Built once per view, so the outline keeps the theme color from construction time, while
	 * dispatchDraw reads the fill color again on every draw.
	 */
	private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		color = AppUIManager.uiProperty.themeColor
		strokeWidth = 1f
		style = Paint.Style.STROKE
		strokeCap = Paint.Cap.ROUND
	}

	private val cornerRadius by lazy {
		context.dip2px(10f)
	}

	override fun dispatchDraw(canvas: Canvas) {
		canvas?.drawColor(AppUIManager.uiProperty.secondBackgroundColor)
		if (AppUIManager.useRoundCorner) {
			canvas?.drawRoundRect(0f, 0f, this.width.toFloat(), this.height.toFloat(), cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
		} else {
			canvas?.drawRect(0f, 0f, this.width.toFloat(), this.height.toFloat(), paint)
		}
		super.dispatchDraw(canvas)
	}
}
