/*
 * Builds the Litho layout for one Tumblr post on the detail screen. From top to bottom it shows an
 * optional reblog header, an avatar, name and time bar, the post's content blocks, its tags, and a
 * bottom bar with the note count and action buttons. Each ContentItem goes through the layoutItem
 * extension, which picks a text, image or video component by the item's type. The click handlers
 * are Litho events read from the post prop; they open blog pages, post details, external links or
 * a fullscreen image pager. A running image counter, kept during layout, tells the pager which
 * image was tapped.
 */
package com.zenveria.teehub.tumblr.litho.detail

import android.graphics.Typeface
import android.net.Uri
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.RoundingParams
import com.facebook.litho.ClickEvent
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.facebook.litho.annotations.FromEvent
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Param
import com.facebook.litho.annotations.Prop
import com.facebook.litho.fresco.FrescoImage
import com.facebook.litho.widget.Image
import com.facebook.litho.widget.SolidColor
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaWrap
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseActivity
import com.zenveria.teehub.baselib.utils.WebUtils
import com.zenveria.teehub.common.component.RoundCornerViewOutlineProvider
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.BaseUtils
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.tumblr.HtmlTool
import com.zenveria.teehub.tumblr.getBlogAvatarUrl
import com.zenveria.teehub.tumblr.TumblrBlogPageActivity
import com.zenveria.teehub.tumblr.fullscreen.TumblrFullScreenViewPagerActivity
import com.zenveria.teehub.tumblr.litho.TumblrPostDetailFragment
import com.zenveria.teehub.tumblr.model.post.LinkPost
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.model.post.VideoPost
import com.zenveria.teehub.tumblr.network.TumblrOAuthNetworkAgent
import com.zenveria.teehub.tumblr.network.web.model.explore.foryou.ContentItem
import org.jsoup.nodes.Element
import org.jsoup.select.Elements
import android.graphics.Color
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.litho.Border
import com.facebook.yoga.YogaPositionType
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.common.video.videolayout.VideoPlayLayout
import com.zenveria.teehub.tumblr.model.post.Photo
import com.zenveria.teehub.tumblr.network.toPhoto
import java.util.Locale

@LayoutSpec
object TumblrPostDetailItemSpec {

    /**
     * The postList prop is not read during layout; it is declared here so that onClickImage can
     * read it. When disableBottomClick is true, the bottom bar is never made clickable.
     */
    @OnCreateLayout
    fun onCreateLayout(
        c: ComponentContext,
        @Prop post: Post,
        @Prop(optional = true) postList: List<Post>?,
        @Prop(optional = true) disableBottomClick: Boolean = false
    ): Component {

        // /////////// create UI ////////////
        val column = Column.create(c)
            .background(AppUIManager.uiProperty.feedItemBgDrawable)

        // The header appears only for reblogs. On the left is the reblogger's own blog_name, on
        // the right the blog it was taken from, with the tinted repost icon between them. Each
        // name has its own click handler.
        if (post.reblogged_from_name != null) {
            column.child(
                Row.create(c)
                    .flexGrow(1f)
                    .paddingDip(YogaEdge.TOP, 12f)
                    .paddingDip(YogaEdge.HORIZONTAL, 15f)
                    .alignItems(YogaAlign.CENTER)
                    .child(
                        Text.create(c)
                            .text("@" + post.blog_name)
                            .textSizeSp(14f)
                            .maxLines(1)
                            .textColor(AppUIManager.uiProperty.textColor3)
                            .clickHandler(TumblrPostDetailItem.onClickBlogName(c))
                    )
                    .child(
                        Image.create(c)
                            .drawable(
                                ResourceUtil.getDrawable(R.drawable.ic_repost_small).apply {
                                    DrawableCompat.setTint(this, AppUIManager.uiProperty.textColor2)
                                }
                            )
                            .widthDip(14f)
                            .marginDip(YogaEdge.HORIZONTAL, 6f)
                    )
                    .child(
                        Text.create(c)
                            .text("@" + post.reblogged_from_name)
                            .clickHandler(TumblrPostDetailItem.onClickReblogFrom(c))
                            .textColor(AppUIManager.uiProperty.textColor3)
                            .textSizeSp(14f)
                    )
            )
        }

        // Shows the root author of a reblog chain when there is one, and otherwise the poster. The
        // timestamp is in seconds, so 1500 becomes 1500000 ms before formatting; a null timestamp
        // is treated as 0.
        val nameTimeLayout = Column.create(c)
            .paddingDip(YogaEdge.LEFT, 10f)
            .flexGrow(1f)
            .child(
                Text.create(c)
                    .text(post.reblogged_root_name ?: post.blog_name)
                    .textSizeSp(15f)
                    .textStyle(Typeface.BOLD)
                    .maxLines(1)
                    .textColor(AppUIManager.uiProperty.textColor2)
            )
            .child(
                Text.create(c)
                    .text(BaseUtils.getRelativeTime((post.timestamp ?: 0L) * 1000L))
                    .textSizeSp(12f)
                    .textColor(AppUIManager.uiProperty.textColor3)
            )

        // The whole bar is one click target, and onClickTopBar opens the same blog name that is
        // shown in it.
        val topBar = Row.create(c)
            .alignItems(YogaAlign.CENTER)
            .widthPercent(100f)
            .paddingDip(YogaEdge.HORIZONTAL, 15f)
            .paddingDip(YogaEdge.VERTICAL, 12f)
            .clickHandler(TumblrPostDetailItem.onClickTopBar(c))

        // The avatar uses the same root-or-poster name as the text, with size 128 passed to
        // getBlogAvatarUrl. If both names are null, an empty URI is given and only the placeholder
        // background is shown.
        topBar.child(
            FrescoImage.create(c)
                .widthDip(40f)
                .heightDip(40f)
                .roundingParams(RoundingParams.asCircle())
                .fadeDuration(0)
                .background(AppUIManager.uiProperty.avatarPlaceHolderDrawable)
                .controller(
                    Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                        .setUri((post.reblogged_root_name ?: post.blog_name)?.getBlogAvatarUrl(128) ?: "").build()
                )
        ).child(nameTimeLayout)

        column.child(topBar)

        // Each content block is wrapped in its own Row. A 10dp spacer goes before a block only
        // when the previous block's type is non-null and either differs from this one or is
        // "test". For example, text, text, image gets one spacer, before the image. The first
        // block never gets one, because lastPost starts null.
        post.content?.let { posts ->
            var lastPost: ContentItem? = null
            // Only image blocks are counted, so in text, image, text, image the images get 0 and
            // 1.
            var imageIndex = 0

            posts.forEach { post1 ->
                if (lastPost?.type != null && (lastPost?.type == "test"
                            || (lastPost?.type != post1.type))
                ) {

                    column.child(
                        Row.create(c)
                            .widthPercent(100f)
                            .heightDip(10f)
                    )
                }

                // layoutItem returns null for types it does not handle.
                val row = Row.create(c)
                    .child(post1.layoutItem(post, c))

                if (post1.type == "image") {
                    // The post-increment hands the current count to this row and then advances it.
                    // The number reaches onClickImage as its imageIndex @Param.
                    val currentIndex = imageIndex++
                    row.clickHandler(
                        TumblrPostDetailItem.onClickImage(c, currentIndex)
                    )
                }

                column.child(row)

                lastPost = post1
            }
        }

        // The tag row is added only when tags is non-null and non-empty; the tags wrap onto
        // further lines as needed.
        post.tags?.takeIf { it.isNotEmpty() }?.run {
            val postTagLayout = Row.create(c)
                .wrap(YogaWrap.WRAP)
                .paddingDip(YogaEdge.TOP, 10f)
                .paddingDip(YogaEdge.HORIZONTAL, 15f)

            post.tags?.forEach { tag ->
                postTagLayout.child(
                    Text.create(c)
                        .text("#$tag")
                        .textSizeSp(14f)
                        .textStyle(Typeface.ITALIC)
                        .marginDip(YogaEdge.RIGHT, 10f)
                        .marginDip(YogaEdge.TOP, 5f)
                        .textColor(AppUIManager.uiProperty.textColor3)
                )
            }
            column.child(postTagLayout)
        }

        // The note-count text takes flexGrow, so the buttons after it are pushed to the right
        // edge.
        val bottomBar = Row.create(c)
            .paddingDip(YogaEdge.ALL, 15f)
            .alignItems(YogaAlign.CENTER)

        bottomBar.child(
            Text.create(c)
                .textColor(AppUIManager.uiProperty.textColor3)
                .textSizeSp(14f)
                .textStyle(Typeface.BOLD)
                .flexGrow(1f)
                .text(
                    BaseUtils.getCountString(post.note_count ?: 0L)
                            + ResourceUtil.getString(R.string.hint_tumblr_post_detail_notes)
                )
        )

        // Button types 0, 1 and 2 are always added. Type 3 is added only when this post's
        // blog_name is in TumblrOAuthNetworkAgent.tumblrBlogList; a null list gives false through
        // the == true check.
        val bottomButtonTypes = mutableListOf(0, 1, 2)
        if (TumblrOAuthNetworkAgent.tumblrBlogList?.contains(post.blog_name) == true) {
            bottomButtonTypes.add(3)
        }

        bottomButtonTypes.forEach { type ->
            bottomBar.child(
                TumblrPostFeedLithoButton.create(c)
                    .widthDip(24f)
                    .heightDip(24f)
                    .type(type)
                    .post(post)
                    .marginDip(YogaEdge.START, 15f)
                    .also {
                        if (type == 1) { // like button
                            it.viewTag("TUMBLR_FEED_LITHO_BUTTON_LIKE_TAG")
                        }
                    }
            )
        }

        // The bar is clickable only when notes has at least one entry and clicks are not disabled;
        // null notes counts as zero.
        if (!disableBottomClick && (post.notes?.size ?: 0) > 0) {
            bottomBar.clickHandler(TumblrPostDetailItem.onClickBottomBar(c))
        }

        column.child(bottomBar)
        return column.build()
    }

    /**
     * Renders a jsoup element list into one column. A paragraph whose first child has class
     * tumblr_blog and a blockquote are held back instead of rendered in place. Only the last of
     * each is kept, because a later one overwrites the earlier. After the loop the held paragraph
     * is appended first and then the blockquote's children, rendered recursively through this same
     * method.
     */
    private fun createHtmlElements(
        elements: Elements,
        c: ComponentContext
    ): Component {

        var lastElement: Element? = null
        var firstBlogItem: Element? = null
        var quoteItem: Element? = null

        val column = Column.create(c)

        elements.forEach { ele ->

            if (ele.tagName() == "p"
                && ele.children()?.firstOrNull()?.className() == "tumblr_blog"
            ) {
                // hold and process later
                firstBlogItem = ele
                // lastElement is also set for held elements, so a figure right after a held
                // paragraph or blockquote still gets the 15dp gap.
                lastElement = ele
                return@forEach
            }

            if (ele.tagName() == "blockquote") {
                quoteItem = ele
                lastElement = ele
                return@forEach
            }

            // A transparent spacer goes above each figure. It is 5dp when the figure directly
            // follows another figure, so a run of images stays tight, and 15dp otherwise.
            if (ele.tagName() == "figure") {
                column.child(
                    SolidColor.create(c)
                        .color(0) // transparent
                        .heightDip(if (lastElement?.tagName() == "figure") 5f else 15f)
                )
            }

            column.child(
                createHtmlElement(ele, c)
            )

            lastElement = ele
        }

        // The held blog-name paragraph is placed after the body. It is then followed by the quoted
        // content.
        firstBlogItem?.let { ele ->
            column.child(createHtmlElement(ele, c))
        }

        quoteItem?.let { ele ->
            column.child(
                createHtmlElements(ele.children(), c)
            )
        }

        return column.build()
    }

    /**
     * Dispatches on the element. A tumblr_blog paragraph becomes a blog-name label taken from its
     * first child's text. A figure becomes one image per child. Other elements that are neither a
     * blockquote nor of class npf_row become text, or are recursed into when their markup mentions
     * img. Blockquotes and npf_row elements always recurse into their children.
     */
    private fun createHtmlElement(
        element: Element,
        c: ComponentContext
    ): Component {
        val column = Column.create(c)
        if (element.tagName() == "p"
            && element.children()?.firstOrNull()?.className() == "tumblr_blog"
        ) {
            // special element, name of original poster
            column.child(
                TumblrBlogNameComponent.create(c)
                    .blogName(element.children().first()!!.text())
                    .marginDip(YogaEdge.TOP, 15f)
            )

        } else if (element.tagName() == "figure") {
            // image tag
            element.children().forEach { imageElem ->
                val url = imageElem.attr("src")
                // Both sizes default to 1.0, so the ratio is 1 when neither attribute parses. If
                // only the width parses, for example "500", the height stays 1 and the ratio is
                // 500.
                var width = 1.0f
                var height = 1.0f
                try {
                    width = imageElem.attr("data-orig-width").toFloat()
                    height = imageElem.attr("data-orig-height").toFloat()
                } catch (e: Exception) {
                    // ignored
                }
                column.child(
                    FrescoImage.create(c)
                        .aspectRatio(width / height)
                        .placeholderImage(AppUIManager.uiProperty.placeHolderDrawable)
                        .controller(
                            Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                                .setUri(Uri.parse(url)).build()
                        )
                        .also {
                            // In round-corner mode each image is inset 15dp on both sides and
                            // clipped to a rounded outline.
                            if (AppUIManager.useRoundCorner) {
                                it.marginDip(YogaEdge.HORIZONTAL, 15f)
                                    .outlineProvider(RoundCornerViewOutlineProvider())
                                    .clipToOutline(true)
                            }
                        }
                )
            }

        } else if (element.tagName() != "blockquote" && element.className() != "npf_row") {
            // text tag
            if (element.outerHtml().contains("img")) {
                // The check is a plain substring match on the outer HTML. Any match sends the
                // children through createHtmlElements instead of drawing one text block.
                column.child(createHtmlElements(element.children(), c))

            } else {
                // drop a trailing line break
                if (element.children()?.last()?.tagName() == "br") {
                    // This removes the trailing br from the jsoup tree itself, so the element
                    // passed in is changed.
                    element.children().last()?.remove()
                }
                column.child(
                    Text.create(c)
                        .textColor(AppUIManager.uiProperty.textColor2)
                        .textSizeSp(15f)
                        .paddingDip(YogaEdge.HORIZONTAL, 15f)
                        .marginDip(YogaEdge.TOP, 15f)
                        .text(HtmlTool.fromHtml(element.html()))
                )
            }

        } else {
            column.child(createHtmlElements(element.children(), c))

        }

        return column.build()
    }

    /**
     * Uses the same root-or-poster name as the top bar, so the page opened matches what the bar
     * shows.
     */
    @OnEvent(ClickEvent::class)
    fun onClickTopBar(
        c: ComponentContext,
        @FromEvent view: View,
        @Prop post: Post
    ) {
        TumblrBlogPageActivity.showBlogPage(
            c.androidContext, post.reblogged_root_name ?: post.blog_name
        )
    }

    @OnEvent(ClickEvent::class)
    fun onClickBlogName(
        c: ComponentContext,
        @FromEvent view: View,
        @Prop post: Post
    ) {
        // Opens the reblogger's own blog, the left name in the reblog header.
        TumblrBlogPageActivity.showBlogPage(c.androidContext, post.blog_name)
    }

    @OnEvent(ClickEvent::class)
    fun onClickBottomBar(
        c: ComponentContext,
        @Prop post: Post
    ) {
        // Passes the Post object itself, with null for the id and name arguments.
        TumblrPostDetailFragment.showPostDetail(
            post,
            null,
            null
        )
    }

    @OnEvent(ClickEvent::class)
    fun onClickVideoLink(
        c: ComponentContext,
        @FromEvent view: View,
        @Prop post: Post
    ) {
        (post as? VideoPost)?.let {
            // Does nothing unless the post is a VideoPost; otherwise it hands permalink_url to
            // WebUtils.openUrlInSystem.
            WebUtils.openUrlInSystem(it.permalink_url)
        }
    }

    @OnEvent(ClickEvent::class)
    fun onClickReblogFrom(
        c: ComponentContext,
        @Prop post: Post
    ) {
        // Passes only the source post's id and blog name, with no Post object, for the screen to
        // work from.
        TumblrPostDetailFragment.showPostDetail(
            null,
            post.reblogged_from_id,
            post.reblogged_from_name
        )
    }

    @OnEvent(ClickEvent::class)
    fun onClickReblogRoot(
        c: ComponentContext,
        @Prop post: Post
    ) {
        // These checks only decide whether the call happens: the activity and its fragment manager
        // are not passed on.
        val base = c.androidContext as? BaseActivity ?: return
        base.supportFragmentManager ?: return
        TumblrPostDetailFragment.showPostDetail(
            null,
            post.reblogged_root_id,
            post.reblogged_root_name
        )
    }

    @OnEvent(ClickEvent::class)
    fun onClickLink(
        c: ComponentContext,
        @Prop post: Post
    ) {
        (post as? LinkPost)?.let {
            // Does nothing unless the post is a LinkPost; otherwise it opens its url through
            // WebUtils.openUrl.
            WebUtils.openUrl(it.url)
        }
    }

    @OnEvent(ClickEvent::class)
    fun onClickImage(
        c: ComponentContext,
        @Prop(optional = true) postList: List<Post>?,
        @Prop(optional = true) index: Int,
        @Param imageIndex: Int
    ) {
        // Forwards postList (an empty list when null), the index prop and the image number set in
        // onCreateLayout, with null and true as the remaining arguments.
        TumblrFullScreenViewPagerActivity.showFullscreen(
            postList ?: emptyList<Post>(),
            index,
            null,
            imageIndex,
            true
        )
    }
}

/**
 * Maps one ContentItem to a component by its type. Text and image need only the item. Video needs
 * the enclosing post to be a VideoPost. A "tumblr" video type gets the inline player; any other
 * video type gets a half-transparent thumbnail, with a white-bordered play badge centered over it
 * that shows the uppercased video_type and opens the permalink through onClickVideoLink. Anything
 * else returns null.
 */
fun ContentItem.layoutItem(post: Post, c: ComponentContext): Component? {
  if (this.type == "text") {
    // text
    return Text.create(c)
      .paddingDip(YogaEdge.HORIZONTAL, 15f)
      .textSizeSp(15f)
      .lineHeightSp(20f)
      .textColor(AppUIManager.uiProperty.textColor2)
      .text(text)
      .build()
  } else if (this.type == "image") {
    // image
    val photo: Photo = media?.toPhoto() ?: Photo("")
    // The image spans the full width at the photo's width-to-height ratio, and decoding is resized
    // to match. With screenWidth 1080 and w2hRatio 1.5 the resize target is 1080 by 720. Missing
    // media falls back to Photo(""), whose URL is used as given.
    return FrescoImage.create(c)
      .controller(
        Fresco.newDraweeControllerBuilder()
          .setAutoPlayAnimations(true)
          .setImageRequest(
            ImageRequestBuilder.newBuilderWithSource(
              Uri.parse(photo.original_size?.url ?: "")
            )
              .setProgressiveRenderingEnabled(true)
              .setResizeOptions(
                ResizeOptions(
                  ScreenTools.screenWidth,
                  (ScreenTools.screenWidth / photo.w2hRatio).toInt()
                )
              )
              .build()
          )
          .build()
      )
      .placeholderImage(AppUIManager.uiProperty.placeHolderDrawable)
      .widthPercent(100f)
      .aspectRatio(photo.w2hRatio.toFloat())
      .build()
  } else if (this.type == "video" && post is VideoPost && post.video_type == "tumblr") {
    // video tumblr
    var screenWidth = ScreenTools.screenWidth
    // In round-corner mode the player loses 15dp on each side. At a density where dip2px(15f) is
    // 45, a 1080px screen gives 990px.
    if (AppUIManager.useRoundCorner)
      screenWidth -= ScreenTools.dip2px(15f) * 2
    // The height follows the post's ratio; with a width of 990 and videoRatio 1.5 it is 660px.
    val videoHeight = (screenWidth / post.videoRatio).toFloat()
    // The start margin is 15dp only when the width was reduced above, which centers the narrowed
    // player.
    return TumblrPostDetailVideo.create(c)
      .post(post)
      .viewTag(VideoPlayLayout::class.java.name)
      .backgroundColor(AppUIManager.uiProperty.tertiaryBackgroundColor)
      .widthPx(screenWidth)
      .heightPx(videoHeight.toInt())
      .marginDip(YogaEdge.START, if (screenWidth == ScreenTools.screenWidth) 0f else 15f)
      .aspectRatio(post.videoRatio)
      .build()
  } else if (this.type == "video" && post is VideoPost) {
    // video others
    return Column.create(c)
      .marginDip(YogaEdge.TOP, 15f)
      .alignItems(YogaAlign.CENTER)
      .child(
        FrescoImage.create(c)
          .controller(
            Fresco.newDraweeControllerBuilder()
              .setAutoPlayAnimations(true)
              .setImageRequest(
                ImageRequestBuilder.newBuilderWithSource(
                  Uri.parse(post.thumbnail_url ?: "")
                )
                  .setProgressiveRenderingEnabled(true)
                  .build()
              )
              .build()
          )
          .widthPercent(100f)
          .imageAspectRatio(post.videoRatio)
          .placeholderImage(AppUIManager.uiProperty.placeHolderDrawable)
          .alpha(0.5f)
          .build()
      )
      .child(
        Row.create(c)
          .alignItems(YogaAlign.CENTER)
          .positionType(YogaPositionType.ABSOLUTE)
          .positionDip(YogaEdge.VERTICAL, 0f)
          .child(
            Row.create(c)
              .clickHandler(TumblrPostDetailItem.onClickVideoLink(c))
              .marginDip(YogaEdge.ALL, 0f)
              .paddingDip(YogaEdge.ALL, 15f)
              .border(
                Border.create(c)
                  .radiusDip(5f)
                  .color(YogaEdge.ALL, Color.WHITE)
                  .widthDip(YogaEdge.ALL, 2f)
                  .build()
              )
              .child(
                Image.create(c)
                  .drawableRes(R.drawable.ic_video_play_normal)
                  .build()
              )
              .child(
                Text.create(c)
                  .text(post.video_type?.uppercase(Locale.ENGLISH))
                  .textColor(Color.WHITE)
                  .textStyle(Typeface.BOLD)
                  .textSizeSp(15f)
                  .marginDip(YogaEdge.LEFT, 15f)
                  .build()
              )
              .build()
          )
          .build()
      )
      .build()
  } else return null
}
