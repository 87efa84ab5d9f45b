/*
 * Holds global display settings as a singleton: thumbnail grid geometry derived from the screen
 * size and corner style, plus flags that are written to SharedPreferences when they change. The
 * span count setter and most flag setters broadcast "EVENT_CURRENT_ACCOUNT_DID_CHANGE" on RxBus;
 * saveFilePublic calls FileDownloadUtil instead.
 */
package com.zenveria.teehub.common.ui

import android.content.SharedPreferences

import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.download.FileDownloadUtil
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.common.util.ScreenTools

object AppUIManager {

    var smallAppIconResourceId: Int = 0
    /**
     * Created on first use and then reused for every later write to the "config" file; mode 0 is
     * private mode.
     */
    private val sharedPreferencesEditor: SharedPreferences.Editor by lazy { BaseApplication.shareApplicationContext.getSharedPreferences(
            "config", 0).edit() }

    /**
     * Active color scheme; any UIProperty subclass, such as DarkUIProperty or BeautyUIProperty,
     * can be assigned.
     */
    var uiProperty: UIProperty = UIProperty()


    /**
     * Round corners widen the gap to 3.5 dp per side instead of 2.5 dp.
     */
    val thumbnailHalfGapInPx: Int
        get() = if (useRoundCorner) ScreenTools.dip2px(3.5f) else ScreenTools.dip2px(2.5f)

    val thumbnailGapInPx: Int
        get() = thumbnailHalfGapInPx * 2

    val thumbnailWidthInPx: Int
        get() {
            // The smaller of the two screen dimensions is used. Example: 1080 px wide, span count
            // 3, half gap 7 px gives a full gap of 7*2*4 = 56, and ceil((1080-56)/3) = 342 px.
            val glWidth = Math.min(ScreenTools.screenWidth, ScreenTools.screenRealHeight)
            val gapFull = thumbnailHalfGapInPx * 2 * (thumbnailSpanCount + 1)
            return Math.ceil((glWidth - gapFull).toDouble() / thumbnailSpanCount.toDouble()).toFloat().toInt()
        }


    var thumbnailSpanCount: Int = 0
        get() {
            // A value of 0 marks the count as not yet loaded, so the first read fetches
            // "teehub_span_count" with a default of 3.
            if (field == 0) {
                field = BaseApplication.configSharedPreferences.getInt("teehub_span_count", 3)
            }
            return field
        }
        set(spanCount) {
            // Unlike the boolean flags, this setter has no equality check, so assigning the
            // current value still writes and broadcasts.
            field = spanCount
            BaseApplication.configSharedPreferences.edit().putInt("teehub_span_count", spanCount).apply()
            RxBus.send("EVENT_CURRENT_ACCOUNT_DID_CHANGE")
        }

    /**
     * These flags start at false, and nothing in this object reads their keys back.
     */
    var lowImageResolution: Boolean = false
        set(lowImageResolution) {
            // An unchanged value returns early, so there is no preference write and no broadcast.
            if (field == lowImageResolution) {
                return
            }
            field = lowImageResolution
            // No RxBus event is sent for this flag.
            sharedPreferencesEditor.putBoolean("SHARE_LOW_IMAGE_RESOLUTION", lowImageResolution)?.apply()
        }

    var detailImageLayoutHorizontal: Boolean = false
        set(horizontalLayout) {
            if (field == horizontalLayout) {
                return
            }
            field = horizontalLayout
            val SHARE_KEY_POST_IMAGES_HORIZONTAL = "SHARE_KEY_POST_IMAGES_HORIZONTAL"
            sharedPreferencesEditor.putBoolean(SHARE_KEY_POST_IMAGES_HORIZONTAL, horizontalLayout).apply()
            RxBus.send("EVENT_CURRENT_ACCOUNT_DID_CHANGE")
        }

    var simpleTweetDetail: Boolean = false
        set(simpleLayout) {
            if (field == simpleLayout) {
                return
            }
            field = simpleLayout
            val SHARE_KEY_SIMPLE_POST_LAYOUT = "SHARE_KEY_SIMPLE_POST_LAYOUT"
            sharedPreferencesEditor.putBoolean(SHARE_KEY_SIMPLE_POST_LAYOUT, simpleLayout)?.apply()
            RxBus.send("EVENT_CURRENT_ACCOUNT_DID_CHANGE")
        }

    var useRoundCorner: Boolean = false
        set(value) {
            if (field == value) {
                return
            }
            field = value
            sharedPreferencesEditor?.putBoolean("KEY_USER_ROUND_CORNER", value)?.apply()
            RxBus.send("EVENT_CURRENT_ACCOUNT_DID_CHANGE")
        }

    var saveFilePublic: Boolean = false
        set(shouldValue) {
            if (field == shouldValue) {
                return
            }
            field = shouldValue
            val SHARE_KEY_SAVE_FILE_PUBLIC = "SHARE_KEY_SAVE_FILE_PUBLIC"
            sharedPreferencesEditor?.putBoolean(SHARE_KEY_SAVE_FILE_PUBLIC, shouldValue)?.apply()
            // Runs after the field is updated, so the new value is already visible through
            // saveFilePublic.
            FileDownloadUtil.checkIfNeedTransitionFile()
        }

    var autoPlayGif: Boolean = false
        set(autoPlayGif) {
            if (field == autoPlayGif) {
                return
            }
            field = autoPlayGif
            val SHARE_KEY_AUTO_PLAY_GIF = "SHARE_KEY_AUTO_PLAY_GIF"
            sharedPreferencesEditor.putBoolean(SHARE_KEY_AUTO_PLAY_GIF, autoPlayGif)?.apply()
            RxBus.send("EVENT_CURRENT_ACCOUNT_DID_CHANGE")
        }

}
