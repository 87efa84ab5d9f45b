/*
 * Gives subclasses an activity with a themed toolbar above a single fragment container. The
 * subclass supplies the fragment through getContentFragment and may supply a title through
 * titleResourceId. Both are read once, in onViewBind.
 */
package com.zenveria.teehub.baselib.activity

import android.content.res.ColorStateList
import androidx.fragment.app.Fragment
import com.zenveria.teehub.R
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.setVisibleText
import com.zenveria.teehub.databinding.ActivityBaseSingleFragmentBinding

/**
 * 构造只有一个fragment的activity
 */
abstract class BaseSingleFragmentActivity : BaseViewBindingActivity<ActivityBaseSingleFragmentBinding>() {

    override fun getLayoutResourceId(): Int = R.layout.activity_base_single_fragment

    /**
     * Null keeps the toolbar title untouched.
     */
    open val titleResourceId: Int? = null

    /**
     * Colours are read from AppUIManager here, so they reflect its values at creation time.
     */
    override fun onViewBind() {
        viewBinding.commonToolbar.root.setBackgroundColor(AppUIManager.uiProperty.backgroundColor)
        viewBinding.commonToolbar.btnNavMainLeft.imageTintList = ColorStateList.valueOf(AppUIManager.uiProperty.textColor2)
        viewBinding.commonToolbar.tvTitle.setTextColor(ColorStateList.valueOf(AppUIManager.uiProperty.textColor2))
        viewBinding.commonToolbar.btnNavMainLeft.setOnClickListener { onBackPressed() }
        viewBinding.commonToolbar.btnNavMainLeft.setImageResource(R.drawable.ic_toolbar_back)
        titleResourceId?.also {
            viewBinding.commonToolbar.tvTitle.setVisibleText(getText(it).toString())
        }
        (supportFragmentManager.findFragmentById(R.id.fl_fragment_container) ?:
        getContentFragment(R.id.fl_fragment_container))?.also {
            // A fragment the manager already holds in the container, for example one restored
            // after recreation, is reused instead of asking the subclass for a new one. When both
            // are null, nothing is committed.
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_fragment_container, it)
                    .commit()
        }
    }

    /**
     * 子类构造一个fragment
     */
    abstract fun getContentFragment(containerId: Int): Fragment?

}
