/*
 * Empty base implementations of three platform callback interfaces, so a caller can override only
 * the events it needs. The animation and transition listeners are open and their methods do
 * nothing. The nested double-tap listener is final, and each of its methods returns false, which
 * reports the tap as not consumed.
 */
package com.zenveria.teehub.common.util.simple

import android.transition.Transition
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.animation.Animation

open class SimpleAnimationListener : Animation.AnimationListener {

    open override fun onAnimationRepeat(animation: Animation) {
        // no op
    }

    open override fun onAnimationEnd(animation: Animation) {
        // no op
    }

    open override fun onAnimationStart(animation: Animation) {
        // no op
    }


    /**
     * Being final, this can only be used as a ready-made listener that handles nothing, not
     * subclassed.
     */
    class SimpleDoubleTapListener : GestureDetector.OnDoubleTapListener {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            return false
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            return false
        }

        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            return false
        }
    }

    open class SimpleTransitionListener : Transition.TransitionListener {
        override fun onTransitionEnd(transition: Transition) {
        }

        override fun onTransitionResume(transition: Transition) {
        }

        override fun onTransitionPause(transition: Transition) {
        }

        override fun onTransitionCancel(transition: Transition) {
        }

        override fun onTransitionStart(transition: Transition) {
        }

    }
}
