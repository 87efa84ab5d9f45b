/*
 * Thumbnail list of a user's liked tweets, tagged "Likes", with a page URL for the likes page.
 * newInstance stores the id in arguments under "user_id".
 */
package com.zenveria.teehub.business.user

import android.os.Bundle
import com.zenveria.teehub.business.likes.UserLikesTweetViewModel
import com.zenveria.teehub.business.login.AccountManager
import com.zenveria.teehub.business.thumbnail.TweetThumbnailListFragment

class UserLikesThumbnailListFragment : TweetThumbnailListFragment<UserLikesTweetViewModel>() {
    var userId: String? = null

    override var apiTag: String? = "Likes"

    override var pageUrl: String? = null

    init {
        // init runs during construction while userId is still null, so the URL uses the current
        // account's screen_name, or "" without one.
        pageUrl = "https://twitter.com/${userId ?: (AccountManager.currentTwitterAccount?.screen_name ?: "")}/likes"
    }

    fun clear() {
        // Does nothing when viewModel is null.
        viewModel?.displayDataListLiveData?.value = ArrayList()
    }

    companion object {
        fun newInstance(userId: String?): UserLikesThumbnailListFragment {
            return UserLikesThumbnailListFragment().apply {
                val bundle = Bundle()
                bundle.putString("user_id", userId)
                arguments = bundle
            }
        }
    }
}
