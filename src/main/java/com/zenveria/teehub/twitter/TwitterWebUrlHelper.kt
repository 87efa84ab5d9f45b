/*
 * Each value is stored under a key prefix plus the operation name, so every operation keeps three
 * separate entries. setUrl writes any of them in one batch; getQueryId and getFullUrl only read.
 */
package com.zenveria.teehub.twitter

import android.net.Uri
import com.zenveria.teehub.common.application.BaseApplication

/**
 * Keeps what the hidden web views capture of twitter.com's GraphQL API, per operation name
 * ("UserTweets", "ListLatestTweetsTimeline", "CreateRetweet", ...): the request URL without its
 * query, the full URL as the page sent it (variables and features included) and the query id.
 * Values are kept in configSharedPreferences so they survive restarts, like TwitterRequest's
 * captured user timeline URL.
 */
object TwitterWebUrlHelper {

    private const val KEY_URL = "twitter_web_url_"
    private const val KEY_FULL_URL = "twitter_web_full_url_"
    private const val KEY_QUERY_ID = "twitter_web_query_id_"

    /**
     * Stores the values given for apiTag; a null value leaves the stored one as it is.
     */
    fun setUrl(apiTag: String, url: String? = null, fullUrl: String? = null, queryId: String? = null) {
        // One editor for all three values, so they are saved together.
        val editor = BaseApplication.configSharedPreferences.edit()
        url?.let { editor.putString(KEY_URL + apiTag, it) }
        fullUrl?.let { editor.putString(KEY_FULL_URL + apiTag, it) }
        queryId?.let { editor.putString(KEY_QUERY_ID + apiTag, it) }
        // apply updates the in-memory values at once and writes them to disk in the background.
        editor.apply()
    }

    /**
     * The query id read from the page's modules, else the path segment before the operation name
     * in a captured URL (".../graphql/<queryId>/<apiTag>").
     */
    fun getQueryId(apiTag: String): String? {
        BaseApplication.configSharedPreferences.getString(KEY_QUERY_ID + apiTag, null)?.let { return it }
        // The URL without its query is read first; the full URL has the same path, so either one
        // works.
        val url = BaseApplication.configSharedPreferences.getString(KEY_URL + apiTag, null)
            ?: BaseApplication.configSharedPreferences.getString(KEY_FULL_URL + apiTag, null)
            ?: return null
        val segments = Uri.parse(url).pathSegments
        // For "/i/api/graphql/abc/UserTweets" the segments are i, api, graphql, abc and
        // UserTweets, so UserTweets is at 4 and the result is "abc". A tag missing from the path
        // gives -1 and one at index 0 has nothing before it, so both give null.
        val index = segments.lastIndexOf(apiTag)
        return if (index > 0) segments[index - 1] else null
    }

    /**
     * The last captured request URL of apiTag with its query, or null when none was captured.
     */
    fun getFullUrl(apiTag: String): String? =
        BaseApplication.configSharedPreferences.getString(KEY_FULL_URL + apiTag, null)
}
