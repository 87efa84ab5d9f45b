/*
 * Builds the Litho layout for one tweet row and reacts to clicks on it. onCreateLayout either
 * shows only the user, or builds a full row. The full row has an optional notification or retweet
 * header, then the body of the shown tweet, then the body of its quoted tweet, and ends with a
 * TweetDetailBottom action bar. onCreatePostContent builds each body and sizes media thumbnails
 * from the screen width. The click handlers read the post and isReply props to open a reply list,
 * a tweet detail or a user profile.
 */
package com.zenveria.teehub.litho.simple

import android.graphics.Color
import android.graphics.Typeface
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.litho.Border
import com.facebook.litho.ClickEvent
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Prop
import com.facebook.litho.fresco.FrescoImage
import com.facebook.litho.widget.Image
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaPositionType
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseActivity
import com.zenveria.teehub.baselib.utils.showDetail
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.videoThumbnailUrl
import com.zenveria.teehub.business.user.TwitterUserActivity
import com.zenveria.teehub.common.component.RoundCornerViewOutlineProvider
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.common.util.dip2px
import com.zenveria.teehub.common.util.screenWidth
import com.zenveria.teehub.litho.TweetContentText
import com.zenveria.teehub.litho.TweetDetailBottom
import com.zenveria.teehub.litho.TweetDetailBottomBarLayout
import com.zenveria.teehub.litho.TweetDetailItem
import com.zenveria.teehub.litho.TweetDetailReplyTo
import com.zenveria.teehub.twitter.TweetReplyListFragment
import com.zenveria.teehub.twitter.TweetSimpleUserItem

@LayoutSpec
object TweetSimpleDetailItemSpec {

    /**
     * Builds the body of one tweet: author header, reply-to line, text and one media block. When
     * isMainPost is false, the body is styled as a quoted card with its own background, vertical
     * border and quoted-post click handler, and the author header hides the time. isReply
     * suppresses the reply-to line.
     */
    private fun onCreatePostContent(
        c: ComponentContext,
        post: Tweet,
        isMainPost: Boolean,
        isReply: Boolean
    ): Component {
        val componentBuilder = Column.create(c)
        if (!isMainPost) {
            componentBuilder
                .background(AppUIManager.uiProperty.feedItemSecondBgDrawable)
                .clickHandler(TweetDetailItem.onClickQuotedPost(c))
                .marginDip(YogaEdge.TOP, 12f)
                .paddingDip(YogaEdge.BOTTOM, 14f)
                .border(
                    Border.create(c)
                        .widthPx(YogaEdge.VERTICAL, 1)
                        .color(YogaEdge.VERTICAL, AppUIManager.uiProperty.dividerColor)
                        .build()
                )
        }

        // Four thumbnails per row, 5dp apart, inside 15dp horizontal padding
        val cWidth = c.androidContext.screenWidth() - c.androidContext.dip2px(15f) * 2
        // Worked example: with a 1080px screen, dip2px(15f) = 45 and dip2px(5f) = 15, cWidth =
        // 1080 - 90 = 990. That gives (990 - 45) / 4 = 236.25, truncated to 236px per thumbnail.
        val picContainerWidth = ((cWidth - c.androidContext.dip2px(5f) * 3) / 4f).toInt()

        // child returns the same builder, so the apply block below runs on componentBuilder, and
        // every child added inside it comes after the author header, in order.
        componentBuilder.child(
            Column.create(c)
                .marginDip(YogaEdge.TOP, 12f)
                .child(
                    TweetSimpleDetailUser.create(c)
                        .post(post)
                        .showTime(isMainPost)
                        .build()
                )
        ).apply {
            // The reply-to line needs a named reply target and is left out when the row is already
            // shown inside a reply list.
            if (!post.in_reply_to_screen_name.isNullOrEmpty() && !isReply) {
                child(TweetDetailReplyTo.create(c).post(post))
            }

            // Empty or null spannable text adds no text component, so media can follow the header
            // directly.
            if (!post.spannableText.isNullOrEmpty()) {
                child(
                    TweetContentText.create(c)
                        .tweet(post)
                        .paddingDip(YogaEdge.HORIZONTAL, 15f)
                )
            }

            // Tweet might contain video, animated_gif, multiple images or single image
            when {
                // The video case is tested first, so a tweet flagged with both video and media
                // gets only the video block. A tweet with neither gets no media block.
                post.hasVideo -> {
                    // The overlay depends on the first media entry's type: "animated_gif" gets a
                    // bold GIF badge fixed 5dp from the bottom-right corner, and any other type
                    // gets a play icon. Both overlays are absolutely positioned over the
                    // thumbnail.
                    child(
                        Column.create(c)
                            .alignItems(YogaAlign.CENTER)
                            .marginDip(YogaEdge.HORIZONTAL, 15f)
                            .marginDip(YogaEdge.TOP, 12f)
                            .widthPx(picContainerWidth)
                            .widthPx(picContainerWidth)
                            .apply {
                                // Rounded clipping with a 5f radius is applied only when the
                                // global round-corner setting is on. The same rule is used for
                                // media thumbnails below.
                                if (AppUIManager.useRoundCorner) {
                                    clipToOutline(true)
                                    outlineProvider(RoundCornerViewOutlineProvider(5f))
                                }
                            }
                            .child(
                                FrescoImage.create(c)
                                    .widthPx(picContainerWidth)
                                    .widthPx(picContainerWidth)
                                    .fadeDuration(0)
                                    .background(AppUIManager.uiProperty.placeHolderDrawable)
                                    .controller(
                                        Fresco.newDraweeControllerBuilder()
                                            .setAutoPlayAnimations(true)
                                            .setUri(post.videoThumbnailUrl())
                                            .build()
                                    )
                            )
                            .child(
                                when (post.extended_entities?.mediaList?.firstOrNull()?.type) {
                                    "animated_gif" -> Text.create(c)
                                        .text("GIF")
                                        .textColor(Color.WHITE)
                                        .positionType(YogaPositionType.ABSOLUTE)
                                        .positionDip(YogaEdge.RIGHT, 5f)
                                        .positionDip(YogaEdge.BOTTOM, 5f)
                                        .paddingDip(YogaEdge.HORIZONTAL, 4f)
                                        .paddingDip(YogaEdge.VERTICAL, 1f)
                                        .textStyle(Typeface.BOLD)
                                        .textSizeSp(12f)
                                        .backgroundRes(R.drawable.okmarcolib_bg_round_corner_tran_black_5)
                                    else -> Row.create(c)
                                        .positionType(YogaPositionType.ABSOLUTE)
                                        .alignItems(YogaAlign.CENTER)
                                        .positionDip(YogaEdge.VERTICAL, 0f)
                                        .child(
                                            Image.create(c)
                                                .drawableRes(R.drawable.ic_video_play_normal)
                                        )
                                }
                            )
                    )
                }
                // Unlike the video branch, this Row is not passed to child here. The trailing
                // apply attaches it to componentBuilder once all thumbnails are added.
                post.hasMedia -> {   // Multiple pics are treated as single row layout
                    Row.create(c)
                        .paddingDip(YogaEdge.TOP, 12f)
                        .paddingDip(YogaEdge.HORIZONTAL, 15f)
                        .apply {
                            // Each media entry gets one thumbnail of picContainerWidth. Entries
                            // after the first get a 5dp left margin, matching the three 5dp gaps
                            // in the width math. A null entity list still adds the padded, empty
                            // Row.
                            post.extended_entities?.mediaList?.forEach { media ->
                                val fresco = FrescoImage.create(c)
                                    .widthPx(picContainerWidth)
                                    .widthPx(picContainerWidth)
                                    .fadeDuration(0)
                                    .marginDip(
                                        YogaEdge.LEFT,
                                        if ((post.extended_entities?.mediaList?.indexOf(media) ?: -1) > 0) 5f else 0f
                                    )
                                    .background(AppUIManager.uiProperty.placeHolderDrawable)
                                    .controller(
                                        Fresco.newDraweeControllerBuilder()
                                            .setAutoPlayAnimations(true)
                                            .setUri(media.media_url_https)
                                            .build()
                                    )

                                // fresco is a builder, so these calls change the thumbnail before
                                // child(fresco) adds it.
                                if (AppUIManager.useRoundCorner) {
                                    fresco.clipToOutline(true)
                                    fresco.outlineProvider(RoundCornerViewOutlineProvider(5f))
                                }
                                child(fresco)
                            }
                        }.apply {
                            // Inside this apply, this is the Row builder, which is appended to the
                            // tweet body after the text.
                            componentBuilder.child(this)
                        }
                }
            }
        }

        // The result holds the header, optional reply-to and text, and at most one media block, in
        // that order.
        return componentBuilder.build()
    }

    /**
     * isReply defaults to false when the prop is not set, and it is passed to every
     * onCreatePostContent call for this row.
     */
    @OnCreateLayout
    fun onCreateLayout(
        c: ComponentContext,
        @Prop post: Tweet,
        @Prop(optional = true) isReply: Boolean = false
    ): Component {
        return Column.create(c)
            .background(AppUIManager.uiProperty.feedItemBgDrawable)
            .border(
                Border.create(c)
                    .color(YogaEdge.VERTICAL, AppUIManager.uiProperty.dividerColor)
                    .widthPx(YogaEdge.BOTTOM, 1)
                    .build()
            )
            .apply {
                when {
                    // The early return below builds the Column before the chained
                    // clickHandler(onClickPost) at the end is reached. If post.user is null, the
                    // row has only its background and border and no click handler.
                    post.displayUserOnly -> {
                        post.user?.let {
                            clickHandler(
                                TweetDetailItem.onClickUser(c)
                            ).apply {
                                // A non-null notification message goes above the user item, and an
                                // empty string still adds an empty Text.
                                post.notificationMessage?.let { msg ->
                                    child(
                                        Text.create(c)
                                            .textSizeSp(14f)
                                            .textColor(AppUIManager.uiProperty.textColor3)
                                            .paddingDip(YogaEdge.TOP, 12f)
                                            .paddingDip(YogaEdge.HORIZONTAL, 15f)
                                            .text(msg)
                                    )
                                }

                                // post.user was non-null at the let check that guards this block.
                                child(
                                    TweetSimpleUserItem.create(c)
                                        .user(post.user!!)
                                )
                            }
                        }
                        // A user-only item keeps the user click handler
                        return build()
                    }
                    else -> {
                        child(
                            Column.create(c)
                                .apply {
                                    // The header row appears for notifications and for retweets.
                                    // Tapping its text uses the user click handler rather than the
                                    // row's post handler.
                                    if (!post.notificationMessage.isNullOrEmpty() ||
                                        post.retweeted_status != null
                                    ) {
                                        child(
                                            Row.create(c)
                                                .alignItems(YogaAlign.CENTER)
                                                .marginDip(YogaEdge.TOP, 12f)
                                                .paddingDip(YogaEdge.HORIZONTAL, 15f)
                                                .child(
                                                    Text.create(c)
                                                        .textSizeSp(14f)
                                                        .textColor(AppUIManager.uiProperty.textColor3)
                                                        .clickHandler(TweetDetailItem.onClickUser(c))
                                                        .apply {
                                                            // A non-null notification message takes priority.
                                                            // Otherwise the label is "@", the user name, " · "
                                                            // and the retweet string, for example "@name ·
                                                            // Retweet".
                                                            post.notificationMessage?.also { msg ->
                                                                text(msg)
                                                            } ?: text(
                                                                "@" + post.user?.name + " · " + ResourceUtil.getString(R.string.command_retweet)
                                                            )
                                                        }
                                                )
                                        )
                                    }

                                    // For a plain tweet, its own body and quoted card are shown.
                                    // For a retweet, the wrapper adds only the header, and the
                                    // retweeted tweet's body and its quoted card are shown
                                    // instead.
                                    if (post.retweeted_status == null) {
                                        child(
                                            onCreatePostContent(
                                                c, post, isMainPost = true, isReply = isReply
                                            )
                                        )

                                        if (post.quoted_status != null) {
                                            child(
                                                onCreatePostContent(
                                                    c, post.quoted_status!!, isMainPost = false, isReply = isReply
                                                )
                                            )
                                        }
                                    } else {
                                        post.retweeted_status?.apply {
                                            child(
                                                onCreatePostContent(
                                                    c, this, isMainPost = true, isReply = isReply
                                                )
                                            )

                                            if (this.quoted_status != null) {
                                                child(
                                                    onCreatePostContent(
                                                        c, this.quoted_status!!, isMainPost = false, isReply = isReply
                                                    )
                                                )
                                            }
                                        }
                                    }

                                    // The action bar is bound to post.mainTweet rather than post.
                                    // It is tagged with the TweetDetailBottomBarLayout class name
                                    // and always keeps the reply button.
                                    child(
                                        TweetDetailBottom.create(c)
                                            .viewTag(TweetDetailBottomBarLayout::class.java.name)
                                            .marginDip(YogaEdge.HORIZONTAL, 0f)
                                            .heightDip(42f)
                                            .textSize(12f)
                                            .hideReplyBtn(false)
                                            .paddingDip(YogaEdge.VERTICAL, 12f)
                                            .paddingDip(YogaEdge.HORIZONTAL, 15f)
                                            .post(post.mainTweet)
                                    )
                                }
                        )
                    }
                }
            }
            .clickHandler(
                TweetDetailItem.onClickPost(c)
            )
            .build()
    }

    /**
     * Inside a reply list, the click opens the reply list of the tapped post itself. Otherwise it
     * opens the detail of post.mainTweet, so a retweet opens its main tweet.
     */
    @OnEvent(ClickEvent::class)
    fun onClickPost(c: ComponentContext, @Prop post: Tweet, @Prop(optional = true) isReply: Boolean) {
        if (isReply) {
            TweetReplyListFragment.showTweetReplyList(post)
        } else {
            post.mainTweet.showDetail()
        }
    }

    /**
     * When quotedPost is null the click does nothing.
     */
    @OnEvent(ClickEvent::class)
    fun onClickQuotedPost(c: ComponentContext, @Prop post: Tweet) {
        post.quotedPost?.showDetail()
    }

    /**
     * The user profile opens only when the Android context is a BaseActivity and the post has a
     * user. Otherwise the click is ignored.
     */
    @OnEvent(ClickEvent::class)
    fun onClickUser(c: ComponentContext, @Prop post: Tweet) {
        (c.getAndroidContext() as? BaseActivity)?.apply {
            post.user?.let { TwitterUserActivity.showUserDetail(this, it) }
        }
    }
}
