/*
 * Base view model for tweet lists that trims load-more pages overlapping what is already shown.
 * sinceId and maxId read id_str of the first and last tweets in allDataList. loadMoreComplete uses
 * maxId to drop the overlap before the base class receives the page. Refreshes always replace the
 * list, whatever flag the caller passes.
 */
package com.zenveria.teehub.business.post

import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.common.viewmodel.BaseViewModel

abstract class TweetViewModel : BaseViewModel<Tweet>() {

    var fullUrl: String? = null

    open val sinceId: String?
        get() {
            return allDataList?.firstOrNull()?.id_str
        }

    open val maxId: String?
        get() {
            return allDataList?.lastOrNull()?.id_str
        }

    override fun refreshComplete(resultPostList: List<Tweet>?, replace: Boolean) {
        super.refreshComplete(resultPostList, true)
    }

    override fun loadMoreComplete(resultPostList: List<Tweet>?) {
        var loadMoreNewList = resultPostList

        if (resultPostList == null) {
            // do nothing
        }
        else if (resultPostList.isEmpty()) {
            loadMoreNewList = emptyList()
        }
        else {
            // keep only the tweets after the last one already loaded
            resultPostList.listIterator(resultPostList.size).run {
                // Walks back from the end until the tweet whose id_str equals maxId is found, then
                // next() steps past it, so nextIndex() marks the first new tweet. With ids [9, 8,
                // 7] and maxId 8, count is 3 - 2 = 1 and only 7 is kept. If maxId never matches,
                // nextIndex() is 0 and all tweets are kept.
                while (hasPrevious()) {
                    if (previous().id_str == maxId) {
                        next()
                        break
                    }
                }
                when(val count = resultPostList.size - nextIndex()) {
                    0 -> {
                        loadMoreNewList = emptyList()
                    }
                    else -> {
                        loadMoreNewList = ArrayList<Tweet>(count)
                        while (hasNext()) loadMoreNewList?.add(next())
                    }
                }
            }
        }

        super.loadMoreComplete(loadMoreNewList)
    }

    override fun onCleared() {
        super.onCleared()
        if (!compositeDisposable.isDisposed)
            compositeDisposable.dispose()
    }
}
