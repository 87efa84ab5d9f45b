/*
 * Loads the accounts a user follows. refresh starts from a null cursor, and loadMore continues
 * from nextCursor. Each page goes to refreshComplete or loadMoreComplete, and any error goes to
 * loadDataFail.
 */
package com.zenveria.teehub.business.user.following

import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.business.model.UserListModel
import com.zenveria.teehub.business.user.TwitterUserViewModel
import com.zenveria.teehub.common.util.simple.BaseObserver

class TwitterFollowingUserViewModel : TwitterUserViewModel() {

    /**
     * The class's string form, such as "class
     * com.zenveria.teehub.business.user.following.TwitterFollowingUserViewModel", keeps this key
     * distinct from the follower model's key.
     */
    override val viewModelKey: String get() {
        return "${javaClass}"
    }

    override fun refresh(ignoreCache: Boolean) {
        super.refresh(ignoreCache)
        TwitterRequest.getFollowingList(
            userId,
            null,
            allDataList?.isNotEmpty() == true
        ).subscribe(
            object : BaseObserver<UserListModel>() {
                override fun onNext(t: UserListModel) {
                    refreshComplete(t)
                }

                override fun onError(e: Throwable) {
                    loadDataFail(e)
                }
            }
        )
    }

    override fun loadMore() {
        super.loadMore()
        TwitterRequest.getFollowingList(
            userId,
            nextCursor,
            allDataList?.isNotEmpty() == true
        ).subscribe(
            object : BaseObserver<UserListModel>() {
                override fun onNext(t: UserListModel) {
                    loadMoreComplete(t)
                }

                override fun onError(e: Throwable) {
                    loadDataFail(e)
                }
            }
        )
    }
}
