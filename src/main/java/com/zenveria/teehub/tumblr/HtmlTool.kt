package com.zenveria.teehub.tumblr

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.QuoteSpan
import android.text.style.URLSpan

object HtmlTool {
    fun fromHtml(html: String?): SpannableStringBuilder {
        // Null or empty input gives an empty builder without parsing.
        if (TextUtils.isEmpty(html)) return SpannableStringBuilder("")
        // This cast throws if Html.fromHtml returns any other Spanned type.
        val text = Html.fromHtml(html) as SpannableStringBuilder
        val quoteSpans: Array<QuoteSpan> = text.getSpans(0,
          text.length, QuoteSpan::class.java)
        for (span in quoteSpans) {
            // Start and end are read before removeSpan, because a removed span has no position.
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            text.setSpan(TumblrQuoteSpan(), start, end, 0)
        }
        val urlSpans = text.getSpans(0, text.length, URLSpan::class.java)
        for (span in urlSpans) {
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            // The link keeps its original URL and range, but gets the Tumblr span.
            text.setSpan(TumblrUrlSpan(span.url), start, end, 0)
        }
        return text
    }
}
