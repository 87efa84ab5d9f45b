/*
 * Base activity that makes the status and navigation bars transparent and leaves fullscreen.
 * Unless a subclass reports itself transparent, it also paints the window background and the bar
 * icon modes from AppUIManager's current uiProperty. It then inflates the subclass's data-binding
 * layout. Subclasses supply the layout id and get onViewBind once viewBinding is ready.
 */
package com.zenveria.okmarcolib.activity

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.zenveria.okmarcolib.ui.AppUIManager
import com.zenveria.okmarcolib.util.FullScreenUtils
import com.zenveria.okmarcolib.util.NavigationBarUtils
import com.zenveria.okmarcolib.util.statusbar.LightStatusBarCompat

abstract class BaseViewBindingActivity<VB: ViewDataBinding> : BaseActivity() {

    private val isTransparent = false
    open fun isTransparentActivity(): Boolean {
        return isTransparent
    }

    lateinit var viewBinding: VB

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        // let the window draw transparent system bar backgrounds
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        @Suppress("DEPRECATION")
        window.statusBarColor = 0
        @Suppress("DEPRECATION")
        window.navigationBarColor = 0
        FullScreenUtils.exitFullScreen(this)

        // Transparent activities skip this, so their window gets no background color here; the
        // navigation call takes isDarkMode while the status call takes its negation.
        if (!isTransparentActivity()) {
            window.setBackgroundDrawable(ColorDrawable(AppUIManager.uiProperty.backgroundColor))

            NavigationBarUtils.toggleNavigationColorMode(window, AppUIManager.uiProperty.isDarkMode)
            LightStatusBarCompat.toggleStatusBarColorMode(window, !AppUIManager.uiProperty.isDarkMode)        }

        // viewBinding is assigned here, so touching it earlier in onCreate throws.
        viewBinding = DataBindingUtil.inflate(layoutInflater, getLayoutResourceId(), null, false)
        setContentView(viewBinding.root)
        onViewBind()
    }
    abstract fun getLayoutResourceId(): Int
    open fun onViewBind() {}
}
