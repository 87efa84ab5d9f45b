/*
 * Static wrappers that build a NotificationChannel or a default PlaybackParams, plus two static
 * methods with empty bodies.
 */
package com.zenveria.teehub.common.util

import android.app.NotificationChannel
import android.media.PlaybackParams

// Out-of-line constructors for API-level-gated classes.
object BaseUtilsExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun m(id: String, name: CharSequence, importance: Int): NotificationChannel {
        return NotificationChannel(id, name, importance)
    }

    @JvmStatic
    fun m(): PlaybackParams {
        return PlaybackParams()
    }

    @JvmStatic
    fun noOp() {
    }

    @JvmStatic
    fun noOpAlt() {
    }
}
