/*
 * Handles the response to an undo-retweet request. The presence of source tweet results counts as
 * success, which clears the retweeted flag, adjusts the count and broadcasts the tweet. Otherwise
 * a failure toast is shown.
 */
package com.zenveria.teehub.business.model

import com.google.gson.JsonObject
import com.zenveria.teehub.R
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.common.util.ToastUtils
import com.zenveria.teehub.h5.getAsJsonElementWithKeyPath

class UndoRetweetCallback(
    private val tweet: Tweet
) : ((JsonObject) -> Unit) {
    override fun invoke(it: JsonObject) {
        val result = it.getAsJsonElementWithKeyPath("data.unretweet.source_tweet_results")

        if (result != null) {
            ToastUtils.showToast(BaseApplication.shareApplicationContext.getString(R.string.event_undo_retweet_success))
            // Decrements only while the flag is set, so a repeated success leaves the count alone:
            // 5 becomes 4, then stays 4.
            if (tweet.retweeted) tweet.retweet_count--
            tweet.retweeted = false
            RxBus.send("EVENT_POST_RETWEET_STATE_DID_CHANGE", tweet)
        } else {
            ToastUtils.showToast(BaseApplication.shareApplicationContext.getString(R.string.common_action_fail))
        }
    }
}
