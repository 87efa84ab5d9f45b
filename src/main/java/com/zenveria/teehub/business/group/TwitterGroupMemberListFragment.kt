/*
 * Shows a group's members by reusing the Twitter user list fragment with a GroupMemberViewModel.
 * The group comes from the "group" argument.
 */
package com.zenveria.teehub.business.group

import android.os.Bundle

import com.zenveria.teehub.business.model.Group
import com.zenveria.teehub.business.user.TwitterUserListFragment

class TwitterGroupMemberListFragment : TwitterUserListFragment<GroupMemberViewModel>() {

    companion object {
        fun newInstance(args: Bundle?): TwitterGroupMemberListFragment {
            val fragment = TwitterGroupMemberListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Read once, on first access. It is null when there are no arguments or they hold no Group.
     */
    val group: Group? by lazy {
        arguments?.getSerializable("group") as? Group
    }

    override fun onViewModelCreated(viewModel: GroupMemberViewModel) {
        // Set before the base class's onViewModelCreated runs, so the view model already has its
        // group.
        viewModel.group = group
        super.onViewModelCreated(viewModel)
    }
}
