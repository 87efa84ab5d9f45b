/*
 * Turns a full web API URL into a base URL plus a request-parameter map, reads error messages out
 * of failed responses, and parses timeline responses into tweets plus a paging cursor. The cursor
 * in a `WebTweetResult` from `toWebResult` is what a caller passes back into
 * `fullUrlToRequestParams` to fetch the next page. The internal factory functions at the end hand
 * out the parser and callback objects that requests subscribe with.
 */
package com.zenveria.teehub.business.model

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zenveria.teehub.common.util.fromJsonToMap
import com.zenveria.teehub.h5.WebTweetResult
import com.zenveria.teehub.h5.getAsJsonArrayWithKeyPath
import com.zenveria.teehub.h5.getAsJsonElementWithKeyPath
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref
import java.net.URI

/**
 * Returns a pair of the URL without its query and a map of every query parameter, each value
 * URL-encoded. Only the `variables` parameter is rewritten: `apiParams` overwrite its keys, then
 * `count` and `cursor` are applied. Example: `variables={"id":"1"}` with `apiParams {"x":true}`
 * and cursor `c` becomes `{"id":"1","x":true,"count":200,"cursor":"c"}`, JSON-encoded.
 */
fun String.fullUrlToRequestParams(apiParams: Map<String, Any>, cursor: String?) = LinkedHashMap<String, Any>().let { urlParamsMap ->

    val uri = Uri.parse(this)
    // Passing null as the query drops the query string but keeps scheme, authority, path and
    // fragment.
    val url = with(uri) { URI(scheme, authority, path, null, fragment) }

    uri.queryParameterNames.forEach { key ->
        urlParamsMap[key] = if (key != "variables") {
            // A parameter present without a value is sent as an empty string.
            uri.getQueryParameter(key).orEmpty().let(Uri::encode)
        } else {
            // If `variables` cannot be read as a map, `orEmpty` starts from an empty map, so only
            // `apiParams`, `count` and `cursor` are sent.
            Gson().toJson(
                Gson().fromJsonToMap(uri.getQueryParameter(key).let(Uri::decode))
                    .orEmpty()
                    .toMutableMap()
                    .also { variables ->
                        apiParams.forEach { (name, value) ->
                            variables[name] = value
                        }
                        // Set after `apiParams`, so a caller-supplied `count` is always replaced
                        // by 200.
                        variables["count"] = 200
                        // A null cursor leaves any cursor already in the URL's `variables`
                        // untouched.
                        cursor?.let { variables["cursor"] = it }
                    }
            )
                .let(Uri::encode)
        }
    }

    url.toString() to urlParamsMap as Map<String, Any>
}

/**
 * Returns the `message` of the first entry in `errors`, or null when the body has no `errors`, the
 * array is empty or parsing fails. For example, `{"errors":[{"message":"Not found"}]}` gives "Not
 * found".
 */
fun String.toWebApiErrorMsg() = try {
    val jsonObj = TwitterNetworkAgent.gson.fromJson(this, JsonObject::class.java)
    if (jsonObj != null && jsonObj.has("errors")) {
        jsonObj
            .getAsJsonArray("errors")
            .firstOrNull()
            ?.asJsonObject
            ?.getAsJsonPrimitive("message")
            ?.asString
    } else {
        null
    }
} catch (e: Exception) {
    e.printStackTrace()
    null
}

fun String.toWebResult(keyPath: String): WebTweetResult = TwitterNetworkAgent.gson
    .fromJson(this, JsonObject::class.java)
    .toWebResult(keyPath)

/**
 * Walks the instruction array at `keyPath` and collects tweets in response order. The cursor is
 * last-write-wins across instructions, so a later cursor entry replaces an earlier one. If the
 * array is missing, the result is an empty list with a null cursor.
 */
fun JsonObject.toWebResult(keyPath: String): WebTweetResult {
    val resultList = ArrayList<Tweet>()
    var cursor: String? = null
    getAsJsonArrayWithKeyPath(keyPath)?.forEach { inst ->
        when (inst.asJsonObject
            ?.getAsJsonPrimitive("type")
            ?.asString) {

            "TimelineAddEntries" -> {
                inst.asJsonObject?.getAsJsonArray("entries")?.forEach { ent ->
                    ent.asJsonObject?.getAsJsonObject("content")?.also { content ->
                        content.getAsJsonPrimitive("entryType")?.asString?.run {
                            when (this) {
                                "TimelineTimelineModule" -> {
                                    // Each module item holds one tweet at
                                    // `item.itemContent.tweet_results.result`; items that do not
                                    // parse to a tweet are skipped.
                                    content
                                        .getAsJsonArray("items")?.forEach { item ->
                                            item.asJsonObject
                                                ?.getAsJsonElementWithKeyPath("item.itemContent.tweet_results.result")
                                                ?.tweetFromTweetResultsResult()
                                                ?.also {
                                                    resultList.add(it)
                                                }
                                        }
                                }

                                "TimelineTimelineItem" -> {
                                    content
                                        .getAsJsonElementWithKeyPath("itemContent.tweet_results.result")
                                        ?.tweetFromTweetResultsResult()
                                        ?.also {
                                            resultList.add(it)
                                        }
                                    // An item entry can itself be a cursor. Its value overwrites
                                    // `cursor` whatever its cursor type.
                                    if (content
                                            .getAsJsonElementWithKeyPath("itemContent.itemType")
                                            ?.asString == "TimelineTimelineCursor"
                                    ) {
                                        cursor = content
                                            .getAsJsonElementWithKeyPath("itemContent.value")
                                            ?.asString
                                    }
                                }

                                "TimelineTimelineCursor" -> {
                                    // Only bottom cursors count here; a top cursor is ignored.
                                    if (content.getAsJsonPrimitive("cursorType")?.asString == "Bottom") {
                                        cursor = content.getAsJsonPrimitive("value")?.asString
                                    }
                                }

                            }
                        }
                    }

                }
            }

            "TimelineReplaceEntry" -> {
                // only used when no bottom cursor has been found yet
                if (cursor == null) {
                    inst.asJsonObject
                        ?.getAsJsonElementWithKeyPath("entry.content")
                        ?.asJsonObject
                        ?.run {
                            if (getAsJsonPrimitive("cursorType")?.asString == "Bottom") {
                                cursor =
                                    getAsJsonPrimitive("value")?.asString
                            }
                        }
                }
            }

        }
    }

    return WebTweetResult(resultList, cursor)
}

// Response handlers TwitterRequest hands to the network agents and Rx subscriptions; the bodies
// are the handler classes of this package.

internal fun postListParseFunction() = PostListParser

internal fun userListModelParseFunction() = UserListModelParser

internal fun getUserInfoFunction() = UserInfoParser

internal fun getVerifyCredentialsFunction() = VerifyCredentialsParser

internal fun groupListParseFunction() = GroupListParser

internal fun collectUserGroupListEntityParseFunction() = GroupEntityListParser

internal fun collectUserGroupListFunction(): Consumer<List<GroupEntity>> = CollectUserGroupListAction

internal fun createFavoriteFunction(): Consumer<Tweet> = CreateFavoriteOnSuccess

internal fun createFavoriteErrorFunction(): Consumer<Throwable> = CreateFavoriteOnError

internal fun destroyFavoriteFunction(): Consumer<Tweet> = DestroyFavoriteOnSuccess

internal fun deleteTweetFunction(): Consumer<Tweet> = DeleteTweetOnSuccess

/**
 * Unlike the object-returning factories, this one builds a new callback bound to the given tweet
 * on each call.
 */
internal fun retweetPostFunction(tweet: Tweet) = Consumer<JsonObject>(RetweetPostCallback(tweet))

internal fun undoRetweetOnConfirmFunction(tweet: Tweet): () -> Unit = UndoRetweetAction(tweet)

internal fun followFunction(userId: String?): Consumer<User> = FollowOnSuccess(userId)

internal fun followErrorFunction(userId: String?): Consumer<Throwable> = FollowOnError(userId)

/**
 * `UnfollowSuccessAction` is a plain Kotlin function object, so it is adapted to `Consumer`
 * through the SAM constructor; the same applies to `unfollowErrorFunction`.
 */
internal fun unfollowFunction() = Consumer<User>(UnfollowSuccessAction)

internal fun unfollowErrorFunction() = Consumer<Throwable>(UnfollowErrorAction)

internal fun blockUserFunction(): Consumer<User> = BlockUserOnSuccess

internal fun blockUserErrorFunction(): Consumer<Throwable> = BlockUserOnError

internal fun getActivityListFunction() = GetActivityListParser

internal fun getForYouFunction() = GetForYouParser

internal fun getForYouMapFunction() = Function<JsonObject, WebTweetResult>(GetForYouJsonConverter)

internal fun getPeopleDiscoveryFunction() = GetPeopleDiscoveryParser

internal fun peopleDiscoveryFunction() = PeopleDiscoveryParser

internal fun getTopicTweetListFunction() = GetTopicTweetListParser

internal fun getTwitterGuideJsonObjectParseFunction() = TwitterGuideJsonParser

internal fun getWebTweetListByFullUrlFunction(keyPath: String) = WebTweetListByFullUrlParser(keyPath)

/**
 * `Ref.ObjectRef` is a mutable holder, which gives the callback a slot it can write its result
 * into for the caller to read. Here the slot is nullable, unlike the one in the user-timeline
 * variant below.
 */
internal fun getWebTweetListByFullUrlSyncFunction(result: Ref.ObjectRef<WebTweetResult?>, keyPath: String) =
    WebTweetListByFullUrlSyncCallback(result, keyPath)

internal fun getWebUserTimelineV2Function(cursor: String?, userId: String?) = WebUserTimelineV2Parser(cursor, userId)

internal fun getWebUserTimelineV2SyncFunction(result: Ref.ObjectRef<WebTweetResult>, userId: String?) =
    WebUserTimelineV2SyncCallback(result, userId)
