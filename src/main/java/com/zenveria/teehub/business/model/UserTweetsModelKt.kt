/*
 * Builds a `Tweet` from a `tweet_results.result` JSON element. Each lookup tries the direct path
 * first and then the same path under a `tweet` wrapper. Retweeted and quoted tweets are parsed by
 * recursion on their nested results.
 */
package com.zenveria.teehub.business.model

import com.google.gson.JsonElement
import com.zenveria.teehub.baselib.utils.formatContent
import com.zenveria.teehub.h5.getAsJsonElementWithKeyPath

/**
 * If neither legacy path exists, Gson receives null, the function returns null, and the caller
 * skips that entry.
 */
fun JsonElement.tweetFromTweetResultsResult(): Tweet? = TwitterNetworkAgent.gson.let { gson ->
    val user = gson.fromJson(
        (getAsJsonElementWithKeyPath("core.user_results.result.legacy")
            ?: getAsJsonElementWithKeyPath("tweet.core.user_results.result.legacy")
                )?.asJsonObject,
        User::class.java
    )
    (this.asJsonObject
        ?.let { content ->
            content.getAsJsonObject("legacy")
                ?: content.getAsJsonElementWithKeyPath("tweet.legacy")
        })
        .let { itemContent ->
            gson.fromJson(itemContent, Tweet::class.java)
                ?.apply {
                    formatContent()
                    this.user = user
                    user?.id_str = this.user_id_str
                    // A missing `user_id_str` gives id 0. A non-numeric one throws
                    // `NumberFormatException` from `toLong`.
                    user?.id = this.user_id_str?.toLong() ?: 0L
                    // The retweet is looked up inside the tweet's legacy object, while the quoted
                    // tweet below is looked up on the outer result element.
                    retweeted_status = itemContent
                        ?.getAsJsonElementWithKeyPath("retweeted_status_result.result")
                        ?.tweetFromTweetResultsResult()
                    quoted_status = this@tweetFromTweetResultsResult
                        .getAsJsonElementWithKeyPath("quoted_status_result.result")
                        ?.tweetFromTweetResultsResult()
                }
        }
}
