/*
 * Exposes the application context's display metrics and converts between dp, sp and pixels. Every
 * property is read again on each access, so values follow configuration changes. scale and
 * get480Height both scale against a 480-pixel width by integer division, so a 1080-pixel-wide
 * screen gives scale 1080 * 100 / 480 = 225.
 */
package com.zenveria.teehub.common.util

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import com.zenveria.teehub.common.application.BaseApplication

class ScreenTools {
    companion object {
        // 获取屏幕密度
        val density: Float
            get() = BaseApplication.shareApplicationContext.resources.displayMetrics.density

        // 屏幕宽度的比例
        val scale: Int
            get() = screenWidth * 100 / 480

        val screenDensityDpi: Int
            get() = BaseApplication.shareApplicationContext.resources.displayMetrics.densityDpi

        val screenWidth: Int
            get() = BaseApplication.shareApplicationContext.resources.displayMetrics.widthPixels

        val screenRealHeight: Int
            get() {
                // getRealSize reports the full display size without subtracting system
                // decorations, so this can exceed screenHeight.
                val windowManager = BaseApplication.shareApplicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = windowManager.defaultDisplay
                val point = Point().apply {
                    display.getRealSize(this)
                }
                return point.y
            }

        /**
         * Falls back to 0 when resources or display metrics are null.
         */
        val screenHeight: Int
            get() = BaseApplication.shareApplicationContext.resources?.displayMetrics?.heightPixels ?: 0

        val xdpi: Float
            get() = BaseApplication.shareApplicationContext.resources.displayMetrics.xdpi

        val ydpi: Float
            get() = BaseApplication.shareApplicationContext.resources.displayMetrics.ydpi

        // 将px值转换为dip或dp值，保证尺寸大小不变
        fun px2dip(pxValue: Float): Int {
            // Adding 0.5 before truncating rounds positive results to the nearest integer: 100 px
            // at density 2.75 is 36.36 + 0.5, giving 36.
            return (pxValue / density + 0.5).toInt()
        }

        // 将dip或dp值转换为px值，保证尺寸大小不变
        fun dip2px(dipValue: Float): Int {
            // Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
            return (dipValue * density + 0.5).toInt()
        }

        // 将dip或dp值转换为px值，保证尺寸大小不变
        fun dip2px(dipValue: Int): Int {
            return (dipValue * density + 0.5).toInt()
        }

        fun px2dip(pxValue: Int): Int {
            return (pxValue / density + 0.5).toInt()
        }

        // 获取480高时实际的高度
        fun get480Height(height: Int): Int {
            // Scales a height meant for a 480-pixel-wide layout to the real screen width: 100 on a
            // 1080-pixel screen gives 225.
            return height * screenWidth / 480
        }

        fun sp2px(spValue: Float): Int {
            // scaledDensity includes the user's font size setting, and this local scale shadows
            // the companion property of the same name.
            val scale = BaseApplication.shareApplicationContext.resources.displayMetrics.scaledDensity
            return (spValue * scale + 0.5f).toInt()
        }
    }
}
