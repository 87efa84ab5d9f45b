/*
 * Looks up colors, strings, drawables and the current language through the shared application
 * context. Because of that, results follow the application's configuration rather than any
 * per-activity theme or locale. getDrawable throws NullPointerException if the platform returns
 * null for the id.
 */
package com.zenveria.okmarcolib.util

import android.graphics.drawable.Drawable
import android.os.Build

import androidx.core.content.ContextCompat

import com.zenveria.okmarcolib.application.BaseApplication

class ResourceUtil {

    companion object {
        fun getColor(colorId: Int): Int {
            return ContextCompat.getColor(BaseApplication.shareApplicationContext, colorId)
        }

        fun getString(stringId: Int): String {
            return BaseApplication.shareApplicationContext.getString(stringId)
        }

        fun getDrawable(drawableId: Int): Drawable {
            return BaseApplication.shareApplicationContext.getDrawable(drawableId)!!
        }

        fun getLanguage(): String {
            val language: String
            // API 24 and above keep a list of locales, and the first one is used. Older versions
            // expose a single locale. The result is only the language code, with no region.
            if (Build.VERSION.SDK_INT >= 24) {
                language = BaseApplication.shareApplicationContext.resources.configuration.locales[0].language
            } else {
                language = BaseApplication.shareApplicationContext.resources.configuration.locale.language
            }

            return language
        }
    }


}
