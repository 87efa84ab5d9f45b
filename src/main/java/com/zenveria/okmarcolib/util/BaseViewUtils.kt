/*
 * Collects view helpers: reading the first fully visible row of a list, a screen-position offset,
 * an overlay permission check, and two like animations that draw temporary views over an
 * activity's decor view. The small like animation lays an icon over a given rectangle and drives
 * it with four Rebound springs for vertical travel, horizontal drift, rotation and scale. The
 * vertical spring's listener fades the icon and, once it reaches its end value, destroys all four
 * springs and removes the icon. The fullscreen version plays a Lottie animation over the whole
 * window, then shrinks and fades it out before removing it.
 */
package com.zenveria.okmarcolib.util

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
import com.zenveria.okmarcolib.R
import com.zenveria.okmarcolib.util.simple.SimpleAnimatorListener
import java.lang.ref.WeakReference

object BaseViewUtils {
    fun findFirstCompleteVisiblePositionInRecyclerView(recyclerView: RecyclerView): Int {
        // Gives 0 when there is no layout manager; a layout manager that is not linear fails the
        // cast, and an empty list yields NO_POSITION (-1).
        return (recyclerView.layoutManager as LinearLayoutManager?)?.findFirstCompletelyVisibleItemPosition()
            ?: 0
    }

    fun likeAnimation(context: Context, rect: Rect) {
        if (context !is Activity) return
        if (context.window.decorView !is ViewGroup) return

        // Only a FrameLayout decor view can place the icon by margins, so any other decor view
        // makes the method do nothing.
        val decorView = (context.window.decorView as? FrameLayout) ?: return

        val img = ImageView(context)
        img.pivotX = 0.5f
        img.pivotY = 0.5f
        img.setBackgroundResource(R.drawable.ic_like_full)
        // The icon gets the rectangle's size and is offset by its left and top, so it sits exactly
        // over the source area.
        decorView.addView(img,
            FrameLayout.LayoutParams(rect.width(), rect.height()).apply {
                leftMargin = rect.left
                topMargin = rect.top
            })

        val likeImageViewWeakReference = WeakReference(img)
        // With zero tension and zero friction, these springs have no pull and no damping, so x, y
        // and rotation keep their starting velocities; the scale spring keeps the default config.
        val config = SpringConfig.fromOrigamiTensionAndFriction(0.0, 0.0).apply {
            tension = 0.0
        }
        // Example: a 40 px wide icon gives moveRadius 100; with top 300 the y spring ends at -400,
        // which carries the icon above the window's top edge.
        val moveRadius = (rect.width() * 2.5).toInt()
        val ySpring = SpringSystem.create().createSpring().setSpringConfig(config)
        val sSpring = SpringSystem.create().createSpring()
        val xSpring = SpringSystem.create().createSpring().setSpringConfig(config)
        val rSpring = SpringSystem.create().createSpring().setSpringConfig(config)

        ySpring.addListener(object : SimpleSpringListener() {
            override fun onSpringUpdate(spring: Spring?) {
                likeImageViewWeakReference.get()?.let {
                    it.translationY = spring!!.currentValue.toFloat()
                    // Alpha falls linearly with distance travelled: at -200 of -400 it is 0.5, and
                    // at the end value it is 0.
                    it.alpha = 1f - (spring.currentValue / spring.endValue).toFloat()
                    // Both values are negative, so reaching or passing the end value triggers
                    // teardown; clearing the reference makes later callbacks from the other
                    // springs find null.
                    if (spring.currentValue <= spring.endValue) {
                        xSpring.destroy()
                        ySpring.destroy()
                        sSpring.destroy()
                        rSpring.destroy()
                        if (it.parent != null) {
                            (it.parent as ViewGroup).removeView(likeImageViewWeakReference.get())
                            likeImageViewWeakReference.clear()
                        }
                    }
                }
            }
        })
        xSpring.addListener(object : SimpleSpringListener() {
            override fun onSpringUpdate(spring: Spring?) {
                likeImageViewWeakReference.get()?.translationX = spring!!.currentValue.toFloat()
            }
        })
        rSpring.addListener(object : SimpleSpringListener() {
            override fun onSpringUpdate(spring: Spring?) {
                likeImageViewWeakReference.get()?.rotation =
                    spring!!.currentValue.toFloat()
            }
        })
        sSpring.addListener(object : SimpleSpringListener() {
            override fun onSpringUpdate(spring: Spring?) {
                likeImageViewWeakReference.get()?.scaleX =
                    spring?.currentValue?.toFloat() ?: 1f
                likeImageViewWeakReference.get()?.scaleY =
                    spring?.currentValue?.toFloat() ?: 1f
            }
        })

        // Scale grows from 1 to 2.5 times the icon size.
        sSpring.currentValue = 1.0
        sSpring.endValue = 2.5

        // Negative because upward translation is negative.
        ySpring.setEndValue((moveRadius + rect.top).times(-1.0))

        //random rotation
        rSpring.setEndValue(-180 + Math.random() * 360)

        val speed = 2000.0

        // random launch angle
        val direction = Math.PI - (Math.random() * Math.PI / 12 * 11 + Math.PI / 12)
        xSpring.velocity = speed / 10 * Math.cos(direction)
        // Fixed upward speed of 1500 px/s.
        ySpring.velocity = 3 * speed / -4
        // Copying x's velocity makes icons drifting left spin counterclockwise and those drifting
        // right spin clockwise.
        rSpring.velocity = xSpring.velocity
    }

    fun likeAnimation(likeView: View?) {
        if (likeView != null && likeView.context != null) {
            if (likeView.context !is Activity) return
            val location = IntArray(2)
            // Window coordinates match the decor view's margins; a view not yet measured yields a
            // zero-size rectangle.
            likeView.getLocationInWindow(location)
            val rect = Rect(
                location[0],
                location[1],
                location[0] + likeView.measuredWidth,
                location[1] + likeView.measuredHeight
            )
            likeAnimation(likeView.context, rect)
        }
    }

    fun getViewLocationInRootView(view: View, rootView: View?): Point {
        val viewLocation = IntArray(2)
        view.getLocationOnScreen(viewLocation)
        val rootLocation = IntArray(2)
        rootView?.getLocationOnScreen(rootLocation)
        // Example: view at (120, 500) on screen and root at (0, 80) gives (120, 420); a null root
        // leaves (0, 0), so the screen position is returned.
        var x = viewLocation.first() - rootLocation.first()
        var y = viewLocation.last() - rootLocation.last()
        return Point(x, y)
    }

    // 檢查是否有顯示在其他應用程式上的權限, 如果沒有 開啟設定頁面給用戶設定
    fun canDrawOverlays(context: Context): Boolean {
        // Before Android M this is always true. While the settings page is shown, false is
        // returned, so callers must check again when the user comes back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            try {
                val intent =
                    Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)

                // Needed when the context is not an activity, which cannot start an activity
                // without a new task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } catch (e: Exception) {
                ToastUtils.showToast(R.string.tip_setting_allow_draw_overlay)
            }
            return false
        }
        return true
    }

    fun fullscreenLikeAnimation(context: Context) {
        if (context !is Activity) return
        if (context.window.decorView !is ViewGroup) return

        // Any ViewGroup decor view is accepted here, unlike the small like animation, because the
        // view fills its parent.
        val decorView = (context.window.decorView as? ViewGroup) ?: return

        val view = LottieAnimationView(context).apply {
            alpha = 0.9f
            setAnimation(R.raw.fullscreen_like_animaiton)
            layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        decorView.addView(view)
        view.addAnimatorListener(
            object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator?) {
                    // Removal waits for the end action, so the view leaves only after shrinking to
                    // 60% and fading to zero.
                    view.animate().scaleX(0.6f).scaleY(0.6f).alpha(0.0f).withEndAction {
                        decorView.removeView(view)
                    }
                }
            }
        )
        view.playAnimation()
    }
}
