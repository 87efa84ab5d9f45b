/*
 * Shows introduction overlays on top of the current activity, each gated by its own boolean in the
 * app's config shared preferences. The flag defaults to true and is set to false before the
 * overlay is built, so each introduction is attempted at most once. Each method inflates a layout
 * into the activity's root FrameLayout and grows it with a circular reveal centred on the anchor
 * view. When the reveal ends, an icon animation starts. A button click runs the reveal in reverse,
 * then exits full screen and removes the overlay. Radius and centre come from measured sizes, so
 * both the root and the anchor must already be laid out.
 */
package com.zenveria.teehub.common

import android.animation.Animator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseViewBindingActivity
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.util.BaseViewUtils
import com.zenveria.teehub.common.util.FullScreenUtils
import com.zenveria.teehub.common.util.simple.SimpleAnimatorListener
import com.zenveria.teehub.databinding.LayoutIntroduceLongPressToReplyWithCommentBinding
import com.zenveria.teehub.databinding.LayoutIntroduceSpecialFollowBinding
import kotlin.math.sqrt

object IntroduceManager {

    /**
     * Returns without doing anything if the anchor's context is not a BaseViewBindingActivity, or
     * if the flag was already cleared. The flag is cleared before the root type is checked, so
     * with a non-FrameLayout root the introduction is used up without ever appearing.
     */
    fun showSpecialFollowIntroduceIfNecessary(anchorView: View) {
        val activity = anchorView.context
        if (activity !is BaseViewBindingActivity<*>) {
            return
        }
        if (BaseApplication.configSharedPreferences
                .getBoolean(
                    "SHARE_KEY_INTRODUCE_SPECILA_FOLLOW_INTRODUCE",
                    true
                ).not()
        ) {
            return
        }
        // Cleared before anything is shown, so a second call made while this overlay is still open
        // finds false and returns.
        BaseApplication.configSharedPreferences
            .edit()
            .putBoolean(
                "SHARE_KEY_INTRODUCE_SPECILA_FOLLOW_INTRODUCE",
                false
            )
            .apply()
        activity.viewBinding.root.let { root ->
            if (root is FrameLayout) {
                FullScreenUtils.enterFullScreen(activity)
                // Returning true consumes every touch event that reaches the root itself.
                root.setOnTouchListener { _, _ ->
                    true
                }
                // diagonal of the root, so the reveal covers it entirely
                val radius = sqrt((root.measuredWidth * root.measuredWidth + root.measuredHeight * root.measuredHeight).toDouble()).toFloat()
                // Example: a 1080x1920 root gives sqrt(1166400 + 3686400), about 2203. No point
                // inside the root is farther than the diagonal from any corner, so the full circle
                // covers it whatever centre is used.
                val anchorPosition = BaseViewUtils.getViewLocationInRootView(anchorView, root)
                // Moves from the anchor's top-left to its centre using integer halves: an anchor
                // at (100, 200) sized 48x48 gives (124, 224).
                anchorPosition.x += anchorView.measuredWidth / 2
                anchorPosition.y += anchorView.measuredHeight / 2
                // Attached to the root and added as its last child, so it draws above the existing
                // content.
                val binding = LayoutIntroduceSpecialFollowBinding.inflate(LayoutInflater.from(root.context), root, true)
                ViewAnimationUtils.createCircularReveal(
                    binding.root,
                    anchorPosition.x,
                    anchorPosition.y,
                    0f,
                    radius
                )
                    .apply {
                        duration = 500
                        addListener(object : SimpleAnimatorListener() {
                            override fun onAnimationEnd(animation: Animator) {
                                // Starts only after the reveal has fully opened, not while the
                                // circle is still growing.
                                binding.icNotification.startAnimation(
                                    AnimationUtils.loadAnimation(
                                        root.context,
                                        R.anim.anim_ring
                                    )
                                )
                            }
                        })
                    }
                    .start()
                binding.btnClose.setOnClickListener {
                    // Uses the same centre and shrinks from the full radius to 0, reversing the
                    // opening animation.
                    ViewAnimationUtils.createCircularReveal(
                        binding.root,
                        anchorPosition.x,
                        anchorPosition.y,
                        radius,
                        0f
                    ).apply {
                        duration = 500
                        addListener(object : SimpleAnimatorListener() {
                            override fun onAnimationEnd(animation: Animator) {
                                // Runs only after the shrink ends, so the overlay stays visible
                                // until the circle has closed.
                                FullScreenUtils.exitFullScreen(activity)
                                (binding.root.parent as? ViewGroup)?.removeView(binding.root)
                            }
                        })
                    }.start()
                }
            }
        }
    }

    /**
     * Uses the same sequence as the special-follow introduction, with its own flag, layout and
     * icon animation. Returns false when nothing was attempted. Returns true once the flag has
     * been consumed, even if the root is not a FrameLayout and no overlay appears.
     */
    fun showLongPressToRetweetWithCommentIfNecessary(anchorView: View): Boolean {
        val activity = anchorView.context
        if (activity !is BaseViewBindingActivity<*>) {
            return false
        }
        if (BaseApplication.configSharedPreferences
                .getBoolean(
                    "SHARE_KEY_INTRODUCE_LONG_PRESS_TO_RETWEET_WITH_COMMENT",
                    true
                )
                .not()
        ) {
            return false
        }
        BaseApplication.configSharedPreferences
            .edit()
            .putBoolean(
                "SHARE_KEY_INTRODUCE_LONG_PRESS_TO_RETWEET_WITH_COMMENT",
                false
            )
            .apply()
        activity.viewBinding.root.let { root ->
            if (root is FrameLayout) {
                FullScreenUtils.enterFullScreen(activity)
                root.setOnTouchListener { _, _ ->
                    true
                }
                // diagonal of the root, so the reveal covers it entirely
                val radius = sqrt((root.measuredWidth * root.measuredWidth + root.measuredHeight * root.measuredHeight).toDouble()).toFloat()
                val anchorPosition = BaseViewUtils.getViewLocationInRootView(anchorView, root)
                anchorPosition.x += anchorView.measuredWidth / 2
                anchorPosition.y += anchorView.measuredHeight / 2
                // Inflated only after the flag is cleared and full screen is entered, so it is
                // laid over the full-screen root.
                val binding = LayoutIntroduceLongPressToReplyWithCommentBinding.inflate(LayoutInflater.from(root.context), root, true)
                ViewAnimationUtils.createCircularReveal(
                    binding.root,
                    anchorPosition.x,
                    anchorPosition.y,
                    0f,
                    radius
                )
                    .apply {
                        duration = 500
                        addListener(object : SimpleAnimatorListener() {
                            override fun onAnimationEnd(animation: Animator) {
                                // Runs the rotate animation on the icon once the circle has fully
                                // covered the root.
                                binding.ivIcon.startAnimation(
                                    AnimationUtils.loadAnimation(
                                        root.context,
                                        R.anim.anim_rotate
                                    )
                                )
                            }
                        })
                    }
                    .start()
                // The OK button is the only shown way to dismiss this overlay; it closes it with a
                // reverse reveal centred on the anchor.
                binding.btnOk.setOnClickListener {
                    ViewAnimationUtils.createCircularReveal(
                        binding.root,
                        anchorPosition.x,
                        anchorPosition.y,
                        radius,
                        0f
                    ).apply {
                        duration = 500
                        addListener(object : SimpleAnimatorListener() {
                            override fun onAnimationEnd(animation: Animator) {
                                // Full screen is exited and the overlay is detached together,
                                // after the closing animation finishes.
                                FullScreenUtils.exitFullScreen(activity)
                                (binding.root.parent as? ViewGroup)?.removeView(binding.root)
                            }
                        })
                    }.start()
                }
            }
        }
        // Reached whenever the flag was true on entry, regardless of the root type.
        return true
    }

}
