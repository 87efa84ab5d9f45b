/*
 * Serializable tweet model that mirrors the JSON fields and adds derived views choosing what to
 * show. mainTweet and quotedPost look through a retweet to its original, and text prefers
 * full_text over the plain text field. The media checks read only the first item of
 * extended_entities. Fields marked @Transient hold UI state that Java serialization skips.
 */
package com.zenveria.teehub.business.model

import android.text.SpannableStringBuilder
import java.io.Serializable
import java.util.Date

@Suppress("MemberVisibilityCanBePrivate")
class Tweet : Serializable {
    var created_at: Date? = null
    var id: Long = 0

    // falls back to the numeric id when no string id is set
    var id_str: String? = null
        get() {
            // When the id is 0 or negative, the stored value is returned even if it is null or
            // empty. For example, id 42 with no string id gives "42".
            if (field.isNullOrEmpty()) {
                if (id > 0L) {
                    return id.toString()
                }
            }
            return field
        }

    // Returns appropriate text field which can be used consistently
    var text: String? = null
        get() = if (full_text.isNullOrEmpty()) {
            // The stored text is returned only when full_text is null or empty, so assigning text
            // has no visible effect while full_text is set.
            field
        } else {
            full_text
        }
    var full_text: String? = null
    var source: String? = null
    var truncated = false
    var in_reply_to_status_id = 0L
    var in_reply_to_status_id_str: String? = null
    var in_reply_to_user_id: Long = 0
    var in_reply_to_user_id_str: String? = null
    var in_reply_to_screen_name: String? = null
    var user: User? = null
    var user_id_str: String? = null
    val coordinates: Any? = null
    var place: Any? = null
    var contributors: Any? = null
    var is_quote_status: Boolean = false
    var quote_count: Long = 0
    var reply_count: Long = 0
    var retweet_count: Long = 0
    var favorite_count: Long = 0
    var entities: Entities? = null
    var extended_entities: ExtendedEntities? = null
    var quoted_status_id_str: String? = null
    var quoted_status_permalink: QuotedStatusPermalink? = null
    var quoted_status: Tweet? = null
    var retweeted_status: Tweet? = null
    var retweeted_status_id_str: String? = null
    var retweeted = false
    var favorited = false
    var display_text_range: List<Int>? = null
    var geo: Geo? = null
    var lang: String? = null

    // ui carrier
    @Transient var notificationMessage: String? = null
    @Transient var displayUserOnly: Boolean = false
    @Transient var spannableText: SpannableStringBuilder? = null
    @Transient var translatedText: String? = null

    @Transient var isPinned: Boolean = false // indicate pin

    /**
     * A retweet resolves to the retweeted original, so its content and media come from the
     * original. Any other tweet resolves to itself.
     */
    val mainTweet: Tweet
        get() = if (retweeted_status != null) {
            retweeted_status!!
        } else this

    val quotedPost: Tweet?
        get() {
            // A quote inside the retweeted original takes precedence over this tweet's own quote.
            // The result is null when neither exists.
            return if (retweeted_status?.quoted_status != null) {
                retweeted_status?.quoted_status
            } else if (quoted_status != null) {
                quoted_status
            } else {
                null
            }
        }

    val videoInfo: VideoInfo?
        get() {
            // Reads only the first extended media item and does not look through a retweet. The
            // result is null if the list is missing, empty or has no video info.
            return extended_entities?.mediaList?.firstOrNull()?.video_info
        }

    val retweetContent: String?
        get() {
            // A retweet whose original quotes a tweet gives "@A//@B: hi" for retweeter A and
            // original author B with text hi. A plain retweet gives "@A", a quoting tweet gives
            // "@A: " plus its text, and any other tweet gives null.
            if (retweeted_status != null) {
                return if (retweeted_status?.quoted_status != null) {
                    // "@originalUser//@rtUser: text"
                    "@" + user?.name + "//@" + retweeted_status?.user?.name + ": " + retweeted_status?.text
                } else {
                    "@" + user?.name
                }
            }
            return if (quoted_status != null) {
                "@"+user?.name + ": " + text
            } else null
        }

    val hasMedia: Boolean
        get() = extended_entities?.mediaList?.let {
            // True only when extended_entities holds at least one media item; entities.media is
            // not checked.
            it.size > 0
        } ?: false

    val hasVideo: Boolean
        get() = if (hasMedia) {
            // Only the first media item's type decides: video or animated_gif counts as video,
            // while photo does not.
            if (extended_entities?.mediaList?.firstOrNull()?.type == TWEET_MEDIA_TYPE_VIDEO ||
                    extended_entities?.mediaList?.firstOrNull()?.type == TWEET_MEDIA_TYPE_GIF) {
                true
            } else {
                false
            }
        } else {
            false
        }
}
