/*
 * Shows one-time introduction overlays over the hosting activity's root FrameLayout. Each method
 * checks that the anchor's context is a BaseViewBindingActivity and reads a preference flag that
 * defaults to true. It clears the flag before drawing anything, so each overlay appears at most
 * once per install. It then enters full screen and inflates the overlay into the root. The overlay
 * opens with a circular reveal centred on the anchor view, and an icon animation starts when the
 * reveal ends. Its button plays the reverse reveal, then leaves full screen and detaches the
 * overlay.
 */
package com.zenveria.teehub

import android.animation.Animator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import com.zenveria.okmarcolib.activity.BaseViewBindingActivity
import com.zenveria.okmarcolib.application.BaseApplication
import com.zenveria.okmarcolib.util.BaseViewUtils
import com.zenveria.okmarcolib.util.FullScreenUtils
import com.zenveria.okmarcolib.util.simple.SimpleAnimatorListener
import com.zenveria.teehub.databinding.LayoutIntroduceLongPressToReplyWithCommentBinding
import com.zenveria.teehub.databinding.LayoutIntroduceSpecialFollowBinding
import kotlin.math.sqrt

object IntroduceManager {

    /**
     * Anchor must already be measured, since its size and the root's size set the reveal centre
     * and radius.
     */
    fun showSpecialFollowIntroduceIfNecessary(anchorView: View) {
        if (anchorView.context !is BaseViewBindingActivity<*>) {
            return
        }
        // A missing key counts as "not yet shown", so a fresh install sees the overlay.
        val needShow = BaseApplication.configSharedPreferences.getBoolean("SHARE_KEY_INTRODUCE_SPECILA_FOLLOW_INTRODUCE", true)
        if (!needShow) {
            return
        }
        // show it just once
        BaseApplication.configSharedPreferences.edit().putBoolean("SHARE_KEY_INTRODUCE_SPECILA_FOLLOW_INTRODUCE", false).apply()
        val activity = (anchorView.context as BaseViewBindingActivity<*>)
        (activity.viewBinding.root as? FrameLayout)?.let {

            FullScreenUtils.enterFullScreen(activity)
            // Consumes any touch that reaches the root itself while the overlay is up.
            it.setOnTouchListener { _, event ->
                return@setOnTouchListener true
            }
            // Radius is the root's diagonal, so a circle from any point inside covers the whole
            // root; for 1080x1920 it is sqrt(1166400+3686400), about 2202.9.
            val radius = sqrt((it.measuredWidth * it.measuredWidth + it.measuredHeight * it.measuredHeight).toDouble()).toFloat()
            val reveallocation = BaseViewUtils.getViewLocationInRootView(anchorView, it)
            // Shifts the anchor's top-left position within the root to its centre; an anchor at
            // (100,200) sized 48x48 gives (124,224).
            reveallocation.x += anchorView.measuredWidth / 2
            reveallocation.y += anchorView.measuredHeight / 2
            // Attaching to the root places the overlay above the existing children, and the reveal
            // below targets this inflated root.
            val viewBinding = LayoutIntroduceSpecialFollowBinding.inflate(LayoutInflater.from(it.context), it, true)
            ViewAnimationUtils.createCircularReveal(viewBinding.root, reveallocation.x, reveallocation.y, 0.0f, radius).apply {
                this.duration = 500
                addListener(object : SimpleAnimatorListener() {

                    override fun onAnimationEnd(animator: Animator) {
                        viewBinding.icNotification.startAnimation(AnimationUtils.loadAnimation(it.context, R.anim.anim_ring))
                    }
                })
            }.start()
            viewBinding.btnClose.setOnClickListener {
                // Same centre and radius as the opening reveal, run from full size down to zero so
                // the overlay closes toward the anchor.
                ViewAnimationUtils.createCircularReveal(viewBinding.root, reveallocation.x, reveallocation.y, radius, 0.0f).apply {
                    this.duration = 500
                    addListener(object : SimpleAnimatorListener() {
                        override fun onAnimationEnd(animator: Animator) {
                            // Runs only after the closing animation, so the view is not removed
                            // while still animating.
                            FullScreenUtils.exitFullScreen(activity)
                            (viewBinding.root.parent as? ViewGroup)?.removeView(viewBinding.root)
                        }
                    })
                }.start()
            }
        }
    }

    /**
     * Same flow as the special-follow introduction with a different layout and icon animation;
     * returns true whenever the flag was still set, and false if the context is not a
     * BaseViewBindingActivity or the overlay was already shown.
     */
    fun showLongPressToRetweetWithCommentIfNecessary(anchorView: View): Boolean {
        if (anchorView.context !is BaseViewBindingActivity<*>) {
            return false
        }
        val needShow =
            BaseApplication.configSharedPreferences.getBoolean("SHARE_KEY_INTRODUCE_LONG_PRESS_TO_RETWEET_WITH_COMMENT", true)
        if (!needShow) {
            return false
        }
        // show it just once
        BaseApplication.configSharedPreferences.edit()
            .putBoolean("SHARE_KEY_INTRODUCE_LONG_PRESS_TO_RETWEET_WITH_COMMENT", false).apply()
        val activity = (anchorView.context as BaseViewBindingActivity<*>)
        (activity.viewBinding.root as? FrameLayout)?.let {

            FullScreenUtils.enterFullScreen(activity)
            it.setOnTouchListener { _, event ->
                return@setOnTouchListener true
            }
            val radius = sqrt((it.measuredWidth * it.measuredWidth + it.measuredHeight * it.measuredHeight).toDouble()).toFloat()
            val reveallocation = BaseViewUtils.getViewLocationInRootView(anchorView, it)
            reveallocation.x += anchorView.measuredWidth / 2
            reveallocation.y += anchorView.measuredHeight / 2
            val viewBinding = LayoutIntroduceLongPressToReplyWithCommentBinding.inflate(LayoutInflater.from(it.context), it, true)
            ViewAnimationUtils.createCircularReveal(viewBinding.root, reveallocation.x, reveallocation.y, 0.0f, radius).apply {
                this.duration = 500
                addListener(object : SimpleAnimatorListener() {

                    override fun onAnimationEnd(animator: Animator) {
                        viewBinding.ivIcon.startAnimation(AnimationUtils.loadAnimation(it.context, R.anim.anim_rotate))
                    }
                })
            }.start()
            viewBinding.btnOk.setOnClickListener {
                ViewAnimationUtils.createCircularReveal(viewBinding.root, reveallocation.x, reveallocation.y, radius, 0.0f).apply {
                    this.duration = 500
                    addListener(object : SimpleAnimatorListener() {
                        override fun onAnimationEnd(animator: Animator) {
                            FullScreenUtils.exitFullScreen(activity)
                            (viewBinding.root.parent as? ViewGroup)?.removeView(viewBinding.root)
                        }
                    })
                }.start()
            }
        }
        // The caller can use true to learn that the introduction was triggered by this call.
        return true
    }
}
