/*
 * Shows toasts from a string resource or a string. Each toast is posted to the current top
 * activity's UI thread, so callers may be on any thread.
 */
package com.zenveria.teehub.common.util

import android.widget.Toast
import com.zenveria.teehub.common.application.BaseApplication

class ToastUtils {
    companion object {
        fun showToast(content: Int, duration: Int = Toast.LENGTH_SHORT) {
            showToast(BaseApplication.shareApplicationContext.getString(content), duration)
        }

        fun showToast(content: String?, duration: Int = Toast.LENGTH_SHORT) {
            // Null or whitespace-only text shows nothing, and nothing is shown when there is no
            // top activity.
            if (!content?.trim().isNullOrEmpty()) {
                val activity = ActivityLifecycleManager.getTopActivity()
                activity?.runOnUiThread { Toast.makeText(BaseApplication.shareApplicationContext, content, duration).show() }
            }
        }
    }
}
