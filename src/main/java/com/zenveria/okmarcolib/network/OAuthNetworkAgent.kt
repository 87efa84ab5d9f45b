/*
 * Builds an OkHttp client whose requests all pass through a SigningInterceptor built around one
 * shared OAuth consumer made from the consumer key and secret. setUpOAuth later stores the user
 * token and secret on that same consumer object, so the client is not rebuilt.
 */
package com.zenveria.okmarcolib.network

import com.zenveria.okmarcolib.oauth.OkHttpOAuthConsumer
import com.zenveria.okmarcolib.oauth.SigningInterceptor

import okhttp3.OkHttpClient

abstract class OAuthNetworkAgent : NetworkAgent() {
    abstract val consumerKey: String
    abstract val consumerSecret: String

    val okHttpOAuthConsumer = OkHttpOAuthConsumer(consumerKey, consumerSecret)
    override val okHttpClient: OkHttpClient = OkHttpClient.Builder()
            .addInterceptor(SigningInterceptor(okHttpOAuthConsumer))
            .build()

    fun setUpOAuth(oauthToken: String?, oauthTokenSecret: String?) {
        // A null or empty token or secret leaves the consumer's current token untouched.
        if (oauthToken.isNullOrEmpty() || oauthTokenSecret.isNullOrEmpty()) return

        okHttpOAuthConsumer.setTokenWithSecret(
                oauthToken!!,
                oauthTokenSecret!!)
    }
}
