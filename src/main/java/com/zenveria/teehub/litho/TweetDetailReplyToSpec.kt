/*
 * Renders the "Replying to @name:" line above a reply's text, styling the label muted and the
 * handle bold in the theme colour. Tapping anywhere on the row opens the conversation thread.
 */
package com.zenveria.teehub.litho

import android.graphics.Typeface
import com.facebook.litho.ClickEvent
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.utils.showThread
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.ResourceUtil

@LayoutSpec
object TweetDetailReplyToSpec {
    @OnCreateLayout
    fun onCreateLayout(c: ComponentContext, @Prop post: Tweet): Component {
        // The click handler sits on the row, so tapping the label or the handle both open the
        // thread.
        return Row.create(c)
            .clickHandler(TweetDetailReplyTo.onClickReplyTo(c))
            .paddingDip(YogaEdge.LEFT, 15f)
            .marginDip(YogaEdge.TOP, 12f)
            .alignItems(YogaAlign.CENTER)
            .child(Text.create(c)
                .text(ResourceUtil.getString(R.string.place_holder_replying_to))
                .textColor(AppUIManager.uiProperty.textColor3)
                .textSizeSp(14f)
            )
            .child(Text.create(c)
                .text(" @" + post.in_reply_to_screen_name + ":")
                .textColor(AppUIManager.uiProperty.themeColor)
                .textStyle(Typeface.BOLD)
                .textSizeSp(15f)
            )
            .build()
    }

    @OnEvent(ClickEvent::class)
    fun onClickReplyTo(
        c: ComponentContext,
        @Prop post: Tweet) {
        // This opens the thread of post itself, not its mainTweet, so the thread shown is the one
        // this reply belongs to.
        post.showThread()
    }
}
