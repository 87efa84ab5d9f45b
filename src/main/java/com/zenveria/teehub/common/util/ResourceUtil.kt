/*
 * Resolves colours, strings, drawables and the current language through
 * BaseApplication.shareApplicationContext, so callers need no Context of their own and values
 * follow that context's configuration.
 */
package com.zenveria.teehub.common.util

import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.zenveria.teehub.common.application.BaseApplication

class ResourceUtil {
    companion object {
        fun getColor(@ColorRes colorId: Int): Int {
            return ContextCompat.getColor(BaseApplication.shareApplicationContext, colorId)
        }

        fun getString(@StringRes stringId: Int): String {
            return BaseApplication.shareApplicationContext.getString(stringId)
        }

        fun getDrawable(@DrawableRes drawableId: Int): Drawable {
            // The non-null assertion throws NullPointerException if the context gives no drawable.
            return BaseApplication.shareApplicationContext.getDrawable(drawableId)!!
        }

        val language: String
            get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24 the configuration holds a locale list and its first entry is used,
                // while older versions expose a single locale. The result is a language code such
                // as "en".
                BaseApplication.shareApplicationContext.resources.configuration.locales[0].language
            } else {
                BaseApplication.shareApplicationContext.resources.configuration.locale.language
            }
    }
}
