/*
 * Media type constants plus Tweet extension helpers that resolve video links, copy like and
 * retweet state, and build or parse tweet web URLs.
 */
@file:JvmName("TweetKt")

package com.zenveria.teehub.business.model

import java.net.URI
import java.net.URISyntaxException

const val TWEET_MEDIA_TYPE_PHOTO = "photo"
const val TWEET_MEDIA_TYPE_VIDEO = "video"
const val TWEET_MEDIA_TYPE_GIF = "animated_gif"

/**
 * Both video helpers read the first media item of mainTweet, so a retweet yields the original's
 * video and thumbnail.
 */
fun Tweet.videoUrl(): String? = mainTweet.extended_entities?.mediaList?.firstOrNull()?.video_info?.largeVideoUrl
fun Tweet.videoThumbnailUrl(): String? = mainTweet.extended_entities?.mediaList?.firstOrNull()?.media_url_https

/**
 * Copies only the favorited and retweeted flags and their counts from tweet into this one, leaving
 * text and media unchanged.
 */
fun Tweet.updateFavoritedAndRetweetState(tweet: Tweet) {
    favorited = tweet.favorited
    favorite_count = tweet.favorite_count
    retweeted = tweet.retweeted
    retweet_count = tweet.retweet_count
}

/**
 * @return twitter url: https://twitter.com/:user/status/:tweetId
 */
fun Tweet.tweetUrl(): String = "https://twitter.com/${user?.screen_name}/status/$id_str"

/**
 * @return mobile web page of the tweet: https://mobile.twitter.com/:user/status/:tweetId
 */
fun Tweet.h5Url(): String = "https://mobile.twitter.com/${user?.screen_name}/status/$id_str"

@Throws(URISyntaxException::class)
fun String.tweetIdInTweetUrl(): String? {
    val uri = URI(this)
    val host = uri.host
    if (host!=null && host.contains("twitter.com")) {
        return uri.path?.let {
            if (it.contains("/status/")) {
                uri.path.substring(uri.path.lastIndexOf("/") + 1)
            } else {
                null
            }
        }
    }
    return null
}
