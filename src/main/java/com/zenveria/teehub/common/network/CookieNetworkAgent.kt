/*
 * Extends NetworkAgent with a lazily built plain OkHttp client and a mutable header map that is
 * attached to every getWithCookie request. Callers fill the map with cookies or other headers
 * themselves, and the base class's caching and Rx delivery do the rest.
 */
package com.zenveria.teehub.common.network

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import okhttp3.OkHttpClient

/**
 * No cookie persist done here.
 */
abstract class CookieNetworkAgent : NetworkAgent() {
    /**
     * The JVM name keeps this delegated property's generated getter from clashing with the
     * getOkHttpClient override.
     */
    @get:JvmName("lazyOkHttpClient")
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().build()
    }

    override fun getOkHttpClient(): OkHttpClient = okHttpClient

    val headerMap = mutableMapOf<String, String>()

    open fun <T> getWithCookie(
        url: String,
        params: Map<String, Any>? = null,
        onlyFromCache: Boolean = false,
        ignoreCache: Boolean = true,
        cacheResponse: Boolean = true,
        expireTimeInSeconds: Int = 3600,
        acceptExpiredData: Boolean = false,
        jsonParse: ((ObservableEmitter<T>, String) -> Boolean)?
    ): Observable<T> {
        // Passes true where expired cache data would be accepted, so a stale entry is delivered
        // first and then refreshed from the network.
        return super.get(url, params, onlyFromCache, ignoreCache, cacheResponse, expireTimeInSeconds, true, headerMap, jsonParse)
    }
}
