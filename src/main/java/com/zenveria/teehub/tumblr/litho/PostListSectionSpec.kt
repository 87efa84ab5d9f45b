/*
 * Litho group section that mirrors a BaseViewModel's posts and loading state as section state.
 * onBindService sets the view model's lithoUpdateHandler to onPostLoadingEvent, which stores each
 * new list and state through onUpdatePostList, and that rebuilds the children. Pull-to-refresh
 * calls refresh and scrolling to the end calls loadMore, so every change comes from the view
 * model. The render and click handlers read the same postList state, so detail items and the
 * fullscreen viewer get the whole list plus the item's index.
 */
package com.zenveria.teehub.tumblr.litho

import com.facebook.litho.ClickEvent
import com.facebook.litho.Column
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
import com.facebook.litho.sections.annotations.OnCreateService
import com.facebook.litho.sections.annotations.OnDataBound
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
import com.zenveria.teehub.tumblr.fullscreen.TumblrFullScreenViewPagerActivity
import com.zenveria.teehub.tumblr.litho.detail.TumblrPostDetailItem
import com.zenveria.teehub.tumblr.litho.note.TumblrNoteItem
import com.zenveria.teehub.tumblr.litho.thumbnail.PostThumbnailItem
import com.zenveria.teehub.tumblr.model.post.Note
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.model.post.VideoPost

/**
 * The view model's posts as a thumbnail grid or as full detail items, with a loading footer while
 * the next page loads. In post detail mode the bottom bar does not open the detail again, and the
 * notes of the first post follow it.
 */
@GroupSectionSpec
object PostListSectionSpec {

    @OnCreateInitialState
    fun onCreateInitialState(
        c: SectionContext,
        postList: StateValue<List<Post>>,
        loadingState: StateValue<BaseViewModel.ViewModelLoadingState>,
        @Prop viewModel: BaseViewModel<Post>
    ) {
        // A recreated section shows what the view model has already loaded.
        postList.set(viewModel.displayDataListLiveData.value ?: emptyList())
        // A missing state counts as SUCCEEDED, so no loading footer shows at first.
        loadingState.set(viewModel.loadingStateLiveData.value ?: BaseViewModel.ViewModelLoadingState.SUCCEEDED)
    }

    @OnCreateChildren
    fun onCreateChildren(
        c: SectionContext,
        @Prop thumbnailMode: Boolean,
        @Prop(optional = true) postDetailMode: Boolean,
        @State postList: List<@JvmSuppressWildcards Post>,
        @State loadingState: BaseViewModel.ViewModelLoadingState?
    ): Children {
        // Children go in order: posts, then the first post's notes, then the footer.
        val builder = Children.create()
        // thumbnailMode picks one render handler for every post in the list.
        builder.child(
            DataDiffSection.create<Post>(c)
                .data(postList)
                .onCheckIsSameItemEventHandler(PostListSection.isSameItem(c))
                .renderEventHandler(
                    if (thumbnailMode) PostListSection.onRenderThumbnail(c)
                    else PostListSection.onRenderDetail(c)
                )
        )
        if (postDetailMode) {
            // Null notes add no notes section, and an empty post list adds none either.
            postList.firstOrNull()?.notes?.let { notes ->
                builder.child(
                    DataDiffSection.create<Note>(c)
                        .data(notes)
                        .renderEventHandler(PostListSection.onRenderNote(c))
                )
            }
        }
        // The footer shows only during LOADING_MORE; a null state shows none.
        if (loadingState == BaseViewModel.ViewModelLoadingState.LOADING_MORE) {
            // isFullSpan lets the footer take the full row when the list lays out several columns.
            builder.child(
                SingleComponentSection.create(c)
                    .isFullSpan(true)
                    .component(LoadingFooterProgress.create(c).heightDip(40f).build())
            )
        }
        return builder.build()
    }

    @OnEvent(OnCheckIsSameItemEvent::class)
    fun isSameItem(c: SectionContext, @FromEvent previousItem: Post, @FromEvent nextItem: Post): Boolean {
        // Items are matched by id alone, so a reloaded post with the same id stays the same item
        // in the diff.
        return previousItem.id == nextItem.id
    }

    @OnEvent(RenderEvent::class)
    fun onRenderDetail(
        c: SectionContext,
        @FromEvent model: Post,
        @FromEvent index: Int,
        @Prop(optional = true) postDetailMode: Boolean,
        @State postList: List<@JvmSuppressWildcards Post>
    ): RenderInfo {
        // The detail item also gets the whole list and its index; disableBottomClick takes
        // postDetailMode, which is false when the prop is not given.
        return ComponentRenderInfo.create()
            .component(
                TumblrPostDetailItem.create(c)
                    .post(model)
                    .postList(postList)
                    .index(index)
                    .disableBottomClick(postDetailMode)
                    .build()
            )
            .build()
    }

    /**
     * A video cell starts its video itself; any other cell opens the full-screen viewer at its
     * post.
     */
    @OnEvent(RenderEvent::class)
    fun onRenderThumbnail(c: SectionContext, @FromEvent model: Post, @FromEvent index: Int): RenderInfo {
        val item = PostThumbnailItem.create(c).post(model).build()
        // Video cells get no wrapping Column, and so no click handler here.
        val component = if (model is VideoPost) item else Column.create(c)
            .child(item)
            .clickHandler(PostListSection.onClickThumbnail(c, index))
            .build()
        return ComponentRenderInfo.create().component(component).build()
    }

    @OnEvent(RenderEvent::class)
    fun onRenderNote(c: SectionContext, @FromEvent model: Note): RenderInfo {
        return ComponentRenderInfo.create()
            .component(TumblrNoteItem.create(c).note(model).build())
            .build()
    }

    @OnEvent(ClickEvent::class)
    fun onClickThumbnail(c: SectionContext, @Param index: Int, @State postList: List<@JvmSuppressWildcards Post>) {
        // The viewer receives the current postList state and opens at the tapped index.
        TumblrFullScreenViewPagerActivity.showFullscreen(postList, index, null, 0, true)
    }

    @OnEvent(BaseDataLoadingEvent::class)
    fun onPostLoadingEvent(
        c: SectionContext,
        @FromEvent dataList: List<Post>?,
        @FromEvent loadingState: BaseViewModel.ViewModelLoadingState?
    ) {
        // A null list clears the shown posts rather than keeping them.
        PostListSection.onUpdatePostList(c, dataList ?: emptyList(), loadingState)
        // Every state but REFRESHING ends the pull-to-refresh indicator.
        if (loadingState != BaseViewModel.ViewModelLoadingState.REFRESHING) {
            SectionLifecycle.dispatchLoadingEvent(c, false, LoadingEvent.LoadingState.SUCCEEDED, null)
        }
    }

    /**
     * Replaces both values together, so the children are built from a list and a state that match.
     */
    @OnUpdateState
    fun onUpdatePostList(
        postList: StateValue<List<Post>>,
        loadingState: StateValue<BaseViewModel.ViewModelLoadingState>,
        @Param newPostList: List<Post>,
        @Param newLoadingState: BaseViewModel.ViewModelLoadingState?
    ) {
        postList.set(newPostList)
        // A null state is stored as is, and onCreateChildren then shows no footer.
        loadingState.set(newLoadingState)
    }

    /**
     * Opens the list at the post it was started from.
     */
    @OnDataBound
    fun onDataBound(c: SectionContext, @Prop(optional = true) defaultIndex: Int) {
        // The default of 0, and any negative index, leaves the list where it starts.
        if (defaultIndex > 0) {
            SectionLifecycle.requestFocus(c, defaultIndex)
        }
    }

    /**
     * The service is the view model itself, which is handed on to onBindService.
     */
    @OnCreateService
    fun onCreateService(c: SectionContext, @Prop viewModel: BaseViewModel<Post>): BaseViewModel<Post> = viewModel

    @OnBindService
    fun onBindService(c: SectionContext, viewModel: BaseViewModel<Post>) {
        // Each bind replaces the handler, so loading results reach the section bound last.
        viewModel.lithoUpdateHandler = PostListSection.onPostLoadingEvent(c)
    }

    @OnRefresh
    fun onRefresh(c: SectionContext, @Prop viewModel: BaseViewModel<Post>) {
        // Passes true for ignoreCache.
        viewModel.refresh(true)
    }

    /**
     * Loads the next page once the last item comes into view.
     */
    @OnViewportChanged
    fun onViewportChanged(
        c: SectionContext,
        firstVisiblePosition: Int,
        lastVisiblePosition: Int,
        totalCount: Int,
        firstFullyVisibleIndex: Int,
        lastFullyVisibleIndex: Int,
        @Prop viewModel: BaseViewModel<Post>
    ) {
        // totalCount counts every item of the section, notes and footer included. With 20 posts
        // alone, position 19 coming into view calls loadMore. The isLoading and NO_MORE checks
        // stop further calls while a page loads and after the last page.
        if (lastVisiblePosition == totalCount - 1
            && !viewModel.isLoading
            && viewModel.loadingStateLiveData.value != BaseViewModel.ViewModelLoadingState.NO_MORE
        ) {
            viewModel.loadMore()
        }
    }
}
