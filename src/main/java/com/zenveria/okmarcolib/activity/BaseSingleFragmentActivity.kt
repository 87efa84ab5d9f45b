/*
 * Base screen holding one content fragment under a themed toolbar. onViewBind colours the toolbar
 * from AppUIManager properties, sets the back button to call onBackPressed and shows the title
 * only when titleResourceId is set. It reuses a fragment already in the container, as after
 * recreation, before asking the subclass to create one, and then commits a replace.
 */
package com.zenveria.okmarcolib.activity

import android.content.res.ColorStateList
import androidx.fragment.app.Fragment
import com.zenveria.okmarcolib.R
import com.zenveria.okmarcolib.databinding.ActivityBaseSingleFragmentBinding
import com.zenveria.okmarcolib.ui.AppUIManager
import com.zenveria.okmarcolib.util.setVisibleText

/**
 * The base activity for displaying a single content fragment
 *
 */
abstract class BaseSingleFragmentActivity
    : BaseViewBindingActivity<ActivityBaseSingleFragmentBinding>() {

    // Null leaves the title text unset.
    open val titleResourceId: Int? = null

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_base_single_fragment
    }

    override fun onViewBind() {
        viewBinding.commonToolbar.root
            .setBackgroundColor(AppUIManager.uiProperty.backgroundColor)
        viewBinding.commonToolbar.btnNavMainLeft.imageTintList =
            ColorStateList.valueOf(AppUIManager.uiProperty.textColor2)
        viewBinding.commonToolbar.tvTitle
            .setTextColor(ColorStateList.valueOf(AppUIManager.uiProperty.textColor2))
        viewBinding.commonToolbar.btnNavMainLeft.setOnClickListener { onBackPressed() }
        viewBinding.commonToolbar.btnNavMainLeft.setImageResource(R.drawable.ic_toolbar_back)

        titleResourceId?.let {
            viewBinding.commonToolbar.tvTitle.setVisibleText(getText(it).toString())
        }
        // Looking in the container first keeps the restored fragment, so recreation does not build
        // a second instance.
        var fragment = supportFragmentManager.findFragmentById(R.id.fl_fragment_container)
        if (fragment == null) {
            fragment = getContentFragment(R.id.fl_fragment_container)
        }
        // The replace is committed even when the found fragment is already in the container.
        fragment?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_fragment_container, it)
                .commit()
        }
    }

    abstract fun getContentFragment(containerId: Int): Fragment
}
