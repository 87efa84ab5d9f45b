/*
 * Singleton Twitter network agent that sends GET requests through either the cookie-based agent or
 * the inherited OAuth client. It also builds a Retrofit TwitterApi and mirrors the database's
 * current account. getApi chooses its route at call time, based on whether
 * TwitterCookieNetworkAgent.headerMap holds any headers.
 */
package com.zenveria.teehub.business.model

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zenveria.teehub.business.model.db.TeehubDatabase
import com.zenveria.teehub.business.model.db.TwitterAccount
import com.zenveria.teehub.common.network.OAuthNetworkAgent
import com.zenveria.teehub.h5.TwitterCookieNetworkAgent
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object TwitterNetworkAgent : OAuthNetworkAgent() {

  private val consumerKey = "YOUR_CONSUMER_KEY"
  private val consumerSecret = "YOUR_CONSUMER_SECRET"

  override fun getConsumerKey(): String {
    return consumerKey
  }

  override fun getConsumerSecret(): String {
    return consumerSecret
  }

  override var baseUrl: String? = "https://api.twitter.com/"

  var currentTwitterAccount: TwitterAccount? = null

  /**
   * Passes the directory to the cookie agent as well, because getApi may route requests through
   * it.
   */
  override fun setupCacheDir(dirName: String?) {
    super.setupCacheDir(dirName)
    TwitterCookieNetworkAgent.setupCacheDir(dirName)
  }

  // Uses the cookie-based web API when cookie headers are available, otherwise the OAuth API.
  fun <T> getApi(
    url: String,
    params: Map<String, Any>? = null,
    onlyFromCache: Boolean = false,
    ignoreCache: Boolean = true,
    cacheResponse: Boolean = true,
    expireTimeInSeconds: Int = 3600,
    acceptExpiredData: Boolean = false,
    jsonParse: ((ObservableEmitter<T>?, String) -> Unit)?
  ): Observable<T> {
    return if (!TwitterCookieNetworkAgent.headerMap.isEmpty()) {
      TwitterCookieNetworkAgent.getWithCookie(
        url,
        params,
        onlyFromCache,
        ignoreCache,
        cacheResponse,
        expireTimeInSeconds,
        acceptExpiredData
      ) { emitter, json ->
        jsonParse?.invoke(emitter, json)
        // The cookie branch hands every body to jsonParse without checking it for an error
        // message.
        true
      }
    } else {
      super.get(
        url,
        params,
        onlyFromCache,
        ignoreCache,
        cacheResponse,
        expireTimeInSeconds,
        acceptExpiredData,
        null
      ) { emitter, jsonString ->
        val errorMsg = jsonString.toWebApiErrorMsg()
        // A body that carries an error message is sent to onError and returns false, so jsonParse
        // never sees it.
        if (errorMsg != null) {
          emitter?.onError(Throwable(errorMsg))
          false
        } else {
          jsonParse?.invoke(emitter, jsonString)
          true
        }
      }
    }
  }

  /**
   * Declared above the init block, because Kotlin runs initializers in order and Retrofit reads
   * gson there. The pattern applies to every Date field that this Gson decodes.
   */
  val gson: Gson = GsonBuilder()
    .setDateFormat("EEE MMM dd HH:mm:ss Z yyyy")
    .create()

  var twitterApi: TwitterApi

  init {
    // Runs on first access to the object. baseUrl is already set from its initializer at that
    // point, so the !! holds.
    twitterApi = Retrofit.Builder().baseUrl(baseUrl!!)
      .client(getOkHttpClient())
      .addConverterFactory(GsonConverterFactory.create(gson))
      .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
      .build()
      .create(TwitterApi::class.java)
    // Keep the current account in sync with the database.
    TeehubDatabase.getDatabase().also { db ->
      db.myAccountDao.getCurrentAccountAsObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          // Stays null until the DAO's first emission and is replaced on the main thread each time
          // the current account changes.
          currentTwitterAccount = it
        }
    }
  }
}
