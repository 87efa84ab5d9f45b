/*
 * Loads the home timeline into a paged tweet-list view model. refresh fetches the newest page,
 * honouring the cache flag, and loadMore passes maxId, the id of the last loaded tweet, as the
 * paging point. Both hand results to the base-class completion methods. On failure they report the
 * error and may send the cookie-refresh event on RxBus, which TwitterMainFragment turns into a
 * login screen. sinceId and maxId read the first and last entries of allDataList, so they rely on
 * that list's order.
 */
package com.zenveria.teehub.business.dashboard

import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.h5.TwitterCookieNetworkAgent
import com.zenveria.teehub.twitter.DashboardTweeViewModel

import retrofit2.HttpException

class TwitterHomeTimeLineViewModel : DashboardTweeViewModel() {
    /**
     * Built from the runtime class name, so every instance of this class shares one key.
     */
    override val viewModelKey: String get() {
        return this.javaClass.toString()
    }

    override val sinceId: String? get() {
        // Null when allDataList is null or empty, as is maxId below.
        return allDataList?.firstOrNull()?.id_str
    }

    override val maxId: String? get() {
        return allDataList?.lastOrNull()?.id_str
    }

    override fun refresh(ignoreCache: Boolean) {
        super.refresh(ignoreCache)
        TwitterRequest.getHomeTimeline(ignoreCache = ignoreCache)
            .subscribe(BaseViewModel.BaseViewModelRxObserver<List<Tweet>>(this) { list, e ->
                if (e == null) {
                    refreshComplete(list, true)
                } else {
                    loadDataFail(e)
                    refreshCookieIfNecessary(e)
                }
            })
    }

    override fun loadMore() {
        super.loadMore()
        // Before anything is loaded, maxId is null and is passed as such.
        TwitterRequest.getHomeTimeline(maxId)
            .subscribe(BaseViewModel.BaseViewModelRxObserver<List<Tweet>>(this) { list, e ->
                if (e == null) {
                    loadMoreComplete(list)
                } else {
                    loadDataFail(e)
                    refreshCookieIfNecessary(e)
                }
            })
    }

    /**
     * Asks for a new login when the request was rejected or no cookie headers are present
     */
    private fun refreshCookieIfNecessary(error: Throwable) {
        // Errors that are not HttpException map to 0. For example, an IOException gives 0 and
        // sends the event only when the cookie header map is empty.
        val code = (error as? HttpException)?.code() ?: 0
        if (code == 401 || code == 202 || code == 215 || code == 32 || TwitterCookieNetworkAgent.headerMap.isEmpty()) {
            RxBus.send("EVENT_TWITTER_COOKIE_DID_REFRESH")
        }
    }
}
