/*
 * Runs the settings screen as a transparent activity that, when launched with reveal coordinates,
 * grows out of that point in a circular reveal over the UI background colour. The reveal is
 * started from a one-shot global layout listener, because the root has no width or height before
 * its first layout. When the animation ends, it finishes activities tracked by
 * ActivityLifecycleManager, leaving this screen above the remaining settings screens. Pressing
 * back starts MainActivity before the default back handling runs.
 */
package com.zenveria.teehub.business.setting

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.view.ViewAnimationUtils
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator

import com.zenveria.teehub.business.dashboard.MainActivity
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.ActivityLifecycleManager
import com.zenveria.teehub.common.util.dip2px

import java.lang.ref.WeakReference

class TransparentSettingActivity: SettingsActivity() {
    override val isTransparentActivity: Boolean = true

    override fun onViewBind() {
        super.onViewBind()
        viewBinding.root.setBackgroundColor(AppUIManager.uiProperty.backgroundColor)

        val circularRevealX: Float = intent.getFloatExtra("EXTRA_CIRCULAR_REVEAL_X", 0f)
        val circularRevealY: Float = intent.getFloatExtra("EXTRA_CIRCULAR_REVEAL_Y", 0f)
        // Both extras default to 0, so an intent without them skips the reveal, and so does a
        // reveal point of exactly 0,0.
        if (circularRevealX != 0f || circularRevealY != 0f) {
            viewBinding.root.viewTreeObserver.run {
                if (this.isAlive) {
                    this.addOnGlobalLayoutListener( object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // The radius is 1.1 times the longer side, e.g. a 1080x2340 root gives
                            // 2340 * 1.1 = 2574 px.
                            val finalRadius: Float = (viewBinding.root.width.coerceAtLeast(viewBinding.root.height) * 1.1).toFloat()
                            // The reveal starts as a 20dp circle at the given point, with dip2px
                            // giving its pixel size.
                            val circularReveal: Animator = ViewAnimationUtils.createCircularReveal(viewBinding.root, circularRevealX.toInt(), circularRevealY.toInt(), this@TransparentSettingActivity.dip2px(
                                    20f
                            ).toFloat(), finalRadius)
                            circularReveal.duration = 500
                            circularReveal.interpolator = AccelerateInterpolator()
                            val activity = this@TransparentSettingActivity
                            circularReveal.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {

                                }

                                // Once the reveal has finished, close the other transparent settings screens and everything that is not a settings screen
                                override fun onAnimationEnd(animation: Animator) {
                                    val activityList: List<WeakReference<Activity>> = ActivityLifecycleManager.activityWeakReferenceList
                                    for (weakActivity: WeakReference<Activity> in activityList) {
                                        val check = weakActivity.get()
                                        // && binds tighter than ||, so this finishes every other
                                        // TransparentSettingActivity and every activity that is
                                        // not a SettingsActivity, while this instance and plain
                                        // SettingsActivity screens stay open.
                                        if (check != null && (check != activity && check is TransparentSettingActivity || check !is SettingsActivity)) {
                                            check.finish()
                                            check.overridePendingTransition(0, 0)
                                        }
                                    }
                                }

                                override fun onAnimationCancel(animation: Animator) {

                                }

                                override fun onAnimationRepeat(animation: Animator) {

                                }

                            })
                            circularReveal.start()
                            // The listener is removed after the first layout so that later layouts
                            // do not start the reveal again.
                            viewBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }

                    })
                }
            }
        }
    }

    override fun onBackPressed() {
        // MainActivity is started first, and super.onBackPressed then closes this screen.
        startActivity(Intent(this, MainActivity::class.java))
        super.onBackPressed()
    }
}
