/*
 * Builds two Retrofit clients once per process, one for the Tumblr v2 API and one for the web
 * host; both share one Gson date format and the OkHttp client from the base agent. The same init
 * also loads the current account's blog names from the database in the background. getApi and
 * getSyncAndParse wrap the base agent's cached GET helpers. They parse the meta and response
 * envelope into TumblrResponse, treat a meta status of 401 as failure, and pass the response
 * object to a parser or callback that the caller supplies.
 */
package com.zenveria.teehub.tumblr.network

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.zenveria.teehub.common.network.OAuthNetworkAgent
import com.zenveria.teehub.tumblr.db.OkTumblrDatabase
import com.zenveria.teehub.tumblr.model.TumblrResponse
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object TumblrOAuthNetworkAgent : OAuthNetworkAgent() {

    var tumblrApi: TumblrApi

    /**
     * This property is declared before init, so it is already set when the builder reads it,
     * because property initializers and init blocks run in source order.
     */
    override var baseUrl: String? = "https://api.tumblr.com/v2/"

    override fun getConsumerKey(): String = "YOUR_CONSUMER_KEY"

    override fun getConsumerSecret(): String = "YOUR_CONSUMER_SECRET"

    var tumblrWebApi: TumblrWebApi
    /**
     * Stays null until the database query below emits, and it is then assigned on the main thread.
     * A blog with a null name appears as an empty string.
     */
    var tumblrBlogList: List<String>? = null

    init {
        // Parses dates written as day name, month name, day of month, time, zone offset and year.
        val gson = GsonBuilder()
                .setDateFormat("EEE MMM dd HH:mm:ss Z yyyy")
                .create()
        val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl!!)
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        tumblrApi = retrofit.create(TumblrApi::class.java)
        // The second client reuses the same Gson and OkHttp client, and only its base URL differs.
        tumblrWebApi = Retrofit.Builder()
                .baseUrl("https://www.tumblr.com")
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(TumblrWebApi::class.java)

        // load the blog names of the current account
        OkTumblrDatabase.database().getCurrentAccountAsync()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { tumblrAccount ->
                    tumblrBlogList = tumblrAccount.blogs?.map { it.name ?: "" }
                }
    }

    /**
     * ignoreCache defaults to true, and cached entries expire after 3600 seconds (60 * 60) unless
     * ignoreExpireTime is set.
     */
    fun <T> getApi(url: String,
                   params: Map<String, Any>? = null,
                   onlyFromCache: Boolean = false,
                   ignoreCache: Boolean = true,
                   cacheInDisk: Boolean = true,
                   expireTimeInSeconds: Int = 60 * 60,
                   ignoreExpireTime: Boolean = false,
                   responseParse: Function<JsonObject, T>?): Observable<T> {

        // The lambda receives the raw body string. It returns false after reporting a 401 and true
        // otherwise, and the base get acts on that result.
        return super.get(url, params, onlyFromCache, ignoreCache, cacheInDisk, expireTimeInSeconds, ignoreExpireTime, null) { e: ObservableEmitter<T>?, it: String ->

            val tumblrResponse = TumblrRequest.gson.fromJson(it, TumblrResponse::class.java)
            // Only a meta status of 401 counts as an error here; any other status goes on to
            // parsing.
            if (tumblrResponse.meta?.status == 401) {
                e?.onError(Throwable(tumblrResponse.meta?.msg))
                false
            } else {
                // With no parser or no emitter nothing is emitted, but true is still returned.
                if (responseParse != null && e != null) {
                    // The response field must be a non-null JSON object. A null response fails the
                    // !! check, and any non-object value fails the cast, both by throwing.
                    val json = tumblrResponse.response as JsonObject?
                    e.onNext(responseParse.apply(json!!)!!)
                }
                true
            }
        }
    }

    /**
     * Blocking variant: completeBlock receives the response object and any throwable from the base
     * getSync, and its return value is handed back to getSync.
     */
    @Throws(IOException::class)
    fun getSyncAndParse(url: String,
                        params: Map<String, Any>? = null,
                        onlyFromCache: Boolean = false,
                        ignoreCache: Boolean = true,
                        cacheResponse: Boolean = true,
                        expireTimeInSeconds: Int = 60 * 60,
                        acceptExpiredData: Boolean = false,
                        headers: Map<String, String>? = null,
                        completeBlock: (JsonObject?, Throwable?) -> Boolean) {

        return super.getSync(url, params, onlyFromCache, ignoreCache, cacheResponse, expireTimeInSeconds, acceptExpiredData, headers) { response, throwable ->

            val json = TumblrRequest.gson.fromJson(response, TumblrResponse::class.java)
            var keepWaiting = false
            // On a 401, completeBlock is not called and false is returned.
            if (json.meta?.status != 401) {
                // This is a safe cast, so a response that is not an object reaches completeBlock
                // as null.
                val jsonObject = json.response as? JsonObject
                keepWaiting = completeBlock.invoke(jsonObject, throwable)
            }
            keepWaiting
        }
    }
}
