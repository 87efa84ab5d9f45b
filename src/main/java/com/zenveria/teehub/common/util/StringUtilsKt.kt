/*
 * Helpers for the clipboard, HTML text and styling ranges of a SpannableStringBuilder. The span
 * helpers take indices as a start and end pair, and they print and swallow any exception from bad
 * indices. stringByDecodingHTMLEntities drops tags and decodes entities, so "a &amp; b" becomes "a
 * & b".
 */
@file:JvmName("StringUtilsKt")

package com.zenveria.teehub.common.util

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Typeface
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.ui.AppUIManager

fun String.copyToClipBoard() {
    val clipboardManager: ClipboardManager? = ContextCompat.getSystemService(BaseApplication.shareApplicationContext, ClipboardManager::class.java)
    if (clipboardManager != null) {
        // The string serves as both the clip label and its text, and no toast appears if the
        // clipboard service is unavailable.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(this, this))
        ToastUtils.showToast("Copy")
    }
}

fun SpannableStringBuilder.setBoldHighLightedSpan(indices: IntArray) {
    // The theme colour is read at call time, so later theme changes don't alter spans already set.
    val themeColorSpan = ForegroundColorSpan(AppUIManager.uiProperty.themeColor)
    val boldStyleSpan = StyleSpan(Typeface.BOLD)

    // A short array or an out-of-range pair throws here and is caught; if the first setSpan fails,
    // the second is not attempted.
    try {
        setSpan(themeColorSpan, indices[0], indices[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(boldStyleSpan, indices[0], indices[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 获取html文本
 */

fun String.stringByDecodingHTMLEntities(): String = Html.fromHtml(this).toString()

fun SpannableStringBuilder.setClickLinkSpan(indices: IntArray, onClick: (() -> Unit)?) {
    val clickSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            onClick?.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            // super is not called, so the default link colour and underline are not applied and
            // the text keeps its current paint colour.
            ds.isUnderlineText = false
        }
    }

    try {
        setSpan(clickSpan, indices[0], indices[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    } catch (e: Exception) {
        e.printStackTrace()
    }

}

fun String.hs() {

}
