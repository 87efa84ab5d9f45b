/*
 * Draws typing progress against MAX_TWEET_LENGTH, measured by textByteLength, and shows the
 * remaining count only near or past the limit.
 */
package com.zenveria.teehub

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import com.zenveria.okmarcolib.ui.AppUIManager
import com.zenveria.okmarcolib.util.ResourceUtil

const val MAX_TWEET_LENGTH = 280

fun EditText.updateInputProgress(inputTextProgress: ProgressBar, tvLeftLength: TextView? = null) {
    inputTextProgress.max = MAX_TWEET_LENGTH
    inputTextProgress.progress = textByteLength()

    val leftLength = MAX_TWEET_LENGTH - textByteLength()
    tvLeftLength?.text = leftLength.toString()
    // With 270 used, 10 are left, so the counter shows in the theme color with the yellow bar.
    // With 290 used, -10 shows in red with the red bar. With 269 used, 11 are left and the counter
    // hides.
    if (leftLength > 10) {
        tvLeftLength?.visibility = View.GONE
    } else {
        tvLeftLength?.visibility = View.VISIBLE
        if (leftLength < 0) {
            tvLeftLength?.setTextColor(ResourceUtil.getColor(R.color.colorRed))
            inputTextProgress.progressDrawable = ResourceUtil.getDrawable(R.drawable.bg_horizontal_progress_red)
        } else {
            tvLeftLength?.setTextColor(AppUIManager.uiProperty.themeColor)
            inputTextProgress.progressDrawable = ResourceUtil.getDrawable(R.drawable.bg_horizontal_progress_yellow)
        }
    }
}
