/*
 * All three constructors pass their context through getFixedContext before WebView receives it, so
 * views inflated from XML and views made in code get the same treatment.
 */
package com.zenveria.teehub.common.component

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

/**
 * A WebView built on [getFixedContext], so it can be created on Android 5.0 and 5.1, where the
 * system WebView fails to inflate with an AppCompat-themed activity context.
 */
open class FixedWebView : WebView {

    constructor(context: Context) : super(getFixedContext(context))
    constructor(context: Context, attrs: AttributeSet?) : super(getFixedContext(context), attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(getFixedContext(context), attrs, defStyleAttr)

    companion object {
        /**
         * On API 21 and 22 the context is replaced by a configuration context, which carries no
         * AppCompat resource overrides; on every other version the context is returned as is.
         */
        @JvmStatic
        fun getFixedContext(context: Context): Context {
            return if (Build.VERSION.SDK_INT in Build.VERSION_CODES.LOLLIPOP..Build.VERSION_CODES.LOLLIPOP_MR1) {
                // The result is a context built with an empty override Configuration, not the
                // activity itself, so on these versions the view's context cannot be cast to an
                // Activity.
                context.createConfigurationContext(Configuration())
            } else {
                context
            }
        }
    }
}
