/*
 * Shows short toasts through the application context, taking either a string resource id or a
 * string.
 */
package com.zenveria.okmarcolib.util

import android.widget.Toast
import androidx.annotation.StringRes
import com.zenveria.okmarcolib.application.BaseApplication

class ToastUtils {
    companion object {
        /**
         * Resolves the resource id to text first, then passes it to the string overload.
         */
        fun showToast(
            @StringRes content: Int,
            duration: Int = Toast.LENGTH_SHORT
        ) =
            showToast(
                BaseApplication.shareApplicationContext.getString(content),
                duration
            )

        fun showToast(
            content: String?,
            duration: Int = Toast.LENGTH_SHORT
        ) {
            // Null, empty or whitespace-only text shows nothing: "  " trims to "" and is skipped,
            // but non-blank text is shown untrimmed.
            if (!content?.trim().isNullOrEmpty()) Toast.makeText(
                BaseApplication.shareApplicationContext,
                content,
                duration
            )
                .show()
        }
    }
}
