/*
 * Converts between dp, sp and pixels and reads screen sizes, all from the application context's
 * display metrics. The dp and sp conversions add 0.5 before truncating, which rounds positive
 * values to the nearest pixel. The 480-based helpers scale values against a screen width of 480px.
 * Screen height comes in two forms. getScreenHeight uses display metrics, which can leave out
 * system bars. getScreenRealHeight asks the window manager for the full physical size of the
 * default display.
 */
package com.zenveria.okmarcolib.util

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

import com.zenveria.okmarcolib.application.BaseApplication

class ScreenTools {

    companion object {

        fun dip2px(dpValue: Float): Int {
            // For example, 15dp at density 2.625 gives 39.375 + 0.5, so 39.
            return (dpValue * getDensity() + 0.5).toInt()
        }

        fun px2dip(pxValue: Float): Int {
            // Adding 0.5 after dividing rounds positive values. Example: 45px at density 3 gives
            // 15 + 0.5, so 15.
            return (pxValue / getDensity() + 0.5).toInt()
        }


        fun dip2px(dpValue: Int): Int {
            return (dpValue * getDensity() + 0.5).toInt()
        }

        fun px2dip(pxValue: Int): Int {
            return (pxValue / getDensity() + 0.5).toInt()
        }

        fun sp2px(spValue: Float): Int {
            // scaledDensity includes the user's font size setting, so text sizes grow with it.
            val fontScale = BaseApplication.shareApplicationContext.getResources().displayMetrics.scaledDensity
            return (spValue * fontScale + 0.5f).toInt()
        }

        fun get480Height(w: Int): Int {
            // The multiplication happens before the integer division. For example, w = 100 on a
            // 1080px screen gives 108000 / 480 = 225.
            return w * getScreenWidth() / 480
        }

        fun getScale(): Int {
            // The screen width as a percentage of 480, so 1080px gives 225.
            return (getScreenWidth() * 100 / 480)
        }

        fun getScreenDensityDpi(): Int {
            return BaseApplication.shareApplicationContext.getResources().displayMetrics.densityDpi
        }

        fun getDensity(): Float {
            return BaseApplication.shareApplicationContext.getResources().displayMetrics.density
        }

        fun getScreenWidth(): Int {
            return BaseApplication.shareApplicationContext.getResources().displayMetrics.widthPixels
        }

        fun getScreenHeight(): Int {
            // Returns 0 when resources or metrics are unavailable.
            if (BaseApplication.shareApplicationContext.resources != null && BaseApplication.shareApplicationContext.resources.displayMetrics != null) {
                return BaseApplication.shareApplicationContext.resources.displayMetrics.heightPixels
            }

            return 0
        }

        fun getScreenRealHeight(): Int {
            val wm = BaseApplication.shareApplicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val point = Point()
            // getRealSize includes the areas that system decorations cover.
            display.getRealSize(point)
            return point.y
        }

        fun getXdpi(): Float {
            return BaseApplication.shareApplicationContext.getResources().displayMetrics.xdpi
        }

        fun getYdpi(): Float {
            return BaseApplication.shareApplicationContext.getResources().displayMetrics.ydpi
        }
    }
}
