/*
 * Builds a scrolling reply list as a Litho group section: an optional header tweet, a sticky
 * reply-count bar, a diffed list of replies, and a footer that shows a spinner or an empty
 * placeholder. The BaseViewModel prop is returned as the section's service. It is bound so that
 * each of its updates arrives as a BaseDataLoadingEvent. That event copies the list and the
 * loading state into section state, which rebuilds the children. Scrolling to the last row asks
 * the view model for more data, and pull-to-refresh calls its refresh.
 */
package com.zenveria.teehub.litho;

import android.graphics.Typeface;
import android.text.Layout;

import com.facebook.litho.Border;
import com.facebook.litho.Column;
import com.facebook.litho.StateValue;
import com.facebook.litho.annotations.FromEvent;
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
import com.facebook.litho.sections.annotations.OnRefresh;
import com.facebook.litho.sections.annotations.OnViewportChanged;
import com.facebook.litho.sections.common.DataDiffSection;
import com.facebook.litho.sections.common.OnCheckIsSameItemEvent;
import com.facebook.litho.sections.common.RenderEvent;
import com.facebook.litho.sections.common.SingleComponentSection;
import com.facebook.litho.widget.ComponentRenderInfo;
import com.facebook.litho.widget.Progress;
import com.facebook.litho.widget.RenderInfo;
import com.facebook.litho.widget.Text;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaEdge;
import com.zenveria.teehub.R;
import com.zenveria.teehub.business.model.Tweet;
import com.zenveria.teehub.common.litho.BaseDataLoadingEvent;
import com.zenveria.teehub.common.ui.AppUIManager;
import com.zenveria.teehub.common.util.ResourceUtil;
import com.zenveria.teehub.common.viewmodel.BaseViewModel;
import com.zenveria.teehub.litho.simple.TweetSimpleDetailItem;

import java.util.List;
import java.util.Objects;

@GroupSectionSpec
class TweetReplyListSectionSpec {

  /**
   * Rebuilds the children after every state update, so the rows always reflect the latest
   * replyList and loadingState pushed by onPostLoadingEvent.
   */
  @OnCreateChildren
  static Children onCreateChildren(SectionContext c,
      @Prop(optional = true) Boolean showTweet,
      @Prop(optional = true) Tweet post,
      @State List<Object> replyList,
      @State BaseViewModel.ViewModelLoadingState loadingState) {
    final Children.Builder builder = Children.create();

    // A null showTweet counts as true, so the header tweet appears unless the caller passes false
    // explicitly.
    Boolean isShowTweet = showTweet != null ? showTweet : true;

    if (post != null && isShowTweet) {
      builder.child(
          SingleComponentSection.create(c)
              .component(TweetDetailItem.create(c)
                  .replyListMode(true)
                  .postOfReplyList(true)
                  .post(post)
                  .build())
              .build()
      );
    }

    // The count bar and the reply rows need both a post and at least one loaded reply; with a null
    // post, loaded replies are not rendered.
    if (post != null && replyList != null && replyList.size() > 0) {
      // Sticky keeps the count bar pinned while the replies scroll. The shown count is the larger
      // of the post's reply_count and the loaded size: reply_count 3 with 5 loaded shows 5, and
      // reply_count 12 with 5 loaded shows 12.
      builder.child(SingleComponentSection.create(c)
          .sticky(true)
          .component(
              Text.create(c)
                  .border(Border.create(c)
                      .widthPx(YogaEdge.BOTTOM, 1)
                      .color(YogaEdge.BOTTOM, AppUIManager.INSTANCE.getUiProperty().getDividerColor())
                      .build())
                  .text(ResourceUtil.Companion.getString(R.string.command_reply)
                      + "(" + Math.max(post.getReply_count(),replyList.size()) + ")")
                  .textColor(AppUIManager.INSTANCE.getUiProperty().getTextColor3())
                  .textSizeSp(15f)
                  .textStyle(Typeface.BOLD)
                  .backgroundColor(AppUIManager.INSTANCE.getUiProperty().getBackgroundColor())
                  .paddingDip(YogaEdge.HORIZONTAL, 15f)
                  .paddingDip(YogaEdge.VERTICAL, 12f)
                  .build()
          )
          .build());

      // The diff uses isSameItem to match rows across updates and onRenderDetail to build each
      // row.
      final DataDiffSection<Object> tweetListSection = DataDiffSection.create(c)
          .onCheckIsSameItemEventHandler(TweetReplyListSection.isSameItem(c))
          .renderEventHandler(TweetReplyListSection.onRenderDetail(c))
          .data(replyList)
          .build();
      builder.child(tweetListSection);
    }

    // At most one footer is added, because the two cases are exclusive. The empty placeholder
    // needs three things: paging is finished, the header tweet is hidden, and no replies are
    // loaded.
    if (loadingState == BaseViewModel.ViewModelLoadingState.LOADING_MORE) {
      builder.child(
          SingleComponentSection.create(c)
              .component(
                  Column.create(c)
                      .alignItems(YogaAlign.CENTER)
                      .widthPercent(100f)
                      .paddingDip(YogaEdge.ALL, 15f)
                      .child(Progress.create(c)
                          .widthDip(24f)
                          .heightDip(24f)
                          .color(AppUIManager.INSTANCE.getUiProperty().getThemeColor())
                          .build())
                      .build()
              )
              .build());
    } else if (loadingState == BaseViewModel.ViewModelLoadingState.NO_MORE
        && !isShowTweet
        && (replyList == null || replyList.isEmpty())) {
      builder.child(SingleComponentSection.create(c)
          .component(
              Text.create(c)
                  .textRes(R.string.place_holder_no_reply)
                  .textAlignment(Layout.Alignment.ALIGN_CENTER)
                  .textSizeSp(14f)
                  .textStyle(Typeface.BOLD)
                  .textColor(AppUIManager.INSTANCE.getUiProperty().getTextColor3())
                  .paddingDip(YogaEdge.ALL, 15f)
                  .build()
          )
          .build());
    }

    return builder.build();
  }

  /**
   * Both items are cast to Tweet, so every element of replyList must be a Tweet or diffing throws
   * ClassCastException. Objects.equals treats two null ids as the same item.
   */
  @OnEvent(OnCheckIsSameItemEvent.class)
  static Boolean isSameItem(SectionContext c,
      @FromEvent Object previousItem,
      @FromEvent Object nextItem) {
    return Objects.equals(
        ((Tweet) previousItem).getId_str(),
        ((Tweet) nextItem).getId_str());
  }

  /**
   * Every reply row is a TweetSimpleDetailItem flagged as a reply; the model is cast to Tweet just
   * as in isSameItem.
   */
  @OnEvent(RenderEvent.class)
  static RenderInfo onRenderDetail(SectionContext c,
      @FromEvent Object model,
      @FromEvent int index) {
    return ComponentRenderInfo.create()
        .component(TweetSimpleDetailItem.create(c)
            .post((Tweet) model)
            .isReply(true)
            .build())
        .build();
  }

  /**
   * Receives the view model returned by onCreateService and routes its updates into
   * onPostLoadingEvent on this section.
   */
  @OnBindService
  static void onBindService(SectionContext c, BaseViewModel viewModel) {
    viewModel.setLithoUpdateHandler(TweetReplyListSection.onPostLoadingEvent(c));
  }

  /**
   * Both values are replaced in the same update, so the next onCreateChildren never sees a new
   * list with a stale loading state, or the reverse.
   */
  @OnUpdateState
  static void onUpdatePostList(
      StateValue<List<Object>> replyList,
      StateValue<BaseViewModel.ViewModelLoadingState> loadingState,
      @Param List<Object> newPostList,
      @Param BaseViewModel.ViewModelLoadingState newLoadingState) {
    replyList.set(newPostList);
    loadingState.set(newLoadingState);
  }

  @OnEvent(BaseDataLoadingEvent.class)
  static void onPostLoadingEvent(
      SectionContext c,
      @FromEvent List<Object> dataList,
      @FromEvent BaseViewModel.ViewModelLoadingState loadingState) {
    TweetReplyListSection.onUpdatePostList(c, dataList, loadingState);

    // Listeners are told loading succeeded for every state except REFRESHING. A refresh in
    // progress is therefore not reported finished until a later update arrives.
    if (loadingState != BaseViewModel.ViewModelLoadingState.REFRESHING) {
      SectionLifecycle.dispatchLoadingEvent(c, false, LoadingEvent.LoadingState.SUCCEEDED, null);
    }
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
    // Fires when the final row becomes visible; for example, totalCount 20 fires at
    // lastVisibleIndex 19.
    if (lastVisibleIndex == totalCount - 1) {
      // Skips the request while a load is already running or after the view model reports NO_MORE.
      // This prevents duplicate page requests while the user stays at the bottom.
      if (!viewModel.isLoading()
          && viewModel.getLoadingStateLiveData().getValue()
          != BaseViewModel.ViewModelLoadingState.NO_MORE) {
        // Time to load more!
        viewModel.loadMore();
      }
    }
  }

  @OnRefresh
  static void onRefresh(
      SectionContext c,
      @Prop BaseViewModel viewModel) {
    viewModel.refresh(true);
  }

  /**
   * The prop itself serves as the service, so the bound handler and the onViewportChanged and
   * onRefresh callbacks all act on the same view model instance.
   */
  @OnCreateService
  static BaseViewModel onCreateService(SectionContext c, @Prop BaseViewModel viewModel) {
    return viewModel;
  }
}
