/*
 * Base fragment for lists of users laid out in a five-column grid. `onCreate` reads "user_id" from
 * the arguments, and `onViewModelCreated` later copies it into the view model. The id is assigned
 * before the base implementation is called.
 */
package com.zenveria.teehub.business.user

import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import com.zenveria.teehub.business.model.User
import com.zenveria.teehub.common.fragment.BaseXMLListViewFragment

abstract class TwitterUserListFragment<VM : TwitterUserViewModel> :
        BaseXMLListViewFragment<User, VM, TwitterUserListAdapter, GridLayoutManager>() {

    var userId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the argument is missing, `getString` returns null, and that null is passed on to the
        // view model.
        userId = arguments?.getString("user_id")
    }

    override fun onCreateLayoutManager(): GridLayoutManager {
        return GridLayoutManager(context, 5)
    }

    override fun onViewModelCreated(viewModel : VM) {
        // The id is set before the super call, so the view model already holds it when the base
        // code runs.
        viewModel.userId = userId
        super.onViewModelCreated(viewModel)
    }

    override fun onCreateAdapter(): TwitterUserListAdapter {
        return TwitterUserListAdapter()
    }
}
