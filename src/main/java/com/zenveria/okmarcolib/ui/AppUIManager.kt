/*
 * Keeps app-wide UI settings in one singleton: the active UIProperty theme, thumbnail grid sizes
 * and display flags. Each flag setter ignores a same-value write. Otherwise it saves the value
 * under its own key in the "config" preferences, and every flag but lowImageResolution also sends
 * an RxBus event. Gap and width are recomputed on every read from useRoundCorner, span count and
 * screen size.
 */
package com.zenveria.okmarcolib.ui

import android.content.Context
import android.content.SharedPreferences

import com.zenveria.okmarcolib.application.BaseApplication
import com.zenveria.okmarcolib.rxbus.RxBus
import com.zenveria.okmarcolib.util.ScreenTools

import kotlin.math.ceil

object AppUIManager {

    /**
     * Lazy, so the application context is first read on the first flag change, and one editor is
     * then reused for every write.
     */
    private val sharedPreferencesEditor: SharedPreferences.Editor by lazy {
        BaseApplication.shareApplicationContext.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
    }

    var uiProperty: UIProperty = UIProperty()

    var smallAppIconResourceId: Int = 0
    var thumbnailSpanCount = 3

    val thumbnailHalfGapInPx: Int
        get() {
            return if (useRoundCorner) ScreenTools.dip2px(3.5f) else ScreenTools.dip2px(2.5f)
        }
    val thumbnailGapInPx: Int
        get() {
            return thumbnailHalfGapInPx * 2
        }

    val thumbnailWidthInPx: Int
        get() {
            // the shorter screen side, so the width does not depend on orientation
            val minScreenWidth = ScreenTools.screenWidth.coerceAtMost(ScreenTools.screenRealHeight)
            // Gaps sit between and outside the columns, giving span count plus one gaps.
            val thumbnailTotalGapInPx = (1 + thumbnailSpanCount) * thumbnailGapInPx
            val thumbnailWidth = (minScreenWidth - thumbnailTotalGapInPx) / thumbnailSpanCount.toFloat()
            // Example: short side 1080 px, gap 14 px, 3 spans gives (1080 - 56) / 3 = 341.33,
            // rounded up to 342.
            return ceil(thumbnailWidth.toDouble()).toInt()
        }

    var detailImageLayoutHorizontal = false
        get() = field
        set(value) {
            // An unchanged value returns early, with no preference write and no event.
            if (field == value) return
            field = value
            sharedPreferencesEditor.putBoolean("SHARE_KEY_POST_IMAGES_HORIZONTAL", value).apply()
            RxBus.send("EVENT_CURRENT_ACCOUNT_DID_CHANGE")
        }

    var useRoundCorner: Boolean = false
        get() = field
        set(value) {
            if (field == value) return
            field = value
            sharedPreferencesEditor.putBoolean("KEY_USER_ROUND_CORNER", value)?.apply()
            RxBus.send("EVENT_CURRENT_ACCOUNT_DID_CHANGE")
        }

    var autoPlayGif = false
        get() = field
        set(value) {
            if (field == value) return
            field = value
            sharedPreferencesEditor.putBoolean("SHARE_KEY_AUTO_PLAY_GIF", value)?.apply()
            RxBus.send("EVENT_CURRENT_ACCOUNT_DID_CHANGE")
        }

    var lowImageResolution = false
        set(value) {
            if (field == value) return
            field = value
            // Saved, but unlike the other flags it sends no change event.
            sharedPreferencesEditor.putBoolean("SHARE_LOW_IMAGE_RESOLUTION", value)?.apply()
        }

    var simpleTweetDetail: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            sharedPreferencesEditor.putBoolean("SHARE_KEY_SIMPLE_POST_LAYOUT", value)?.apply()
            RxBus.send("EVENT_CURRENT_ACCOUNT_DID_CHANGE")
        }

}
