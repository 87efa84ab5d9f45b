/*
 * Builds the Litho layout for one tweet row and routes its clicks; the row can appear in a feed, a
 * reply list or a thread. onCreateLayout stacks an optional feed gap, a pinned or retweet header,
 * and one content block per tweet involved. Those blocks come from onCreatePostContent: the tweet
 * itself or its retweeted original, then any quoted tweet. The action bar follows, and in thread
 * mode a vertical connector line wraps the whole column. The flags postOfReplyList, replyListMode
 * and threadMode decide spacing, which parts appear, and what onClickPost opens.
 */
package com.zenveria.teehub.litho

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
import com.facebook.litho.widget.Image
import com.facebook.litho.widget.SolidColor
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaJustify
import com.facebook.yoga.YogaPositionType
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseActivity
import com.zenveria.teehub.baselib.utils.showDetail
import com.zenveria.teehub.baselib.utils.showThread
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.user.TwitterUserActivity
import com.zenveria.teehub.common.component.RoundCornerViewOutlineProvider
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.BaseUtils
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.common.video.videolayout.VideoPlayLayout
import com.zenveria.teehub.twitter.TweetReplyListFragment
import kotlin.math.min

@LayoutSpec
object TweetDetailItemSpec {
    @OnCreateLayout
    fun onCreateLayout(
        c: ComponentContext,
        @Prop post: Tweet,
        @Prop(optional = true) postOfReplyList: Boolean = false,
        @Prop(optional = true) replyListMode: Boolean = false,
        @Prop(optional = true) threadMode: Boolean = false,
        @Prop(optional = true) isBottomThread: Boolean = false,
        @Prop(optional = true) index: Int = 0): Component {

        val rootComponentBuilder = Column.create(c)

        // Feed rows get a grey gap with a 1px bottom hairline to separate them. Reply-list and
        // thread rows skip it so they read as one continuous block.
        val shouldApplyDivider = !replyListMode && !threadMode
        if (shouldApplyDivider) {
            rootComponentBuilder
                .child(
                    SolidColor.create(c).border(
                        Border.create(c)
                            .widthPx(YogaEdge.BOTTOM, 1)
                            .color(YogaEdge.BOTTOM, AppUIManager.uiProperty.dividerColor)
                            .build()
                    )
                    .heightPx(AppUIManager.thumbnailGapInPx)
                    .color(AppUIManager.uiProperty.feedDividerColor)
                    .build()
                )
        }

        // The VERTICAL colour covers both top and bottom, but only the bottom gets a width. Thread
        // rows get no bottom width, so consecutive thread items show no line between them.
        val dividerBorderBuilder = Border.create(c)
            .color(YogaEdge.VERTICAL, AppUIManager.uiProperty.dividerColor)
        if (!threadMode) {
            dividerBorderBuilder.widthPx(YogaEdge.BOTTOM, 1)
        }
        rootComponentBuilder.border(dividerBorderBuilder.build())

        // Item Content View
        val postColumnBuilder = Column.create(c)

        if (post.isPinned) {
            postColumnBuilder
                .child(
                    Row.create(c)
                        .alignItems(YogaAlign.CENTER).marginDip(YogaEdge.TOP, 12f)
                        .paddingDip(YogaEdge.HORIZONTAL, 15f)
                        .child(Image.create(c).drawableRes(R.drawable.ic_small_pin).marginDip(YogaEdge.END, 4f).build())
                        .child(Text.create(c)
                            .textSizeSp(14f)
                            .textColor(AppUIManager.uiProperty.themeColor)
                            .text(ResourceUtil.getString(R.string.twitter_user_tweet_pinned))
                            .build())
                        .build()
                )
        }

        // A plain tweet renders its own content here. A retweet instead gets a "@name · retweet"
        // header, and its original is rendered by the retweeted_status block below. Example: a
        // retweet of A, where A quotes B, yields the header, then A as the main block, then B as a
        // quoted card.
        if (post.retweeted_status == null) {
            postColumnBuilder
                .child(
                    onCreatePostContent(c, post, true, postOfReplyList, replyListMode, threadMode, isBottomThread)
                )
        } else {
            postColumnBuilder
                .child(
                    Row.create(c).alignItems(YogaAlign.CENTER).marginDip(YogaEdge.TOP, 12f)
                        .paddingDip(YogaEdge.HORIZONTAL, 15f)
                        .child(Text.create(c).textSizeSp(14f)
                            .textColor(AppUIManager.uiProperty.textColor3)
                            .text("@" + post.user?.name + " \u00b7 " + ResourceUtil.getString(R.string.command_retweet))
                            .clickHandler(TweetDetailItem.onClickUser(c))
                            .build())
                        .build()
                )
        }

        post.retweeted_status?.let {
            postColumnBuilder
                .child(
                    onCreatePostContent(c, it, true, postOfReplyList, replyListMode, threadMode, isBottomThread)
                )
        }

        // Quoted blocks pass isMainPost = false, so they get the secondary card style, their own
        // counts row and no timestamp.
        post.retweeted_status?.quoted_status?.let {
            postColumnBuilder
                .child(
                    onCreatePostContent(c, it, false, postOfReplyList, replyListMode, threadMode, isBottomThread)
                )
        }

        post.quoted_status?.let {
            postColumnBuilder
                .child(
                    onCreatePostContent(c, it, false, postOfReplyList, replyListMode, threadMode, isBottomThread)
                )
        }

        // hideReplyBtn is true only for the head item of a reply list.
        val tweetDetailBottomBuilder = TweetDetailBottom.create(c)
            .viewTag(TweetDetailBottomBarLayout::class.java.name)
            .marginDip(YogaEdge.HORIZONTAL, 0f)
            .heightDip(50f)
            .paddingDip(YogaEdge.ALL, 15f)
            .hideReplyBtn(postOfReplyList)
        // The bar is bound to post.mainTweet rather than post. This is the same value onClickPost
        // opens in the feed and reply-list-head cases.
        tweetDetailBottomBuilder.post(post.mainTweet)
        postColumnBuilder.child(tweetDetailBottomBuilder.build())

        var contentComponentBuilder =
            rootComponentBuilder
                .child(postColumnBuilder)

        // The 4dp line sits at left 32.5dp, so its centre is 34.5dp. The avatar sits after 15dp of
        // padding and is 40dp wide, so its centre is 35dp, and the line runs roughly under it. A
        // reply's line starts at the top (0dp) to join the item above; other lines start at 20dp.
        if (threadMode) {
            val threadComponentBuilder = Column.create(c)
            val threadLineBuilder = SolidColor.create(c)
                .color(AppUIManager.uiProperty.tertiaryBackgroundColor)
                .widthDip(4f)
                .positionType(YogaPositionType.ABSOLUTE)
                .positionDip(YogaEdge.LEFT, 32.5f)
                .positionDip(YogaEdge.TOP, if (post.in_reply_to_status_id_str != null) 0f else 20f)
            // The bottom thread item gets a 20dp stub. Other items pin the line to bottom 0 so it
            // stretches the full height and meets the next item.
            if (isBottomThread) {
                threadLineBuilder.heightDip(20f)
            } else {
                threadLineBuilder.positionDip(YogaEdge.BOTTOM, 0f)
            }
            contentComponentBuilder = threadComponentBuilder.child(threadLineBuilder.build()).child(contentComponentBuilder)
        }

        // The click handler and background go on the outermost builder. In thread mode that is the
        // wrapper, so the area around the connector line is clickable too.
        return contentComponentBuilder
            .clickHandler(TweetDetailItem.onClickPost(c))
            .background(AppUIManager.uiProperty.feedItemBgDrawable)
            .build()
    }

    /**
     * isMainPost is false for quoted tweets. These get a bordered card, their own click target, no
     * timestamp or menu arrow in the header, and a retweet/like count row.
     */
    private fun onCreatePostContent(
        c: ComponentContext,
        post: Tweet,
        isMainPost: Boolean,
        postOfReplyList: Boolean,
        replyListMode: Boolean,
        threadMode: Boolean,
        isBottomThread: Boolean): Component {

        val contentComponentBuilder = Column.create(c)

        if (!isMainPost) {
            contentComponentBuilder.background(AppUIManager.uiProperty.feedItemSecondBgDrawable)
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

        contentComponentBuilder.child(
            Column.create(c)
                .marginDip(YogaEdge.TOP, 12f)
                .child(TweetDetailUser.create(c).post(post).showTime(isMainPost).build())
                .build()
        )

        // && binds tighter than ||, so the label shows when the tweet has a reply target and
        // either (not reply-list and not thread) or this is the reply-list head.
        if (!post.in_reply_to_screen_name.isNullOrEmpty() &&
            (!replyListMode && !threadMode || postOfReplyList)) {
            contentComponentBuilder.child(
                TweetDetailReplyTo.create(c).post(post).build()
            )
        }

        // takeIf skips both null and empty text, so a media-only tweet adds no text component. The
        // component receives the whole tweet, not just the text.
        post.spannableText?.takeIf { text -> text.isNotEmpty() }?.apply {
            val tweetContentTextBuilder = TweetContentText.create(c)
                .tweet(post)
                .paddingDip(YogaEdge.LEFT, 15f)
            if (postOfReplyList) {
                tweetContentTextBuilder.textSize(20f)
            }

            // For thread items other than the bottom one, the left padding of 65dp overrides the
            // 15dp set above. 65 = 15 padding + 40 avatar + 10 name margin in TweetDetailUser, so
            // the text lines up with the author name beside the thread line.
            if (threadMode && !isBottomThread) {
                tweetContentTextBuilder
                .paddingDip(YogaEdge.LEFT, 65f)
                tweetContentTextBuilder
                .paddingDip(YogaEdge.RIGHT, 15f)
            } else {
                tweetContentTextBuilder
                .paddingDip(YogaEdge.HORIZONTAL, 15f)
            }
            contentComponentBuilder.child(
                tweetContentTextBuilder.build()
            )
        }

        if (post.hasVideo) {

            // Width is the screen width, minus 15dp on each side when rounded corners are on;
            // height is width divided by the first media's ratio. A missing ratio counts as 1.0,
            // giving a square. Example: a 1080px screen without rounding and a ratio of 16/9 gives
            // 1080 × 607.
            val vWidth = (ScreenTools.screenWidth - if (AppUIManager.useRoundCorner) ScreenTools.dip2px(15f) * 2 else 0).toDouble()
            var vHeight = vWidth / (post.extended_entities?.mediaList?.firstOrNull()?.mediaRatio ?: 1.0)

            var vWidthAdjusted = vWidth.toInt()
            // Portrait media (ratio < 1) has its height capped at 70% of the screen height, and
            // the width is rederived from that height. Example: a 1080×1920 screen where 45dp =
            // 135px, with ratio 0.5, gives min(1344, 945 / 0.5 = 1890) = 1344, so the width is
            // 672.
            if ((post.extended_entities?.mediaList?.firstOrNull()?.mediaRatio ?: 1.0) < 1) {
                vHeight = min(ScreenTools.screenHeight * 0.7, (ScreenTools.screenWidth - ScreenTools.dip2px(45)) / (post.extended_entities?.mediaList?.firstOrNull()?.mediaRatio ?: 1.0))
                vWidthAdjusted = (vHeight * (post.extended_entities?.mediaList?.firstOrNull()?.mediaRatio ?: 1.0)).toInt()
            }

            // The first media item's type picks the component: "video" gets the video player,
            // anything else the GIF component. The start margin is dropped only when the width
            // equals the full screen width.
            val videoBuilder =
                if (post.extended_entities?.mediaList?.firstOrNull()?.type == "video") {
                    TweetDetailVideo.create(c).post(post)
                } else {
                    TweetDetailGif.create(c).post(post)
                }
                    .viewTag(VideoPlayLayout::class.java.name)
                    .backgroundColor(AppUIManager.uiProperty.tertiaryBackgroundColor)
                    .widthPx(vWidthAdjusted)
                    .heightPx(vHeight.toInt())
                    .marginDip(YogaEdge.TOP, 15f)
                    .marginDip(YogaEdge.START, if (vWidthAdjusted == ScreenTools.screenWidth) 0f else 15f)
                    .aspectRatio((post.extended_entities?.mediaList?.firstOrNull()?.mediaRatio ?: 1.0).toFloat())
            // With rounded corners on, the view is clipped to the rounded outline.
            if (AppUIManager.useRoundCorner) {
                videoBuilder
                    .clipToOutline(true)
                    .outlineProvider(RoundCornerViewOutlineProvider())
            }
            contentComponentBuilder.child(videoBuilder.build())
        } else if (post.hasMedia) {
            contentComponentBuilder.child(
                TweetDetailImageList.create(c)
                    .marginDip(YogaEdge.TOP, 15f)
                    .tweet(post)
                    .build()
            )
        }

        // Quoted posts show their own retweet and like counts
        if (!isMainPost) {
            // The retweet figure adds quote_count to retweet_count.
            contentComponentBuilder.child(
                Row.create(c)
                    .paddingDip(YogaEdge.HORIZONTAL, 15f)
                    .paddingDip(YogaEdge.TOP, 12f)
                    .justifyContent(YogaJustify.FLEX_END).alignItems(YogaAlign.CENTER)
                    .child(
                        Text.create(c)
                            .text(ResourceUtil.getString(R.string.command_retweet) + " " + BaseUtils.getCountString(post.retweet_count + post.quote_count))
                            .textSizeSp(14f)
                            .textColor(AppUIManager.uiProperty.textColor3)
                            .marginDip(YogaEdge.END, 10f)
                    ).child(
                        Text.create(c)
                            .text(ResourceUtil.getString(R.string.common_like) + " " + BaseUtils.getCountString(post.favorite_count))
                            .textSizeSp(14f)
                            .textColor(AppUIManager.uiProperty.textColor3)
                    ).build()
            )
        }

        return contentComponentBuilder.build()
    }

    /**
     * The order of checks matters. The reply-list head is tested first, so it opens the thread
     * even though other reply-list rows open the reply list. Feed rows open the detail of
     * mainTweet.
     */
    @OnEvent(ClickEvent::class)
    fun onClickPost(
        c: ComponentContext,
        @Prop post: Tweet,
        @Prop(optional = true) threadMode: Boolean,
        @Prop(optional = true) replyListMode: Boolean,
        @Prop(optional = true) postOfReplyList: Boolean) {
        if (postOfReplyList) {
            post.mainTweet.showThread()
        } else if (replyListMode || threadMode) {
            TweetReplyListFragment.showTweetReplyList(post)
        } else {
            post.mainTweet.showDetail()
        }
    }

    /**
     * Every quoted card uses this handler, and each one opens the outer post's quotedPost. A null
     * quotedPost does nothing.
     */
    @OnEvent(ClickEvent::class)
    fun onClickQuotedPost(
        c: ComponentContext,
        @Prop post: Tweet) {
        post.quotedPost?.let {
            it.showDetail()
        }
    }

    /**
     * The retweet header uses this handler, so it opens the profile of post.user, the retweeting
     * account. It does nothing unless the context is a BaseActivity and the user is non-null.
     */
    @OnEvent(ClickEvent::class)
    fun onClickUser(
        c: ComponentContext,
        @Prop post: Tweet) {
        (c.androidContext as? BaseActivity)?.let { activity ->
            post.user?.let { user ->
                TwitterUserActivity.showUserDetail(activity, user)
            }
        }
    }
}
