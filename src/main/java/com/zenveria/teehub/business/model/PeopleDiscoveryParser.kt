/*
 * Turns a timeline-module response into user-only tweets. It parses the JSON, reads the user ids
 * from the module items of the first entry, and looks each id up in the parsed user map. The
 * caller gets the list through the emitter and a flag saying whether anything was found.
 */
package com.zenveria.teehub.business.model

import com.zenveria.teehub.h5.H5TweetResultModel
import com.zenveria.teehub.h5.WebTweetResult
import io.reactivex.ObservableEmitter

object PeopleDiscoveryParser : ((ObservableEmitter<WebTweetResult>?, String) -> Boolean) {
    override fun invoke(emitter: ObservableEmitter<WebTweetResult>?, it: String): Boolean {
        val tweetList: ArrayList<Tweet> = arrayListOf()

        val model = H5TweetResultModel.parseH5ResultJson(it)

        // each module item references a user id; wrap the matching user in a user-only tweet
        model?.entryList
            ?.firstOrNull()
            ?.asJsonObject
            ?.getAsJsonObject("content")
            ?.getAsJsonObject("timelineModule")
            ?.getAsJsonArray("items")
            ?.forEach { element ->
                val userId = element
                    .asJsonObject
                    ?.getAsJsonObject("item")
                    ?.getAsJsonObject("content")
                    ?.getAsJsonObject("user")
                    ?.getAsJsonPrimitive("id")
                    ?.asString
                if (userId != null) {
                    // Ids with no entry in userMap are skipped, and a repeated id yields a
                    // repeated card.
                    model.userMap?.get(userId)?.let { user ->
                        tweetList.add(Tweet().apply {
                            this.user = user
                            this.displayUserOnly = true
                        })
                    }
                }
            }

        // Emitted even when empty, and the stream is not completed here.
        val result = WebTweetResult(tweetList, null)
        emitter?.onNext(result)

        return tweetList.isNotEmpty()
    }
}
