/*
 * Holds up to ten recently used tweets in memory, keyed by id_str; null or empty keys are ignored
 * on both read and write.
 */
package com.zenveria.teehub.baselib.utils

import android.util.LruCache
import com.zenveria.teehub.business.model.Tweet

object TweetIdToTweetCache {
    private val tweetLRUCache = LruCache<String, Tweet>(10)

    fun get(key: String?): Tweet? {
        if (key.isNullOrEmpty()) return null
        return tweetLRUCache.get(key)
    }

    fun put(tweet: Tweet?) {
        if (tweet?.id_str.isNullOrEmpty()) return
        tweetLRUCache.put(tweet?.id_str, tweet)
    }
}
