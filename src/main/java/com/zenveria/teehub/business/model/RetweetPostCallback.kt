/*
 * Handles the response to a retweet request for one tweet. A non-empty rest id for the new retweet
 * counts as success, which marks the tweet retweeted and broadcasts it. Anything else only shows a
 * failure toast.
 */
package com.zenveria.teehub.business.model

import com.google.gson.JsonObject
import com.zenveria.teehub.R
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.common.util.ToastUtils
import com.zenveria.teehub.h5.getAsJsonElementWithKeyPath

class RetweetPostCallback(
    private val tweet: Tweet
) : ((JsonObject) -> Unit) {
    override fun invoke(it: JsonObject) {
        val result = it.getAsJsonElementWithKeyPath("data.create_retweet.retweet_results.result.rest_id")?.asString

        // A missing path and an empty id both fall to the failure branch.
        if (result.isNullOrEmpty().not()) {
            ToastUtils.showToast(BaseApplication.shareApplicationContext.getString(R.string.event_retweet_success))
            tweet.retweeted = true
            RxBus.send("EVENT_POST_RETWEET_STATE_DID_CHANGE", tweet)
        } else {
            ToastUtils.showToast(BaseApplication.shareApplicationContext.getString(R.string.common_action_fail))
        }
    }
}
