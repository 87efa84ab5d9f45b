/*
 * Fullscreen holder for tweets without media. It shows the tweet's spannable text in large white
 * type inside the media container, and the container passes its touches to the base class's
 * gestureDetector.
 */
package com.zenveria.teehub.business.fullscreen

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.databinding.ItemTwitterPostFullScreenBinding

class NoMediaTweetFullScreenViewHolder(viewBinding: ItemTwitterPostFullScreenBinding) :
        TweetFullScreenViewHolder(viewBinding) {

    private val tvTextContent = TextView(viewBinding.root.context).apply {
        setTextSize(25f)
        setMovementMethod(LinkMovementMethod.getInstance())
        val padding15 = ScreenTools.dip2px(15)
        // 15dp padding on the sides and 76dp at the top.
        setPadding(padding15, ScreenTools.dip2px(76), padding15, 0)
        setTextColor(Color.WHITE)
    }

    init {
        viewBinding.flMediaContainer.apply {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            addView(tvTextContent, FrameLayout.LayoutParams(-1, -2))
            setOnTouchListener { _, event ->
                gestureDetector.onTouchEvent(event)
                // Returning true consumes every touch, so the container keeps receiving the whole
                // gesture sequence.
                true
            }
        }
        // The text is shown in the media container, so the content block is removed
        (viewBinding.llContent.parent as? ViewGroup)?.removeView(viewBinding.llContent)
    }

    override fun setUpMediaLayout(mediaPost: Tweet?) {
        // A null tweet clears the text.
        tvTextContent.text = mediaPost?.spannableText
    }
}
