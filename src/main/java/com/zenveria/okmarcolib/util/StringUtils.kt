/*
 * String and span helpers for copying to the clipboard, decoding HTML entities and styling ranges
 * of a SpannableStringBuilder. The span helpers take a two-element index array of start and end,
 * and attach spans that apply only to text inside that range. Both span helpers catch and print
 * range errors instead of throwing, so a bad range leaves the builder without the span.
 */
package com.zenveria.okmarcolib.util

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Typeface
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.zenveria.okmarcolib.application.BaseApplication
import com.zenveria.okmarcolib.ui.AppUIManager

fun String.hs() {

}

/**
 * 复制内容到剪贴板
 */
fun String.copyToClipBoard() {
    // The application context is used, so no activity or view context is needed.
    var clipboard =
        ContextCompat.getSystemService(
            BaseApplication.shareApplicationContext,
            ClipboardManager::class.java
        )
    if (clipboard != null) {
        // The string is used both as the clip label and as the copied text.
        clipboard.setPrimaryClip(ClipData.newPlainText(this, this))
        // Shown only when the clipboard service was found; otherwise nothing is copied and nothing
        // is shown.
        ToastUtils.showToast("Copy")
    }
}


/**
 * indices[0] is the inclusive start and indices[1] the exclusive end, so [2, 5] styles characters
 * 2 to 4.
 */
fun SpannableStringBuilder.setBoldHighLightedSpan(indices: IntArray) {
    //高亮的效果span
    val colorSpan = ForegroundColorSpan(AppUIManager.uiProperty.themeColor)
    val styleSpan = StyleSpan(Typeface.BOLD) //加粗字体
    // An index array shorter than two, or a range outside the text, throws and is caught here; if
    // the colour span fails, the bold span is never attempted.
    try {
        //设置字符串中某一段的文字颜色
        this.setSpan(colorSpan, indices[0], indices[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        this.setSpan(styleSpan, indices[0], indices[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Parses the string as HTML and keeps only the plain text, so "a &amp; b" becomes "a & b" and tags
 * are dropped.
 */
fun String.stringByDecodingHTMLEntities() = Html.fromHtml(this).toString()

fun SpannableStringBuilder.setClickLinkSpan(indices: IntArray, onClick: (() -> Unit)?) {
    //点击效果span
    val clickSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            // With a null callback the span still takes the tap but does nothing.
            onClick?.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            // Because the base implementation is not called, the link colour is not applied
            // either, so the text keeps its existing colour.
            ds.isUnderlineText = false //去掉下划线
        }
    }

    try {
        this.setSpan(clickSpan, indices[0], indices[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
