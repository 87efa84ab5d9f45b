/*
 * Builds an OkHttp client whose interceptor signs every request with OAuth through one shared
 * consumer. setUpOAuth later adds the access token to that same consumer.
 */
package com.zenveria.teehub.common.network

import se.akerfeldt.okhttp.signpost.OkHttpOAuthConsumer
import se.akerfeldt.okhttp.signpost.SigningInterceptor
import okhttp3.OkHttpClient

abstract class OAuthNetworkAgent : NetworkAgent() {

    abstract fun getConsumerKey(): String
    abstract fun getConsumerSecret(): String

    /**
     * Runs during base-class construction, so getConsumerKey and getConsumerSecret must not rely
     * on subclass fields.
     */
    val okHttpOAuthConsumer = OkHttpOAuthConsumer(getConsumerKey(), getConsumerSecret())

    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(SigningInterceptor(okHttpOAuthConsumer))
        .build()

    override fun getOkHttpClient(): OkHttpClient = okHttpClient

    fun setUpOAuth(oauthToken: String?, oauthTokenSecret: String?) {
        // If either value is null or empty, the consumer keeps whatever token it already had.
        if (oauthToken.isNullOrEmpty() || oauthTokenSecret.isNullOrEmpty()) {
            return
        }

        okHttpOAuthConsumer.setTokenWithSecret(oauthToken, oauthTokenSecret)
    }
}
