/*
 * Turns a raw notifications response into a WebTweetResult of tweets and a paging cursor. Each
 * entry's notification id is looked up in the parsed notification map, and its message text is
 * attached to the target tweet from the tweet map. When there is no target tweet, the text goes to
 * a user-only Tweet built from the embedded card instead. The result is emitted once through the
 * emitter, if given, and the return value tells whether anything was collected.
 */
package com.zenveria.teehub.business.model

import com.google.gson.JsonObject
import com.zenveria.teehub.h5.H5TweetResultModel
import com.zenveria.teehub.h5.WebTweetResult
import com.zenveria.teehub.h5.getEntryBottomCursor
import com.zenveria.teehub.h5.getEntryItemNotificationId

import io.reactivex.ObservableEmitter

internal object GetActivityListParser : (ObservableEmitter<WebTweetResult>?, String) -> Boolean {
    override fun invoke(it: ObservableEmitter<WebTweetResult>?, t: String): Boolean {
        val resultList = mutableListOf<Tweet>()
        // Holds the bottom cursor; a later entry that has one overwrites an earlier value.
        var cursor: String? = null
        H5TweetResultModel.parseH5ResultJson(t)?.apply {
            entryList?.forEach { item ->
                var notificationMessage: String? = null
                // Entries without a notification id add no tweet but can still supply the cursor.
                item.getEntryItemNotificationId()?.let { notificationId ->
                    notificationMap?.get(notificationId)?.asJsonObject?.let { jsonObject ->
                        jsonObject.getAsJsonObject("message")?.getAsJsonPrimitive("text")?.toString()?.let { messageText ->
                            notificationMessage = if (messageText.startsWith("\"") && messageText.endsWith("\"")) {
                                messageText.subSequence(1, messageText.length - 1).toString()
                            } else messageText
                        }
                        jsonObject.getAsJsonObject("template")
                                ?.getAsJsonObject("aggregateUserActionsV1")
                                ?.let { aggregateObject ->
                                    val targetObjects = aggregateObject.getAsJsonArray("targetObjects")
                                    // Only the first target object is used, so one notification
                                    // yields at most one tweet.
                                    val targetObject = targetObjects?.firstOrNull()?.asJsonObject
                                    if (targetObject != null) {
                                        targetObject.getAsJsonObject("tweet")?.getAsJsonPrimitive("id")?.asString?.let { tweetId ->
                                            tweetMap?.get(tweetId)?.let { tweet ->
                                                tweet.notificationMessage = notificationMessage
                                                resultList.add(tweet)
                                            }
                                        }
                                    } else {
                                        // Handle unifiedCardStr
                                        val unifiedObject: JsonObject? = run {
                                            // The card comes as an escaped JSON string, so the
                                            // outer quotes are stripped and escaped quotes
                                            // restored before parsing it again; a missing card
                                            // makes Gson return null and nothing is added.
                                            var unifiedCardStr = aggregateObject.getAsJsonPrimitive("unifiedCardStr")?.toString()
                                            if (unifiedCardStr != null && unifiedCardStr.startsWith("\"") && unifiedCardStr.endsWith("\"")) {
                                                unifiedCardStr = unifiedCardStr.subSequence(1, unifiedCardStr.length - 1).toString().replace("\\\"", "\"")
                                            }
                                            return@run TwitterNetworkAgent.gson.fromJson(unifiedCardStr, JsonObject::class.java)
                                        }

                                        unifiedObject
                                                ?.getAsJsonObject("users")
                                                ?.entrySet()
                                                ?.firstOrNull()?.let { userEntry ->
                                                    val user: User? = userMap?.get(userEntry.key) ?: run {
                                                        TwitterNetworkAgent.gson.fromJson(userEntry.value, User::class.java)
                                                    }
                                                    if (user != null) {
                                                        // A user-only placeholder Tweet shows the user's
                                                        // description as its text.
                                                        val tweet = Tweet().apply {
                                                            displayUserOnly = true
                                                            this.notificationMessage = notificationMessage
                                                            this.user = user
                                                            full_text = user.description
                                                        }
                                                        resultList.add(tweet)
                                                    }
                                                }
                                    }
                                }
                    }
                }
                item.getEntryBottomCursor()?.also { cur ->
                    cursor = cur
                }
            }
        }
        // An empty list is still emitted, together with any cursor found.
        it?.onNext(WebTweetResult(resultList, cursor))

        return resultList.isNotEmpty()
    }
}
