/*
 * A link span for Tumblr text that draws bold, without underline, in the theme color, and opens
 * its URL through WebUtils when tapped.
 */
package com.zenveria.teehub.tumblr

import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import com.zenveria.teehub.baselib.utils.WebUtils
import com.zenveria.teehub.common.ui.AppUIManager

class TumblrUrlSpan(url: String) : URLSpan(url) {
    override fun updateDrawState(ds: TextPaint) {
        ds.isFakeBoldText = true
        ds.isUnderlineText = false
        ds.color = AppUIManager.uiProperty.themeColor
    }

    override fun onClick(widget: View) {
        WebUtils.openUrl(url)
    }
}
