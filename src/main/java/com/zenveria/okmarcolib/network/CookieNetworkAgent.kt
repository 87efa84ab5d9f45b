/*
 * Sends GET requests with a shared header map through NetworkAgent's cached GET path. When the map
 * is empty, an RxBus refresh event is posted first, but it is not awaited, so that request still
 * goes out with the empty map.
 */
package com.zenveria.okmarcolib.network

import com.zenveria.okmarcolib.rxbus.RxBus

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import java.util.LinkedHashMap

import okhttp3.OkHttpClient

abstract class CookieNetworkAgent : NetworkAgent() {

    /**
     * Built on first access with default settings and no interceptors added here.
     */
    override val okHttpClient by lazy {
        OkHttpClient.Builder().build()
    }

    /**
     * Sent as headers on every getWithCookie request; an empty map triggers the refresh event.
     */
    var headerMap: Map<String, String> = LinkedHashMap()

    open fun <T> getWithCookie(url: String, onlyFromCache: Boolean, ignoreCache: Boolean, jsonParse: ((ObservableEmitter<T>, String) -> Boolean)?): Observable<T> {
        // Passes parameters by position into the full overload, with no query parameters and a
        // one-hour expiry.
        return getWithCookie(url, null, onlyFromCache, ignoreCache, true, 60 * 60, true, jsonParse)
    }

    open fun <T> getWithCookie(
            url: String,
            params: Map<String, Any>? = null,
            onlyFromCache: Boolean = false,
            ignoreCache: Boolean = true,
            cacheResponse: Boolean = true,
            expireTimeInSeconds: Int = 60 * 60,
            acceptExpiredData: Boolean = false,
            jsonParse: ((ObservableEmitter<T>, String) -> Boolean)?): Observable<T> {

        if (headerMap.isEmpty()) {
            RxBus.send("EVENT_TWITTER_COOKIE_DID_REFRESH")
        }
        // Passes true for accepting expired data, so an expired cache entry is delivered first and
        // then refreshed by getSync.
        return super.get(url, params, onlyFromCache, ignoreCache, cacheResponse, expireTimeInSeconds, true, headerMap, jsonParse)
    }

}
