/*
 * Reads the Instagram home timeline through the GraphQL query endpoint, and gives a helper that
 * pulls a user name out of an instagram.com link. getHomeTimeLine builds the query hash and a
 * nested variables map, hands both to InstagramCookieNetworkAgent.getWithCookie, and parses each
 * response as a list of Tweet, formatting every tweet before emitting it.
 */
package com.zenveria.teehub.instagram

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenveria.teehub.baselib.utils.formatContent
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.TwitterRequest
import io.reactivex.Observable
import java.net.URI


fun String.insUserName(): String? {
    val uri = URI(this)
    val host = uri.host
    var username: String? = null
    if (host.endsWith("instagram.com")) {
        uri.path?.split("/")?.let { parts ->
            username = parts.firstOrNull { it.isNotEmpty() }
        }
    }
    return username
}

object InsRequest {
    val gson: Gson = Gson()

    fun getHomeTimeLine(queryHash: String, cursor: String? = null): Observable<List<Tweet>> {
        val urlString = "https://www.instagram.com/graphql/query/"
        val urlParams = LinkedHashMap<String, Any>()
        urlParams["query_hash"] = queryHash

        val variables = LinkedHashMap<String, Any>()
        variables["fetch_media_item_count"] = 12
        // With no cursor the key is left out, which asks for the first page.
        cursor?.let { variables["cursor"] = it }
        variables["fetch_comment_count"] = 4
        variables["fetch_like"] = 3
        variables["has_stories"] = false
        variables["has_threaded_comments"] = true
        urlParams["variables"] = variables

        return InstagramCookieNetworkAgent.getWithCookie<List<Tweet>>(urlString, urlParams) { emitter, response ->
            val listType = object : TypeToken<List<Tweet>>(){}.type
            // The response is parsed only when an emitter is given.
            emitter?.also {
                val list: List<Tweet> = TwitterRequest.gson.fromJson(response, listType)
                list.forEach { tweet ->
                    tweet.formatContent()
                }
                emitter.onNext(list)
            }
            false
        }
    }
}
