/*
 * Base activity that makes the system bars transparent and inflates the subclass's layout through
 * data binding. After that it calls onViewBind, so subclasses can use viewBinding there.
 * Subclasses that override isTransparentActivity skip the window background and bar colour-mode
 * setup.
 */
package com.zenveria.teehub.baselib.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.FullScreenUtils
import com.zenveria.teehub.common.util.NavigationBarUtils
import com.zenveria.teehub.common.util.statusbar.LightStatusBarCompat

/**
 * 使用viewBinding的的Activity
 */
abstract class BaseViewBindingActivity<VB : ViewDataBinding> : BaseActivity() {

    /**
     * True skips the themed window background and bar icon modes, leaving the theme's window look.
     */
    open val isTransparentActivity: Boolean = false

    /**
     * Assigned in onCreate before onViewBind runs. Reading it earlier throws.
     */
    lateinit var viewBinding: VB

    abstract fun getLayoutResourceId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The translucent-status flag is cleared so the transparent statusBarColor set below takes
        // effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        FullScreenUtils.exitFullScreen(this)

        if (!isTransparentActivity) {
            window.setBackgroundDrawable(ColorDrawable(AppUIManager.uiProperty.backgroundColor))
            NavigationBarUtils.toggleNavigationColorMode(window, AppUIManager.uiProperty.isDarkMode)
            LightStatusBarCompat.toggleStatusBarColorMode(window, !AppUIManager.uiProperty.isDarkMode)
        }

        // The layout is inflated without a parent and then set as the content view, which attaches
        // it to the window.
        viewBinding = DataBindingUtil.inflate(layoutInflater, getLayoutResourceId(), null, false)
        setContentView(viewBinding.root)
        onViewBind()
    }

    /**
     * for adjusting views
     */
    open fun onViewBind() {
        // do nothing
    }
}
