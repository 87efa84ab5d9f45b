/*
 * Loads the home timeline into the dashboard tweet list, using refresh for the first page and
 * loadMore for older tweets. On failure, both paths call loadDataFail and then may send a
 * cookie-refresh event on the RxBus.
 */
package com.zenveria.teehub.business.dashboard

import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.h5.TwitterCookieNetworkAgent
import com.zenveria.teehub.twitter.DashboardTweeViewModel

import retrofit2.HttpException

class TwitterTimeLineViewModel : DashboardTweeViewModel() {

    /**
     * Get home timeline
     */
    override fun loadMore() {
        super.loadMore()
        // Passes maxId, the id_str of the last loaded tweet, so the request continues from the end
        // of the current list; it is null when the list is empty or absent.
        TwitterRequest.getHomeTimeline(maxId).subscribe(BaseViewModel.BaseViewModelRxObserver(this) { it: List<Tweet>?, e: Throwable? ->
            if (e == null) {
                loadMoreComplete(it)
            } else {
                loadDataFail(e)
                refreshCookieIfNecessary(e)
            }
        }
        )
    }

    override fun refresh(ignoreCache: Boolean) {
        super.refresh(ignoreCache)
        TwitterRequest.getHomeTimeline(ignoreCache = ignoreCache).subscribe(
            BaseViewModel.BaseViewModelRxObserver(this) { it: List<Tweet>?, e: Throwable? ->
                if (e == null) {
                    refreshComplete(it, true)
                } else {
                    loadDataFail(e)
                    refreshCookieIfNecessary(e)
                }
            }
        )
    }

    /**
     * Every instance of this class gets the same key, built from its class name.
     */
    override val viewModelKey: String
        get() = javaClass.toString()

    override val sinceId: String? get() {
        return allDataList?.firstOrNull()?.id_str
    }

    override val maxId: String? get() {
        return allDataList?.lastOrNull()?.id_str
    }

    private fun refreshCookieIfNecessary(error: Throwable) {
        // Errors that are not an HttpException become 0, so they send the event only when the
        // cookie header map is empty.
        val code = (error as? HttpException)?.code() ?: 0
        if (code == 401 || code == 202 || code == 215 || code == 32 || TwitterCookieNetworkAgent.headerMap.isEmpty()) {
            RxBus.send("EVENT_TWITTER_COOKIE_DID_REFRESH")
        }
    }
}
