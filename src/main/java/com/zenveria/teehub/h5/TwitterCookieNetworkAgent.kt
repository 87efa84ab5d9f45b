/*
 * Supplies a cookie-based network agent for the Twitter web API, built on CookieNetworkAgent. Its
 * OkHttp client copies the parent client and adds an interceptor that turns a 401 reply into an
 * HttpException. Callers of getOkHttpClient, including the Retrofit TwitterApi built here, get
 * that client. getWithCookie wraps the caller's parser so that a body carrying a web API error
 * message fails the stream before any parsing.
 */
package com.zenveria.teehub.h5

import com.zenveria.teehub.business.model.TwitterApi
import com.zenveria.teehub.business.model.TwitterNetworkAgent
import com.zenveria.teehub.business.model.toWebApiErrorMsg
import com.zenveria.teehub.common.network.CookieNetworkAgent
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object TwitterCookieNetworkAgent : CookieNetworkAgent() {

    /**
     * The Retrofit instance below takes its base URL from TwitterNetworkAgent, not from this
     * property.
     */
    override var baseUrl: String? = "https://api.twitter.com/"

    /** A rejected session fails the call with its HTTP status, which the timelines read to ask for a new login. */
    private val client: OkHttpClient by lazy {
        // newBuilder keeps the parent client's settings; the interceptor checks the reply after it
        // arrives, so a 401 ends the chain with an exception while other statuses pass through
        // unchanged.
        super.getOkHttpClient().newBuilder().addInterceptor { chain ->
            chain.proceed(chain.request()).also { if (it.code == 401) throw HttpException(Response.error<Any>(it.body!!, it)) }
        }.build()
    }

    /**
     * Because client is lazy, every call returns the same instance, built on first use.
     */
    override fun getOkHttpClient(): OkHttpClient = client

    /**
     * Built once, on first access, using the intercepting client and the Gson instance from
     * TwitterNetworkAgent.
     */
    val twitterH5Api: TwitterApi by lazy {
        Retrofit.Builder()
            .baseUrl(TwitterNetworkAgent.baseUrl!!)
            .client(getOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(TwitterNetworkAgent.gson))
            // RxJava
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(TwitterApi::class.java)
    }

    override fun <T> getWithCookie(
        url: String,
        params: Map<String, Any>?,
        onlyFromCache: Boolean,
        ignoreCache: Boolean,
        cacheResponse: Boolean,
        expireTimeInSeconds: Int,
        acceptExpiredData: Boolean,
        jsonParse: ((emitter: ObservableEmitter<T>, res: String) -> Boolean)?
    ): Observable<T> = super.getWithCookie(
        url,
        params,
        onlyFromCache,
        ignoreCache,
        cacheResponse,
        expireTimeInSeconds,
        acceptExpiredData
    ) { emitter: ObservableEmitter<T>, jsonString: String ->
        // web API errors are reported to the emitter instead of being parsed
        val errorMsg = jsonString.toWebApiErrorMsg()
        // The result is false after reporting an error and also when no parser is given; otherwise
        // the parser's own result is returned.
        if (errorMsg != null) {
            emitter?.onError(Throwable(errorMsg))
            false
        } else
            jsonParse?.invoke(emitter, jsonString) ?: false
    }
}
