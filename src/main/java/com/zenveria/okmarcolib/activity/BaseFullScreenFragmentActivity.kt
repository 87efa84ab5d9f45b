package com.zenveria.okmarcolib.activity

import android.view.View

import com.zenveria.okmarcolib.R
import com.zenveria.okmarcolib.databinding.ActivityBaseFullScreenFragmentActivityBinding
import com.zenveria.okmarcolib.fragment.BaseFragment

/**
 *  actually, this Activity can use to host every Fragment.
 *
 *  we use the term 'Full screen' to simple it's full screen content(maybe with a cover image on it).
 * @property contentFragment BaseFragment?
 */
abstract class BaseFullScreenFragmentActivity : BaseViewBindingActivity<ActivityBaseFullScreenFragmentActivityBinding>() {

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_base_full_screen_fragment_activity
    }

    var contentFragment: BaseFragment? = null

    override fun onViewBind() {
        super.onViewBind()

        // The mask starts hidden.
        viewBinding.maskView.visibility = View.GONE
        viewBinding.btnBack.setOnClickListener {
            onBackPressed()
        }

        // Subclasses return the fragment to host. Null leaves the container empty.
        contentFragment = onCreateContentFragment(R.id.fl_fragment_container)
        if (contentFragment != null) {
            onAddContentFragment(contentFragment!!)
        }
    }

    open fun onCreateContentFragment(containerId: Int): BaseFragment? {
        return null
    }

    /**
     * replace removes any fragment already in the container. commit() is asynchronous, so the
     * fragment is not attached on return.
     */
    open fun onAddContentFragment(contentFragment: BaseFragment) {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fl_fragment_container,
                contentFragment
            )
            .commit()
    }

}
