/*
 * Extension functions that decide whether a stored account counts as logged in, and that load its
 * credentials and cache directory into the matching network agent.
 */
@file:JvmName("AccountManagerKt")

package com.zenveria.teehub.business.login

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenveria.teehub.business.model.TwitterNetworkAgent
import com.zenveria.teehub.business.model.db.TwitterAccount
import com.zenveria.teehub.h5.TwitterCookieNetworkAgent
import com.zenveria.teehub.tumblr.model.TumblrAccount
import com.zenveria.teehub.tumblr.network.TumblrOAuthNetworkAgent

// Logged in either through OAuth tokens or through captured web request headers.
fun TwitterAccount.hasLogin(): Boolean {
    // For example, an id with only request headers counts as logged in, while an id with a token
    // but no secret and no headers does not.
    return !id_str.isNullOrEmpty() && ((!oauth_token.isNullOrEmpty() && !oauth_token_secret.isNullOrEmpty()) || !request_header_json.isNullOrEmpty())
}

fun TwitterAccount.resume() {
    TwitterNetworkAgent.setUpOAuth(oauth_token, oauth_token_secret)
    TwitterNetworkAgent.setupCacheDir(id_str)

    if (!request_header_json.isNullOrEmpty()) {
        val type = object : TypeToken<Map<String, String>>() {}.type

        try {
            // Headers are merged into the shared header map. A JSON null merges nothing, and a
            // parse error is printed and skipped.
            TwitterCookieNetworkAgent.headerMap.putAll(Gson().fromJson<Map<String, String>>(request_header_json, type) ?: mutableMapOf())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

fun TumblrAccount.hasLogin(): Boolean {
    return name.isNotEmpty() && !oauth_token.isNullOrEmpty() && !oauth_token_secret.isNullOrEmpty()
}

fun TumblrAccount.resume() {
    TumblrOAuthNetworkAgent.setUpOAuth(oauth_token, oauth_token_secret)
    TumblrOAuthNetworkAgent.setupCacheDir(name)
}
