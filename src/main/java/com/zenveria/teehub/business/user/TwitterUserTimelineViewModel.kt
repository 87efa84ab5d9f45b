/*
 * Loads one user's tweet timeline page by page through getWebUserTimelineV2. refresh requests the
 * first page with a null cursor, and loadMore passes the stored nextCursor; each call saves the
 * cursor it gets back for the next one. Setting a different userId empties the accumulated list.
 * viewModelKey includes the userId, so each user gets a separate key.
 */
package com.zenveria.teehub.business.user

import android.os.Bundle
import android.text.TextUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.business.post.TweetViewModel
import com.zenveria.teehub.common.ProVersionManager
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.h5.WebTweetResult

class TwitterUserTimelineViewModel : TweetViewModel() {
    var nextCursor: String? = null

    override val viewModelKey: String get() {
        return javaClass.toString() + "-" + userId
    }

    var userId: String? = null
        set(value) {
            // Equal values, including two nulls, return early and keep the loaded tweets.
            if (TextUtils.equals(field, value)) {
                return
            }

            field = value
            // A fresh list stops tweets from the previous user mixing with the new user's.
            allDataList = ArrayList()
        }

    override fun refresh(ignoreCache: Boolean) {
        super.refresh(ignoreCache)
        TwitterRequest.getWebUserTimelineV2(userId, null, ignoreCache, limit)
                .subscribe(BaseViewModel.BaseViewModelRxObserver<WebTweetResult>(this) { result, e ->
                    if (e == null) {
                        refreshComplete(result?.tweetList)
                        // nextCursor changes only on success; after a failure the previous cursor
                        // is kept.
                        nextCursor = result?.nextCursor
                    } else {
                        loadDataFail(e)
                    }

                    // Logs whenever the tweet list is null or empty, including successful empty
                    // results; with no error it records "unknown error" and an empty log_info.
                    if (result?.tweetList.isNullOrEmpty()) {
                        FirebaseAnalytics.getInstance(BaseApplication.shareApplicationContext).logEvent("net_request_result_error", Bundle().apply {
                            putString("platform", "twitter")
                            putString("api", "user_time_line")
                            putString("error", e?.message ?: "unknown error")
                            putString("log_info", e?.stackTraceToString() ?: "")
                        })
                    }
                })
    }

    override fun loadMore() {
        super.loadMore()
        // Paging always passes ignoreCache true, unlike refresh.
        TwitterRequest.getWebUserTimelineV2(userId, nextCursor, true, limit)
                .subscribe(BaseViewModel.BaseViewModelRxObserver<WebTweetResult>(this) { result, e ->
                    if (e == null) {
                        loadMoreComplete(result?.tweetList)
                        nextCursor = result?.nextCursor
                    } else {
                        loadDataFail(e)
                    }
                })
    }

    /**
     * Page size is 200 for the pro version and 10 otherwise.
     */
    val limit: Int
        get() = if (ProVersionManager.isProVersion) 200 else 10
}
