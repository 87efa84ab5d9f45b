/*
 * Full-screen activity that hosts one content fragment inside its binding layout. When the view is
 * bound, it hides the mask view, sends the back button through the shared back handling, asks the
 * subclass for a fragment and adds it if one is returned.
 */
package com.zenveria.teehub.baselib.activity

import android.view.View

import androidx.fragment.app.Fragment

import com.zenveria.teehub.R
import com.zenveria.teehub.common.fragment.BaseFragment
import com.zenveria.teehub.databinding.ActivityBaseFullScreenFragmentActivityBinding

abstract class BaseFullScreenFragmentActivity : BaseViewBindingActivity<ActivityBaseFullScreenFragmentActivityBinding>() {

    var contentFragment: BaseFragment? = null

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_base_full_screen_fragment_activity
    }

    override fun onViewBind() {
        super.onViewBind()
        viewBinding.maskView.visibility = View.GONE
        viewBinding.btnBack.setOnClickListener { onBackPressed() }
        // Kept in a field so subclasses can reach it later; a null result leaves the container
        // empty.
        contentFragment = onCreateContentFragment(R.id.fl_fragment_container)
        contentFragment?.let {
            onAddContentFragment(it)
        }
    }

    /**
     * The default returns null, so no content is shown unless a subclass overrides this.
     */
    open fun onCreateContentFragment(containerId: Int): BaseFragment? {
        return null
    }

    open fun onAddContentFragment(contentFragment: BaseFragment) {
        // Replace removes any fragment already in the container, so calling this again swaps the
        // content; commit runs the transaction asynchronously.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_fragment_container, contentFragment as Fragment)
            .commit()
    }
}
