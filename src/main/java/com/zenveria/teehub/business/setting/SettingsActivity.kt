/*
 * Shows the settings screen as a single-fragment activity with a string-resource title, and tints
 * the system bars to match the app's dark-mode flag.
 */
package com.zenveria.teehub.business.setting

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseSingleFragmentActivity
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.NavigationBarUtils
import com.zenveria.teehub.common.util.statusbar.LightStatusBarCompat

open class SettingsActivity : BaseSingleFragmentActivity() {

    override var titleResourceId: Int? = R.string.activity_title_setting

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NavigationBarUtils.toggleNavigationColorMode(window, AppUIManager.uiProperty.isDarkMode)
        // The status bar gets the inverted flag, so light status-bar mode is requested only when
        // the app is not dark.
        LightStatusBarCompat.toggleStatusBarColorMode(window, !AppUIManager.uiProperty.isDarkMode)
    }

    /**
     * Builds a new SettingsFragment on every call and ignores containerId.
     */
    override fun getContentFragment(containerId: Int): Fragment {
        return SettingsFragment()
    }
}
