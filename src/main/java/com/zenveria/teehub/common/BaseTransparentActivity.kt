/*
 * Base for transparent data-binding activities that lock portrait orientation and color the system
 * bars. The bar style depends on the activity beneath this one in ActivityLifecycleManager's list.
 * If that activity shows a fullscreen list, the bars get the dark treatment and the navigation
 * background turns black; otherwise they follow AppUIManager's theme. The check is computed once,
 * lazily, on the first setupSystemUIColor call from onCreate.
 */
package com.zenveria.teehub.common

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.zenveria.teehub.baselib.activity.BaseActivity
import com.zenveria.teehub.baselib.activity.BaseViewBindingActivity
import com.zenveria.teehub.common.SimpleMediaFullscreenScanActivity
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.ActivityLifecycleManager
import com.zenveria.teehub.common.util.FragmentUtils
import com.zenveria.teehub.common.util.NavigationBarUtils
import com.zenveria.teehub.common.util.statusbar.LightStatusBarCompat

abstract class BaseTransparentActivity<VB: ViewDataBinding>: BaseViewBindingActivity<VB>() {

    /**
     * Default is null
     * Background view of the navigation bar area, colored in setupSystemUIColor
     */
    open val navigationBarBgView: View? = null

    // whether the activity below this one in the stack shows a fullscreen list
    private val isLastActivityShowingFullscreenList: Boolean by lazy {
        var isLastActivityShowingFullscreenList = false
        ActivityLifecycleManager.activityWeakReferenceList?.let { _activityWeakReferenceList->
            if (_activityWeakReferenceList.isNotEmpty()) {
                var selfIndex = -1
                // Scanning from the end, each match overwrites selfIndex, so it ends as the lowest
                // index holding this activity; if nothing matches it stays -1.
                for (activityWeakReference in _activityWeakReferenceList.reversed()) {
                    if (activityWeakReference.get() == this@BaseTransparentActivity) {
                        selfIndex = _activityWeakReferenceList.indexOf(activityWeakReference)
                    }
                }
                // With selfIndex 0 or -1, frontIndex is -1 or -2 and getOrNull yields null,
                // leaving the result false.
                val frontIndex = selfIndex - 1
                (_activityWeakReferenceList.getOrNull(frontIndex)?.get() as? BaseActivity)?.also {frontActivity->
                    if (frontActivity is BaseTransparentActivity<*>) {
                        // Transparent activities inherit the flag from their own predecessor, so
                        // for a stack [A, B, C] with B and C transparent, C's answer comes from
                        // A's top visible fragment.
                        isLastActivityShowingFullscreenList = frontActivity.isLastActivityShowingFullscreenList
                    } else if (frontActivity is SimpleMediaFullscreenScanActivity) {
                        isLastActivityShowingFullscreenList = true
                    } else {
                        val frontFragments = frontActivity.supportFragmentManager.fragments
                        isLastActivityShowingFullscreenList = FragmentUtils.isTopVisibleFragmentFullscreenList(frontFragments)
                    }
                }
            }
        }

        isLastActivityShowingFullscreenList
    }

    override val isTransparentActivity = true

    @SuppressLint("SourceLockedOrientationActivity")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception from setting the orientation is swallowed so bar coloring still runs.
        try {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
        }

        // status bar & navigation bar
        setupSystemUIColor()
    }

    open fun setupSystemUIColor() {
        // This forces the same modes the theme branch would give with isDarkMode true.
        if (isLastActivityShowingFullscreenList) {
            NavigationBarUtils.toggleNavigationColorMode(window, true)
            LightStatusBarCompat.toggleStatusBarColorMode(window, false)

            navigationBarBgView?.setBackgroundColor(Color.BLACK)
        } else {
            NavigationBarUtils.toggleNavigationColorMode(window, AppUIManager.uiProperty.isDarkMode)
            LightStatusBarCompat.toggleStatusBarColorMode(window, !AppUIManager.uiProperty.isDarkMode)

            navigationBarBgView?.setBackgroundColor(AppUIManager.uiProperty.backgroundColor)
        }
    }

}
