/*
 * Wraps Tumblr's OAuth and web-cookie APIs and turns their JSON into the app's Post, Blog, account
 * and count models. Each query function builds a path and a parameter map and passes them to
 * TumblrOAuthNetworkAgent.getApi or TumblrCookieNetworkAgent.getWithCookie, together with a Gson
 * parse lambda that picks the wanted member of the response. Paged feeds take a before id,
 * timestamp, offset or cursor; on the dashboard, likes and blog-post feeds only the first page is
 * marked for disk caching, and later pages always skip the cache. Actions such as like, follow,
 * reblog and delete subscribe themselves on the io scheduler and report back on the main thread
 * through toasts, RxBus events or callbacks. The top-level extensions convert web-format WebPost
 * JSON into VideoPost or PhotoPost objects and drop every post that is neither.
 */
package com.zenveria.teehub.tumblr.network

import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.zenveria.teehub.R
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.common.util.BaseViewUtils
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.common.util.ToastUtils
import com.zenveria.teehub.common.util.simple.BaseObserver
import com.zenveria.teehub.tumblr.FollowerUser
import com.zenveria.teehub.tumblr.db.OkTumblrDatabase
import com.zenveria.teehub.tumblr.model.TumblrAccount
import com.zenveria.teehub.tumblr.model.TumblrResponse
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.model.post.PostDeserializer
import com.zenveria.teehub.tumblr.model.user.Blog
import com.zenveria.teehub.tumblr.network.app.model.common.Result
import com.zenveria.teehub.tumblr.network.web.model.common.WebPost
import com.zenveria.teehub.tumblr.network.web.model.common.Blog as WebBlog
import com.zenveria.teehub.tumblr.network.web.model.explore.blogs.Result as ExploreBlogsResult
import com.zenveria.teehub.tumblr.network.web.model.explore.foryou.Result as ForYouResult
import com.zenveria.teehub.tumblr.network.web.model.related.Result as RelatedResult
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.net.URLConnection
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.zenveria.teehub.h5.getAsJsonElementWithKeyPath
import com.zenveria.teehub.tumblr.model.post.Photo
import com.zenveria.teehub.tumblr.model.post.PhotoPost
import com.zenveria.teehub.tumblr.model.post.PhotoSize
import com.zenveria.teehub.tumblr.model.post.VideoPost
import com.zenveria.teehub.tumblr.network.web.model.common.hasImage
import com.zenveria.teehub.tumblr.network.web.model.common.hasVideo

/**
 * Holds no per-request state; the only shared members are the mutable cookieWebview and the gson
 * instance that every legacy-format parse and toPhoto use.
 */
object TumblrRequest {
    private const val URL_DASHBOARD = "user/dashboard"
    private const val URL_USER_LIKES = "user/likes"
    private const val URL_USER_INFO = "user/info"

    // Query
    private const val QUERY_SINCE_ID = "since_id"
    private const val QUERY_NOTES_INFO = "notes_info"
    private const val QUERY_BEFORE = "before"
    private const val QUERY_BEFORE_ID = "before_id"
    private const val QUERY_AFTER = "after"
    /**
     * Base query for post lists. Callers that merge it and then put "npf" to true replace the
     * false here, because a later put on the same map key overwrites the earlier value.
     */
    private val defaultPostParams = mapOf(
        QUERY_NOTES_INFO to true, "reblog_info" to true, "npf" to false
    )

    var cookieWebview: TumblrRequestWebview? = null

    /**
     * Dates are read as day name, month name, day, time, zone offset and year. Every Post,
     * including Posts inside lists, goes through PostDeserializer instead of plain reflection.
     */
    val gson: Gson = GsonBuilder().setDateFormat("EEE MMM dd HH:mm:ss Z yyyy")
        .registerTypeAdapter(Post::class.java, PostDeserializer).create()

    /**
     * Only the "user" member of the response is parsed. With cacheInDisk false, this call never
     * writes the account to the disk cache.
     */
    fun getCurrentUserInfo(): Observable<TumblrAccount> {
        return TumblrOAuthNetworkAgent.getApi(
            URL_USER_INFO,
            cacheInDisk = false,
            responseParse = { gson.fromJson<TumblrAccount>(it["user"], TumblrAccount::class.java) },
        )
    }

    /**
     * This local gson shadows the shared one: it has no PostDeserializer and maps camelCase fields
     * to snake_case keys (postUrl reads post_url), because the npf response is read as
     * Result/WebPost and converted with toPost.
     */
    fun getDashboardPostList(
        beforeId: Long = 0, ignoreCache: Boolean = false, onlyFromCache: Boolean = false
    ): Observable<List<Post>> {
        val gson = GsonBuilder().setDateFormat("EEE MMM dd HH:mm:ss Z yyyy")
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
        val params = mutableMapOf<String, Any>().apply {
            putAll(defaultPostParams)
            // A beforeId of zero or less means the first page, so no before_id is sent.
            if (beforeId > 0) {
                put(QUERY_BEFORE_ID, beforeId)
            }
            // Overrides the npf false from defaultPostParams, so the server returns the format
            // that Result and WebPost expect.
            put("npf", true)
        }

        // Any page after the first goes to the network and is not stored on disk. For example,
        // beforeId 12345 gives ignoreCache true and cacheInDisk false. A negative beforeId sends
        // no before_id but still counts as a later page here.
        return TumblrOAuthNetworkAgent.getApi(
            url = URL_DASHBOARD,
            params = params,
            onlyFromCache = onlyFromCache,
            ignoreCache = ignoreCache || beforeId != 0L,
            cacheInDisk = beforeId == 0L,
            expireTimeInSeconds = -1,
            true,
            responseParse = { it ->
                val result = gson.fromJson<Result>(it, object : TypeToken<Result>() {}.type)
                val webPosts = result.posts
                val list: ArrayList<Post> = ArrayList()
                webPosts?.forEach {
                    // toPost returns null for posts with neither video nor image, so a page can
                    // hold fewer posts than the server sent.
                    val post = it.toPost()
                    post?.let { list.add(post) }
                }
                return@getApi list
            })
    }

    /**
     * Keeps npf false from the defaults, so "posts" arrives in legacy form and is parsed by the
     * shared gson and its PostDeserializer. The cache is always skipped, yet the first page is
     * still written to disk.
     */
    fun getDashboardVideoPostList(beforeId: Long = 0): Observable<List<Post>> {
        val params = mutableMapOf<String, Any>().apply {
            putAll(defaultPostParams)
            if (beforeId > 0) {
                put(QUERY_BEFORE_ID, beforeId)
            }
            put("type", "video")
        }

        return TumblrOAuthNetworkAgent.getApi(
            url = URL_DASHBOARD,
            params = params,
            onlyFromCache = false,
            ignoreCache = true,
            cacheInDisk = beforeId == 0L,
            expireTimeInSeconds = -1,
            true,
            responseParse = {
                gson.fromJson<List<Post>>(
                    it["posts"], object : TypeToken<List<Post>>() {}.type
                )
            })
    }

    /**
     * Pages by a before timestamp rather than a post id, and reads the "liked_posts" array
     * straight into WebPost objects. defaultPostParams is not merged here. The cache expiry is 60
     * * 60 = 3600 seconds.
     */
    fun getUserLikes(beforeTimestamp: Long, ignoreCache: Boolean = false): Observable<List<Post>> {
        val gson: Gson = GsonBuilder().setDateFormat("EEE MMM dd HH:mm:ss Z yyyy")
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
        val params: MutableMap<String, Any> = mutableMapOf()

        // With a timestamp of 0 the newest likes are requested and the result is eligible for the
        // disk cache.
        if (beforeTimestamp > 0) {
            params[QUERY_BEFORE] = beforeTimestamp
        }
        params["npf"] = true

        return TumblrOAuthNetworkAgent.getApi(
            url = URL_USER_LIKES,
            params = params,
            onlyFromCache = false,
            ignoreCache = ignoreCache || beforeTimestamp != 0L,
            cacheInDisk = beforeTimestamp == 0L,
            expireTimeInSeconds = 60 * 60,
            true,
            responseParse = {
                val list: ArrayList<Post> = ArrayList()
                val webPosts =
                    gson.fromJson<List<WebPost>>(
                        it["liked_posts"], object : TypeToken<List<WebPost>>() {}.type)
                webPosts?.forEach {
                    val post = it.toPost()
                    if (post != null) {
                        list.add(post)
                    }
                }
                list
            })
    }

    /**
     * The path is built from the bare blog name; "foo" gives "blog/foo.tumblr.com/posts". A null
     * or empty type means posts of all types.
     */
    fun getBlogPostList(
        blogName: String, before: Long = 0, ignoreCache: Boolean = false, type: String? = null
    ): Observable<List<Post>> {
        val gson: Gson = GsonBuilder().setDateFormat("EEE MMM dd HH:mm:ss Z yyyy")
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
        val path = "blog/$blogName.tumblr.com/posts"

        val params: MutableMap<String, Any> = mutableMapOf()
        if (!type.isNullOrEmpty()) {
            params["type"] = type
        }
        // The type is put first; defaultPostParams has no "type" key, so the filter survives the
        // merge, while npf is overwritten just below.
        params.putAll(defaultPostParams)
        if (before > 0) {
            params[QUERY_BEFORE] = before
        }
        params["notes_info"] = true
        params["npf"] = true
        return TumblrOAuthNetworkAgent.getApi(
            url = path,
            params = params,
            onlyFromCache = false,
            ignoreCache = ignoreCache || before != 0L,
            cacheInDisk = before == 0L,
            expireTimeInSeconds = 60 * 60,
            true,
            responseParse = { obj ->
                val list = ArrayList<Post>()
                val result = gson.fromJson<Result>(obj, object : TypeToken<Result>() {}.type)
                val webPosts = result.posts
                webPosts?.forEach {
                    val post = it.toPost()
                    if (post != null) {
                        list.add(post)
                    }
                }
                return@getApi list
            })
    }

    /**
     * Blocking variant that fetches only the first page, with no type filter. The list is filled
     * inside completeBlock, so it holds posts only if getSyncAndParse runs the block before it
     * returns. On a null object or an error the list stays empty.
     */
    @Throws(IOException::class)
    fun getBlogPostListSync(blogName: String): List<Post> {
        val gson = GsonBuilder()
            .setDateFormat("EEE MMM dd HH:mm:ss Z yyyy")
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()

        val path = "blog/$blogName.tumblr.com/posts"

        val params = mutableMapOf<String, Any>()
        params.putAll(defaultPostParams)
        params["npf"] = true

        val list = ArrayList<Post>()
        TumblrOAuthNetworkAgent.getSyncAndParse(
            url = path,
            params = params,
            cacheResponse = true,
            onlyFromCache = false,
            completeBlock = { obj, error ->
                if (obj != null && error == null) {
                    // Same WebPost conversion as getBlogPostList; posts that toPost rejects are
                    // skipped.
                    val result = gson.fromJson<Result>(obj, object : TypeToken<Result>() {}.type)
                    result.posts?.forEach { wp ->
                        wp.toPost()?.let { list.add(it) }
                    }
                    // The block reports true only when a response object arrived and was parsed,
                    // and false when the object is null or an error is set.
                    true
                } else {
                    false
                }
            }
        )
        return list
    }

    /**
     * Updates the local state at once without waiting for the server. The icon, the liked flag and
     * the RxBus event all change as soon as the request is started. A null post does nothing.
     */
    fun likeOrUnlikePost(post: Post?, view: View? = null) {
        post?.let {
            if (it.liked) {
                unlikePost(it.id, it.reblog_key)
                (view as? ImageView)?.setImageResource(R.drawable.ic_like_empty)
            } else {
                likePost(it.id, it.reblog_key)
                (view as? ImageView)?.setImageResource(R.drawable.ic_like_full)
                // The animation plays only when liking, not when unliking.
                view?.let { BaseViewUtils.likeAnimation(view) }
            }
            // The flag flips after the branch is chosen, so the branch reads the old state. The
            // event below then carries the new one.
            it.liked = !it.liked
            // Listeners receive the same Post instance, already flipped.
            RxBus.send("EVENT_POST_LIKE_STATE_DID_CHANGE", it)
        }
    }

    /**
     * The API Observable does nothing until it is subscribed. The empty BaseObserver subscription
     * is what sends the request, and its result is not inspected here.
     */
    private fun likePost(postId: Long?, reblogKey: String?) {
        TumblrOAuthNetworkAgent.tumblrApi.likePost(postId, reblogKey)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Post>() {})
    }

    private fun unlikePost(postId: Long?, reblogKey: String?) {
        TumblrOAuthNetworkAgent.tumblrApi.unlikePost(postId, reblogKey)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Post>() {})
    }

    /**
     * ".tumblr.com" is appended to the name, and a null blogName is interpolated as the text
     * "null". A toast appears only on success; unfollowBlog shows none.
     */
    fun followBlog(blogName: String?) {
        TumblrOAuthNetworkAgent.tumblrApi.followBlog("$blogName.tumblr.com")
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Blog>() {
                override fun onNext(blog: Blog) {
                    super.onNext(blog)
                    ToastUtils.showToast(
                        BaseApplication.shareApplicationContext.getString(R.string.event_follow_success)
                    )
                }
            })
    }

    fun unfollowBlog(blogName: String?) {
        TumblrOAuthNetworkAgent.tumblrApi.unfollowBlog("$blogName.tumblr.com")
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Blog>() {})
    }

    /**
     * Always stored on disk and never forced past the cache. Only the "blog" member is parsed.
     */
    fun getBlogInfo(blogName: String): Observable<Blog> {
        val path = "blog/$blogName.tumblr.com/info"
        return TumblrOAuthNetworkAgent.getApi(
            url = path,
            params = null,
            onlyFromCache = false,
            ignoreCache = false,
            cacheInDisk = true,
            expireTimeInSeconds = -1,
            true,
            responseParse = { obj: JsonObject ->
                gson.fromJson<Blog>(obj["blog"], Blog::class.java)
            })
    }

    /**
     * The page size is 20 and offset counts blogs, so offset 40 asks for the third page. Only
     * offset 0 is stored on disk, and skipping the cache depends solely on the caller's flag.
     */
    fun getMyFollowingList(offset: Int, ignoreCache: Boolean = false): Observable<List<Blog>> {
        val params = mutableMapOf<String, Any>(
            "limit" to 20, "offset" to offset
        )

        return TumblrOAuthNetworkAgent.getApi(
            url = "user/following",
            params = params,
            onlyFromCache = false,
            ignoreCache = ignoreCache,
            cacheInDisk = offset == 0,
            expireTimeInSeconds = 60 * 60,
            true,
            responseParse = { gson.fromJson<List<Blog>>(it["blogs"], object : TypeToken<List<Blog>>() {}.type) }
        )
    }

    /**
     * Reads only "total_blogs" from the first page of the following list. The blog entries in that
     * page are ignored.
     */
    fun getBlogFollowingCount(blogName: String): Observable<Int> =
        getBlogFollowing(blogName) {
            return@getBlogFollowing gson.fromJson<Int>(it["total_blogs"], Int::class.java)
        }

    fun getBlogFollowingBlogList(
        blogName: String, offset: Int = 0, ignoreCache: Boolean = false
    ): Observable<List<Blog>> = getBlogFollowing(blogName, offset, ignoreCache) {
        return@getBlogFollowing gson.fromJson<List<Blog>>(
            it["blogs"], object : TypeToken<List<Blog>>() {}.type
        )
    }

    /**
     * Shared request for both following functions. The result type T is fixed by the parse lambda,
     * so the same call yields either a count or a blog list.
     */
    private fun <T> getBlogFollowing(
        blogName: String, offset: Int = 0, ignoreCache: Boolean = false,
        responseParse: Function<JsonObject, T>
    ): Observable<T> {
        val path = "blog/$blogName.tumblr.com/following"

        val params = mutableMapOf<String, Any>(
            "limit" to 20, "offset" to offset
        )

        return TumblrOAuthNetworkAgent.getApi(
            url = path,
            params = params,
            onlyFromCache = false,
            ignoreCache = ignoreCache,
            cacheInDisk = offset == 0,
            expireTimeInSeconds = 60 * 60,
            true,
            responseParse = responseParse
        )
    }

    /**
     * Uses offset 0 and the cache, and reads only the "total_users" member.
     */
    fun getBlogFollowerCount(blogName: String): Observable<Int> {
        return getBlogFollower(blogName, 0, false) {
            return@getBlogFollower gson.fromJson<Int>(it["total_users"], Int::class.java)
        }
    }

    fun getBlogFollowerUserList(
        blogName: String, offset: Int, ignoreCache: Boolean = false
    ): Observable<List<FollowerUser>> {
        return getBlogFollower(blogName, offset, ignoreCache) {
            gson.fromJson<List<FollowerUser>>(it["users"], object : TypeToken<List<FollowerUser>>() {}.type)
        }
    }

    /**
     * Besides the blog name in the path, the blog is also sent as a "blog-identifier" parameter.
     * Paging and caching follow the same rules as getBlogFollowing.
     */
    private fun <T> getBlogFollower(
        blogName: String, offset: Int, ignoreCache: Boolean = false,
        responseParse: Function<JsonObject, T>
    ): Observable<T> {
        val path = "blog/$blogName.tumblr.com/followers"

        val params = mutableMapOf<String, Any>(
            "blog-identifier" to "$blogName.tumblr.com", "limit" to 20, "offset" to offset
        )

        return TumblrOAuthNetworkAgent.getApi(
            url = path,
            params = params,
            onlyFromCache = false,
            ignoreCache = ignoreCache,
            cacheInDisk = offset == 0,
            expireTimeInSeconds = 60 * 60,
            true,
            responseParse = responseParse
        )
    }

    /**
     * The current-account lookup runs inside Completable.create, so the database read happens on
     * the io scheduler. The inner reblog request has no subscribeOn of its own and is therefore
     * subscribed on that same thread. If there is no account, nothing is sent.
     */
    fun reblog(post: Post?) {
        Completable.create {
            val account: TumblrAccount? =
                OkTumblrDatabase.getDatabase().getOkTumblrDao().getCurrentAccount()
            account?.let { account ->
                TumblrOAuthNetworkAgent.tumblrApi
                    .reblog(account.blogs?.first()?.name!!, post?.id, post?.reblog_key)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            ToastUtils.showToast(
                                BaseApplication.shareApplicationContext.getString(R.string.event_reblog_success)
                            )
                        },
                        {
                            // Errors are ignored.
                        })
            }
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * post_format legacy lets the shared gson and its PostDeserializer parse the response. The
     * whole response object is handed to it, not a nested member.
     */
    fun getPostWithPostId(blogName: String?, postId: Long?): Observable<Post> {
        val path = "blog/$blogName.tumblr.com/posts/$postId"
        val params = mapOf("post_format" to "legacy")

        return TumblrOAuthNetworkAgent.getApi(
            url = path,
            params = params,
            onlyFromCache = false,
            ignoreCache = false,
            responseParse = { gson.fromJson<Post>(it, Post::class.java) })
    }

    /**
     * A null or empty photo list produces a text post; any other list produces a multipart photo
     * post.
     */
    fun createPost(
        blogName: String, text: String?, photoList: List<String>? = null
    ): Observable<TumblrResponse> {
        if (photoList.isNullOrEmpty()) {
            return createTextPost(blogName, text)
        } else {
            return createPhotoPost(blogName, text, photoList)
        }
    }

    private fun createTextPost(
        blogName: String, text: String?
    ): Observable<TumblrResponse> {
        // The body is a JSON object built from a map with "type" and "body" keys and sent as
        // application/json.
        return TumblrOAuthNetworkAgent.tumblrApi.createTextPost(
            blogName,
            Gson().toJson(mapOf("type" to "text", "body" to text))
                .toRequestBody("application/json".toMediaTypeOrNull())
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    private fun createPhotoPost(
        blogName: String, text: String?, photoList: List<String>
    ): Observable<TumblrResponse> {
        // set post data
        val map = mutableMapOf("type" to "photo")
        // The caption part is left out when the text is null or empty.
        if (!text.isNullOrEmpty()) {
            map["caption"] = text
        }

        val params: MutableList<MultipartBody.Part> = mutableListOf()
        // Each map entry becomes a plain form-data field, so "type" and an optional "caption" come
        // before the file parts.
        val valueParts = map.map { (k, v) ->
            MultipartBody.Part.createFormData(k, v)
        }.toList()
        params.addAll(valueParts)
        // set image
        val photoParts = photoList.map {
            val file = File(it)
            // The MIME type is guessed from the file-name extension. An unknown extension gives
            // null, and the file is then sent without a media type.
            val mimeType = URLConnection.guessContentTypeFromName(file.name)
            // indexOf returns the first match, so duplicate paths share an index. For example, the
            // list [a, b, a] gives the part names data[0], data[1] and data[0].
            val index = photoList.indexOf(it)
            MultipartBody.Part.createFormData(
                "data[$index]", file.name, file.asRequestBody(mimeType?.toMediaTypeOrNull())
            )
        }
        params.addAll(photoParts)

        return TumblrOAuthNetworkAgent.tumblrApi.createPhotoPost(blogName, params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Needs a blog_name and a non-null id. On success it announces the deletion over RxBus and
     * forces a network fetch of the blog's first page, which getBlogPostList marks for disk
     * caching. That fetch's result and errors are discarded. On failure only a toast appears.
     */
    fun deletePost(post: Post) {
        post.blog_name?.let { blogName ->
            TumblrOAuthNetworkAgent.tumblrApi.deletePost(blogName, post.id!!)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    {
                        RxBus.send("EVENT_TUMBLR_POST_DELETE", post)
                        TumblrRequest.getBlogPostList(blogName, ignoreCache = true).subscribe({}, {})
                    }, {
                        ToastUtils.showToast(ResourceUtil.getString(R.string.event_fail_to_delete))
                    })
        }
    }

    /**
     * Sends the same delete request and shows the same events and toast as deletePost.
     */
    fun blockPost(post: Post) {
        post.blog_name?.let { blogName ->
            TumblrOAuthNetworkAgent.tumblrApi.deletePost(blogName, post.id!!)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    {
                        RxBus.send("EVENT_TUMBLR_POST_DELETE", post)
                        TumblrRequest.getBlogPostList(blogName, ignoreCache = true).subscribe({}, {})
                    }, {
                        ToastUtils.showToast(ResourceUtil.getString(R.string.event_fail_to_delete))
                    })
        }
    }

    /**
     * blog_name only decides whether the call is made; the request sends the first entry of
     * tumblrBlogList, or an empty string, together with the post id. The callback runs on both
     * success and failure, so the caller always continues.
     */
    fun blockBlog(post: Post, block: () -> Unit) {
        post.blog_name?.let {
            TumblrOAuthNetworkAgent.tumblrApi.blockBlog(
                TumblrOAuthNetworkAgent.tumblrBlogList?.firstOrNull() ?: "", post.id!!
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    block()
                }, {
                    block()
                })
        }
    }

    /**
     * Callback-style For You feed. The cursor is encoded with Uri.encode before it goes into
     * params. baseUrl already carries a fixed, percent-encoded fields query and reblog_info=true.
     */
    fun getForYou(
        cursor: String? = null,
        completion: ((result: List<Post>?, cursor: String?, error: Throwable?) -> Unit)? = null
    ) {
        val params: MutableMap<String, Any> = mutableMapOf()

        cursor?.let {
            params["cursor"] = Uri.encode(it)
        }

        val baseUrl =
            "https://www.tumblr.com/api/v2/explore/recommended?" + "fields%5Bblogs%5D=name%2Cavatar%2Ctitle%2Curl%2Cblog_view_url%2Cis_adult%2C%3Fis_member%2Cdescription_npf%2Cuuid%2Ccan_be_followed%2C%3Ffollowed%2C%3Fadvertiser_name%2Ctheme%2C%3Fprimary%2C%3Fis_paywall_on%2C%3Fpaywall_access%2C%3Fsubscription_plan%2Ctumblrmart_accessories%2C%3Flive_now%2Cshare_likes%2Cshare_following%2Ccan_subscribe%2Csubscribed%2Cask%2C%3Fcan_submit%2C%3Fis_blocked_from_primary%2C%3Fis_blogless_advertiser%2C%3Ftweet%2Cis_password_protected&" + "reblog_info=true"

        TumblrCookieNetworkAgent.getWithCookie(
            baseUrl, params, false, true, false, -1, false
        ) { emitter: ObservableEmitter<ForYouResult>?, json: String ->
            emitter?.onNext(gson.fromJson<ForYouResult>(json, object : TypeToken<ForYouResult>() {}.type))
            // The parse lambda emits the parsed result through the emitter and then returns false.
            false
        }
            .subscribeOn(Schedulers.io()).map { response ->
                val map = mutableMapOf<String, Any>()
                var posts: List<Post>? = null
                var cursor: String? = null
                var error: String? = null
                // Success needs both msg "OK" and status 200. Anything else becomes an error whose
                // text is the server msg, or "Unknown error" when msg is missing.
                if (response.meta?.msg == "OK" && response.meta?.status == 200) {
                    cursor = response.response?.timeline?.links?.next?.queryParams?.cursor
                    // Elements that toPost rejects are dropped, and missing elements give an empty
                    // list. A successful response therefore always reports a non-null list.
                    posts = response.response?.timeline?.elements?.mapNotNull { it.toPost() } ?: listOf()
                } else {
                    error = response.meta?.msg ?: "Unknown error"
                }

                // The map holds only the keys that were set. On success it has "result" and
                // perhaps "cursor"; on failure it has only "error". Absent keys reach the
                // completion as null.
                posts?.let {
                    map["result"] = posts
                }
                cursor?.let {
                    map["cursor"] = cursor
                }
                error?.let {
                    map["error"] = Throwable(error)
                }
                map
            }.observeOn(AndroidSchedulers.mainThread()).subscribe({
                completion?.invoke(
                    it["result"] as? List<Post>,
                    it["cursor"] as? String,
                    it["error"] as? Throwable
                )
            }, {
                // Stream errors, such as network or parse failures, reach the completion with both
                // the posts and the cursor null.
                completion?.invoke(null, null, it)
            })
    }

    /**
     * Unlike getForYou, this returns an Observable of RequestResult that pairs the blog list with
     * the next-page cursor. The cursor is encoded in the same way.
     */
    fun getExploreBlogs(
        cursor: String? = null,
        ignoreCache: Boolean = true,
    ): Observable<RequestResult<WebBlog>> {
        val params: MutableMap<String, Any> = mutableMapOf()

        cursor?.let {
            params["cursor"] = Uri.encode(it)
        }

        val baseUrl =
            "https://www.tumblr.com/api/v2/explore/recommended/blogs?" + "fields%5Bblogs%5D=name%2Cavatar%2Ctitle%2Curl%2Cblog_view_url%2Cis_adult%2C%3Fis_member%2Cdescription_npf%2Cuuid%2Ccan_be_followed%2C%3Ffollowed%2C%3Fadvertiser_name%2Ctheme%2C%3Fprimary%2C%3Fis_paywall_on%2C%3Fpaywall_access%2C%3Fsubscription_plan%2Ctumblrmart_accessories%2C%3Flive_now%2Cshare_likes%2Cshare_following%2Ccan_subscribe%2Csubscribed%2Cask%2C%3Fcan_submit%2C%3Fis_blocked_from_primary%2C%3Fis_blogless_advertiser%2C%3Ftweet%2Cis_password_protected"

        // Only status 200 is checked here; the msg is not compared. Elements are kept only when
        // objectType is "blog", and each contributes the first of its resources. Elements without
        // resources are dropped.
        fun parseExploreBlogs(
            emitter: ObservableEmitter<RequestResult<WebBlog>>?,
            jsonString: String
        ): Boolean {
            val result = gson.fromJson<ExploreBlogsResult>(jsonString,
                object : TypeToken<ExploreBlogsResult>() {}.type
            )
            if (result.meta?.status == 200) {
                if (emitter!=null){
                    val blogs = result.response?.timeline?.elements?.filter {
                        it.objectType == "blog"
                    }?.mapNotNull {
                        it.resources?.firstOrNull()
                    } ?: listOf()
                    val cursor = result.response?.timeline?.links?.next?.queryParams?.cursor
                    emitter.onNext(RequestResult(blogs, cursor))
                }
            } else {
                if (emitter!=null) {
                    // A non-200 status becomes an onError carrying the server msg, or "Unknown
                    // msg" when none is given.
                    emitter.onError(Throwable(result.meta?.msg ?: "Unknown msg"))
                }
            }
            // false is returned on both branches; the emitter is the only way the result leaves
            // this function.
            return false
        }

        return TumblrCookieNetworkAgent.getWithCookie(
            baseUrl,
            params,
            false,
            ignoreCache,
            false,
            -1,
            false,
            ::parseExploreBlogs
        )
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * No subscribeOn or observeOn is applied here, so threading is left to the caller and to
     * getWithCookie.
     */
    fun getRelatePosts(post: Post?): Observable<List<Post>> {

        fun relatePosts(result: RelatedResult): List<Post> {
            return result.response?.elements?.toPostList() ?: listOf()
        }

        val params: MutableMap<String, Any> = mutableMapOf()

        // A reblog is looked up by its root post, and an original post by its own id. A null post
        // falls back to 0 and an empty blog name.
        params["query"] = post?.reblogged_root_id ?: post?.id ?: 0L
        params["blog_name"] = post?.reblogged_root_name ?: post?.blog_name ?: ""

        val baseUrl =
            "https://www.tumblr.com/api/v2/related/posts?" + "fields%5Bblogs%5D=name%2Ctitle%2Curl%2Cavatar%2Ccan_be_followed%2C%3Ffollowed%2Ctheme%2Cuuid&" + "context=post_permalink"

        return TumblrCookieNetworkAgent.getWithCookie(
            baseUrl,
            params
        ) { emitter: ObservableEmitter<List<Post>>?, jsonString: String ->
            val result = gson.fromJson<RelatedResult>(jsonString, object : TypeToken<RelatedResult>(){}.type)
            // Gson returns null for empty input, and in that case nothing is emitted.
            if (result!=null && emitter!=null){
                emitter.onNext(relatePosts(result))
            }
            false
        }
    }
}

/**
 * Converts each WebPost in order and drops those that toPost turns into null.
 */
fun List<WebPost>.toPostList(): List<Post> {
    val posts = mutableListOf<Post>()
    forEach {
        it.toPost()?.let(posts::add)
    }
    return posts
}

/**
 * Returns null when meta.status is 200. Otherwise it returns meta.msg, or "Unknown error" when msg
 * is missing. asJsonObject throws if the element is not a JSON object.
 */
fun JsonElement.webApiErrorMsg(): String? {
    if (asJsonObject?.getAsJsonElementWithKeyPath("meta.status")?.asJsonPrimitive?.asInt == 200) {
        return null
    }
    return asJsonObject?.getAsJsonElementWithKeyPath("meta.msg")?.asString ?: "Unknown error"
}

/**
 * The naming strategy only strips underscores from field names. A camelCase field such as blogName
 * keeps its name, so the web JSON is matched by its camelCase keys. A new Gson instance is built
 * on every call.
 */
fun JsonArray.toPostList(): List<Post> = GsonBuilder().setDateFormat("EEE MMM dd HH:mm:ss Z yyyy").setFieldNamingStrategy {
    it.name.replace("_", "")
}.create().run {
    val posts = mutableListOf<Post>()

    for (i in this@toPostList) {
        // Elements without an objectType are skipped, and only "post" elements are converted.
        val objectType = i.asJsonObject?.getAsJsonPrimitive("objectType")?.asString ?: continue
        when (objectType) {
            "post" -> {
                fromJson<WebPost>(i, object : TypeToken<WebPost>() {}.type)?.toPost()?.let(posts::add)
            }
        }
    }

    return@run posts
}

/**
 * Video is checked before image, so a post with both becomes a VideoPost. Posts with neither
 * return null.
 */
fun WebPost.toPost(): Post? {
    var post: Post? = null
    if (hasVideo()) {
        // Each early return hands back null, because post has not been assigned yet. A video post
        // with no video block, no media object or no url is dropped.
        val postVideo = content?.find { it?.type == "video" } ?: return post
        val videoMedia = postVideo.media?.asJsonObject ?: return post
        val videoURL = videoMedia.getAsJsonPrimitive("url")?.asString ?: return post
        post = VideoPost().apply {
            thumbnail_url = postVideo.poster?.firstOrNull()?.url
            video_type = postVideo.provider
            video_url = videoURL
            // The thumbnail size is taken from the video media's width and height and defaults to
            // 0 when either is missing.
            thumbnail_width = videoMedia.getAsJsonPrimitive("width")?.asInt ?: 0
            thumbnail_height = videoMedia.getAsJsonPrimitive("height")?.asInt ?: 0
        }
    } else if (hasImage()) {
        val photos = mutableListOf<Photo>()
        // Every image block's media becomes a Photo, in content order; blocks without media are
        // skipped.
        content?.filter { it?.type == "image" }?.forEach {
            it?.media?.toPhoto()?.run(photos::add)
        }
        post = PhotoPost().apply {
            this.photos = photos
        }
    }

    // The shared fields are copied whichever subclass was built. Null entries are removed from
    // content and layout.
    post?.apply {
        id = this@toPost.id
        post_url = this@toPost.postUrl
        blog_name = this@toPost.blogName
        timestamp = this@toPost.timestamp
        note_count = this@toPost.noteCount
        liked = this@toPost.liked
        like_count = this@toPost.likeCount
        reblog_count = this@toPost.reblogCount
        reblogged_from_name = this@toPost.rebloggedFromName
        reblogged_root_name = this@toPost.rebloggedRootName
        reblog_key = this@toPost.reblogKey
        liked_timestamp = this@toPost.likedTimestamp
        content = this@toPost.content?.filterNotNull()
        layout = this@toPost.layout?.filterNotNull()
        tags = this@toPost.tags
        notes = this@toPost.notes
    }

    return post
}

/**
 * Parses the element with the shared gson as a list of PhotoSize. original_size is the first
 * entry, and first() throws on an empty list.
 */
fun JsonElement.toPhoto(): Photo {
    if (this !is JsonArray) {
        println(this)
    }
    return Photo("").apply {
        alt_sizes = TumblrRequest.gson.fromJson<List<PhotoSize>>(this@toPhoto, object : TypeToken<List<PhotoSize>>() {}.type)
        original_size = alt_sizes?.first()
    }
}

/**
 * The suffix check is case-sensitive: "a.gifv" returns true, while "a.GIF" returns false.
 */
fun String.isGif() = endsWith(".gif") || endsWith(".gifv")
