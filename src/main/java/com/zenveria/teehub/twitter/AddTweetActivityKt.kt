/*
 * Holds the shared tweet-length limit and an EditText extension that mirrors the text's byte
 * length onto a progress bar and an optional remaining-count label.
 */
@file:JvmName("AddTweetActivityKt")

package com.zenveria.teehub.twitter

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import com.zenveria.teehub.R
import com.zenveria.teehub.common.textByteLength
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.ResourceUtil

const val MAX_TWEET_LENGTH = 280

fun EditText.updateInputProgress(
        inputTextProgress: ProgressBar,
        tvLeftLength: TextView? = null
) {
    inputTextProgress.max = MAX_TWEET_LENGTH

    // Both the bar and the counter use textByteLength, not the character count.
    val progress: Int = textByteLength()
    inputTextProgress.progress = progress

    val leftLength: Int = MAX_TWEET_LENGTH - textByteLength()
    tvLeftLength?.text = leftLength.toString()

    // The counter appears only within 10 of the limit. At 275 bytes it shows 5 in the theme color
    // with a yellow bar. At 285 it shows -5 in red with a red bar. At 200 it leaves 80 and the
    // counter stays hidden.
    if (leftLength <= 10) {
        tvLeftLength?.visibility = View.VISIBLE
        if (leftLength < 0) {
            tvLeftLength?.setTextColor(ResourceUtil.getColor(R.color.colorRed))
            inputTextProgress.progressDrawable = ResourceUtil.getDrawable(R.drawable
                    .bg_horizontal_progress_red)
        } else {
            tvLeftLength?.setTextColor(AppUIManager.uiProperty.themeColor)
            inputTextProgress.progressDrawable = ResourceUtil.getDrawable(R.drawable
                    .bg_horizontal_progress_yellow)
        }
    } else {
        tvLeftLength?.visibility = View.GONE
    }
}
