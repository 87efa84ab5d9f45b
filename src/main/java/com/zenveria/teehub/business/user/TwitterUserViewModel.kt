package com.zenveria.teehub.business.user

import com.zenveria.teehub.business.model.User
import com.zenveria.teehub.business.model.UserListModel
import com.zenveria.teehub.common.viewmodel.BaseViewModel

abstract class TwitterUserViewModel : BaseViewModel<User>() {
    var userId: String? = null
    var nextCursor: String? = null

    /**
     * E.g. top id 5 and users [7,6,5,4] keeps [7,6]; an empty list keeps every user.
     */
    fun refreshComplete(userListModel: UserListModel?) {
        // keep only the users that come before the one already at the top of the list
        val newUserList = userListModel?.users?.takeWhile { user ->
            allDataList?.firstOrNull()?.let { user.id != it.id } ?: true
        }

        super.refreshComplete(newUserList, false)
        nextCursor = userListModel?.next_cursor_str
    }

    /**
     * E.g. bottom id 3 and users [4,3,2,1] keeps [2,1]; if 3 is absent, all are kept.
     */
    fun loadMoreComplete(userListModel: UserListModel?) {
        // keep only the users that come after the one already at the bottom of the list
        val newUserList = userListModel?.users?.takeLastWhile { user ->
            allDataList?.lastOrNull()?.let { user.id == it.id } != true
        }
        super.loadMoreComplete(newUserList)
        nextCursor = userListModel?.next_cursor_str

        // A zero next_cursor means no further page exists.
        if (userListModel?.next_cursor == 0L) {
            loadingStateLiveData.value = BaseViewModel.ViewModelLoadingState.NO_MORE
        }
    }
}
