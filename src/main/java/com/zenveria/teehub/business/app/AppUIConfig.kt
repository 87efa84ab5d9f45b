/*
 * Copies saved display preferences from the private "config" shared preferences into
 * AppUIManager's global fields, using the defaults written here when a key is missing. It then
 * installs app-wide default header and footer factories for SmartRefreshLayout. The header factory
 * reads AppUIManager.uiProperty each time it builds a header, so the theme assigned above is
 * already in place when refresh headers are created.
 */
package com.zenveria.teehub.business.app

import android.content.Context
import android.view.LayoutInflater

import androidx.core.content.ContextCompat

import com.zenveria.teehub.R
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.ui.UIProperty
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.header.material.CircleImageView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.impl.RefreshFooterWrapper

object AppUIConfig {

    fun initAppUI() {
        AppUIManager.smallAppIconResourceId = R.drawable.ic_teehub_notification
        val sp = BaseApplication.shareApplicationContext.getSharedPreferences("config", Context.MODE_PRIVATE)
        AppUIManager.useRoundCorner = sp.getBoolean("KEY_USER_ROUND_CORNER", false)
        AppUIManager.detailImageLayoutHorizontal = sp.getBoolean("SHARE_KEY_POST_IMAGES_HORIZONTAL", true)
        AppUIManager.autoPlayGif = sp.getBoolean("SHARE_KEY_AUTO_PLAY_GIF", false)
        AppUIManager.lowImageResolution = sp.getBoolean("SHARE_LOW_IMAGE_RESOLUTION", false)
        // The stored int is used directly as an index into UI_PROPERTY_ARRAY, so it must lie
        // within the array's bounds. A missing key selects entry 0.
        AppUIManager.uiProperty = UIProperty.UI_PROPERTY_ARRAY[sp.getInt("SHARE_KEY_APP_THEME", 0)]
        AppUIManager.simpleTweetDetail = sp.getBoolean("SHARE_KEY_SIMPLE_POST_LAYOUT", false)
        AppUIManager.saveFilePublic = sp.getBoolean("SHARE_KEY_SAVE_FILE_PUBLIC", true)

        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
            MaterialHeader(context)
                    .setColorSchemeColors(ContextCompat.getColor(context, R.color.colorYellow)).also {
                        // The background is only recolored when the first child is the circular
                        // progress view; otherwise the header keeps its own background.
                        if (it.childCount > 0 && it.getChildAt(0) is CircleImageView) {
                            it.getChildAt(0).setBackgroundColor(AppUIManager.uiProperty.backgroundColor)
                        }
                    }
        }

        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            val view = LayoutInflater.from(context).inflate(R.layout.layout_loading, null, false)
            RefreshFooterWrapper(view)
        }
    }

}
