/*
 * Loads the Twitter activity list page by page using a cursor. A refresh first extracts a trends
 * array from the guide response. refresh clears nextCursor and calls loadData(false), which runs
 * the guide request and then the first activity page. loadMore skips the guide and continues from
 * the stored nextCursor. An empty cursor in a response marks the list as NO_MORE.
 */
package com.zenveria.teehub.twitter

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonArray
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.h5.getAsJsonArrayWithKeyPath

class TwitterActivityViewModel : BaseViewModel<Any>() {

    override var loadDataOnBindService = true

    var nextCursor: String? = null

    val trendsLiveData = MutableLiveData<JsonArray>()

    override fun refresh(ignoreCache: Boolean) {
        super.refresh(ignoreCache)
        // A null cursor makes getActivityList fetch the first page.
        nextCursor = null
        loadData(false)
    }

    override fun loadMore() {
        super.loadMore()
        loadData(true)
    }

    private fun loadData(isLoadMore: Boolean) {

        if (!isLoadMore) {
            TwitterRequest.getTwitterGuide(true, true)
                .subscribe(BaseViewModelRxObserver(this) { result, error ->

                    // A failed guide request keeps the old trends and still loads the activity list
                    if (error == null) {
                        // The path takes the first instruction that has an addEntries key, then
                        // the entry whose entryId is "trends", then its
                        // content.timelineModule.items. A missing step anywhere sets the trends to
                        // null.
                        trendsLiveData.value = result
                            ?.getAsJsonArrayWithKeyPath("timeline.instructions")
                            ?.firstOrNull { it.asJsonObject?.keySet()?.contains("addEntries") == true }
                            ?.asJsonObject
                            ?.getAsJsonArrayWithKeyPath("addEntries.entries")
                            ?.firstOrNull { it.asJsonObject?.getAsJsonPrimitive("entryId")?.asString == "trends" }
                            ?.asJsonObject
                            ?.getAsJsonArrayWithKeyPath("content.timelineModule.items")
                    }

                    // Runs inside the guide callback, so on refresh the two requests run one after
                    // the other and the trends are set before the list loads.
                    loadActivityList(isLoadMore)
                })
        } else {
            loadActivityList(isLoadMore)
        }
    }

    @SuppressLint("CheckResult")
    fun loadActivityList(isLoadMore: Boolean) {
        TwitterRequest.getActivityList(nextCursor)
            .subscribe(BaseViewModelRxObserver(this) { result, error ->
                if (error != null) {
                    // The cursor is left unchanged on failure, so a later loadMore asks for the
                    // same page again.
                    loadDataFail(error)
                } else {
                    // The cursor is stored before the completion calls run.
                    nextCursor = result?.nextCursor
                    if (!isLoadMore) {
                        refreshComplete(result?.tweetList, true)
                    } else {
                        loadMoreComplete(result?.tweetList)
                    }
                    // Checked after completion, so NO_MORE is the last state set when a response
                    // carries a null or empty cursor.
                    if (nextCursor.isNullOrEmpty()) {
                        loadingStateLiveData.value = ViewModelLoadingState.NO_MORE
                    }
                }
            })
    }
}
