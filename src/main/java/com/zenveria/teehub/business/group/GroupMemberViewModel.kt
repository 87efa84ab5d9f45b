/*
 * Loads the members of one group page by page, using the paging state of the base user view model.
 * Both refresh and loadMore run the base version first. They fetch only when group and its id_str
 * are both set; otherwise nothing is requested.
 */
package com.zenveria.teehub.business.group

import com.zenveria.teehub.business.model.Group
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.business.model.UserListModel
import com.zenveria.teehub.business.user.TwitterUserViewModel
import com.zenveria.teehub.common.viewmodel.BaseViewModel

class GroupMemberViewModel : TwitterUserViewModel() {
    var group: Group? = null

    // group id_str allow null
    override fun refresh(ignoreCache: Boolean) {
        super.refresh(ignoreCache)
        group?.id_str?.apply {
            // Inside apply, this is the id string, so the view model is named as
            // this@GroupMemberViewModel. The null cursor starts from the first page, and the third
            // argument is true once items are already loaded.
            TwitterRequest.getGroupMembers(
                this,
                null,
                !allDataList.isNullOrEmpty(),
            ).subscribe(
                BaseViewModel.BaseViewModelRxObserver<UserListModel>(this@GroupMemberViewModel) { model, e -> super.refreshComplete(model) },
            )
        }
    }

    override fun loadMore() {
        super.loadMore()
        group?.id_str?.apply {
            // nextCursor, inherited from the base view model, asks for the page after the last one
            // loaded, and the result goes to loadMoreComplete.
            TwitterRequest.getGroupMembers(this, nextCursor, true)
                .subscribe(
                    BaseViewModel.BaseViewModelRxObserver<UserListModel>(this@GroupMemberViewModel) { model, e ->
                        super.loadMoreComplete(
                            model,
                        )
                    },
                )
        }
    }
}
