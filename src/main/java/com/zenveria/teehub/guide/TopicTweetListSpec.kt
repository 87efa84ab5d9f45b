/*
 * Turns one topic module from timeline JSON into a titled strip of tweet tiles that scrolls
 * sideways. onCreateLayout reads the topic id and header text from the JSON and resolves the
 * module's tweet ids against the tweetMap prop. Each tweet it finds is wrapped in a
 * TopicTweetModel. A DataDiffSection feeds those models to the recycler, calling isSameContent to
 * match items and onRenderItem to build a TopicTweetItem for each.
 */
package com.zenveria.teehub.guide

import androidx.recyclerview.widget.RecyclerView
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.facebook.litho.annotations.FromEvent
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Prop
import com.facebook.litho.sections.SectionContext
import com.facebook.litho.sections.common.DataDiffSection
import com.facebook.litho.sections.common.OnCheckIsSameItemEvent
import com.facebook.litho.sections.common.RenderEvent
import com.facebook.litho.sections.widget.ListRecyclerConfiguration
import com.facebook.litho.sections.widget.RecyclerCollectionComponent
import com.facebook.litho.widget.ComponentRenderInfo
import com.facebook.litho.widget.RenderInfo
import com.google.gson.JsonObject
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.common.component.SpaceDividerItemDecoration
import com.zenveria.teehub.common.ui.AppUIManager

@LayoutSpec
object TopicTweetListSpec {

    @OnCreateLayout
    internal fun onCreateLayout(
        c: ComponentContext,
        @Prop topicJson: JsonObject,
        @Prop tweetMap: Map<String, Tweet>?
    ): Component {
        // The entryId with its sim_cluser: prefix removed becomes the topic id, and a missing
        // entryId leaves it null.
        val id =
            topicJson.get("entryId")?.asJsonPrimitive?.asString?.replace(
                "sim_cluser:", ""
            )
        val name = topicJson.getAsJsonObject("content")?.getAsJsonObject("timelineModule")?.getAsJsonObject("header")?.getAsJsonPrimitive("text")?.asString
        val tweetList = mutableListOf<Tweet>()
        // Ids are looked up in item order, so tiles keep the module's order. An item is skipped if
        // it has no tweet id, if its id is not in tweetMap, or if tweetMap is null. A missing or
        // empty items array gives an empty strip.
        topicJson.getAsJsonObject("content")?.getAsJsonObject("timelineModule")?.getAsJsonArray("items")
            ?.forEach { item ->
                val id =
                    (item as JsonObject).getAsJsonObject("item")?.getAsJsonObject("content")?.getAsJsonObject(
                        "tweet"
                    )?.getAsJsonPrimitive("id")?.asString
                if (id != null) {
                    tweetMap?.get(id)?.also { tweet ->
                        tweetList.add(tweet)
                    }
                }
            }

        // Every model gets the same topic id, name and full tweetList, so each one carries the
        // whole group alongside its own tweet.
        val models = tweetList.map { tweet ->
            TopicTweetModel(
                id = id, name = name, tweet = tweet, tweetList = tweetList
            )
        }

        // The recycler is thumbnailWidthInPx tall, the height of each tile. The left gap is
        // padding, and with clipToPadding off the tiles scroll through it.
        // SpaceDividerItemDecoration puts the same gap between items. Nested scrolling and
        // pull-to-refresh are turned off for this inner horizontal list.
        return Column.create(c)
            .child(Row.create(c).halfColorBgTitle(name)).child(
            RecyclerCollectionComponent.create(c)
                .widthPercent(100f)
                .heightPx(AppUIManager.thumbnailWidthInPx)
                .nestedScrollingEnabled(false)
                .leftPaddingPx(AppUIManager.thumbnailGapInPx)
                .clipToPadding(false)
                .recyclerConfiguration(
                    ListRecyclerConfiguration.create()
                        .orientation(RecyclerView.HORIZONTAL)
                        .snapMode(0)
                        .build()
                ).itemDecoration(
                    SpaceDividerItemDecoration(
                        AppUIManager.thumbnailGapInPx
                    )
                ).disablePTR(true).section(
                    DataDiffSection.create<TopicTweetModel>(SectionContext(c))
                        .onCheckIsSameItemEventHandler(TopicTweetList.isSameContent(c))
                        .renderEventHandler(TopicTweetList.onRenderItem(c))
                        .data(models)
                        .build()
                ).build()
        ).build()
    }

    @OnEvent(OnCheckIsSameItemEvent::class)
    fun isSameContent(
        c: ComponentContext,
        @FromEvent previousItem: TopicTweetModel,
        @FromEvent nextItem: TopicTweetModel
    ): Boolean {
        // Items are matched on the id field, which onCreateLayout sets to the topic id for every
        // model rather than to a tweet id.
        return previousItem.id == nextItem.id
    }

    @OnEvent(RenderEvent::class)
    fun onRenderItem(
        c: ComponentContext,
        @FromEvent model: TopicTweetModel,
        @FromEvent index: Int
    ): RenderInfo {
        // Each model is rendered as one TopicTweetItem that receives the model as its prop.
        return ComponentRenderInfo.create()
            .component(
                TopicTweetItem.create(c)
                    .topicTweetListModel(model)
                    .build()
            ).build()
    }
}
