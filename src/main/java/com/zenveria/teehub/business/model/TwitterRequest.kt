/*
 * Gathers the app's Twitter reads and actions in one singleton, building query parameters or
 * GraphQL-style URLs and handing them to TwitterNetworkAgent or TwitterCookieNetworkAgent, which
 * return parsed Tweet, User, Group, WebTweetResult or JsonObject models. Endpoint URLs, query
 * strings and variable maps for the user timeline and the For You feed are persisted in
 * configSharedPreferences, so they outlive the process and must be set before those requests can
 * build a usable URL. Read calls return Observables for the caller to subscribe to. Actions such
 * as liking, retweeting, following, deleting and blocking subscribe themselves on the io
 * scheduler, deliver on the main thread and route failures to retrofitErrorConsumer or their own
 * error consumers. Several paged reads let only the first page be stored as a cached response.
 */
package com.zenveria.teehub.business.model

import android.net.Uri
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseActivity
import com.zenveria.teehub.baselib.utils.tweetIdInEntryId
import com.zenveria.teehub.business.model.db.TwitterAccount
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.fragment.BaseDialogFragment
import com.zenveria.teehub.common.util.ActivityLifecycleManager
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.common.util.ToastUtils
import com.zenveria.teehub.h5.H5TweetResultModel
import com.zenveria.teehub.h5.TwitterCookieNetworkAgent
import com.zenveria.teehub.h5.WebTweetResult
import com.zenveria.teehub.h5.getAsJsonElementWithKeyPath
import com.zenveria.teehub.twitter.TwitterRequestWebView
import com.zenveria.teehub.twitter.TwitterWebUrlHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.net.URLConnection
import java.net.URLEncoder
import kotlin.jvm.internal.Ref
import retrofit2.HttpException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Its only mutable state is the persisted config properties, the two WebView references and
 * retrofitErrorConsumer; because every member is reached through this one object, changing a
 * config value changes every later request that reads it.
 */
object TwitterRequest {

    //region 配置相关
    var twitterUserUrl: String? = BaseApplication.configSharedPreferences.getString("twitterUserUrl", null)
        set(value) {
            // Writes with apply(), which saves to disk asynchronously; the backing field is set
            // right after, so reads in this process see the new value at once, without waiting for
            // the disk write.
            BaseApplication.configSharedPreferences.edit().putString("twitterUserUrl", value).apply()
            field = value
        }

    /**
     * Appended unencoded after '&' when the user timeline URL is built, so whatever is stored here
     * must already be valid query-string text; it never goes through URLEncoder.
     */
    var twitterUserQuery: String? = BaseApplication.configSharedPreferences.getString("twitterUserQuery", null)
        set(value) {
            BaseApplication.configSharedPreferences.edit().putString("twitterUserQuery", value).apply()
            field = value
        }

    /**
     * 获取用户时间线参数
     */
    var twitterUserParams: Map<String, Any>? = null
        get() {
            // Lazy load: the first read parses the stored JSON. With nothing stored, Gson's
            // fromJson on a null string yields null, so the field stays null and the next read
            // tries the preferences again.
            if (field == null) {
                field = gson.fromJson(
                    BaseApplication.configSharedPreferences.getString("twitterUserParamsJson", null),
                    object: TypeToken<Map<String, Any>>(){}.type
                )
            }
            return field
        }
        set(value) {
            // userId and cursor are added per request by the timeline methods, so they are
            // stripped before saving; otherwise the first user or page seen would be replayed into
            // every later request that starts from these stored params.
            val map = value?.toMutableMap() ?: mutableMapOf()
            map.remove("userId")
            map.remove("cursor")
            BaseApplication.configSharedPreferences.edit()
                .putString("twitterUserParamsJson", gson.toJson(map.toMap()))
                .apply()
            // The cached field and the stored JSON hold the same stripped, read-only copy, so
            // callers must copy with toMutableMap() before adding per-request keys.
            field = map.toMap()
        }

    /**
     * URL of the For You endpoint; getForYou prefixes it to the variables, and on later pages also
     * takes the queryId from its second-to-last path segment.
     */
    var forYouUrl: String? = BaseApplication.configSharedPreferences.getString("forYouUrl", null)
        set(value) {
            BaseApplication.configSharedPreferences.edit().putString("forYouUrl", value).apply()
            field = value
        }

    var forYouQuery: String? = BaseApplication.configSharedPreferences.getString("forYouQuery", null)
        set(value) {
            BaseApplication.configSharedPreferences.edit().putString("forYouQuery", value).apply()
            field = value
        }

    var forYouParams: Map<String, Any>? = null
        get() {
            // Same lazy load as twitterUserParams, but from the preference key forYouParams.
            if (field == null) {
                field = gson.fromJson(
                    BaseApplication.configSharedPreferences.getString("forYouParams", null),
                    object: TypeToken<Map<String, Any>>(){}.type
                )
            }
            return field
        }
        set(value) {
            val map = value?.toMutableMap() ?: mutableMapOf()
            // Only cursor is removed here; getForYou adds the cursor itself when it loads a later
            // page.
            map.remove("cursor")
            BaseApplication.configSharedPreferences.edit()
                .putString("forYouParams", gson.toJson(map.toMap()))
                .apply()
            field = map.toMap()
        }

    /**
     * When twitterUserUrl is still null, getWebUserTimelineV2 posts a getUserApi() call to this
     * WebView.
     */
    var userWebView: TwitterRequestWebView? = null
    var forYouWebView: TwitterRequestWebView? = null

    /**
     * The date pattern matches the v1.1 created_at form, e.g. "Wed Oct 10 20:19:24 +0000 2018".
     * Lenient mode lets slightly malformed JSON parse instead of throwing.
     */
    val gson: Gson = GsonBuilder().setDateFormat("EEE MMM dd HH:mm:ss Z yyyy").setLenient().create()

    /**
     * A function rather than a shared map, so each request gets a new mutable map and adding
     * max_id or id for one call never leaks into another.
     */
    private fun getBaseTweetParams() = mutableMapOf<String, Any>("tweet_mode" to "extended")

    /**
     * Built once and reused by getHomeTimeline and getTweet, which both parse a JSON array of
     * tweets.
     */
    private val postListParse = postListParseFunction()

    /**
     * The page size of 200 is fixed in the path; the params map only adds tweet_mode and, for
     * later pages, max_id.
     */
    private const val URL_HOME_TIME_LINE = "1.1/statuses/home_timeline.json?count=200"

    /**
     * 首页推荐，关注的人
     */
    fun getHomeTimeline(
        maxId: String? = null,
        ignoreCache: Boolean = false,
        onlyFromCache: Boolean = false
    ): Observable<List<Tweet>> {
        // With maxId "1500" the params become {tweet_mode=extended, max_id=1500}; with null, only
        // tweet_mode is sent.
        val params = getBaseTweetParams().apply {
            maxId?.let { put(QUERY_MAX_ID, it) }
        }
        // Later pages (maxId set) always bypass the cache and are not marked as the first page.
        // Only the first page may be served from or stored as the cache. expireTimeInSeconds = -1 is
        // passed through to getApi unchanged.
        return TwitterNetworkAgent.getApi(
            URL_HOME_TIME_LINE,
            params,
            onlyFromCache = onlyFromCache,
            ignoreCache = ignoreCache || !maxId.isNullOrEmpty(),
            cacheResponse = maxId.isNullOrEmpty(),
            expireTimeInSeconds = -1,
            jsonParse = postListParse
        )
    }

    /**
     * 同步获取用户时间线新接口
     */
    fun getWebUserTimelineV2Sync(userId: String?, limit: Int = 200): List<Tweet>? {
        // Blocking twin of getWebUserTimelineV2 with no cursor, so it always fetches the first
        // page; the caller must not be on the main thread. The stored params give the shared
        // variables, and userId is set only when non-null.
        val params = twitterUserParams?.toMutableMap() ?: mutableMapOf()

        userId?.let { params["userId"] = it }
        // Overrides any count in the stored params, so limit always decides the page size.
        params["count"] = limit

        // The variables map is serialised to JSON and URL-encoded, e.g.
        // {"userId":"12","count":200} becomes %7B%22userId%22%3A%2212%22%2C%22count%22%3A200%7D,
        // and then the stored query string follows after '&'.
        val url = twitterUserUrl + "?variables=" + URLEncoder.encode(gson.toJson(params.toMap())) + "&" + twitterUserQuery
        // Holder that the completeBlock callback fills; it is read once getSync has returned and
        // stays null if the callback stores nothing.
        val tweetResult = Ref.ObjectRef<WebTweetResult>()
        TwitterCookieNetworkAgent.getSync(
            url,
            onlyFromCache = false,
            ignoreCache = true,
            headers = TwitterCookieNetworkAgent.headerMap,
            completeBlock = getWebUserTimelineV2SyncFunction(tweetResult, userId)
        )
        // Pinned tweets are dropped, so the result is only the chronological timeline; null comes
        // back if no result was stored.
        return tweetResult.element
            ?.tweetList
            ?.filter { !it.isPinned }
    }

    /**
     * 获取用户时间线新接口
     */
    fun getWebUserTimelineV2(
        userId: String?,
        cursor: String? = null,
        ignoreCache: Boolean = false,
        limit: Int = 200
    ): Observable<WebTweetResult> {
        // If the user API URL has not been captured yet but a WebView exists, the WebView is asked
        // on its own thread to load it and the user sees a retry toast; the request below is still
        // built with the current values and returned.
        if (twitterUserUrl == null && userWebView != null) {
            userWebView?.post {
                userWebView?.getUserApi()
                ToastUtils.showToast(ResourceUtil.getString(R.string.fail_to_load_try_again_later))
            }
        }
        // Starts from a copy of the stored variables, then adds userId and cursor only when
        // non-null and always sets count to limit.
        val params = twitterUserParams?.toMutableMap() ?: mutableMapOf()
        userId?.let { params["userId"] = it }
        cursor?.let { params["cursor"] = it }
        params["count"] = limit
        val url = twitterUserUrl + "?variables=" + URLEncoder.encode(gson.toJson(params.toMap())) + "&" + twitterUserQuery

        // Parsing is left to getWebUserTimelineV2Function, which receives the cursor and userId of
        // this request.
        return TwitterCookieNetworkAgent.getWithCookie(
            url,
            onlyFromCache = false,
            ignoreCache = ignoreCache,
            jsonParse = getWebUserTimelineV2Function(cursor, userId)
        )
    }

    /**
     * json转实体集合，抽出相同部分
     */
    fun h5TweetListModel(jsonString: String?, cursor: String? = null): WebTweetResult {
        // Null or empty input yields an empty list and a null cursor instead of a parse error.
        if (jsonString.isNullOrEmpty()) return WebTweetResult(emptyList(), null)

        val tweetList = mutableListOf<Tweet>()
        var bottomCursor: String? = null
        (TwitterNetworkAgent.gson.fromJson(jsonString, JsonObject::class.java) as JsonObject?)?.apply {
            // Walks data → user → result → timeline_v2 → timeline one key at a time; a missing
            // level makes jsonObject null and every later step is skipped, so the result is empty.
            var jsonObject: JsonObject? = this
            "data.user.result.timeline_v2.timeline".split(".").forEach {
                jsonObject = jsonObject?.getAsJsonObject(it)
            }
            val timeLine = jsonObject
            timeLine?.getAsJsonArray("instructions")?.let { instructions ->
                // 添加置顶
                cursor ?: instructions.firstOrNull {
                    it.asJsonObject
                        ?.getAsJsonPrimitive("type")
                        ?.asString == "TimelinePinEntry"
                }?.asJsonObject?.getAsJsonElementWithKeyPath("entry.content.itemContent.tweet_results.result")
                    ?.tweetFromTweetResultsResult()?.apply {
                        // Marked so that getWebUserTimelineV2Sync and the UI can tell it from
                        // timeline tweets.
                        isPinned = true
                        tweetList.add(this)
                    }
                // Only the first TimelineAddEntries instruction is read; entries in any later
                // instruction of that type are ignored.
                instructions.firstOrNull {
                    it.asJsonObject
                        ?.getAsJsonPrimitive("type")
                        ?.asString == "TimelineAddEntries"
                }?.asJsonObject
                    ?.getAsJsonArray("entries")
                ?.iterator()?.forEach { entry ->
                    entry?.asJsonObject?.getAsJsonObject("content")?.apply {
                        // Entries are handled by entryType; other types add nothing.
                        when(getAsJsonPrimitive("entryType")?.asString) {
                            "TimelineTimelineModule" -> {
                                // For a module such as a conversation of three tweets, only the
                                // last item is kept, so one tweet per module reaches the list.
                                getAsJsonArray("items")
                                    ?.lastOrNull()?.asJsonObject
                                    ?.getAsJsonElementWithKeyPath("item.itemContent.tweet_results.result")
                                    ?.tweetFromTweetResultsResult()
                                    ?.let { tweet -> tweetList.add(tweet) }
                            }
                            "TimelineTimelineCursor" -> {
                                // Only the Bottom cursor is kept, for loading the next page; if
                                // several appear, the last one seen wins.
                                if (getAsJsonPrimitive("cursorType")?.asString == "Bottom") {
                                    bottomCursor = getAsJsonPrimitive("value")?.asString
                                }
                            }
                            "TimelineTimelineItem" -> {
                                getAsJsonElementWithKeyPath("itemContent.tweet_results.result")
                                    ?.tweetFromTweetResultsResult()
                                    ?.let { tweet -> tweetList.add(tweet) }
                            }
                        }
                    }
                }
            }
        }

        // The list keeps the JSON order, with the pinned tweet, if any, first.
        return WebTweetResult(tweetList, bottomCursor)
    }

    /**
     * 获取班组或同好会的评论
     */
    fun getGroupTimelineSync(listId: String): List<Tweet>? {
        // A fixed page of 200, and no cursor, so only the newest tweets of the list are fetched.
        val params = mutableMapOf<String, Any>(
            "listId" to listId,
            "count" to 200
        )
        // Runs synchronously through the cookie agent, so it must be called off the main thread;
        // null means nothing was parsed.
        val tweetResult = getWebTweetListByFullUrlSync(
            TwitterWebUrlHelper.getFullUrl("ListLatestTweetsTimeline"),
            "data.list.tweets_timeline.timeline.instructions",
            params
        )
        return tweetResult?.tweetList
    }

    private const val URL_FAVORITES_LIST = "1.1/favorites/list.json?count=200"

    /**
     * 点赞列表
     */
    fun getFavoriteList(
        userId: String?,
        cursor: String? = null,
        ignoreCache: Boolean = false
    ): Observable<WebTweetResult> {
        // A null userId is sent as an empty string rather than left out.
        val params = mutableMapOf<String, Any>().apply {
            put("userId", userId ?: "")
        }

        // The "Likes" tag is resolved to a full URL by TwitterWebUrlHelper, and tweets are read
        // from the instructions at the given key path.
        return getWebTweetListByApiTag(
            "Likes",
            keyPath = "data.user.result.timeline_v2.timeline.instructions",
            apiParams = params,
            cursor = cursor,
            ignoreCache = ignoreCache
        )
    }

    private const val URL_FOLLOWER_LIST =
        "1.1/followers/list.json?skip_status=true&include_user_entities=false&count=200"
    private const val QUERY_USER_ID = "user_id"
    private const val QUERY_CURSOR = "cursor"

    private val userListModelParse = userListModelParseFunction()

    /**
     * 粉丝列表
     */
    fun getFollowerList(userId: String?, cursor: String?, skipCache: Boolean = false): Observable<UserListModel> {
        // Shares its paging and caching with getFollowingList; only the endpoint differs.
        return getFollowerOrFollowingList(
            url = URL_FOLLOWER_LIST,
            userId = userId,
            cursor = cursor,
            ignoreCache = skipCache
        )
    }

    private const val URL_FOLLOWING_LIST =
        "1.1/friends/list.json?skip_status=true&include_user_entities=false&count=200"

    /**
     * 关注列表
     */
    fun getFollowingList(userId: String?, cursor: String? = null, skipCache: Boolean = false): Observable<UserListModel> {
        return getFollowerOrFollowingList(
            url = URL_FOLLOWING_LIST,
            userId = userId,
            cursor = cursor,
            ignoreCache = skipCache
        )
    }

    private fun getFollowerOrFollowingList(
        url: String,
        userId: String?,
        cursor: String?,
        ignoreCache: Boolean = false
    ): Observable<UserListModel> {
        // Both keys are added only when non-null, so a null userId sends no user_id at all.
        val params = mutableMapOf<String, Any>().apply {
            userId?.let { put(QUERY_USER_ID, it) }
            cursor?.let { put(QUERY_CURSOR, it) }
        }
        // Cached responses expire after one hour. A page with a cursor, e.g. "16000", always
        // bypasses the cache and is not stored; the first page, with no cursor, may read the cache
        // unless ignoreCache is set.
        return TwitterNetworkAgent.getApi(
            url,
            params,
            onlyFromCache = false,
            expireTimeInSeconds = 3600,// 1小时
            ignoreCache = ignoreCache || !cursor.isNullOrEmpty(),
            cacheResponse = cursor.isNullOrEmpty(),
            jsonParse = userListModelParse
        )
    }

    private const val QUERY_SCREEN_NAME = "screen_name"
    private const val URL_USER_INFO = "1.1/users/show.json"

    /**
     * 用户信息
     */
    fun getUserInfo(userId: String?, screenName: String? = null, ignoreCache: Boolean = false): Observable<User> {
        // Either or both of user_id and screen_name may be sent; with both null the request
        // carries no user selector.
        val params = mutableMapOf<String, Any>().apply {
            userId?.let { put(QUERY_USER_ID, it) }
            screenName?.let { put(QUERY_SCREEN_NAME, it) }
        }
        return TwitterNetworkAgent.getApi(
            URL_USER_INFO,
            params,
            ignoreCache = ignoreCache,
            expireTimeInSeconds = -1,
            jsonParse = getUserInfoFunction()
        )
    }

    private const val URL_VERIFY_CREDENTIALS =
        "1.1/account/verify_credentials.json?skip_status=true&include_entities=false&include_email=false"

    /**
     * 获取当前登录用户详情
     */
    fun getVerifyCredentials(): Observable<TwitterAccount> {
        // The cache is neither read nor written, so the account details always come from the
        // network.
        return TwitterCookieNetworkAgent.getWithCookie(
            URL_VERIFY_CREDENTIALS,
            onlyFromCache = false,
            ignoreCache = true,
            cacheResponse = false,
            jsonParse = getVerifyCredentialsFunction()
        )
    }

    private const val URL_GROUP_LIST = "1.1/lists/list.json"

    private val groupListParse = groupListParseFunction()

    /**
     * Returns the lists of the given user, or with a null userId sends no user_id.
     */
    fun getGroupList(userId: String?, ignoreCache: Boolean = false): Observable<List<Group>> {
        val params = mutableMapOf<String, Any>().apply {
            userId?.let { put(QUERY_USER_ID, it) }
        }
        return TwitterNetworkAgent.getApi(URL_GROUP_LIST, params, ignoreCache = ignoreCache, jsonParse = groupListParse)
    }

    /**
     * 收藏用户班组信息
     */
    fun collectUserGroupList(userId: String?) {
        // Skipped for a null or empty id and for the logged-in account's own id, so only other
        // users' lists are collected.
        if (userId.isNullOrEmpty() || userId == TwitterNetworkAgent.currentTwitterAccount?.id_str) return
        // Fire-and-forget: a response may be reused for a day (86400 seconds), and the parsed
        // result is handed to collectUserGroupListFunction on the io scheduler.
        TwitterNetworkAgent.getApi(
            URL_GROUP_LIST,
            mutableMapOf<String, Any>().apply {
                put(QUERY_USER_ID, userId)
            },
            expireTimeInSeconds = 86400,
            ignoreCache = false,
            jsonParse = collectUserGroupListEntityParseFunction()
        ).observeOn(Schedulers.io())
            .subscribe(collectUserGroupListFunction())
    }

    fun getGroupMembers(listId: String, cursor: String? = null, skipCache: Boolean = false): Observable<UserListModel> {
        val params = mutableMapOf<String, Any>(
            "list_id" to listId,
            "skip_status" to true,
            "include_entities" to false
        )
        // The cursor is sent only when non-empty, and only the first page, with no cursor, is
        // stored as cached response; skipCache alone decides whether the cache is read.
        if (!cursor.isNullOrEmpty()) {
            params["cursor"] = cursor
        }
        return TwitterNetworkAgent.getApi(
            url = "1.1/lists/members.json",
            params = params,
            ignoreCache = skipCache,
            cacheResponse = cursor.isNullOrEmpty(),
            jsonParse = userListModelParse
        )
    }

    private const val QUERY_MAX_ID = "max_id"
    private const val QUERY_SINCE_ID = "since_id"
    /**
     * Page size 200 is fixed in the path.
     */
    private const val URL_GROUP_POST_LIST = "1.1/lists/statuses.json?count=200"// 班组评论列表

    /**
     * 班组评论列表
     */
    fun getGroupTimeline(
        listId: String,
        cursor: String?,
        ignoreCache: Boolean
    ): Observable<WebTweetResult> {
        // The list id goes into the GraphQL variables; the cursor is added by
        // getWebTweetListByFullUrl.
        val params = mutableMapOf<String, Any>().apply {
            put("listId", listId)
        }
        return getWebTweetListByApiTag(
            "ListLatestTweetsTimeline",
            keyPath = "data.list.tweets_timeline.timeline.instructions",
            apiParams = params,
            cursor = cursor,
            ignoreCache = ignoreCache
        )
    }

    fun createOrDestroyFavorite(tweet: Tweet?) {
        // Acts on mainTweet rather than the tweet itself, and chooses between like and unlike from
        // its current favorited flag; a null tweet or null mainTweet does nothing.
        tweet?.let { it.mainTweet }?.let {
            if (it.favorited) {
                destroyFavorite(it.id_str)
            } else {
                createFavorite(it)
            }
        }
    }

    fun createFavorite(tweet: Tweet) {
        // Uses the cookie session and shared headers; success and failure are handled by
        // createFavoriteFunction and createFavoriteErrorFunction on the main thread.
        TwitterCookieNetworkAgent.twitterH5Api.createFavorite(tweet.id_str, TwitterCookieNetworkAgent.headerMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                createFavoriteFunction(),
                createFavoriteErrorFunction()
            )
    }

    fun destroyFavorite(id: String?) {
        // Takes only the id; an HTTP error body's first message is shown by retrofitErrorConsumer.
        TwitterCookieNetworkAgent.twitterH5Api.destroyFavorite(id, TwitterCookieNetworkAgent.headerMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(destroyFavoriteFunction(), retrofitErrorConsumer)
    }

    fun deleteTweet(id: String) {
        // Deletion result goes to deleteTweetFunction; errors go to the shared error toast.
        TwitterCookieNetworkAgent.twitterH5Api.deletePost(id, TwitterCookieNetworkAgent.headerMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(deleteTweetFunction(), retrofitErrorConsumer)
    }

    fun retweetOrUndoRetweet(tweet: Tweet?) {
        // Like createOrDestroyFavorite, the choice uses mainTweet.retweeted: a retweeted tweet
        // asks to undo, otherwise it is retweeted.
        tweet?.let { it.mainTweet }?.let { mainTweet ->
            if (mainTweet.retweeted) {
                undoRetweet(mainTweet)
            } else {
                retweetPost(mainTweet)
            }
        }
    }

    private fun retweetPost(tweet: Tweet) {
        // The GraphQL query id is looked up by operation name; an unknown name gives an empty id,
        // which is sent both in the path and in the body.
        val id = TwitterWebUrlHelper.getQueryId("CreateRetweet") ?: ""
        // The body nests the variables inside the request map, e.g. {queryId=…,
        // variables={dark_request=false, tweet_id=…}}; a null id_str becomes an empty tweet_id.
        val variables = mutableMapOf<String, Any>().apply {
            put("queryId", id)
            put("variables", mutableMapOf<String, Any>().apply {
                put("dark_request", false)
                put("tweet_id", tweet.id_str ?: "")
            })
        }
        TwitterCookieNetworkAgent.twitterH5Api.retweet(id, TwitterCookieNetworkAgent.headerMap, variables)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                retweetPostFunction(tweet),
                retrofitErrorConsumer
            )
    }

    private fun undoRetweet(tweet: Tweet) {
        // Only shows a confirmation dialog; the undo itself runs in undoRetweetOnConfirmFunction.
        // If the top activity is missing or not a BaseActivity, nothing happens.
        ActivityLifecycleManager.getTopActivity().let { it as? BaseActivity }?.let { activity ->
            BaseDialogFragment().apply {
                onConfirm = undoRetweetOnConfirmFunction(tweet)
                title = ResourceUtil.getString(R.string.command_undo_retweet)
                show(activity.supportFragmentManager, null)
            }
        }
    }

    fun follow(userId: String?) {
        // The userId is passed to followFunction and followErrorFunction so they can act on that
        // user.
        TwitterCookieNetworkAgent.twitterH5Api.follow(userId, TwitterCookieNetworkAgent.headerMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                followFunction(userId),
                followErrorFunction(userId)
            )
    }

    fun unfollow(userId: String?) {
        TwitterCookieNetworkAgent.twitterH5Api.unfollow(userId, TwitterCookieNetworkAgent.headerMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                unfollowFunction(),
                unfollowErrorFunction()
            )
    }

    fun searchUser(searchKeyWord: String, page: Int): Observable<List<User>> {
        // Scheduling is already applied, so callers only subscribe; page selects the result page.
        return TwitterCookieNetworkAgent.twitterH5Api.searchUser(searchKeyWord, page, TwitterCookieNetworkAgent.headerMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 班组详情
     */
    fun listShow(listId: String): Observable<Group> {
        // The list id selects which list's details are returned.
        return TwitterCookieNetworkAgent.twitterH5Api.listShow(listId, TwitterCookieNetworkAgent.headerMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 订阅列表
     */
    fun createSubscriber(listId: String): Observable<Group> {
        // Subscribes the logged-in account to the list and emits the updated Group.
        return TwitterCookieNetworkAgent.twitterH5Api.createSubscriber(listId, TwitterCookieNetworkAgent.headerMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 取消订阅列表
     */
    fun destroySubscriber(listId: String): Observable<Group> {
        return TwitterCookieNetworkAgent.twitterH5Api.destroySubscriber(listId, TwitterCookieNetworkAgent.headerMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun blockUser(uid: String) {
        // Result and failure go to blockUserFunction and blockUserErrorFunction on the main
        // thread.
        TwitterCookieNetworkAgent.twitterH5Api.block(uid, TwitterCookieNetworkAgent.headerMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                blockUserFunction(),
                blockUserErrorFunction()
            )
    }

    /**
     * tweet detail
     */
    fun getTweet(tweetId: String): Observable<List<Tweet>> {
        // Looks up one tweet by id but parses an array, so the result is a list; responses are
        // cached and may be reused for an hour.
        return TwitterNetworkAgent.getApi(
            "1.1/statuses/lookup.json",
            getBaseTweetParams().apply {
                put("id", tweetId)
            },
            expireTimeInSeconds = 3600,
            ignoreCache = false,
            cacheResponse = true,
            jsonParse = postListParse
        )
    }

    fun getTweetDetail(fullUrl: String): Observable<WebTweetResult> {
        // Reads the conversation instructions from the detail response with no cursor, so the
        // first page of the thread is returned.
        return getWebTweetListByFullUrl(fullUrl, "data.threaded_conversation_with_injections_v2.instructions", emptyMap(), null)
    }

    fun translateTweet(tweet: Tweet): Observable<TranslatedTweet> {
        // The target language comes from ResourceUtil.language.
        return TwitterCookieNetworkAgent.twitterH5Api.translateTweet(tweet.id_str, ResourceUtil.language, TwitterCookieNetworkAgent.headerMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Parses a v2-style response in which entries refer to tweets by id in entryId and the tweets
     * themselves live in tweetMap; an entry whose id has no match in the map is dropped.
     */
    fun parseH5TweetJson(json: String?, ignorePin: Boolean = false): WebTweetResult {
        val model = json?.let { H5TweetResultModel.parseH5ResultJson(it) }
        val tweetList = mutableListOf<Tweet>()
        // 置顶
        if (!ignorePin) {
            // Unless ignorePin is set, the pinned tweet is resolved the same way, flagged as
            // pinned and placed first.
            model?.pinEntry
                ?.getAsJsonObject("entry")
                ?.getAsJsonPrimitive("entryId")
                ?.asString
                ?.tweetIdInEntryId()
                ?.let { model.tweetMap?.get(it) }
                ?.apply { isPinned = true }
                ?.let { tweetList.add(it) }
        }

        model?.entryList?.forEach {
            val entry = it.asJsonObject
            val entryId = entry?.getAsJsonPrimitive("entryId")?.asString
            entryId?.tweetIdInEntryId()
                ?.let { model.tweetMap?.get(it) }
                ?.let { tweetList.add(it) }
        }

        // The paging cursor comes from the last entry whose entryId starts with cursor-bottom or
        // cursor-showMoreThreads; with neither present the cursor is null.
        val cursor = model?.entryList?.findLast {
            it.asJsonObject?.getAsJsonPrimitive("entryId")?.asString?.startsWith("cursor-bottom") == true
                    || it.asJsonObject?.getAsJsonPrimitive("entryId")?.asString?.startsWith("cursor-showMoreThreads") == true
        }?.asJsonObject
            ?.getAsJsonObject("content")
            ?.getAsJsonObject("operation")
            ?.getAsJsonObject("cursor")
            ?.getAsJsonPrimitive("value")
            ?.asString

        // 关联转推对应的原推文
        tweetList.forEach {
            // Retweets carry only the original's id, so the original is attached from tweetMap; a
            // missing original leaves retweeted_status null.
            it.retweeted_status_id_str?.let { id -> it.retweeted_status = model?.tweetMap?.get(id) }
        }

        return WebTweetResult(tweetList, cursor)
    }

    fun getTweetReplyList(fullUrl: String, cursor: String?): Observable<WebTweetResult> {
        // Same path as getTweetDetail, with a cursor for further replies.
        return getWebTweetListByFullUrl(fullUrl, "data.threaded_conversation_with_injections_v2.instructions", emptyMap(), cursor)
    }

    fun addReply(status: String, photoList: List<String>? = null, replyToTweet: Tweet): Observable<Tweet> {
        // A reply is a createTweet call with only replyToTweet set.
        return createTweet(status, photoList, replyToTweet)
    }

    fun retweetWithComment(status: String, photoList: List<String>? = null, quotedTweet: Tweet): Observable<Tweet> {
        return createTweet(status, photoList, quotedTweet = quotedTweet)
    }

    /**
     * 统一评论接口
     * 回复 引用转发
     */
    fun createTweet(status: String, photoList: List<String>? = null, replyToTweet: Tweet? = null, quotedTweet: Tweet? = null): Observable<Tweet> {
        // This changes the shared headerMap, so the removed content-type and Referer and the added
        // referer stay in place for every later request that uses headerMap.
        TwitterCookieNetworkAgent.headerMap.apply {
            remove("content-type")
            remove("Referer")
            put("referer", "https://twitter.com/compose/tweet")
        }
        // The body runs on the io scheduler with blocking execute() calls; exceptions thrown
        // inside create are passed to the subscriber's onError.
        return Observable.create<Tweet> { emitter ->

            var status = status
            val mediaIdList = mutableListOf<String>()
            // Each photo goes through INIT (size and type), APPEND (file as multipart) and
            // FINALIZE in turn; media ids are collected in photo order, and any failure stops the
            // whole tweet with onError.
            photoList?.forEach {
                val file = File(it)
                // The content type is guessed from the file name, e.g. "a.jpg" gives image/jpeg;
                // an unknown extension gives null and so no media type on the upload part.
                val contentType = URLConnection.guessContentTypeFromName(file.name)
                var mediaId: String? = null
                val response = TwitterNetworkAgent.twitterApi.uploadMediaINIT(file.length(), contentType).execute()
                val initMediaId = response.body()?.media_id_string

                // If INIT returns no media id, mediaId stays null and the check below fails the
                // upload.
                if (initMediaId != null) {
                    val mediaPart = MultipartBody.Part.createFormData(
                        "media",
                        "blob",
                        file.asRequestBody(contentType?.toMediaTypeOrNull())
                    )

                    val appendResponse = TwitterNetworkAgent.twitterApi.uploadMediaAPPEND(initMediaId, mediaPart).execute()

                    if (!appendResponse.isSuccessful) {
                        emitter.onError(Throwable("Failed to upload media"))
                        return@create
                    }
                    val finalizeResponse = TwitterNetworkAgent.twitterApi.uploadMediaFINALIZE(initMediaId).execute()

                    mediaId = finalizeResponse.body()?.media_id_string
                }

                // A missing id from FINALIZE also aborts, so a tweet is never posted with fewer
                // images than requested.
                if (mediaId.isNullOrEmpty()) {
                    emitter.onError(Throwable("Failed to upload media"))
                    return@create
                }
                mediaIdList.add(mediaId)
            }

            // Replies are prefixed with the author's handle, e.g. screen_name "abc" and status
            // "hi" become "@abc hi".
            replyToTweet?.let { status = "@${it.user?.screen_name} $status" }

            // Media ids are joined with commas, e.g. "111,222", or an empty string with no photos;
            // a quote is sent as the quoted tweet's URL.
            val response = TwitterCookieNetworkAgent.twitterH5Api.createTweet(
                status,
                mediaIdList.joinToString(","),
                replyToTweet?.id_str,
                quotedTweet?.tweetUrl(),
                TwitterCookieNetworkAgent.headerMap
            ).execute()

            val tweet = response.body()
            // A null body, as for a non-success response, becomes an error with no message.
            if (tweet == null) {
                emitter.onError(Throwable())
            } else {
                emitter.onNext(tweet)
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getTwitterGuide(allTrend: Boolean = false, ignoreCache: Boolean = false): Observable<JsonObject> {
        // The two URLs differ only in candidate_source=trends, which the all-trends variant adds.
        val url = if (allTrend) {
            "https://api.twitter.com/2/guide.json?include_profile_interstitial_type=1&include_blocking=1&include_blocked_by=1&include_followed_by=1&include_want_retweets=1&include_mute_edge=1&include_can_dm=1&include_can_media_tag=1&skip_status=1&cards_platform=Web-12&include_cards=1&include_composer_source=true&include_ext_alt_text=true&include_reply_count=1&tweet_mode=extended&include_entities=true&include_user_entities=true&include_ext_media_color=true&include_ext_media_availability=true&send_error_codes=true&simple_quoted_tweets=true&candidate_source=trends&count=20&ext=mediaStats%2CcameraMoment"
        } else {
            "https://api.twitter.com/2/guide.json?include_profile_interstitial_type=1&include_blocking=1&include_blocked_by=1&include_followed_by=1&include_want_retweets=1&include_mute_edge=1&include_can_dm=1&include_can_media_tag=1&skip_status=1&cards_platform=Web-12&include_cards=1&include_composer_source=true&include_ext_alt_text=true&include_reply_count=1&tweet_mode=extended&include_entities=true&include_user_entities=true&include_ext_media_color=true&include_ext_media_availability=true&send_error_codes=true&simple_quoted_tweets=true&count=20&ext=mediaStats%2CcameraMoment"
        }

        return TwitterCookieNetworkAgent.getWithCookie(
            url,
            onlyFromCache = false,
            ignoreCache = ignoreCache,
            jsonParse = getTwitterGuideJsonObjectParseFunction()
        )
    }

    fun getTopicTweetList(topicId: String?, cursor: String? = null, ignoreCache: Boolean = false): Observable<WebTweetResult> {
        // topicId is inserted unencoded as cluster_id; a null topicId becomes the text "null".
        var url = "https://api.twitter.com/2/guide/topic.json?include_profile_interstitial_type=1&include_blocking=1&include_blocked_by=1&include_followed_by=1&include_want_retweets=1&include_mute_edge=1&include_can_dm=1&include_can_media_tag=1&skip_status=1&cards_platform=Web-12&include_cards=1&include_composer_source=true&include_ext_alt_text=true&include_reply_count=1&tweet_mode=extended&include_entities=true&include_user_entities=true&include_ext_media_color=true&include_ext_media_availability=true&send_error_codes=true&simple_quoted_tweets=true&cluster_id=$topicId&count=20&ext=mediaStats%2CcameraMoment"
        cursor?.let {
            // The cursor is URL-encoded before being appended, so characters such as '=' or '+'
            // survive.
            url += "&cursor=${URLEncoder.encode(cursor)}"
        }
        return TwitterCookieNetworkAgent.getWithCookie(
            url,
            onlyFromCache = false,
            ignoreCache = ignoreCache,
            jsonParse = getTopicTweetListFunction()
        )
    }

    fun getTrendTweetList(fullUrl: String, cursor: String?, ignoreCache: Boolean = false): Observable<WebTweetResult> {
        return getWebTweetListByFullUrl(fullUrl, "data.search_by_raw_query.search_timeline.timeline.instructions", emptyMap(), cursor, ignoreCache)
    }

    fun getPeopleDiscovery(ignoreCache: Boolean = false): Observable<H5TweetResultModel> {
        return TwitterCookieNetworkAgent.getWithCookie(
            url = "https://api.twitter.com/2/people_discovery/modules_urt.json?include_profile_interstitial_type=1&include_blocking=1&include_blocked_by=1&include_followed_by=1&include_want_retweets=1&include_mute_edge=1&include_can_dm=1&include_can_media_tag=1&skip_status=1&cards_platform=Web-12&include_cards=1&include_composer_source=true&include_ext_alt_text=true&include_reply_count=1&tweet_mode=extended&include_entities=true&include_user_entities=true&include_ext_media_color=true&include_ext_media_availability=true&send_error_codes=true&simple_quoted_tweets=true&display_location=connect&client_type=rweb&count=20&ext=mediaStats%2CcameraMoment",
            onlyFromCache = false,
            ignoreCache = ignoreCache,
            jsonParse = getPeopleDiscoveryFunction()
        )
    }

    /**
     * 话题长河
     */
    fun getTagTweetList(fullUrl: String, cursor: String?): Observable<WebTweetResult> {
        return getWebTweetListByFullUrl(fullUrl, "data.search_by_raw_query.search_timeline.timeline.instructions", emptyMap(), cursor)
    }

    fun getActivityList(cursor: String? = null): Observable<WebTweetResult> {
        // Always bypasses the cache; the cursor is appended only when non-empty.
        var url = "https://mobile.twitter.com/i/api/2/notifications/all.json?include_profile_interstitial_type=1&include_blocking=1&include_blocked_by=1&include_followed_by=1&include_want_retweets=1&include_mute_edge=1&include_can_dm=1&include_can_media_tag=1&skip_status=1&cards_platform=Web-12&include_cards=1&include_ext_alt_text=true&include_quote_count=true&include_reply_count=1&tweet_mode=extended&include_entities=true&include_user_entities=true&include_ext_media_color=true&include_ext_media_availability=true&send_error_codes=true&simple_quoted_tweet=true&count=20&ext=mediaStats%2ChighlightedLabel"
        if (!cursor.isNullOrEmpty()) {
            url += "&cursor=${URLEncoder.encode(cursor)}"
        }
        return TwitterCookieNetworkAgent.getWithCookie(
            url,
            ignoreCache = true,
            jsonParse = getActivityListFunction()
        )
    }

    fun peopleDiscovery(userId: String): Observable<WebTweetResult> {
        val url =
            "https://mobile.twitter.com/i/api/2/people_discovery/modules_urt.json?include_profile_interstitial_type=1&include_blocking=1&include_blocked_by=1&include_followed_by=1&include_want_retweets=1&include_mute_edge=1&include_can_dm=1&include_can_media_tag=1&skip_status=1&cards_platform=Web-12&include_cards=1&include_ext_alt_text=true&include_quote_count=true&include_reply_count=1&tweet_mode=extended&include_entities=true&include_user_entities=true&include_ext_media_color=true&include_ext_media_availability=true&send_error_codes=true&simple_quoted_tweet=true&count=20&display_location=connect&client_type=rweb&user_id=$userId&ext=mediaStats%2ChighlightedLabel"
        // The user id is inserted into the URL unencoded, and a cached response may be used.
        return TwitterCookieNetworkAgent.getWithCookie(
            url,
            ignoreCache = false,
            jsonParse = peopleDiscoveryFunction()
        )
    }

    fun getForYou(cursor: String? = null, onlyFromCache: Boolean = false, ignoreCache: Boolean = false): Observable<WebTweetResult> {
        // The first-page URL uses the stored variables, which never contain a cursor because the
        // forYouParams setter removes it.
        val url = forYouUrl + "?variables=" + URLEncoder.encode(gson.toJson((forYouParams ?: emptyMap()).toMap())) + "&" + forYouQuery
        // Only the first page goes through the cookie agent with cache options; later pages go
        // through load below and are never cached.
        if (cursor == null) {
            return TwitterCookieNetworkAgent.getWithCookie(
                url,
                onlyFromCache = onlyFromCache,
                ignoreCache = ignoreCache,
                jsonParse = getForYouFunction()
            )
        }
        // 翻页时通过 load 接口带上 features、variables 与 queryId 请求
        val params = mutableMapOf<String, Any>()
        // Pulls the features value out of the stored query, e.g.
        // "features=%7B%22a%22%3Atrue%7D&x=1" gives "%7B%22a%22%3Atrue%7D", which is decoded to
        // {"a":true}.
        forYouQuery?.split("&")
            ?.firstOrNull { it.startsWith("features") }
            ?.split("=")
            ?.getOrNull(1)
            ?.let { features ->
                try {
                    params["features"] = gson.fromJson<Map<String, Any>>(
                        Uri.decode(features),
                        object : TypeToken<Map<String, Any>>() {}.type
                    )
                } catch (e: Exception) {
                    // If the decoded text is not a JSON object, the raw encoded string is sent as
                    // features and the failure, with stack trace and stored query, is logged to
                    // Firebase Analytics.
                    e.printStackTrace()
                    params["features"] = features
                    FirebaseAnalytics.getInstance(BaseApplication.shareApplicationContext).logEvent(
                        "net_request_create_error",
                        Bundle().apply {
                            putString("platform", "twitter")
                            putString("api", "for_you")
                            putString("error", e.stackTraceToString())
                            putString("log_info", forYouQuery ?: "")
                        }
                    )
                }
            }
        // The page cursor is added to a copy of the stored variables, leaving forYouParams
        // unchanged.
        params["variables"] = (forYouParams?.toMutableMap() ?: mutableMapOf()).apply {
            put("cursor", cursor)
        }
        // The query id is the second-to-last path segment, e.g. ".../abc123/HomeTimeline" gives
        // "abc123"; a null URL or one with no '/' gives "".
        params["queryId"] = forYouUrl?.split("/")?.let { it.getOrNull(it.size - 2) } ?: ""
        // The response is mapped on the io thread before delivery on the main thread, so parsing
        // stays off the UI thread.
        return TwitterCookieNetworkAgent.twitterH5Api.load(forYouUrl, params.toMap(), TwitterCookieNetworkAgent.headerMap)
            .subscribeOn(Schedulers.io())
            .map(getForYouMapFunction())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun getWebTweetListByApiTag(
        apiTag: String,
        keyPath: String,
        apiParams: Map<String, Any> = emptyMap(),
        cursor: String?,
        ignoreCache: Boolean
    ): Observable<WebTweetResult> {
        // An unknown tag gives an empty URL, which is passed on as is.
        return getWebTweetListByFullUrl(TwitterWebUrlHelper.getFullUrl(apiTag) ?: "", keyPath, apiParams, cursor, ignoreCache)
    }

    private fun getWebTweetListByFullUrl(
        fullUrl: String,
        keyPath: String,
        apiParams: Map<String, Any> = emptyMap(),
        cursor: String? = null,
        ignoreCache: Boolean = true
    ): Observable<WebTweetResult> {
        // The Pair's first part becomes the request URL and its second the parameter map.
        val requestParams = fullUrl?.fullUrlToRequestParams(apiParams, cursor)
        // With no cursor the cache is bypassed but the response is stored, and expires after an
        // hour; with a cursor the caller's ignoreCache is used and nothing is stored. E.g. cursor
        // "x" with ignoreCache false reads the cache and stores nothing.
        return TwitterNetworkAgent.getApi(
            url = requestParams?.first ?: "",
            params = requestParams?.second,
            onlyFromCache = false,
            ignoreCache = ignoreCache || cursor.isNullOrEmpty(),
            cacheResponse = cursor.isNullOrEmpty(),
            expireTimeInSeconds = 3600,
            jsonParse = getWebTweetListByFullUrlFunction(keyPath)
        )
    }

    /**
     * 同步获取推文列表
     */
    private fun getWebTweetListByFullUrlSync(
        fullUrl: String?,
        keyPath: String,
        apiParams: Map<String, Any>
    ): WebTweetResult? {
        // Filled by the completeBlock callback and read after getSync returns; null if no result
        // was stored.
        val result = Ref.ObjectRef<WebTweetResult?>()
        val requestParams = fullUrl?.fullUrlToRequestParams(apiParams, null)
        // Blocking, like getWebUserTimelineV2Sync, so callers must stay off the main thread.
        TwitterCookieNetworkAgent.getSync(
            url = requestParams?.first ?: "",
            params = requestParams?.second,
            onlyFromCache = false,
            ignoreCache = true,
            cacheResponse = true,
            expireTimeInSeconds = 3600,
            headers = TwitterCookieNetworkAgent.headerMap,
            completeBlock = getWebTweetListByFullUrlSyncFunction(result, keyPath)
        )
        return result.element
    }

    /**
     * A var, so callers may replace the shared error handler for every action that uses it.
     */
    var retrofitErrorConsumer: Consumer<Throwable> = Consumer<Throwable> {
        // errorBody().string() consumes the body, so it can be read only once; for any throwable
        // other than HttpException the text is null.
        val errorJsonString = (it as? HttpException)?.response()?.errorBody()?.string()
        // Takes the first errors[].message, e.g. {"errors":[{"message":"Rate limit"}]} gives
        // "Failed: Rate limit"; a null or unexpected body leaves the message null, shown as
        // "Failed: null".
        val errorMessage = gson.fromJson(errorJsonString, JsonObject::class.java)
            ?.get("errors").let { it as? JsonArray }
            ?.firstOrNull()
            ?.asJsonObject
            ?.get("message")
            ?.asString
        ToastUtils.showToast("Failed: $errorMessage")
    }

}
