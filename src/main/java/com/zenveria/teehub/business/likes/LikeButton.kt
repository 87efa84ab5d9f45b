/*
 * Animates a like button that keeps replaying its like animation while a finger stays on it. Touch
 * events set and clear isPressing, and each delayed animation run schedules the next one only
 * while that flag is set.
 */
package com.zenveria.teehub.business.likes

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView

import com.zenveria.teehub.common.util.BaseViewUtils

class LikeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    var isPressing: Boolean = false

    // Plays the animation after a random delay and keeps repeating while the button is held down.
    fun playLikeAnimation() {
        // Math.random() returns a value in [0, 1), so after truncation the delay is between 50 and
        // 249 ms.
        val time = (Math.random() * 200 + 50).toLong()
        Handler().postDelayed({
            BaseViewUtils.likeAnimation(this)
            if (isPressing) {
                playLikeAnimation()
            }
        }, time)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> isPressing = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> isPressing = false
        }
        return super.onTouchEvent(event)
    }

}
