/*
 * Draws one theme choice as a filled circle and, when tapped, saves and applies that theme. A tap
 * first stores the choice's array index in the "config" preferences. It then starts
 * TransparentSettingActivity with the swatch's center as reveal coordinates and sets
 * AppUIManager.uiProperty. Finally it calls onBackPressed on each MainActivity still held by
 * ActivityLifecycleManager.
 */
package com.zenveria.teehub.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.edit
import com.zenveria.teehub.business.dashboard.MainActivity
import com.zenveria.teehub.business.setting.TransparentSettingActivity
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.ui.UIProperty
import com.zenveria.teehub.common.util.ActivityLifecycleManager

/**
 * Extra keys carrying the reveal center in window pixels; the values are put as Float.
 */
const val EXTRA_CIRCULAR_REVEAL_X = "EXTRA_CIRCULAR_REVEAL_X"
const val EXTRA_CIRCULAR_REVEAL_Y = "EXTRA_CIRCULAR_REVEAL_Y"

class ThemeColorSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var uiProperty: UIProperty = UIProperty()
        set(value) {
            field = value
            background = GradientDrawable().apply {
                setColor(value.backgroundColor)
                shape = GradientDrawable.OVAL
                // Matching is by background color alone, and the ring is only drawn when
                // uiProperty is assigned, so it does not update by itself when the active theme
                // changes.
                if (AppUIManager.uiProperty.backgroundColor == value.backgroundColor) {
                    setStroke(5, AppUIManager.uiProperty.themeColor)
                }
            }
        }

    init {
        setOnClickListener {
            BaseApplication.shareApplicationContext.getSharedPreferences(
                "config",
                Context.MODE_PRIVATE
            ).edit {
                // indexOf compares with equals, so this stores -1 when uiProperty equals no entry
                // of the array.
                putInt("SHARE_KEY_APP_THEME", UIProperty.UI_PROPERTY_ARRAY.indexOf(uiProperty))
            }
            (context as? Activity?)?.run {
                // Only runs when the view's context is an Activity; otherwise the preference is
                // saved and nothing else happens.
                startActivity(
                    Intent(this, TransparentSettingActivity::class.java).apply {
                        with(IntArray(2)) {
                            getLocationInWindow(this)
                            // Center is the window position plus half the measured size, e.g. left
                            // 100 and width 70 gives 135.0.
                            putExtra(EXTRA_CIRCULAR_REVEAL_X, this[0] + measuredWidth / 2f)
                            putExtra(EXTRA_CIRCULAR_REVEAL_Y, this[1] + measuredHeight / 2f)
                        }
                    }
                )
                AppUIManager.uiProperty = uiProperty
                // Passing 0, 0 suppresses the default transition for the launch just made.
                overridePendingTransition(0, 0)
                // Each entry has its own try, so one failing activity does not stop the rest;
                // cleared references fail the safe cast and are skipped.
                ActivityLifecycleManager.activityWeakReferenceList.forEach {
                    try {
                        (it.get() as? MainActivity?)?.onBackPressed()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
