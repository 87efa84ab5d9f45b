/*
 * Fetches JSON over HTTP with an optional disk cache keyed by the full request URL. getJsonString
 * builds the URL and chooses between cache and network, and getSync hands the text to a completion
 * callback and writes accepted fresh results back to the cache. get wraps that blocking path in an
 * RxJava Observable that runs on the IO scheduler and delivers on the main thread. Subclasses
 * supply the OkHttp client, and caching stays off until setupCacheDir receives a directory name. A
 * cache hit can reach the callback twice: once with stored data, then again with a remote refresh
 * when the entry has expired.
 */
package com.zenveria.teehub.common.network

import android.util.Log
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.ihsanbal.logging.Level
import com.ihsanbal.logging.LoggingInterceptor
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.util.DiskLruCacheHelper
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

abstract class NetworkAgent {

    open var baseUrl: String? = null
    val loggingInterceptor: LoggingInterceptor = LoggingInterceptor.Builder()
        .loggable(false)
        .setLevel(Level.BASIC)
        .log(Log.INFO)
        .request("Request")
        .response("Response")
        .enableAndroidStudio_v3_LogsHack(true)
        .build()

    abstract fun getOkHttpClient(): OkHttpClient

    private var diskLruCacheHelper: DiskLruCacheHelper? = null
    /**
     * A null or empty name returns early and keeps any helper already set; while the helper is
     * null, cache reads miss and writes are skipped.
     */
    open fun setupCacheDir(dirName: String?) {
        if (dirName.isNullOrEmpty()) {
            return
        }

        diskLruCacheHelper = DiskLruCacheHelper(BaseApplication.shareApplicationContext, dirName)
    }

    open fun <T> get(
        url: String,
        params: Map<String, Any>? = null,
        onlyFromCache: Boolean = false,
        ignoreCache: Boolean = true,
        cacheResponse: Boolean = true,
        expireTimeInSeconds: Int = 3600,
        acceptExpiredData: Boolean = false,
        headers: Map<String, String>? = null,
        jsonParse: ((ObservableEmitter<T>, String) -> Boolean)?
    ): Observable<T> {
        // RxJava routes any IOException thrown by getSync inside create to onError. jsonParse is
        // expected to emit through the emitter, and its Boolean result decides whether the text
        // gets cached.
        return Observable.create<T> { emitter ->

            // Blocking operation
            getSync(url, params, onlyFromCache, ignoreCache, cacheResponse, expireTimeInSeconds, acceptExpiredData, headers) { jsonString, error ->
                var result = false

                when {
                    error != null -> {
                        // Error
                        emitter.onError(error)
                    }
                    // Reached when onlyFromCache finds no usable entry and the text is null, or
                    // when the server sends an empty body.
                    jsonString.isNullOrEmpty() -> {
                        // Possibly an error too..
                        emitter.onError(Throwable())
                    }
                    else -> {
                        // Parse and 'return' the result
                        result = jsonParse?.invoke(emitter, jsonString) ?: false
                    }
                }

                // This value goes back to getSync; because an expired hit triggers a refresh,
                // jsonParse can run twice per subscription.
                result
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Blocking operation, with call back on parsing result...
     */
    @Throws(IOException::class)
    open fun getSync(
        url: String,
        params: Map<String, Any>? = null,
        onlyFromCache: Boolean = false,
        ignoreCache: Boolean = true,
        cacheResponse: Boolean = true,
        expireTimeInSeconds: Int = 3600,
        acceptExpiredData: Boolean = false,
        headers: Map<String, String>? = null,
        completeBlock: (String?, Throwable?) -> Boolean
    ) {
        val networkResult = getJsonString(url, params, onlyFromCache, ignoreCache, cacheResponse, expireTimeInSeconds, acceptExpiredData, headers)
        if (!networkResult.isFromCache) {
            // Fresh data from server...
            val completeResult = completeBlock(networkResult.jsonString, null)
            // Only text the callback accepted is cached, under the URL including its query,
            // stamped with the current time so later reads can judge its age.
            if (completeResult && cacheResponse) {
                val jsonString = networkResult.jsonString
                if (!jsonString.isNullOrEmpty()) {
                    val metadata = CacheMetaData(System.currentTimeMillis(), jsonString)
                    diskLruCacheHelper?.put(networkResult.requestUrl, Gson().toJson(metadata))
                }
            }
        } else {
            // From cache...
            // First time load even returned data is expired...
            println("Load [${networkResult.requestUrl}] from cache with result: ")
            println(networkResult.jsonString)
            // Cached text is delivered even when expired; that only happens if acceptExpiredData
            // was true, since it arrives in getJsonString as ignoreExpireTime.
            completeBlock(networkResult.jsonString, null)

            // Then check the cache and refresh if possible
            val isExpire = networkResult.isCacheExpire
            if (isExpire && !onlyFromCache) {
                // Remote refresh...
                val jsonString = getFromRemote(networkResult.requestUrl, headers)
                val completeRemoteResult = completeBlock(jsonString, null)
                if (completeRemoteResult && cacheResponse) {
                    if (!jsonString.isNullOrEmpty()) {
                        val metadata = CacheMetaData(System.currentTimeMillis(), jsonString)
                        diskLruCacheHelper?.put(networkResult.requestUrl, Gson().toJson(metadata))
                    }
                }
            }
        }
    }

    @Throws(IOException::class)
    open fun getJsonString(
        url: String,
        params: Map<String, Any>? = null,
        onlyFromCache: Boolean = false,
        ignoreCache: Boolean = true,
        cacheResponse: Boolean = true,
        expireTimeInSeconds: Int = 3600,
        ignoreExpireTime: Boolean = false,
        headers: Map<String, String>? = null
    ): NetworkResult {
        val result: NetworkResult

        // Example: params a=1 and b=2 become "a=1&b=2" in the map's iteration order, with each
        // value inserted through toString.
        val paramsString = params?.entries?.map { entry -> "${entry.key}=${entry.value}" }?.joinToString("&")
        // URLs starting with http, including https, are kept; others get baseUrl prefixed. Params
        // then attach with & if a ? is present, so list?p=2 plus q=1 gives list?p=2&q=1, and with
        // ? otherwise.
        val finalUrl = when {
            url.startsWith("http") -> url
            else -> baseUrl + url
        }.let {
            when {
                paramsString.isNullOrEmpty() -> it
                it.contains("?") -> "$it&$paramsString"
                else -> "$it?$paramsString"
            }
        }

        when {
            // Skips the cache read but reports isFromCache false, so getSync can still store the
            // response.
            ignoreCache == true -> {
                // Always refresh data from the remote endpoint
                result = NetworkResult(finalUrl, false, false, getFromRemote(finalUrl, headers))
            }
            else -> {
                val cacheData = getCacheMetaData(finalUrl)
                // Look up the cache first
                cacheData?.let { metaData ->
                    val cacheResult = metaData.jsonString
                    // Gson can leave this non-null field null when the stored JSON lacks it, hence
                    // the check.
                    if (cacheResult != null) {
                        val now = System.currentTimeMillis()
                        // Example: an entry written 600000 ms ago with expireTimeInSeconds 3600
                        // compares 600000 with 3600000 and is not expired.
                        val isCacheExpired = (now - metaData.createAt) > expireTimeInSeconds * 1000
                        // An expired entry that is not accepted falls through to the network, just
                        // like a miss.
                        if (!isCacheExpired || ignoreExpireTime) {
                            result = NetworkResult(finalUrl, true, isCacheExpired, cacheResult)
                            return result
                        }
                    }
                }

                // Fetch from server if only allowed
                if (onlyFromCache) {
                    // With no usable cache and no network allowed, the body is null, which get
                    // turns into onError.
                    result = NetworkResult(finalUrl, false, false, null)
                    return result
                }

                val remoteResult = getFromRemote(finalUrl, headers)
                result = NetworkResult(finalUrl, false,  false, remoteResult)
            }
        }

        return result
    }

    /**
     * Decodes the stored Gson JSON back into CacheMetaData; returns null when there is no helper
     * or no entry.
     */
    private fun getCacheMetaData(requestUrl: String?): CacheMetaData? {
        diskLruCacheHelper?.getAsString(requestUrl)?.let {
            return Gson().fromJson(it, CacheMetaData::class.java)
        }

        return null
    }

    @Throws(IOException::class)
    private fun getFromRemote(requestUrl: String, headers: Map<String, String>? = null): String? {
        val request = Request.Builder()
            .get()
            .url(requestUrl)
            .apply {
                headers?.forEach { (key, value) -> addHeader(key, value) }
            }
            .build()
        // Runs the call synchronously on the caller's thread through the Firebase Performance
        // wrapper, which records the request.
        val call = getOkHttpClient().newCall(request)
        val responseBody = FirebasePerfOkHttpClient.execute(call).body
        // The body is read as text whatever the HTTP status, and a missing body gives null.
        return responseBody?.string()
    }
}
