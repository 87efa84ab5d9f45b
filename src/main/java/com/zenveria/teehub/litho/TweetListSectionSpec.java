/*
 * A Litho group section that shows tweet lists. The list state starts from the view model's
 * LiveData value. onCreateService returns the view model prop as the service, and onBindService
 * installs onPostLoadingEvent as the view model's update handler. When the view model fires it,
 * onUpdatePostList stores the new list and loading state together, and onCreateChildren is rebuilt
 * from them, adding the header, strip, list and footer as props and state allow. onViewportChanged
 * asks the view model for the next page once the last item is visible.
 */
package com.zenveria.teehub.litho;

import android.graphics.Typeface;
import android.view.View;

import com.facebook.litho.ClickEvent;
import com.facebook.litho.Column;
import com.facebook.litho.Row;
import com.facebook.litho.StateValue;
import com.facebook.litho.annotations.FromEvent;
import com.facebook.litho.annotations.OnCreateInitialState;
import com.facebook.litho.annotations.OnEvent;
import com.facebook.litho.annotations.OnUpdateState;
import com.facebook.litho.annotations.Param;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.State;
import com.facebook.litho.sections.Children;
import com.facebook.litho.sections.LoadingEvent;
import com.facebook.litho.sections.SectionContext;
import com.facebook.litho.sections.SectionLifecycle;
import com.facebook.litho.sections.annotations.GroupSectionSpec;
import com.facebook.litho.sections.annotations.OnBindService;
import com.facebook.litho.sections.annotations.OnCreateChildren;
import com.facebook.litho.sections.annotations.OnCreateService;
import com.facebook.litho.sections.annotations.OnDataBound;
import com.facebook.litho.sections.annotations.OnRefresh;
import com.facebook.litho.sections.annotations.OnViewportChanged;
import com.facebook.litho.sections.common.DataDiffSection;
import com.facebook.litho.sections.common.OnCheckIsSameItemEvent;
import com.facebook.litho.sections.common.RenderEvent;
import com.facebook.litho.sections.common.SingleComponentSection;
import com.facebook.litho.widget.ComponentRenderInfo;
import com.facebook.litho.widget.RenderInfo;
import com.facebook.litho.widget.Text;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaEdge;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zenveria.teehub.R;
import com.zenveria.teehub.baselib.WebViewActivity;
import com.zenveria.teehub.business.model.Tweet;
import com.zenveria.teehub.common.litho.BaseDataLoadingEvent;
import com.zenveria.teehub.common.litho.LoadingFooterProgress;
import com.zenveria.teehub.common.ui.AppUIManager;
import com.zenveria.teehub.common.util.ResourceUtil;
import com.zenveria.teehub.common.viewmodel.BaseViewModel;
import com.zenveria.teehub.guide.TwitterGuideSectionSpecKt;
import com.zenveria.teehub.guide.TwitterTrendList;
import com.zenveria.teehub.litho.simple.TweetSimpleDetailItem;
import com.zenveria.teehub.twitter.HorizontalTweetListSection;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The tweet list of the timelines, threads and the activity page: an optional trends header, an
 * optional horizontal tweet strip, then the view model's tweets as full items, simple items or
 * image thumbnails, and a loading footer while more are loading.
 */
@GroupSectionSpec
class TweetListSectionSpec {

  @OnCreateInitialState
  static void onCreateInitialState(SectionContext c,
      StateValue<List<Object>> tweetList,
      @Prop BaseViewModel viewModel) {
    // Unchecked cast of the view model's list. It is null while the LiveData holds no value, and
    // onCreateChildren then omits the list. The loading state is not set here, so it stays null
    // and no footer shows until the first loading event.
    tweetList.set((List<Object>) viewModel.getDisplayDataListLiveData().getValue());
  }

  @OnCreateChildren
  static Children onCreateChildren(SectionContext c,
      @Prop Boolean thumbnailMode,
      @State List<Object> tweetList,
      @Prop(optional = true) Boolean threadMode,
      @Prop(optional = true) List<Tweet> horizontalTweetList,
      @Prop(optional = true) JsonArray topJsonArray,
      @Prop(optional = true) String type,
      @State BaseViewModel.ViewModelLoadingState loadingState) {
    final Children.Builder builder = Children.create();

    // The activity page shows the trends above its tweets, with a link to the trends settings.
    if ("activity".equals(type) && topJsonArray != null && topJsonArray.size() > 0) {
      // The JsonArray's elements are copied into a plain List, the type the trendList prop takes
      // here.
      final List<JsonElement> trendList = new ArrayList<>();
      for (JsonElement trend : topJsonArray) {
        trendList.add(trend);
      }
      // Full span makes the header cover every column when the list is laid out as a grid.
      builder.child(SingleComponentSection.create(c)
          .isFullSpan(true)
          .component(Column.create(c)
              .child(TwitterGuideSectionSpecKt.halfColorBgTitle(Row.create(c),
                  ResourceUtil.Companion.getString(R.string.guide_trends)))
              .child(TwitterTrendList.create(c).trendList(trendList))
              .child(Text.create(c)
                  .alignSelf(YogaAlign.FLEX_END)
                  .text(ResourceUtil.Companion.getString(R.string.guide_trends) + " ›")
                  .textSizeSp(14f)
                  .textStyle(Typeface.BOLD)
                  .textColor(AppUIManager.INSTANCE.getUiProperty().getThemeColor())
                  .paddingDip(YogaEdge.ALL, 15f)
                  .clickHandler(TweetListSection.onTrendSettingsClickEvent(c))))
          .build());
    }

    // The strip appears only for a non-empty list, after the trends header and before the tweets.
    if (horizontalTweetList != null && !horizontalTweetList.isEmpty()) {
      builder.child(SingleComponentSection.create(c)
          .isFullSpan(true)
          .component(HorizontalTweetListSection.create(c).tweetList(horizontalTweetList))
          .build());
    }

    // A null state, from an empty LiveData, leaves out the list entirely.
    if (tweetList != null) {
      // The render handler is chosen on each rebuild. thumbnailMode true renders image thumbnails,
      // and false or null renders detail items.
      builder.child(DataDiffSection.create(c)
          .data(tweetList)
          .onCheckIsSameItemEventHandler(TweetListSection.isSameItem(c))
          .renderEventHandler(Boolean.TRUE.equals(thumbnailMode)
              ? TweetListSection.onRenderThumbnail(c)
              : TweetListSection.onRenderDetail(c))
          .build());
    }

    // A thread is loaded at once, so only the other lists show the footer while more load.
    if (loadingState == BaseViewModel.ViewModelLoadingState.LOADING_MORE
        && !Boolean.TRUE.equals(threadMode)) {
      // The footer is a 40dp progress row after the last tweet.
      builder.child(SingleComponentSection.create(c)
          .isFullSpan(true)
          .component(LoadingFooterProgress.create(c).heightDip(40f).build())
          .build());
    }

    return builder.build();
  }

  @OnEvent(OnCheckIsSameItemEvent.class)
  static Boolean isSameItem(SectionContext c,
      @FromEvent Object previousItem,
      @FromEvent Object nextItem) {
    // Tweets are matched by id_str, so a refreshed copy with new counts counts as the same item.
    // Any other object falls back to equals.
    if (previousItem instanceof Tweet && nextItem instanceof Tweet) {
      return Objects.equals(((Tweet) previousItem).getId_str(), ((Tweet) nextItem).getId_str());
    }
    return previousItem.equals(nextItem);
  }

  @OnEvent(RenderEvent.class)
  static RenderInfo onRenderDetail(SectionContext c,
      @FromEvent Object model,
      @FromEvent int index,
      @Prop(optional = true) Boolean simpleTweetDetail,
      @Prop(optional = true) Boolean threadMode,
      @Prop(optional = true) Boolean replyListMode,
      @State List<Object> tweetList) {
    // Rendering needs every entry of the list to be a Tweet.
    final Tweet tweet = (Tweet) model;
    // simpleTweetDetail takes precedence over thread and reply modes.
    if (Boolean.TRUE.equals(simpleTweetDetail)) {
      return ComponentRenderInfo.create()
          .component(TweetSimpleDetailItem.create(c).post(tweet).build())
          .build();
    }
    final boolean isThread = Boolean.TRUE.equals(threadMode);
    // The render index counts within tweetList only, since the header and strip are separate
    // sections. In a thread of 4 tweets, index 3 gets isBottomThread.
    return ComponentRenderInfo.create()
        .component(TweetDetailItem.create(c)
            .post(tweet)
            .index(index)
            .threadMode(isThread)
            .replyListMode(Boolean.TRUE.equals(replyListMode))
            .isBottomThread(isThread && tweetList != null && index == tweetList.size() - 1)
            .build())
        .build();
  }

  @OnEvent(RenderEvent.class)
  static RenderInfo onRenderThumbnail(SectionContext c,
      @FromEvent Object model,
      @FromEvent int index) {
    // Each thumbnail gets index 0, whatever its position in the list.
    return ComponentRenderInfo.create()
        .component(TweetDetailImage.create(c).tweet((Tweet) model).index(0).build())
        .build();
  }

  @OnEvent(BaseDataLoadingEvent.class)
  static void onPostLoadingEvent(SectionContext c,
      @FromEvent List<Object> dataList,
      @FromEvent BaseViewModel.ViewModelLoadingState loadingState) {
    // List and loading state change in one state update, so the items and the footer stay in step.
    TweetListSection.onUpdatePostList(c, dataList, loadingState);

    // A REFRESHING event keeps the pull-to-refresh indicator. Any other state reports loading as
    // finished.
    if (loadingState != BaseViewModel.ViewModelLoadingState.REFRESHING) {
      SectionLifecycle.dispatchLoadingEvent(c, false, LoadingEvent.LoadingState.SUCCEEDED, null);
    }
  }

  @OnEvent(ClickEvent.class)
  static void onTrendSettingsClickEvent(SectionContext c, @FromEvent View view) {
    // Opens the explore settings page in the app's web view. The clicked view is not used.
    WebViewActivity.Companion.loadUrl("https://twitter.com/settings/explore");
  }

  @OnUpdateState
  static void onUpdatePostList(
      StateValue<List<Object>> tweetList,
      StateValue<BaseViewModel.ViewModelLoadingState> loadingState,
      @Param List<Object> newTweetList,
      @Param BaseViewModel.ViewModelLoadingState newLoadingState) {
    tweetList.set(newTweetList);
    loadingState.set(newLoadingState);
  }

  @OnDataBound
  static void onDataBound(SectionContext c, @Prop(optional = true) int defaultIndex) {
    // Opens the list at the tweet it was started from.
    if (defaultIndex > 0) {
      // 0, the value an unset optional int prop gets, leaves the list at the top.
      SectionLifecycle.requestFocus(c, defaultIndex);
    }
  }

  @OnCreateService
  static BaseViewModel onCreateService(SectionContext c, @Prop BaseViewModel viewModel) {
    // The service is the view model prop itself, so the handler set in onBindService lives on the
    // same object that onRefresh and onViewportChanged call.
    return viewModel;
  }

  @OnBindService
  static void onBindService(SectionContext c, BaseViewModel viewModel) {
    // Re-installed on each bind, so events always target the current context.
    viewModel.setLithoUpdateHandler(TweetListSection.onPostLoadingEvent(c));
  }

  @OnRefresh
  static void onRefresh(SectionContext c, @Prop BaseViewModel viewModel) {
    viewModel.refresh(true);
  }

  @OnViewportChanged
  static void onViewportChanged(
      SectionContext c,
      int firstVisibleIndex,
      int lastVisibleIndex,
      int totalCount,
      int firstFullyVisibleIndex,
      int lastFullyVisibleIndex,
      @Prop BaseViewModel viewModel) {
    // Fires when the last item is on screen. With 20 items, that is when lastVisibleIndex is 19.
    if (lastVisibleIndex == totalCount - 1) {
      // Skipped while a load is running or once the view model reports NO_MORE, so repeated
      // viewport events at the bottom do not start more loads.
      if (!viewModel.isLoading()
          && viewModel.getLoadingStateLiveData().getValue()
          != BaseViewModel.ViewModelLoadingState.NO_MORE) {
        viewModel.loadMore();
      }
    }
  }
}
