/*
 * Runs GET requests that yield the response body as a string, with an optional disk cache keyed by
 * the full request URL. get wraps getSync in an Observable subscribed on the io scheduler and
 * observed on the Android main thread. getSync gets cached or remote text from getJsonString and
 * hands it to a completion block. It stores the body as Gson CacheMetaData only when that block
 * returns true and cacheResponse is set. Subclasses supply the OkHttpClient, and caching works
 * only after setupCacheDir.
 */
package com.zenveria.okmarcolib.network

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.ihsanbal.logging.Level
import com.ihsanbal.logging.LoggingInterceptor
import com.zenveria.okmarcolib.application.BaseApplication
import com.zenveria.okmarcolib.util.DiskLruCacheHelper

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.platform.Platform

abstract class NetworkAgent {
    /**
     * Prepended to URLs that do not start with "http".
     */
    open var baseUrl: String? = null
    abstract val okHttpClient: OkHttpClient
    /**
     * Null until setupCacheDir gets a non-empty name; while null, cache reads find nothing and
     * writes are skipped.
     */
    private var diskLruCacheHelper: DiskLruCacheHelper? = null

    open fun setupCacheDir(dirName: String?) {
        // A null or empty name leaves any existing helper unchanged.
        if (!dirName.isNullOrEmpty())
            diskLruCacheHelper = DiskLruCacheHelper(
                BaseApplication.shareApplicationContext,
                dirName
            )
    }

    open fun <T> get(
        url: String,
        params: Map<String, Any>? = null,
        onlyFromCache: Boolean = false,
        ignoreCache: Boolean = true,
        cacheResponse: Boolean = true,
        expireTimeInSeconds: Int = 60 * 60,
        acceptExpiredData: Boolean = false,
        headers: Map<String, String>? = null,
        jsonParse: ((ObservableEmitter<T>, String) -> Boolean)?
    ): Observable<T> {
        // The emitter is never completed here; jsonParse receives it and decides what to emit and
        // when to complete. An exception thrown inside this block, such as a failed request,
        // reaches the subscriber as onError.
        return Observable.create<T> { t ->
            getSync(
                url,
                params,
                onlyFromCache,
                ignoreCache,
                cacheResponse,
                expireTimeInSeconds,
                acceptExpiredData,
                headers
            ) { string, throwable ->
                return@getSync throwable?.let {
                    // Returning false keeps getSync from caching anything.
                    t.onError(throwable)
                    return@let false
                } ?: let {
                    if (string.isNullOrEmpty()) {
                        // A null or empty body is reported as an error without a message.
                        t.onError(Throwable())
                        return@let false
                    } else {
                        // With no parser the result is false, so the body is neither emitted nor
                        // cached.
                        return@let jsonParse?.invoke(t, string) ?: let {
                            return@let false
                        }
                    }
                }
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Blocks the calling thread for any network fetch.
     */
    open fun getSync(
        url: String,
        params: Map<String, Any>? = null,
        onlyFromCache: Boolean = false,
        ignoreCache: Boolean = true,
        cacheResponse: Boolean = true,
        expireTimeInSeconds: Int = 60 * 60,
        acceptExpiredData: Boolean = false,
        headers: Map<String, String>? = null,
        completeBlock: ((String?, Throwable?) -> Boolean)
    ) {
        // acceptExpiredData is passed on as getJsonString's ignoreExpireTime.
        getJsonString(
            url,
            params,
            onlyFromCache,
            ignoreCache,
            cacheResponse,
            expireTimeInSeconds,
            acceptExpiredData,
            headers
        ).let { result ->
            if (result.isFromCache) {
                println("Load [${result.requestUrl}] from cache with result: ")
                println(result.jsonString)
                completeBlock.invoke(result.jsonString, null)
                // Cached data was delivered first; refresh it from the network when expired
                if (result.isCacheExpire && !onlyFromCache) {
                    // Example: entry written two hours ago, expiry 3600 s, expired data accepted.
                    // The cached text goes to the block first, then this fetch calls it a second
                    // time with fresh text.
                    getFromRemote(result.requestUrl).also { jsonString ->
                        if (completeBlock.invoke(jsonString, null) && cacheResponse) {
                            if (!jsonString.isNullOrEmpty())
                                diskLruCacheHelper?.put(
                                    result.requestUrl, Gson().toJson(
                                        CacheMetaData(
                                            System.currentTimeMillis(),
                                            jsonString
                                        )
                                    )
                                )
                        }
                    }
                }
            } else {
                // After an onlyFromCache miss, jsonString is null here, and the block receives
                // null.
                if (completeBlock.invoke(result.jsonString, null) && cacheResponse) {
                    if (!result.jsonString.isNullOrEmpty())
                        diskLruCacheHelper?.put(
                            result.requestUrl, Gson().toJson(
                                CacheMetaData(
                                    System.currentTimeMillis(),
                                    result.jsonString!!
                                )
                            )
                        )
                }
            }
        }
    }

    open fun getJsonString(
        url: String,
        params: Map<String, Any>? = null,
        onlyFromCache: Boolean = false,
        ignoreCache: Boolean = true,
        cacheResponse: Boolean = true,
        expireTimeInSeconds: Int = 60 * 60,
        ignoreExpireTime: Boolean = false,
        headers: Map<String, String>? = null
    ): NetworkResult {
        // Values are inserted as their toString text with no URL encoding, e.g. {page=2, q=a}
        // gives "page=2&q=a".
        val p = params?.map {
            "${it.key}=${it.value}"
        }?.joinToString("&")
        val requestUrl = when {
            url.startsWith("http") && p.isNullOrEmpty() -> url
            p.isNullOrEmpty() -> "$baseUrl$url"
            url.startsWith("http") -> url + (if (url.contains("?")) "&" else "?") + p
            url.contains("?") -> baseUrl + url + "&" + p
            else -> "$baseUrl$url?$p"
        }
        // ignoreCache defaults to true, so by default the cache is never read, though getSync may
        // still write to it.
        if (ignoreCache) {
            return NetworkResult(requestUrl, false, jsonString = getFromRemote(requestUrl, headers))
        }
        getCacheMetaData(requestUrl)?.also {
            it.jsonString?.also { cacheData ->
                val isExpire =
                    (System.currentTimeMillis() - it.createAt) > expireTimeInSeconds * 1000L
                if (!isExpire || ignoreExpireTime) {
                    return NetworkResult(requestUrl, true, isExpire, cacheData)
                }
            }
        }
        // Reached on a miss, a null cached body, or an expired entry when expired data is not
        // accepted.
        if (onlyFromCache) {
            return NetworkResult(requestUrl, false, false, null)
        } else {
            return NetworkResult(requestUrl, false, jsonString = getFromRemote(requestUrl, headers))
        }
    }

    private fun getCacheMetaData(requestUrl: String): CacheMetaData? {
        // The key is the full request URL, query string included.
        return diskLruCacheHelper?.getAsString(requestUrl)?.let {
            Gson().fromJson(it, CacheMetaData::class.java)
        }
    }

    private fun getFromRemote(
        requestUrl: String,
        headers: Map<String, String>? = null
    ): String {
        val request = Request.Builder().get().url(requestUrl).apply {
            headers?.forEach {
                addHeader(it.key, it.value)
            }
        }.build()

        // A synchronous call: any HTTP status is returned as body text, while I/O errors and a
        // null body throw to the caller.
        return FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request)).body()!!.string()
    }

    val loggingInterceptor: LoggingInterceptor = LoggingInterceptor.Builder()
        .loggable(false)
        .setLevel(Level.BASIC)
        .log(Platform.INFO)
        .request("Request")
        .response("Response")
        .enableAndroidStudio_v3_LogsHack(true)
        .build()

}
