/*
 * Turns tweets into display data and routes taps on them. formatPostContent trims the raw text,
 * swaps t.co links for their display form, and adds bold, theme-colored, clickable ranges for
 * links, mentions and hashtags, storing the result on the tweet so later calls return early.
 * getPhotoListLayoutParamsForPhotoPost sizes a row of images to one shared height and caches the
 * result by tweet id. A small cache holds tweets by id, and the show methods open a thread, reply
 * list, user page or bottom-sheet menu, sometimes fetching a quoted tweet first and formatting
 * again.
 */
package com.zenveria.teehub.baselib.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.LruCache
import android.view.View
import androidx.core.content.ContextCompat
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.component.PhotoDisplaySize
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.BottomSheetUtils
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.common.util.ToastUtils
import com.zenveria.teehub.common.BottomSelectorFragment
import com.zenveria.teehub.R
import com.zenveria.teehub.twitter.TweetReplyListFragment
import com.zenveria.teehub.twitter.TweetThreadFragment
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.business.model.h5Url
import com.zenveria.teehub.business.user.TwitterUserActivity
import com.zenveria.teehub.guide.page.TagTweetPageFragment
import com.zenveria.teehub.tumblr.ImageListLayoutModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.math.min

class TweetUtils {
    companion object {

        /**
         * Holds at most 10 tweets keyed by id_str, filled by putTweet and read by getTweet; the
         * least recently used entry is evicted first.
         */
        private val tweetLRUCache: LruCache<String, Tweet> = LruCache(10)
        // key 是推文 id_str
        val TWITTER_POST_PHOTO_LAYOUT_CACHE: LruCache<String, ImageListLayoutModel> =
            LruCache(100)

        /**
         * 添加点击事件
         * @param indices 需要设置点击事件的起始位置
         */
        private fun setClickLinkSpan(
            spannableText: SpannableStringBuilder,
            indices: IntArray,
            onClick: (() -> Unit)?
        ) {
            // The span only forwards the tap to onClick. Skipping super.updateDrawState keeps the
            // default link color and underline off, so the color comes from the
            // ForegroundColorSpan set by setBoldHighLightedSpan.
            val clickLinkSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClick?.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
            // setSpan throws when an index is outside the text or end is before start; the error
            // is printed and swallowed so one bad range does not stop the rest of the formatting.
            try {
                spannableText.setSpan(
                    clickLinkSpan, indices[0], indices[1],
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * For a retweet only the retweeted tweet is formatted and the outer tweet keeps no
         * spannableText. A quoted tweet is formatted first, then this one goes on. A non-null
         * spannableText means done, so a caller must clear it to force a rebuild, as
         * showTweetDetail does.
         */
        fun formatPostContent(tweet: Tweet) {
            tweet.retweeted_status?.apply {
                formatPostContent(this)
                return
            }

            tweet.quoted_status?.apply {
                formatPostContent(this)
            }

            if (tweet.spannableText != null) {
                return
            }

            if (tweet.text.isNullOrEmpty()) {
                return
            }

            var trimContent = tweet.text!!

            // replace urls and tags
            if (!tweet.in_reply_to_screen_name.isNullOrEmpty()) {
                // Removes the reply prefix only when it matches exactly, e.g. "@bob hi" with reply
                // name "bob" becomes "hi".
                trimContent =
                    trimContent.removePrefix("@" + tweet.in_reply_to_screen_name + " ")
            }

            val matcher = "https://t.co/[a-zA-Z0-9]*".toPattern().matcher(trimContent)
            while (matcher.find()) {
                val group = matcher.group()
                val shouldDelete = tweet.entities?.urls?.find { u -> u.url == group } != null
                if (!shouldDelete && matcher.hitEnd()) {
                    trimContent = trimContent.removeSuffix(group)
                    break
                }
            }

            // When the quoted tweet is loaded, its permalink is dropped if the text ends with it;
            // replace removes every copy of it, not only the trailing one.
            if (tweet.quoted_status != null) {
                val permalink = tweet.quoted_status_permalink
                permalink?.url?.apply {
                    if (trimContent.endsWith(this)) {
                        trimContent = trimContent.replace(this, "")
                    }
                }
            }
            // Swaps each short link for its display_url. This must run before the spans are set,
            // because span offsets are taken from the final text.
            tweet.entities?.urls?.forEach { url ->
                val urlStr = url.url
                val shortUrlStr = url.display_url
                if (urlStr.isNullOrEmpty() || shortUrlStr.isNullOrEmpty()) {
                    return@forEach
                }
                trimContent = trimContent.replace(urlStr, shortUrlStr)
            }

            val spannableText = SpannableStringBuilder(trimContent)

            // web url
            tweet.entities?.urls?.forEach { url ->
                val display_url = url.display_url

                // indexOf finds only the first occurrence, so a repeated link gets a span only
                // once. Example: "see example.com/x" with display_url "example.com/x" gives
                // indices [4, 17]; a tap opens expanded_url, not the shown text.
                val index = display_url?.let { spannableText.toString().indexOf(it) } ?: -1
                if (index < 0) {
                    return@forEach
                }
                val indices = intArrayOf(index, index + (url.display_url?.length ?: 0))
                setBoldHighLightedSpan(spannableText, indices)
                setClickLinkSpan(spannableText, indices) {
                    WebUtils.openUrl(url.expanded_url)
                }
            }

            // mention user
            tweet.entities?.user_mentions?.forEach { mention ->
                val mentionWithAt = "@" + mention.screen_name
                // The search is case-sensitive on "@" plus screen_name; a mention not found in the
                // text is skipped without a span.
                val indexInSpannableText = spannableText.toString().indexOf(mentionWithAt)
                if (indexInSpannableText < 0) {
                    return@forEach
                }
                val indices = intArrayOf(
                    indexInSpannableText,
                    indexInSpannableText + mentionWithAt.length
                )
                setBoldHighLightedSpan(spannableText, indices)
                setClickLinkSpan(spannableText, indices) {
                    mention.id_str?.apply {
                        TwitterUserActivity.showUserDetailWithUserId(this)
                    }
                }
            }

            // hash tag
            tweet.entities?.hashtags?.forEach { hashTag ->
                val tagStr = "#" + hashTag.text
                // The tag string passed to TagTweetPageFragment keeps its leading "#".
                val indexInSpannableText = spannableText.toString().indexOf(tagStr)
                if (indexInSpannableText < 0) {
                    return@forEach
                }
                val tagIndices =
                    intArrayOf(indexInSpannableText, indexInSpannableText + tagStr.length)
                setBoldHighLightedSpan(spannableText, tagIndices)
                setClickLinkSpan(spannableText, tagIndices) {
                    TagTweetPageFragment.show(tagStr)
                }
            }
            // Set last, so an early return above leaves spannableText null and a later call tries
            // again.
            tweet.spannableText = spannableText
        }

        /**
         * Keeps, in order, the posts whose mainTweet has media; a null list gives an empty list.
         */
        fun getOnlyMediaList(postList: List<Tweet>?): List<Tweet> {
            val mediaList = mutableListOf<Tweet>()
            postList?.forEach { post ->
                if (post.mainTweet.hasMedia) {
                    mediaList.add(post)
                }
            }
            return mediaList
        }

        /**
         * Keeps posts whose mainTweet author id equals userId; with a null userId, posts lacking a
         * user or id are the ones kept.
         */
        fun getOnlyOriginalList(postList: List<Tweet>?, userId: String?): List<Tweet> {
            val mediaList = mutableListOf<Tweet>()
            postList?.forEach { post ->
                if (post.mainTweet.user?.id_str == userId) {
                    mediaList.add(post)
                }
            }
            return mediaList
        }

        /**
         * 根据屏幕宽度创建一个基础的宽,
         * 再根据原始图片的比例独立计算每一张图的高度,
         * 最终把所有图片压缩至其中最小的高度.
         *
         * 同一 post 的相同图片布局会从[TWITTER_POST_PHOTO_LAYOUT_CACHE]缓存取值.
         */
        fun getPhotoListLayoutParamsForPhotoPost(photoPost: Tweet): ImageListLayoutModel {
            // A cached layout for the same id_str is returned as is, without recomputing.
            val cache = TWITTER_POST_PHOTO_LAYOUT_CACHE[photoPost.id_str]
            if (cache != null) {
                return cache
            }

            val photoDisplaySizes: MutableList<PhotoDisplaySize> = mutableListOf()
            // With several images, each is capped at 90% of the screen width.
            var maxWidthRatio = 0.9
            // A lone image fills itemWidth, which leaves a 15dp margin on each side when rounded
            // corners are on.
            val itemWidth =
                if (AppUIManager.useRoundCorner) ScreenTools.screenWidth - ScreenTools.dip2px(15f) * 2 else ScreenTools.screenWidth

            var spaceHeight = Int.MAX_VALUE
            var imageListWidth = 0

            // Each width is mediaRatio times the screen width and the height is width divided by
            // mediaRatio. Example on a 1080 px screen with ratios 2.0 and 0.5: 2160 is capped to
            // 972 with height 486, and 540 gets height 1080. spaceHeight becomes 486 and
            // imageListWidth becomes 1512. With no media, spaceHeight stays Int.MAX_VALUE and the
            // width is 0.
            photoPost.extended_entities?.mediaList?.forEach { model ->
                var curWidth = (model.mediaRatio * ScreenTools.screenWidth).toInt()

                if (photoPost.extended_entities?.mediaList?.size == 1) {
                    curWidth = itemWidth
                } else if (curWidth >= ScreenTools.screenWidth * maxWidthRatio) {
                    curWidth = (ScreenTools.screenWidth * maxWidthRatio).toInt()
                }
                val heightForCurImageWithMaxWidth = (curWidth / model.mediaRatio).toInt()

                spaceHeight = min(heightForCurImageWithMaxWidth, spaceHeight)
                imageListWidth += curWidth

                PhotoDisplaySize(model.media_url_https, curWidth, heightForCurImageWithMaxWidth).also {
                    photoDisplaySizes.add(it)
                }
            }

            // Shrinks every image taller than the smallest height, keeping its aspect. In the
            // example, 540x1080 becomes 243x486. imageListWidth was summed before this pass and is
            // not updated.
            photoDisplaySizes.forEach { size ->
                if (size.height > spaceHeight) {
                    val radio = size.width.toDouble() / size.height.toDouble()
                    size.height = spaceHeight
                    size.width = (size.height * radio).toInt()
                }
            }

            val layoutModel = ImageListLayoutModel(imageListWidth, spaceHeight, photoDisplaySizes)
            // Stored under id_str, so later calls for this post reuse these sizes.
            TWITTER_POST_PHOTO_LAYOUT_CACHE.put(photoPost.id_str, layoutModel)

            return layoutModel
        }

        fun getTweet(key: String?): Tweet? {
            // Null or empty keys miss without touching the cache.
            if (key.isNullOrEmpty()) {
                return null
            }
            return tweetLRUCache[key]
        }

        fun putTweet(tweet: Tweet?) {
            // Tweets without an id are ignored; LruCache rejects null keys, so this check must
            // come before put.
            if (tweet?.id_str.isNullOrEmpty()) {
                return
            }
            tweetLRUCache.put(tweet?.id_str, tweet)
        }

        /**
         * Applies the theme color, then bold, over the same half-open range [indices[0],
         * indices[1]). Only the bold span is guarded by try.
         */
        fun setBoldHighLightedSpan(spannableText: SpannableStringBuilder, indices: IntArray) {
            spannableText.setSpan(
                ForegroundColorSpan(AppUIManager.uiProperty.themeColor),
                indices[0],
                indices[1],
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val boldSpan = StyleSpan(Typeface.BOLD)

            try {
                spannableText.setSpan(
                    boldSpan,
                    indices[0],
                    indices[1],
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        /**
         * A reply opens the thread. A tweet whose quoted tweet has a permalink but is not loaded
         * fetches it by the last path segment of the expanded URL, e.g. "/u/status/123" gives
         * "123". The other cases open the reply list directly.
         */
        fun showTweetDetail(tweet: Tweet, showTweet: Boolean = true) {
            if (!tweet.in_reply_to_status_id_str.isNullOrEmpty()) {
                showTweetThread(tweet)
            } else if (tweet.quoted_status == null && !tweet.quoted_status_permalink?.expanded.isNullOrEmpty()) {
                tweet.quoted_status_permalink?.expanded?.apply {
                    val id = java.net.URL(this).path.let {
                        it.substring(it.lastIndexOf("/") + 1)
                    }
                    TwitterRequest.getTweet(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ tweetList ->
                            tweet.quoted_status = tweetList.first()
                            // Cleared so formatPostContent rebuilds the text with the new quoted
                            // tweet, which also removes its permalink.
                            tweet.spannableText = null
                            formatPostContent(tweet)
                            TweetReplyListFragment.showTweetReplyList(tweet, showTweet)
                        }) {
                            // On a failed fetch the reply list still opens, without the quoted
                            // tweet.
                            TweetReplyListFragment.showTweetReplyList(tweet, showTweet)
                        }
                }
            } else {
                TweetReplyListFragment.showTweetReplyList(tweet, showTweet)
            }
        }

        /**
         * With a followed author the menu gains an unfollow entry at index 0, which shifts
         * open-link and copy-link to 1 and 2. The menu for other authors handles them as 0 and 1.
         */
        fun showTweetSelector(tweet: Tweet) {
            if (tweet.user?.isFollowing == true) {
                val items = listOf<String>(
                    ResourceUtil.getString(R.string.command_stop_following) + " @" + tweet.user?.screen_name,
                    ResourceUtil.getString(R.string.command_open_link),
                    ResourceUtil.getString(R.string.command_copy_link),
                )
                BottomSheetUtils.showBottomSheet(
                    BottomSelectorFragment(items) {
                        when (it) {
                            0 -> {
                                TwitterRequest.unfollow(tweet.user?.id_str)
                            }

                            1 -> {
                                WebUtils.openUrlInSystem(tweet.h5Url())
                            }

                            2 -> {
                                (ContextCompat.getSystemService(
                                    BaseApplication.shareApplicationContext, ClipboardManager::class.java
                                ))?.apply {
                                    // The tweet's web URL is both the clip label and its text; the
                                    // toast shows only if the clipboard service was found.
                                    setPrimaryClip(
                                        ClipData.newPlainText(
                                            tweet.h5Url(), tweet.h5Url()
                                        )
                                    )
                                    ToastUtils.showToast(ResourceUtil.getString(R.string.common_link_copy))
                                }
                            }
                        }
                    },
                    false,
                    false
                )
            } else {
                val items = listOf<String>(
                    ResourceUtil.getString(R.string.command_open_link),
                    ResourceUtil.getString(R.string.command_copy_link),
                )
                BottomSheetUtils.showBottomSheet(
                    BottomSelectorFragment(items) {
                        when (it) {
                            0 -> {
                                WebUtils.openUrlInSystem(tweet.h5Url())
                            }

                            1 -> {
                                (ContextCompat.getSystemService(
                                    BaseApplication.shareApplicationContext, ClipboardManager::class.java
                                ))?.apply {
                                    setPrimaryClip(
                                        ClipData.newPlainText(
                                            tweet.h5Url(), tweet.h5Url()
                                        )
                                    )
                                    ToastUtils.showToast("链接已复制")
                                }
                            }
                        }
                    },
                    false,
                    false
                )
            }
        }

        /**
         * A tweet that is neither a reply nor a quote opens the user it replies to, if that id is
         * set; otherwise nothing happens. Any reply or quote opens the thread view.
         */
        fun showTweetThread(tweet: Tweet) {
            if (
                tweet.in_reply_to_status_id_str.isNullOrEmpty() &&
                tweet.quoted_status == null
            ) {
                val userId = tweet.in_reply_to_user_id_str
                if (!userId.isNullOrEmpty()) {
                    TwitterUserActivity.showUserDetailWithUserId(userId)
                }
            } else {
                TweetThreadFragment.showTweetThread(tweet)
            }
        }
    }
}
