/*
 * Plays short like animations over an Activity's window and offers small helpers for view
 * positions and the overlay permission. Both like animations add a temporary view directly to the
 * window's decor view and remove it themselves, so callers only trigger them. The Rect-based
 * likeAnimation moves a heart image with four Rebound springs whose listeners write translation,
 * rotation and scale, and the y spring alone decides when everything is torn down. The View-based
 * overload only turns a view's window position into that Rect.
 */
package com.zenveria.teehub.common.util

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringConfig
import com.facebook.rebound.SpringSystem
import com.zenveria.teehub.R
import com.zenveria.teehub.common.util.simple.SimpleAnimatorListener
import java.lang.ref.WeakReference

object BaseViewUtils {

    /** 获取RecyclerView第一个完全展示的项的位置 **/
    fun findFirstCompleteVisiblePositionInRecyclerView(recyclerView: RecyclerView): Int {
        val manager = recyclerView.layoutManager as LinearLayoutManager?
        return manager?.findFirstCompletelyVisibleItemPosition() ?: 0
    }

    fun likeAnimation(context: Context, rect: Rect) {
        if (context !is Activity) {
            return
        }

        if (context.window.decorView !is ViewGroup) {
            return
        }

        val root = context.window.decorView as ViewGroup
        // The heart is placed with FrameLayout margins, so a decor view of any other type ends the
        // call without animating.
        if (root !is FrameLayout) {
            return
        }

        val targetView = ImageView(context)
        targetView.pivotX = 0.5f
        targetView.pivotY = 0.5f
        targetView.setBackgroundResource(R.drawable.ic_like_full)
        val lp = FrameLayout.LayoutParams(rect.width(), rect.height())
        lp.setMargins(rect.left, rect.top, 0, 0)
        root.addView(targetView, lp)

        // Listeners reach the view only through this weak reference, so the springs do not hold
        // the added view, and each update does nothing once it is cleared.
        val ref = WeakReference(targetView)

        val springConfig = SpringConfig.fromOrigamiTensionAndFriction(0.0, 0.0)
        // With tension 0 the y, x and rotation springs exert no pull toward their end values, so
        // they move by the velocities set at the bottom; the scale spring keeps the default config
        // and settles from 1 to 2.5.
        springConfig.tension = 0.0
        val targetViewWeight = (rect.width() * 2.5).toInt()

        val ySpring = SpringSystem.create().createSpring().setSpringConfig(springConfig)
        val scaleSpring = SpringSystem.create().createSpring()

        val xSpring = SpringSystem.create().createSpring().setSpringConfig(springConfig)
        val rotationSpring =
            SpringSystem.create().createSpring().setSpringConfig(springConfig)

        // Y spring as soon as the animation ends, taking the view object with it
        ySpring.addListener(object : SimpleSpringListener() {
            override fun onSpringUpdate(spring: Spring?) {
                val view = ref.get()
                view?.run {
                    // translate
                    translationY = spring!!.currentValue.toFloat()
                    // fade
                    alpha = (1 - spring.currentValue / spring.endValue).toFloat()
                    // The y end value is negative and the view rises from 0, so while the current
                    // value is still above the end the view is on its way; alpha falls from 1 at 0
                    // to 0 at the end, e.g. 0.5 at -450 when the end is -900.
                    if (spring.currentValue > spring.endValue) {
                        return
                    }
                    // dismiss view stop listening
                    xSpring.destroy()
                    ySpring.destroy()
                    scaleSpring.destroy()
                    rotationSpring.destroy()
                    if (parent != null) {
                        (parent as ViewGroup).removeView(ref.get())
                        ref.clear()
                    }
                }
            }
        })

        // X Spring
        xSpring.addListener(object : SimpleSpringListener() {
            override fun onSpringUpdate(spring: Spring?) {
                val view = ref.get()
                view?.let {
                    // translate
                    it.translationX = spring!!.currentValue.toFloat()
                }
            }
        })

        // Rotation Spring
        rotationSpring.addListener(object : SimpleSpringListener() {
            override fun onSpringUpdate(spring: Spring?) {
                val view = ref.get()
                view?.let {
                    it.rotation = spring!!.currentValue.toFloat()
                }
            }
        })

        // Scale Spring
        scaleSpring.addListener(object : SimpleSpringListener() {
            override fun onSpringUpdate(spring: Spring?) {
                ref.get()?.let {
                    it.scaleX = spring?.currentValue?.toFloat() ?: 1f
                }
                ref.get()?.let {
                    it.scaleY = spring?.currentValue?.toFloat() ?: 1f
                }
            }
        })

        // Set end position and velocities
        scaleSpring.setCurrentValue(1.0)
        scaleSpring.setEndValue(2.5)
        ySpring.setEndValue((rect.top + targetViewWeight) * -1.toDouble())
        rotationSpring.setEndValue(-180 + (Math.random() * 360))
        // The angle runs from 11π/12 at random 0 down toward 0 near random 1, so horizontal speed
        // lies between about -193 and 200; rotation reuses it so the heart spins the way it
        // drifts.
        val xVelocity = (2000.0 / 10) *
            Math.cos(Math.PI - ((Math.PI / 12) * 11 * Math.random() + (Math.PI / 12)))
        xSpring.setVelocity(xVelocity)
        ySpring.setVelocity((2000.0 / -4) * 3)
        rotationSpring.setVelocity(xVelocity)
    }

    /**
     * Uses measured size, so a view that has not been measured yields a 0×0 rect.
     */
    fun likeAnimation(likeView: View?) {
        if (likeView == null || likeView.context == null) {
            return
        }

        val context = likeView.context
        if (context !is Activity) {
            return
        }

        val loc = IntArray(2)
        likeView.getLocationInWindow(loc)
        likeAnimation(
            likeView.context,
            Rect(
                loc[0],
                loc[1],
                loc[0] + likeView.measuredWidth,
                loc[1] + likeView.measuredHeight
            )
        )
    }

    /** 得到子view在rootview坐标系中的位置 **/
    fun getViewLocationInRootView(view: View, rootView: View?): Point {
        val location = IntArray(2)
        // With a null rootView the offset stays (0, 0) and the result is plain screen coordinates;
        // a view at (120, 300) under a root at (0, 80) gives (120, 220).
        view.getLocationOnScreen(location)
        val decorViewLoc = IntArray(2)
        rootView?.getLocationOnScreen(decorViewLoc)
        val rel = location.first() - decorViewLoc.first()
        val ret = location.last() - decorViewLoc.last()
        return Point(rel, ret)
    }

    fun canDrawOverlays(context: Context): Boolean {
        var result = true
        // Below API 23 the result stays true; otherwise a missing permission returns false after
        // trying to open the settings screen, with a toast if starting it throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                !Settings.canDrawOverlays(context)) {
            result = false
            try {
                //若没有权限，提示获取
                val intent =
                    Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
            catch (e: Exception) {
                ToastUtils.showToast(R.string.tip_setting_allow_draw_overlay)
            }
        }
        return result
    }

    fun fullscreenLikeAnimation(context: Context) {
        if (context !is Activity) {
            return
        }

        if (context.window.decorView !is ViewGroup) {
            return
        }

        val root = context.window.decorView as ViewGroup
        val lottieView = LottieAnimationView(context)
        lottieView.alpha = 0.9f
        lottieView.setAnimation(R.raw.fullscreen_like_animaiton)
        lottieView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        root.addView(lottieView)

        lottieView.addAnimatorListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                // After the Lottie clip ends the view shrinks to 60% and fades out, and it leaves
                // the decor only when that fade completes.
                lottieView.animate().scaleX(0.6f).scaleY(0.6f).alpha(0f).withEndAction {
                    root.removeView(lottieView)
                }
            }
        })

        lottieView.playAnimation()
    }
}
