/*
 * Turns raw tweet text into formatted, clickable text and opens the matching screens or action
 * sheets when a tweet is tapped. formatContent runs a string pipeline (unescape entities, strip
 * the reply prefix, strip a trailing t.co link and the quoted permalink, swap short urls for
 * display urls), then adds span styling for urls, mentions and hashtags by searching the finished
 * text. The result is cached in spannableText, so callers that change the tweet must null it
 * before formatting again, as showDetail does. replaceDisplayUrl must run before setTweetUrlsSpan,
 * because that span step searches for display_url rather than the short url.
 */
package com.zenveria.teehub.baselib.utils

import android.text.SpannableStringBuilder
import com.zenveria.teehub.R
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.business.model.tweetUrl
import com.zenveria.teehub.business.user.TwitterUserActivity
import com.zenveria.teehub.common.BottomSelectorFragment
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.common.util.BottomSheetUtils
import com.zenveria.teehub.common.util.ImageListLayoutParams
import com.zenveria.teehub.common.util.ImageRatioUrl
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.common.util.copyToClipBoard
import com.zenveria.teehub.common.util.getImageListLayoutParams
import com.zenveria.teehub.common.util.setBoldHighLightedSpan
import com.zenveria.teehub.common.util.setClickLinkSpan
import com.zenveria.teehub.guide.page.TagTweetPageFragment
import com.zenveria.teehub.twitter.TweetReplyListFragment
import com.zenveria.teehub.twitter.TweetThreadFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern

/**
 * Maps each media item to its https url and ratio; with no extended entities or media list,
 * default layout params are returned.
 */
fun Tweet.getImageListLayoutParams(): ImageListLayoutParams =
    extended_entities?.mediaList?.map {
        ImageRatioUrl(it.media_url_https, it.mediaRatio)
    }?.getImageListLayoutParams()
        ?: ImageListLayoutParams()

fun Tweet.showDetail(showTweet: Boolean = true) {
    when {
        in_reply_to_status_id_str.isNullOrEmpty().not() -> showThread()
        // Reached only for non-replies: if the quoted tweet is already loaded, or there is no
        // quoted id at all, the list opens at once for mainTweet.
        quoted_status != null || quoted_status_id_str.isNullOrEmpty() -> TweetReplyListFragment.showTweetReplyList(mainTweet, showTweet)
        else -> quoted_status_id_str?.let { id ->
            TwitterRequest.getTweet(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    quoted_status = it.first()
                    // formatContent returns early while a cached span exists, so clearing it
                    // forces a rebuild that now includes the fetched quoted tweet.
                    spannableText = null
                    formatContent()
                    TweetReplyListFragment.showTweetReplyList(this, showTweet)
                }, {
                    // On a failed fetch the reply list still opens, only without the quoted tweet.
                    TweetReplyListFragment.showTweetReplyList(this, showTweet)
                })
        }
    }
}

// 去除回复前缀、去除引用的链接、将url换成缩写显示、增加点击跳转
fun Tweet.formatContent() {
    // A retweet formats only its inner tweet and leaves its own spannableText unset.
    retweeted_status?.let {
        it.formatContent()
        return
    }

    quoted_status?.formatContent()

    if (spannableText != null) return
    // Null or empty text returns here, leaving spannableText null.
    val content = text?.takeIf { it.isNullOrEmpty().not() } ?: return

    val formatContent = content.replace("&amp;", "&")
        .replace("&gt;", ">")
        .removeReplyToPrefix(this)
        .removeTweetLinkSuffix(this)
        .removeQuotedLinkSuffix(this)
        .replaceDisplayUrl(this)

    spannableText = SpannableStringBuilder(formatContent).apply {
        setTweetUrlsSpan(this@formatContent)
        setTweetUserMentionsSpan(this@formatContent)
        setTweetHashtagsSpan(this@formatContent)
    }
}

fun SpannableStringBuilder.setTweetUrlsSpan(tweet: Tweet) {
    tweet.entities?.urls?.forEach {
        // Only the first occurrence of each display_url gets a span.
        val start = it.display_url?.let { this@setTweetUrlsSpan.toString().indexOf(it) } ?: -1
        if (start >= 0) {
            // For example, a display url of length 13 found at 10 gives the range [10, 23].
            val range = intArrayOf(start, start + (it.display_url?.length ?: 0))
            this@setTweetUrlsSpan.setBoldHighLightedSpan(range)
            this@setTweetUrlsSpan.setClickLinkSpan(range) {
                WebUtils.openUrl(it.expanded_url)
            }
        }
    }
}

fun SpannableStringBuilder.setTweetUserMentionsSpan(tweet: Tweet) {
    tweet.entities?.user_mentions?.forEach { mention ->
        val name = "@${mention.screen_name}"
        var start = 0
        // Unlike urls and hashtags, every occurrence of a mention is styled: with "@a hi @a", the
        // first search finds 0, the next starts at 2 and finds 6, then the search from 8 returns
        // -1 and ends the loop.
        while (start >= 0 && start < this@setTweetUserMentionsSpan.length) {
            start = this@setTweetUserMentionsSpan.indexOf(name, start)
            if (start < 0) break
            val range = intArrayOf(start, start + name.length)
            // 设置特殊格式
            this@setTweetUserMentionsSpan.setBoldHighLightedSpan(range)
            // 设置点击事件
            this@setTweetUserMentionsSpan.setClickLinkSpan(range) {
                mention.id_str?.let {
                    TwitterUserActivity.showUserDetailWithUserId(
                        it
                    )
                }
            }
            if (start != -1) start += name.length
        }
    }
}

fun SpannableStringBuilder.setTweetHashtagsSpan(tweet: Tweet) {
    tweet.entities?.hashtags?.forEach {
        val name = "#${it.text}"
        // indexOf matches a prefix, so "#ab" also finds the start of "#abc"; only the first hit is
        // styled.
        val start = this@setTweetHashtagsSpan.toString().indexOf(name)
        if (start >= 0) {
            val range = intArrayOf(start, start + name.length)
            this@setTweetHashtagsSpan.setBoldHighLightedSpan(range)
            this@setTweetHashtagsSpan.setClickLinkSpan(range) {
                TagTweetPageFragment.show(name)
            }
        }
    }
}

fun String.removeReplyToPrefix(tweet: Tweet): String {
    var result = this
    val displayTextRange = tweet.display_text_range
    // The first entry of display_text_range marks where visible text begins; a mention ending
    // before it is part of the reply prefix.
    if (displayTextRange != null && displayTextRange.size == 2) {
        val startText = displayTextRange.first()
        tweet.entities?.user_mentions?.forEach {
            val screenName = it.screen_name
            if (screenName.isNullOrEmpty()) return@forEach
            // The position is looked up in the original string, while removal applies to the
            // shrinking result and only if it starts with "@name ". For "@a @b hello" with range
            // [6, 11]: a ends at 2 and b at 5, both below 6, so the result becomes "hello".
            val start = indexOf(screenName)
            if (start + screenName.length < startText) result =
                result.removePrefix("@${it.screen_name} ")
        }
    } else if (tweet.in_reply_to_screen_name.isNullOrEmpty().not()) {
        result = result.removePrefix("@${tweet.in_reply_to_screen_name} ")
    }
    return result
}

fun String.removeTweetLinkSuffix(
    tweet: Tweet
): String {
    val pattern = Pattern.compile("https://t.co/[a-zA-Z0-9]*")
    val matcher = pattern.matcher(this)
    while (matcher.find()) {
        val str = matcher.group()
        // A t.co link is dropped only when it is not one of the tweet's entity urls and the match
        // reached the end of the input; otherwise the text is only right-trimmed.
        if (tweet.entities?.urls?.any { it.url == str } != true && matcher.hitEnd()) {
            return this.removeSuffix(str).trimEnd()
        }
    }
    return trimEnd()
}

fun String.removeQuotedLinkSuffix(tweet: Tweet): String {
    val url = tweet.quoted_status_permalink?.url
    // Stripped only when the quoted tweet is loaded and the text ends with its permalink; replace
    // removes every occurrence, not just the last.
    return if (tweet.quoted_status != null && url != null && trim().endsWith(url)) {
        replace(url, "").trimEnd()
    } else this
}

fun String.replaceDisplayUrl(tweet: Tweet): String {
    var result = this
    tweet.entities?.urls?.forEach {
        val url = it.url
        val displayUrl = it.display_url
        // Entries missing either url are skipped; matching is case-sensitive.
        if (url.isNullOrEmpty().not() && displayUrl.isNullOrEmpty().not())
            result = result.replace(url!!, displayUrl!!, false)
    }
    return result
}

/**
 * Returns true when a screen was opened: the thread for replies or quotes, else the replied-to
 * user's page; false when neither applies.
 */
fun Tweet.showThread(): Boolean {
    if (
        in_reply_to_status_id_str.isNullOrEmpty().not()
        || quoted_status != null
    ) {
        TweetThreadFragment.showTweetThread(this)
        return true
    } else {
        in_reply_to_user_id_str
            .takeIf {
                it.isNullOrEmpty().not()
            }
            ?.let {
                TwitterUserActivity.showUserDetailWithUserId(it)
                return true
            }
    }
    return false
}

fun Tweet.showTweetLinkOperation() {
    (user?.takeIf { it.isFollowing }?.let {
        // Followed authors get an extra unfollow option at index 0, so every later index is one
        // higher than in the fallback list below; the when branches must stay in step with list
        // order.
        listOf(
            ResourceUtil.getString(R.string.command_stop_following) + " @${user?.screen_name}",
            ResourceUtil.getString(R.string.button_block) + " @${user?.screen_name}",
            ResourceUtil.getString(R.string.button_report),
            ResourceUtil.getString(R.string.command_open_link),
            ResourceUtil.getString(R.string.command_copy_link)
        ).let { options ->
            BottomSelectorFragment(
                options
            ) { position ->
                when (position) {
                    0 -> TwitterRequest.unfollow(user?.id_str)
                    1 -> {
                        // The removal event goes out on the bus before the block request, which is
                        // sent only when the user id is present.
                        RxBus.send("EVENT_REMOVE_TWEET", this)
                        user?.id_str?.let {
                            TwitterRequest.blockUser(it)
                        }
                    }

                    2 -> WebUtils.openUrl(this.tweetUrl(), true)
                    3 -> WebUtils.openUrlInSystem(this.tweetUrl())
                    4 -> this.tweetUrl().copyToClipBoard()
                }
            }
        }
    } ?: listOf(
        ResourceUtil.getString(R.string.button_block) + " @${user?.screen_name}",
        ResourceUtil.getString(R.string.button_report),
        ResourceUtil.getString(R.string.command_open_link),
        ResourceUtil.getString(R.string.command_copy_link)
    ).let { options ->
        BottomSelectorFragment(
            options
        ) { position ->
            when (position) {
                // Same actions as the list above, shifted down by one because there is no unfollow
                // entry.
                0 -> {
                    RxBus.send("EVENT_REMOVE_TWEET", this)
                    user?.id_str?.let {
                        TwitterRequest.blockUser(it)
                    }
                }

                1 -> WebUtils.openUrl(this.tweetUrl(), true)
                2 -> WebUtils.openUrlInSystem(this.tweetUrl())
                3 -> this.tweetUrl().copyToClipBoard()
            }
        }
    }).let {
        // Whichever branch ran, its selector fragment is what gets shown in the bottom sheet.
        BottomSheetUtils.showBottomSheet(it, false, false)
    }
}

/**
 * Tests mainTweet rather than the list item itself, and returns a new mutable list typed as List.
 */
fun List<Tweet>.filterOnlyMediaList(): List<Tweet> =
    filter { it.mainTweet.hasMedia }.toMutableList()

/**
 * A null userId keeps tweets whose mainTweet has no user or no id_str.
 */
fun List<Tweet>.filterOnlyOriginalList(userId: String?): List<Tweet> =
    filter { it.mainTweet.user?.id_str == userId }.toMutableList()
