/*
 * Parses a timeline response's globalObjects into maps of tweets, users and notifications, each
 * keyed by id. Each tweet is linked to its author and to a retweeted or quoted tweet found in the
 * same response. The entry list and pinned entry are kept alongside the maps.
 */
package com.zenveria.teehub.h5

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zenveria.teehub.baselib.utils.formatContent
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.TwitterNetworkAgent
import com.zenveria.teehub.business.model.User

data class H5TweetResultModel(
        val tweetMap: Map<String, Tweet>?,
        val userMap: Map<String, User>?,
        val notificationMap: Map<String, JsonElement>?,
        val entryList: JsonArray?,
        val pinEntry: JsonObject? = null
) {

    companion object {
        fun parseH5ResultJson(json: JsonObject?): H5TweetResultModel? {
            val tweetMap = mutableMapOf<String, Tweet>()
            val userMap = mutableMapOf<String, User>()
            val notificationMap = mutableMapOf<String, JsonElement>()
            val (entryList: JsonArray?, pinEntry: JsonObject?) = json?.run {
                // This return leaves parseH5ResultJson itself, giving null. A null json instead
                // gives a model with empty maps and null entries.
                if (!has("globalObjects")) return null
                getAsJsonObject("globalObjects")?.run {
                    getAsJsonObject("tweets")?.entrySet()?.forEach { (s, u) ->
                        tweetMap[s] = TwitterNetworkAgent.gson.fromJson(u, Tweet::class.java)
                    }
                    getAsJsonObject("users")?.entrySet()?.forEach { (s, u) ->
                        userMap[s] = TwitterNetworkAgent.gson.fromJson(u, User::class.java)
                    }
                    getAsJsonObject("notifications")?.entrySet()?.forEach { (s, u) ->
                        notificationMap[s] = u
                    }
                }
                // Linking runs after all maps are filled, so a reference resolves whatever order
                // the ids came in. An id that is not in the response links to null.
                tweetMap.forEach {
                    it.value.user = userMap[it.value.user_id_str]
                    it.value.formatContent()
                    // Each tweet gets at most one link. A retweet wins over a quote, and a
                    // reference that is already set is kept.
                    if (!it.value.retweeted_status_id_str.isNullOrEmpty() && it.value.retweeted_status == null) {
                        it.value.retweeted_status = tweetMap[it.value.retweeted_status_id_str ?: ""]
                    } else if (!it.value.quoted_status_id_str.isNullOrEmpty() && it.value.quoted_status == null) {
                        it.value.quoted_status = tweetMap[it.value.quoted_status_id_str ?: ""]
                    }
                }
                getEntryList() to getPinEntry()
            } ?: (null to null)
            return H5TweetResultModel(tweetMap, userMap, notificationMap, entryList, pinEntry)
        }

        fun parseH5ResultJson(json: String): H5TweetResultModel? {
            // The string is parsed with the shared gson instance before the object overload is
            // used.
            return parseH5ResultJson(TwitterNetworkAgent.gson.fromJson(json, JsonObject::class.java))
        }
    }
}
