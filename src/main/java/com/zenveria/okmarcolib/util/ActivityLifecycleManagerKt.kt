/*
 * Starts another activity from an activity, given only its class.
 */
@file:JvmName("ActivityLifecycleManagerKt")

package com.zenveria.okmarcolib.util

import android.app.Activity
import android.content.Intent

fun <T> Activity.startActivity(className: Class<T>) {
    startActivity(Intent(this, className))
}
