/*
 * Loads one user's timeline page by page and passes each result to the inherited refresh and
 * load-more handlers. A refresh sends no cursor, and both paths store the returned nextCursor,
 * which the next loadMore sends. Setting a different userId clears the tweet list and changes
 * viewModelKey, so each user gets separate state. The page size depends on pro and new-install
 * status.
 */
package com.zenveria.teehub.business.user

import android.text.TextUtils
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.business.post.TweetViewModel
import com.zenveria.teehub.common.ProVersionManager
import com.zenveria.teehub.common.manager.NewInstallManager
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.h5.WebTweetResult

class UserTweetViewModel : TweetViewModel() {

    var userId: String? = null
        set(value) {
            // An unchanged id, including null to null, keeps the loaded tweets.
            if (TextUtils.equals(field, value)) {
                return
            }
            field = value
            // Drops the previous user's tweets so they are not mixed with the new user's.
            allDataList = ArrayList<Tweet>()
        }

    var nextCursor: String? = null

    override val viewModelKey: String
        get() = this.javaClass.toString() + "-" + userId

    override fun loadMore() {
        super.loadMore()
        TwitterRequest.getWebUserTimelineV2(userId, nextCursor, true, limit)
                .subscribe(BaseViewModel.BaseViewModelRxObserver(this, { model: WebTweetResult?, throwable: Throwable? ->
                    if (throwable == null) {
                        loadMoreComplete(model?.tweetList)
                        // A null model leaves nextCursor null, so the next loadMore asks for the
                        // first page again.
                        nextCursor = model?.nextCursor
                    } else {
                        loadDataFail(throwable)
                    }
                }))
    }

    override fun refresh(ignoreCache: Boolean) {
        super.refresh(ignoreCache)
        TwitterRequest.getWebUserTimelineV2(userId, null, ignoreCache, limit)
                .subscribe(BaseViewModel.BaseViewModelRxObserver(this, { model: WebTweetResult?, throwable: Throwable? ->
                    if (throwable == null) {
                        refreshComplete(model?.tweetList)
                        nextCursor = model?.nextCursor
                    } else {
                        loadDataFail(throwable)
                    }
                }))
    }

    val limit: Int
        get() = if (ProVersionManager.isProVersion) 200 else if (NewInstallManager.isNewInstall) 20 else 60

}
