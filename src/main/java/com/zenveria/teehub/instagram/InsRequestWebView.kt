/*
 * Instagram WebView base whose constructors match the three standard view constructors and pass
 * the context through FixedWebView.getFixedContext before RequestWebView gets it; the login screen
 * uses it and InsUserTimelineWebView extends it.
 */
package com.zenveria.teehub.instagram

import android.content.Context
import android.util.AttributeSet

import com.zenveria.teehub.common.RequestWebView
import com.zenveria.teehub.common.component.FixedWebView

open class InsRequestWebView : RequestWebView {
    constructor(context: Context) : super(FixedWebView.getFixedContext((context)))
    constructor(context: Context, attrs: AttributeSet?) : super(FixedWebView.getFixedContext((context)), attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(FixedWebView.getFixedContext((context)), attrs, defStyleAttr)
}
