package com.zenveria.teehub.common.util

import android.app.Activity
import android.content.Intent

/**
 * start activity with target activity simpler
 */
fun <T> Activity.startActivity(className: Class<T>) {
    // The Intent is explicit, so className must be an activity declared in the manifest.
    startActivity(Intent(this, className))
}
