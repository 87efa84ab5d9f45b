/*
 * Empty implementations of the animation, double-tap and transition listener interfaces, so
 * callers override only the callbacks they need. The two listeners declared inside do not use the
 * outer class; they are nested only for grouping.
 */
package com.zenveria.okmarcolib.util.simple

import android.transition.Transition
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.animation.Animation

open class SimpleAnimationListener : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
    }

    override fun onAnimationStart(animation: Animation) {
    }

    /**
     * This class is not open, so it cannot be subclassed; each method returns false, reporting the
     * event as not consumed.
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

    /**
     * Open with empty bodies, so a subclass can override a single transition callback.
     */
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
