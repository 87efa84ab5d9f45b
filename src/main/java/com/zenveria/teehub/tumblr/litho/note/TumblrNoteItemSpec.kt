/*
 * Builds the Litho layout for one Tumblr note: a header row with a round avatar, the blog name,
 * the note type in upper case and a relative time, then optional reply text and added text below
 * it. Litho generates the TumblrNoteItem component from this spec. The header row's click handler
 * calls onClick, which reads the same note prop and opens that blog's page. Colors and backgrounds
 * all come from the shared uiProperty, so the note follows the current app theme.
 */
package com.zenveria.teehub.tumblr.litho.note

import android.graphics.Typeface
import android.view.View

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
import com.facebook.litho.annotations.Prop
import com.facebook.litho.fresco.FrescoImage
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaAlign.CENTER
import com.facebook.yoga.YogaEdge.ALL
import com.facebook.yoga.YogaEdge.BOTTOM
import com.facebook.yoga.YogaEdge.LEFT
import com.facebook.yoga.YogaEdge.RIGHT
import com.zenveria.teehub.common.ui.AppUIManager.uiProperty
import com.zenveria.teehub.common.util.BaseUtils
import com.zenveria.teehub.tumblr.TumblrBlogPageActivity
import com.zenveria.teehub.tumblr.model.post.Note
import java.util.Locale

@LayoutSpec
object TumblrNoteItemSpec {

    /**
     * The avatar is requested at size 128 but drawn in a 40dp circle. The stored timestamp is
     * multiplied by 1000 before getRelativeTime, so 1,700,000,000 becomes 1,700,000,000,000, and a
     * null timestamp is treated as 0. A null note type leaves the type text null instead of
     * failing the uppercase call.
     */
    @OnCreateLayout
    fun onCreateLayout(
        c: ComponentContext,
        @Prop note: Note
    ): Component {
        // Only the header row gets the click handler, so taps on the reply or added text below it
        // do not open the blog page.
        return Column.create(c)
            .background(uiProperty.feedItemBgDrawable)
            .child(
                Row.create(c)
                    .alignItems(CENTER)
                    .paddingDip(ALL, 15f)
                    .clickHandler(TumblrNoteItem.onClick(c))
                    .child(
                        FrescoImage.create(c)
                            .widthDip(40f)
                            .heightDip(40f)
                            .roundingParams(RoundingParams.asCircle())
                            .background(uiProperty.avatarPlaceHolderDrawable)
                            .controller(
                                Fresco.newDraweeControllerBuilder()
                                    .setAutoPlayAnimations(true)
                                    .setUri(note.avatar(128))
                                    .build()
                            )
                    )
                    .child(
                        Column.create(c)
                            .paddingDip(LEFT, 10f)
                            .child(
                                Row.create(c)
                                    .child(
                                        Text.create(c)
                                            .text(note.blog_name)
                                            .textSizeSp(15f)
                                            .textStyle(Typeface.BOLD)
                                            .textColor(uiProperty.textColor2)
                                    )
                                    .child(
                                        Text.create(c)
                                            .text(note.type?.uppercase(Locale.getDefault()))
                                            .textSizeSp(14f)
                                            .marginDip(LEFT, 15f)
                                            .textColor(uiProperty.textColor2)
                                    )
                            )
                            .child(
                                Text.create(c)
                                    .text(BaseUtils.getRelativeTime((note.timestamp ?: 0L) * 1000L))
                                    .textSizeSp(12f)
                                    .textColor(uiProperty.textColor3)
                            )
                    )
            )
            .apply {
                // The reply block is added only when reply_text is neither null nor empty. It is
                // padded on the left, right and bottom only, because the header row above already
                // carries 15dp of padding on every side.
                if (!note.reply_text.isNullOrEmpty()) {
                    child(
                        Text.create(c)
                            .text(note.reply_text)
                            .textSizeSp(15f)
                            .paddingDip(LEFT, 15f)
                            .paddingDip(RIGHT, 15f)
                            .paddingDip(BOTTOM, 15f)
                            .textColor(uiProperty.textColor2)
                    )
                }
            }
            .apply {
                // Added text follows the same rule as the reply. When both are present the reply
                // comes first, because the two apply blocks run in order on the same column
                // builder.
                if (!note.added_text.isNullOrEmpty()) {
                    child(
                        Text.create(c)
                            .text(note.added_text)
                            .textSizeSp(15f)
                            .paddingDip(LEFT, 15f)
                            .paddingDip(RIGHT, 15f)
                            .paddingDip(BOTTOM, 15f)
                            .textColor(uiProperty.textColor2)
                    )
                }
            }
            .build()

    }

    /**
     * The clicked view is ignored; the note comes from the component's prop, not from the event.
     */
    @OnEvent(ClickEvent::class)
    fun onClick(
        c: ComponentContext,
        @FromEvent view: View,
        @Prop note: Note
    ) {
        TumblrBlogPageActivity.showBlogPage(c.androidContext, note.blog_name)
    }
}
