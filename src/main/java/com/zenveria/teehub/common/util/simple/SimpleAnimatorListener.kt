/*
 * Provides an Animator.AnimatorListener whose four callbacks do nothing, so a listener that needs
 * only the end of an animation overrides onAnimationEnd alone.
 */
package com.zenveria.teehub.common.util.simple

import android.animation.Animator

/**
 * All callbacks are empty, so subclasses override only the ones they need.
 */
open class SimpleAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
