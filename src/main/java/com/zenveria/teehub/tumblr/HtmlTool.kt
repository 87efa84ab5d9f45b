/*
 * Turns HTML into styled text with Html.fromHtml. Each framework QuoteSpan is then replaced by
 * TumblrQuoteSpan, and each URLSpan by TumblrUrlSpan, over the same range. TumblrQuoteSpan
 * reserves stripe plus gap as the leading margin and paints only the stripe, in the theme colour.
 */
package com.zenveria.teehub.tumblr

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Html
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.LeadingMarginSpan
import android.text.style.QuoteSpan
import android.text.style.URLSpan
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.ScreenTools

object HtmlTool {
    fun fromHtml(html: String?): SpannableStringBuilder {
        // Null or empty input returns a fresh empty builder without parsing.
        if (TextUtils.isEmpty(html)) return SpannableStringBuilder("")
        // The cast assumes fromHtml hands back a SpannableStringBuilder; any other Spanned type
        // would throw ClassCastException here.
        val text = Html.fromHtml(html) as SpannableStringBuilder
        val quoteSpans: Array<QuoteSpan> = text.getSpans(0,
          text.length, QuoteSpan::class.java)
        for (span in quoteSpans) {
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            // Start and end are read before removal because a removed span reports -1 for both.
            text.removeSpan(span)
            text.setSpan(TumblrQuoteSpan(), start, end, 0)
        }
        val urlSpans = text.getSpans(0, text.length, URLSpan::class.java)
        for (span in urlSpans) {
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            // The replacement keeps the original link target.
            text.setSpan(TumblrUrlSpan(span.url), start, end, 0)
        }
        return text
    }

    /**
     * Blockquote mark: a 2dp stripe in the theme colour at the start of each quoted line, with a
     * 10dp gap before the text.
     */
    class TumblrQuoteSpan : LeadingMarginSpan {
        private val stripeWidth = ScreenTools.dip2px(2f)
        private val gapWidth = ScreenTools.dip2px(10f)

        /**
         * Both first and later lines get the same margin. On a screen where 2dp is 6px and 10dp is
         * 30px, that is 36px.
         */
        override fun getLeadingMargin(first: Boolean): Int = stripeWidth + gapWidth

        override fun drawLeadingMargin(
            c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
            text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?
        ) {
            // The Paint is shared with text drawing. Without saving and restoring style and
            // colour, the following text would be drawn in the theme colour.
            val style = p.style
            val color = p.color
            p.style = Paint.Style.FILL
            p.color = AppUIManager.uiProperty.themeColor
            // dir is -1 for right-to-left layouts, so the stripe then extends leftward from x.
            c.drawRect(x.toFloat(), top.toFloat(), (x + dir * stripeWidth).toFloat(), bottom.toFloat(), p)
            p.style = style
            p.color = color
        }
    }
}
