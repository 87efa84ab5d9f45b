/*
 * Hosts a single GroupListFragment in the base single-fragment activity and sets its toolbar title
 * to the explore string. The cast in onViewBind requires the base binding to be an
 * ActivityBaseSingleFragmentBinding.
 */
package com.zenveria.teehub.business.group

import androidx.fragment.app.Fragment
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseSingleFragmentActivity
import com.zenveria.teehub.common.util.setVisibleText
import com.zenveria.teehub.databinding.ActivityBaseSingleFragmentBinding

class GroupListActivity : BaseSingleFragmentActivity() {
    override fun onViewBind() {
        super.onViewBind()

        (viewBinding as ActivityBaseSingleFragmentBinding).commonToolbar.tvTitle
            .setVisibleText(getString(R.string.app_explore))
    }

    override fun getContentFragment(containerId: Int): Fragment? {
        return GroupListFragment()
    }
}
