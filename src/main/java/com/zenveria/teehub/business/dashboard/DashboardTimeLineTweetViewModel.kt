/*
 * Loads the home timeline into the shared tweet list, using the ids of the first and last loaded
 * tweets as paging bounds. A failed refresh or load-more is reported with loadDataFail and then
 * checked by refreshCookieIfNecessary. That check may broadcast a cookie-refresh event on RxBus.
 */
package com.zenveria.teehub.business.dashboard

import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.h5.TwitterCookieNetworkAgent
import com.zenveria.teehub.twitter.DashboardTweeViewModel

import retrofit2.HttpException

class DashboardTimeLineTweetViewModel : DashboardTweeViewModel() {

    /**
     * Uses the runtime class name, so a subclass gets its own key.
     */
    override val viewModelKey: String
        get() = this::class.java.toString()

    /**
     * Id string of the oldest loaded tweet (the list's last item), or null when the list is null
     * or empty. loadMore uses it to page backwards.
     */
    override val maxId get() = allDataList?.lastOrNull()?.id_str
    /**
     * Id string of the newest loaded tweet (the list's first item), or null when there is nothing
     * loaded.
     */
    override val sinceId get() = allDataList?.firstOrNull()?.id_str

    override fun loadMore() {
        super.loadMore()

        TwitterRequest.getHomeTimeline(maxId)
            .subscribe(BaseViewModel.BaseViewModelRxObserver(this) { list: List<Tweet>?, e ->
                if (e == null) {
                    loadMoreComplete(list)
                } else {
                    loadDataFail(e)
                    refreshCookieIfNecessary(e)
                }
            })
    }

    override fun refresh(ignoreCache: Boolean) {
        super.refresh(ignoreCache)

        TwitterRequest.getHomeTimeline(ignoreCache = ignoreCache)
            .subscribe(BaseViewModel.BaseViewModelRxObserver(this) { list: List<Tweet>?, e ->
                if (e == null) {
                    refreshComplete(list, true)
                } else {
                    loadDataFail(e)
                    refreshCookieIfNecessary(e)
                }
            })
    }

    private fun refreshCookieIfNecessary(error: Throwable?) {
        // Any error that is not an HttpException maps to 0 and falls to the else branch. For
        // example, a timeout with an empty header map still sends the event.
        when ((error as? HttpException)?.code() ?: 0) {
            // These HTTP status codes send the refresh event at once, without checking the stored
            // cookies.
            401, 202, 215, 32 -> {
                RxBus.send("EVENT_TWITTER_COOKIE_DID_REFRESH")
            }
            else -> {
                val cookies: Map<String, String>? = TwitterCookieNetworkAgent.headerMap
                // For other errors, the event is sent only when no cookie headers are held.
                if (cookies == null || cookies.isEmpty()) {
                    RxBus.send("EVENT_TWITTER_COOKIE_DID_REFRESH")
                }
            }
        }
    }

}
