/*
 * Lays out one trend card from JSON: the trend object at item.content.trend supplies an optional
 * context line, a bold name and an optional description, stacked in a column inside a padded row.
 * The card uses a rounded outline when round corners are on and a 5 dp theme-colored left border
 * otherwise. Tapping the card opens a bottom sheet with TrendTweetPageFragment, which receives the
 * whole trend element.
 */
package com.zenveria.teehub.guide

import android.graphics.Typeface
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
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge
import com.google.gson.JsonElement
import com.zenveria.teehub.common.component.RoundCornerViewOutlineProvider
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.BottomSheetUtils
import com.zenveria.teehub.guide.page.TrendTweetPageFragment
import com.zenveria.teehub.h5.getAsJsonElementWithKeyPath

@LayoutSpec
object TwitterTrendItemSpec {
    @OnCreateLayout
    fun onCreateLayout(
            c: ComponentContext, @Prop trend: JsonElement
    ): Component {
        // Gson's asJsonObject throws IllegalStateException when trend is not a JSON object.
        val trendJson = trend.asJsonObject
        // Despite its name, nameTextView holds the JSON trend object; when the path finds nothing
        // it is null and only the name text is added, with no string.
        val nameTextView = trendJson?.getAsJsonElementWithKeyPath("item.content.trend")?.asJsonObject
        return Row.create(c).clickHandler(TwitterTrendItem.onClickItem(c))
                .alignItems(YogaAlign.CENTER)
                .backgroundColor(AppUIManager.uiProperty.secondBackgroundColor)
                .paddingDip(YogaEdge.ALL, 15f)
                .apply {
                    // Round corners come from clipping to the outline, so the left border is only
                    // drawn in the other branch.
                    if (AppUIManager.useRoundCorner) {
                        clipToOutline(true)
                        outlineProvider(RoundCornerViewOutlineProvider())
                    } else {
                        border(Border.create(c).color(YogaEdge.LEFT, AppUIManager.uiProperty.themeColor).widthDip(YogaEdge.LEFT, 5f).build())
                    }
                }
                .child(
                        Column.create(c).apply {
                            // Context and description rows appear only when their values are
                            // present; asJsonPrimitive throws when such a value exists but is not
                            // a primitive.
                            nameTextView?.getAsJsonElementWithKeyPath("trendMetadata.domainContext")?.asJsonPrimitive?.asString?.let {
                                child(
                                        Text.create(c).textSizeSp(12f).textColor(AppUIManager.uiProperty.textColor3).text(it)
                                )
                            }
                        }
                                .child(
                                        Text.create(c).textSizeSp(15f)
                                                .textStyle(Typeface.BOLD).textColor(AppUIManager.uiProperty.textColor2)
                                                .text(
                                                        nameTextView?.get("name")?.asJsonPrimitive?.asString
                                                )
                                )
                                .apply {
                                    nameTextView?.getAsJsonElementWithKeyPath("trendMetadata.metaDescription")?.asJsonPrimitive?.asString?.let {
                                        child(
                                                Text.create(c).textSizeSp(14f).textColor(AppUIManager.uiProperty.textColor3).text(it)
                                        )
                                    }
                                }
                )
                .build()
    }

    @OnEvent(ClickEvent::class)
    fun onClickItem(
            c: ComponentContext,
            @Prop trend: JsonElement
    ) {
        BottomSheetUtils.showBottomSheet(
            TrendTweetPageFragment().apply {
                // The page gets the raw trend prop, not the nested trend object used for the
                // texts.
                trendJson = trend
            }
        )
    }
}
