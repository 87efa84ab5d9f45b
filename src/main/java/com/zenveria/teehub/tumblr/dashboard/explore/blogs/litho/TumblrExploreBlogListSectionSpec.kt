/*
 * Drives the scrolling list of explore blogs as a Litho group section fed by
 * TumblrExploreBlogsViewModel. The blog list and loading state are kept in section state, seeded
 * from the view model's LiveData values. onBindService gives the view model an event handler, and
 * each BaseDataLoadingEvent it fires goes through onDataLoadingEvent into onUpdateDataList, which
 * rebuilds the children. Those children are a diffing section that renders each blog with
 * TumblrExploreBlogLayout, plus an optional progress footer. onRefresh and onViewportChanged call
 * back into the view model to reload or to fetch the next page.
 */
package com.zenveria.teehub.tumblr.dashboard.explore.blogs.litho

import com.facebook.litho.StateValue
import com.facebook.litho.annotations.FromEvent
import com.facebook.litho.annotations.OnCreateInitialState
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.OnUpdateState
import com.facebook.litho.annotations.Param
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.State
import com.facebook.litho.sections.Children
import com.facebook.litho.sections.LoadingEvent
import com.facebook.litho.sections.SectionContext
import com.facebook.litho.sections.SectionLifecycle
import com.facebook.litho.sections.annotations.GroupSectionSpec
import com.facebook.litho.sections.annotations.OnBindService
import com.facebook.litho.sections.annotations.OnCreateChildren
import com.facebook.litho.sections.annotations.OnRefresh
import com.facebook.litho.sections.annotations.OnViewportChanged
import com.facebook.litho.sections.common.DataDiffSection
import com.facebook.litho.sections.common.OnCheckIsSameItemEvent
import com.facebook.litho.sections.common.RenderEvent
import com.facebook.litho.sections.common.SingleComponentSection
import com.facebook.litho.widget.ComponentRenderInfo
import com.facebook.litho.widget.RenderInfo
import com.zenveria.teehub.common.litho.BaseDataLoadingEvent
import com.zenveria.teehub.common.litho.LoadingFooterProgress
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.tumblr.dashboard.explore.blogs.TumblrExploreBlogsViewModel
import com.zenveria.teehub.tumblr.network.web.model.common.Blog

import kotlin.jvm.JvmStatic

@GroupSectionSpec
object TumblrExploreBlogListSectionSpec {

    @OnCreateInitialState
    fun onCreateInitialState(
            c: SectionContext?,
            dataList: StateValue<List<Blog>>,
            loadingState: StateValue<BaseViewModel.ViewModelLoadingState>,
            @Prop viewModel: TumblrExploreBlogsViewModel?
    ) {
        // Falls back to an empty list and SUCCEEDED when there is no view model or its LiveData
        // holds no value yet, so the first layout starts from non-null state.
        dataList.set(viewModel?.displayDataListLiveData?.value?: emptyList())
        loadingState.set(viewModel?.loadingStateLiveData?.value?: BaseViewModel.ViewModelLoadingState.SUCCEEDED)
    }

    @JvmStatic
    @OnCreateChildren
    fun onCreateChildren(
            c: SectionContext?,
            @State dataList: List<Blog>,
            @State loadingState: BaseViewModel.ViewModelLoadingState
    ): Children {
        return Children.create().apply {
            child(
                    DataDiffSection.create<Blog>(c)
                            .onCheckIsSameItemEventHandler(TumblrExploreBlogListSection.isSameItem(c))
                            .renderEventHandler(TumblrExploreBlogListSection.onRenderItem(c))
                            .data(dataList)
                            .build()
            )
            // The footer shows only while more pages may come and something is already listed. Any
            // state other than NO_MORE with 20 blogs shows it; NO_MORE, or an empty list in any
            // state, hides it.
            if (loadingState != BaseViewModel.ViewModelLoadingState.NO_MORE && dataList.isNotEmpty()) {
                child(
                        SingleComponentSection.create(c)
                                .isFullSpan(true)
                                .component(LoadingFooterProgress.create(c).heightDip(5f).build())
                )
            }
        }.build()
    }

    @JvmStatic
    @OnEvent(OnCheckIsSameItemEvent::class)
    fun isSameItem(c: SectionContext?, @FromEvent previousItem: Blog, @FromEvent nextItem: Blog): Boolean {
        // Items are matched by name only, so a reloaded blog with the same name counts as the same
        // item rather than being removed and reinserted. Two blogs with null names also count as
        // the same item.
        return previousItem.name == nextItem.name
    }

    @JvmStatic
    @OnEvent(RenderEvent::class)
    fun onRenderItem(c: SectionContext?, @FromEvent index: Int, @FromEvent model: Blog): RenderInfo {
        return ComponentRenderInfo.create()
                .component(TumblrExploreBlogLayout.create(c).blog(model).build())
                .build()
    }

    @JvmStatic
    @OnBindService
    fun onBindService(c: SectionContext?, @Prop viewModel: TumblrExploreBlogsViewModel?) {
        // Stores this section's event handler on the view model; this is the path by which view
        // model updates reach onDataLoadingEvent.
        viewModel?.lithoUpdateHandler = TumblrExploreBlogListSection.onDataLoadingEvent(c)
    }

    @JvmStatic
    @OnRefresh
    fun onRefresh(c: SectionContext?, @Prop viewModel: TumblrExploreBlogsViewModel) {
        // A section refresh always reloads through the view model with true passed to refresh.
        viewModel.refresh(true)
    }

    @JvmStatic
    @OnUpdateState
    fun onUpdateDataList(
            dataList: StateValue<List<Blog>>,
            loadingState: StateValue<BaseViewModel.ViewModelLoadingState>,
            @Param newDataList: List<Blog>,
            @Param newLoadingState: BaseViewModel.ViewModelLoadingState?
    ) {
        // Both values are replaced in one state update, so the footer check in onCreateChildren
        // sees the list and state together.
        dataList.set(newDataList)
        loadingState.set(newLoadingState)
    }

    @OnEvent(BaseDataLoadingEvent::class)
    @JvmStatic
    fun onDataLoadingEvent(c: SectionContext?, @FromEvent dataList: List<Blog>?, @FromEvent loadingState: BaseViewModel.ViewModelLoadingState) {
        // A null list skips the state update entirely, loadingState included, but the loading
        // event below is still dispatched.
        dataList?.run { TumblrExploreBlogListSection.onUpdateDataList(c, dataList, loadingState) }
        // While REFRESHING, no loading event is sent; every other state, NO_MORE included, is
        // reported to loading listeners as SUCCEEDED.
        if (loadingState != BaseViewModel.ViewModelLoadingState.REFRESHING) {
            SectionLifecycle.dispatchLoadingEvent(c, false, LoadingEvent.LoadingState.SUCCEEDED, null)
        }
    }

    /**
     * The isLoading check stops repeated viewport callbacks from starting a second load while one
     * is running. The NO_MORE check stops requests after the last page.
     */
    @OnViewportChanged
    fun onViewportChanged(
            c: SectionContext?,
            firstVisiblePosition: Int,
            lastVisiblePosition: Int,
            totalCount: Int,
            firstFullyVisibleIndex: Int,
            lastFullyVisibleIndex: Int,
            @Prop viewModel: TumblrExploreBlogsViewModel
    ) {
        // Load the next page once the last item comes into view
        if (lastVisiblePosition == totalCount - 1
                && !viewModel.isLoading
                && viewModel.loadingStateLiveData.value != BaseViewModel.ViewModelLoadingState.NO_MORE) {
            viewModel.loadMore()
        }
    }
}
