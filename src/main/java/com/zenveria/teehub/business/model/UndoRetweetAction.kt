/*
 * When invoked, sends the DeleteRetweet request for one tweet. The request runs on an IO thread.
 * The response is handled on the main thread by `UndoRetweetCallback`, and errors go to
 * `TwitterRequest.retrofitErrorConsumer`.
 */
package com.zenveria.teehub.business.model

import com.zenveria.teehub.h5.TwitterCookieNetworkAgent
import com.zenveria.teehub.twitter.TwitterWebUrlHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class UndoRetweetAction(private val tweet: Tweet) : () -> Unit {

    override fun invoke() {
        // A missing query id becomes an empty string. It is still used both in the call and in the
        // body.
        val queryId = TwitterWebUrlHelper.getQueryId("DeleteRetweet").orEmpty()
        TwitterCookieNetworkAgent.twitterH5Api
            .undoRetweet(queryId, TwitterCookieNetworkAgent.headerMap, LinkedHashMap<String, Any>().apply {
                put("queryId", queryId)
                put("variables", LinkedHashMap<String, Any>().apply {
                    put("dark_request", false)
                    // A tweet without `id_str` is sent with an empty source id.
                    put("source_tweet_id", tweet.id_str ?: "")
                })
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                UndoRetweetCallback(tweet)::invoke,
                TwitterRequest.retrofitErrorConsumer
            )
    }
}
