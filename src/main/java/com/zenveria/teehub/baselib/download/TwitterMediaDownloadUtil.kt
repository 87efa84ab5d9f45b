/*
 * Picks the file to download for each media item of a tweet and hands it to FileDownloadUtil
 * together with the tweet's web link. Media and link both come from mainTweet, so a retweet yields
 * the retweeted tweet's media. batchDownload turns a batch type into which media kinds to keep and
 * whether to skip retweets, and every path ends in downloadMedia.
 */
package com.zenveria.teehub.baselib.download

import com.zenveria.teehub.business.model.Media
import com.zenveria.teehub.business.model.TWEET_MEDIA_TYPE_GIF
import com.zenveria.teehub.business.model.TWEET_MEDIA_TYPE_VIDEO
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.tweetUrl
import com.zenveria.teehub.business.model.videoUrl
import com.zenveria.teehub.common.batchdownload.BatchDownload
import com.zenveria.teehub.common.download.FileDownloadUtil

/**
 * GIFs count as videos, so they take video_info's URL, go through the video download and are
 * dropped by the image-only batch types.
 */
private val Media.isVideo: Boolean
    get() = type == TWEET_MEDIA_TYPE_VIDEO || type == TWEET_MEDIA_TYPE_GIF

/**
 * The file to download for a media item: the highest-bitrate variant of a video or GIF, the large
 * picture otherwise.
 */
private val Media.downloadUrl: String?
    get() = if (isVideo) video_info?.largeVideoUrl else largeUrl

/**
 * Download URL of the media item at index of this tweet (of the original for a retweet).
 */
fun Tweet.mediaDownloadUrl(index: Int = 0): String? =
    mainTweet.extended_entities?.mediaList?.getOrNull(index)?.downloadUrl

/**
 * Download URL of this tweet's video (of the original for a retweet).
 */
fun Tweet.videoDownloadUrl(): String? = videoUrl()

/**
 * Hands a tweet's photos and videos to FileDownloadUtil, each linked to the tweet's web address.
 */
object TwitterMediaDownloadUtil {

    // Same behaviour as batchDownload with an unlisted type: every photo and video is downloaded.
    fun download(tweet: Tweet, groupName: String? = null) {
        downloadMedia(tweet, groupName, photos = true, videos = true)
    }

    /**
     * One tweet of a batch download of type (BatchDownload.BATCH_DOWNLOAD_TYPE_TWITTER_*): the
     * ORIGINAL types skip retweets, the IMAGE and VIDEO types keep only that kind of media.
     */
    fun batchDownload(type: Int, tweet: Tweet, groupName: String? = null) {
        // The ORIGINAL types do nothing when retweeted_status is set. TWITTER_TIMELINE,
        // TUMBLR_TIMELINE and any other unlisted type download everything.
        when (type) {
            BatchDownload.BATCH_DOWNLOAD_TYPE_TWITTER_TIMELINE_ALL_IMAGE ->
                downloadMedia(tweet, groupName, photos = true, videos = false)
            BatchDownload.BATCH_DOWNLOAD_TYPE_TWITTER_TIMELINE_ALL_VIDEO ->
                downloadMedia(tweet, groupName, photos = false, videos = true)
            BatchDownload.BATCH_DOWNLOAD_TYPE_TWITTER_TIMELINE_ORIGINAL ->
                if (tweet.retweeted_status == null) downloadMedia(tweet, groupName, photos = true, videos = true)
            BatchDownload.BATCH_DOWNLOAD_TYPE_TWITTER_TIMELINE_ORIGINAL_IMAGE ->
                if (tweet.retweeted_status == null) downloadMedia(tweet, groupName, photos = true, videos = false)
            BatchDownload.BATCH_DOWNLOAD_TYPE_TWITTER_TIMELINE_ORIGINAL_VIDEO ->
                if (tweet.retweeted_status == null) downloadMedia(tweet, groupName, photos = false, videos = true)
            else -> downloadMedia(tweet, groupName, photos = true, videos = true)
        }
    }

    private fun downloadMedia(tweet: Tweet, groupName: String?, photos: Boolean, videos: Boolean) {
        val mainTweet = tweet.mainTweet
        val link = mainTweet.tweetUrl()
        // Each item is sent as its own download. A null downloadUrl is passed on as it is, and a
        // tweet without media sends nothing.
        mainTweet.extended_entities?.mediaList?.forEach { media ->
            if (media.isVideo) {
                if (videos) FileDownloadUtil.downloadVideoWithUrl(link, media.downloadUrl, groupName)
            } else {
                if (photos) FileDownloadUtil.downloadPictureWithUrl(link, media.downloadUrl, groupName)
            }
        }
    }
}
