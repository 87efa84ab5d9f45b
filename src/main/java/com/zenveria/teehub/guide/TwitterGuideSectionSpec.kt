/*
 * Builds a Litho group section for a guide screen: an optional trends block, a titled
 * people-discovery list and topic tweet clusters, then a transparent bottom spacer.
 * onCreateChildren picks entries out of the JSON by entryId and hands them to private helpers that
 * all append to one shared Children.Builder, so the order of the calls sets the order on screen.
 * The view model prop is the section's service. On bind, its update handler is pointed at
 * onDataLoadingEvent, which reports the end of loading to Litho, and onRefresh asks the view model
 * to reload.
 */
package com.zenveria.teehub.guide

import android.graphics.Color
import com.facebook.litho.Column
import com.facebook.litho.Row
import com.facebook.litho.annotations.FromEvent
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Prop
import com.facebook.litho.sections.Children
import com.facebook.litho.sections.LoadingEvent
import com.facebook.litho.sections.SectionContext
import com.facebook.litho.sections.SectionLifecycle
import com.facebook.litho.sections.annotations.GroupSectionSpec
import com.facebook.litho.sections.annotations.OnBindService
import com.facebook.litho.sections.annotations.OnCreateChildren
import com.facebook.litho.sections.annotations.OnCreateService
import com.facebook.litho.sections.annotations.OnRefresh
import com.facebook.litho.sections.common.DataDiffSection
import com.facebook.litho.sections.common.OnCheckIsSameItemEvent
import com.facebook.litho.sections.common.RenderEvent
import com.facebook.litho.sections.common.SingleComponentSection
import com.facebook.litho.widget.ComponentRenderInfo
import com.facebook.litho.widget.RenderInfo
import com.facebook.litho.widget.SolidColor
import com.google.gson.JsonObject
import com.zenveria.teehub.R
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.User
import com.zenveria.teehub.common.ProVersionManager
import com.zenveria.teehub.common.litho.BaseDataLoadingEvent
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.h5.H5TweetResultModel
import com.zenveria.teehub.h5.getEntryList

@GroupSectionSpec
object TwitterGuideSectionSpec {

  @OnCreateChildren
  fun onCreateChildren(
    c: SectionContext,
    @Prop guideJson: JsonObject?,
    @Prop peopleDiscovery: List<User>?,
    @Prop hotTweetList: List<Tweet>?,
    @Prop(optional = true) allTrendJson: JsonObject?
  ): Children {

    val builder = Children.create()

    (allTrendJson ?: guideJson)?.let { allTrend ->

      allTrend.getEntryList()
        ?.forEach {
          it.asJsonObject?.let { item ->
            val id = item["entryId"]?.asJsonPrimitive?.asString
            if (id == "trends") {
              onCreateTrendSection(c, builder, item)
            }
          }
        }
    }

    peopleDiscovery?.let {
      onCreatePeopleDiscovery(c, builder, it)
    }

    // Topic clusters always come from guideJson, even when the trends came from allTrendJson.
    guideJson?.let {
      onCreateTopicTweetListSection(c, builder, it)
    }

    // The 15dp transparent full-span spacer is appended last in every case, even when no other
    // child was added.
    builder.child(
      SingleComponentSection.create(c)
        .isFullSpan(true)
        .component(SolidColor.create(c).heightDip(15f).color(Color.TRANSPARENT))
    )

    return builder.build()
  }

  private fun onCreateTrendSection(c: SectionContext, builder: Children.Builder, trendJson: JsonObject) {

    // A missing content, timelineModule or items field returns without adding any child.
    val items = trendJson["content"]?.asJsonObject
      ?.get("timelineModule")?.asJsonObject
      ?.get("items")?.asJsonArray
      ?: return

    // toString() on the JSON primitive keeps the JSON quotes, so the check below relies on a
    // substring test rather than equality. An empty items array returns here.
    val firstItem = items.firstOrNull()?.asJsonObject?.get("entryId")?.asJsonPrimitive?.toString() ?: return

    if (firstItem.contains("trends-empty")) return

    val filter = items.toMutableList()

    if (filter.isNotEmpty()) {

      builder.child(
        SingleComponentSection.create(c)
          .isFullSpan(true)
          .component(
            Column.create(c)
              .child(Row.create(c).halfColorBgTitle(ResourceUtil.getString(R.string.guide_trends)))
              .child(TwitterTrendList.create(c).trendList(filter))
          )
      )
    }
  }

  private fun onCreateTopicTweetListSection(c: SectionContext, builder: Children.Builder,
                                            guideJson: JsonObject) {

    // The tweet JSON is parsed once, so every cluster shares the same tweetMap; a null parse
    // result passes a null map to each list.
    val h5model = H5TweetResultModel.parseH5ResultJson(guideJson)

    guideJson.getEntryList()
      ?.forEach {
      it.asJsonObject?.let { item ->
        val id = item["entryId"]?.asJsonPrimitive?.asString
        // Entry ids that start with the literal prefix "sim_cluser" each become their own
        // full-span TopicTweetList, in entry order.
        if (id?.startsWith("sim_cluser") == true) {

          builder.child(
            SingleComponentSection.create(c)
              .isFullSpan(true)
              .component(
                TopicTweetList.create(c)
                  .topicJson(item)
                  .tweetMap(h5model?.tweetMap)
              )
          )
        }
      }
    }
  }

  @OnCreateService
  fun onCreateService(c: SectionContext, @Prop viewModel: BaseViewModel<*>)
    : BaseViewModel<*> = viewModel

  @OnBindService
  fun onBindService(c: SectionContext, viewModel: BaseViewModel<*>) {
    (viewModel as BaseViewModel<Any>).lithoUpdateHandler = TwitterGuideSection.onDataLoadingEvent(c)
  }

  @OnEvent(BaseDataLoadingEvent::class)
  fun onDataLoadingEvent(c: SectionContext, @FromEvent loadingState: BaseViewModel.ViewModelLoadingState) {
    // Nothing is dispatched while the state is REFRESHING. Every other state is reported as
    // SUCCEEDED with no error.
    if (loadingState != BaseViewModel.ViewModelLoadingState.REFRESHING) {
      SectionLifecycle.dispatchLoadingEvent(c, false,
        LoadingEvent.LoadingState.SUCCEEDED, null)
    }
  }

  @OnRefresh
  fun onRefresh(c: SectionContext, @Prop viewModel: BaseViewModel<*>) {
    // Pull-to-refresh goes straight to the view model. Its later state changes come back through
    // onDataLoadingEvent.
    viewModel.refresh(true)
  }

  private fun onCreatePeopleDiscovery(c: SectionContext, builder: Children.Builder, peopleDiscovery: List<User>) {
    // An empty list adds neither the title nor the list.
    if (peopleDiscovery.isNotEmpty()) {

      builder.child(
        SingleComponentSection.create(c)
          .isFullSpan(true)
          .component(Row.create(c).halfColorBgTitle(ResourceUtil.getString(R.string.guide_user_explore)))
      ).child(
        DataDiffSection.create<User>(c)
          .onCheckIsSameItemEventHandler(TwitterGuideSection.isSameUser(c))
          // Without the pro version only the first 10 users are shown
          .data(if (!ProVersionManager.isProVersion) peopleDiscovery.take(10) else peopleDiscovery)
          .renderEventHandler(TwitterGuideSection.onRenderUserItem(c))
      )
    }
  }

  @OnEvent(RenderEvent::class)
  fun onRenderUserItem(c: SectionContext, @FromEvent model: User,
                       @FromEvent index: Int, @Prop peopleDiscovery: List<User>?): RenderInfo {
    return ComponentRenderInfo.create()
      .component(
        DiscoveryPeopleItem.create(c)
          .user(model)
          .isLast(index == (peopleDiscovery?.size ?: 0) - 1)
      )
      .build()
  }

  @OnEvent(OnCheckIsSameItemEvent::class)
  fun isSameUser(c: SectionContext, @FromEvent previousItem: User,
                 @FromEvent nextItem: User): Boolean {
    // Two users count as the same item when their id_str values match, so the diff can update a
    // row in place when the user's other fields change.
    return previousItem.id_str == nextItem.id_str
  }
}
