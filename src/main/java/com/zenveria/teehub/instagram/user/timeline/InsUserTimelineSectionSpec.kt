/*
 * A Litho group section over one list state of InsPost. The state starts from the view model's
 * LiveData value. onBindService gives the view model an event handler, and when the view model
 * fires it, onDataLoadingEvent runs the onUpdateDataList state update. That update re-runs
 * onCreateChildren, and DataDiffSection diffs the old and new lists by post id. Pull-to-refresh
 * calls the view model's refresh, and the loading indicator is reported finished on any event
 * whose state is not REFRESHING.
 */
package com.zenveria.teehub.instagram.user.timeline

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.litho.ClickEvent
import com.facebook.litho.Column
import com.facebook.litho.Row
import com.facebook.litho.StateValue
import com.facebook.litho.annotations.FromEvent
import com.facebook.litho.annotations.OnCreateInitialState
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.OnUpdateState
import com.facebook.litho.annotations.Param
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.State
import com.facebook.litho.fresco.FrescoImage
import com.facebook.litho.sections.Children
import com.facebook.litho.sections.LoadingEvent
import com.facebook.litho.sections.SectionContext
import com.facebook.litho.sections.SectionLifecycle
import com.facebook.litho.sections.annotations.GroupSectionSpec
import com.facebook.litho.sections.annotations.OnBindService
import com.facebook.litho.sections.annotations.OnCreateChildren
import com.facebook.litho.sections.annotations.OnRefresh
import com.facebook.litho.sections.common.DataDiffSection
import com.facebook.litho.sections.common.OnCheckIsSameItemEvent
import com.facebook.litho.sections.common.RenderEvent
import com.facebook.litho.widget.ComponentRenderInfo
import com.facebook.litho.widget.RenderInfo
import com.facebook.litho.widget.Text
import com.zenveria.teehub.R
import com.zenveria.teehub.common.SimpleMedia
import com.zenveria.teehub.common.SimpleMediaFullscreenScanActivity
import com.zenveria.teehub.common.litho.BaseDataLoadingEvent
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.instagram.user.timeline.model.Carousel_media
import com.zenveria.teehub.instagram.user.timeline.model.InsPost

/**
 * The user's timeline posts, one row each: the carousel's images side by side, the like count and
 * the caption. A tap opens the post's images full screen.
 */
@GroupSectionSpec
object InsUserTimelineSectionSpec {

    @OnCreateInitialState
    fun onCreateInitialState(c: SectionContext?, dataList: StateValue<List<InsPost>>, @Prop viewModel: InsUserTimelineViewModel) {
        // Falls back to an empty list while the LiveData has no value, so DataDiffSection never
        // receives null.
        dataList.set(viewModel.displayDataListLiveData.value ?: emptyList())
    }

    @JvmStatic
    @OnCreateChildren
    fun onCreateChildren(c: SectionContext?, @State dataList: List<InsPost>): Children = Children.create()
        .child(
            DataDiffSection.create<InsPost>(c)
                .onCheckIsSameItemEventHandler(InsUserTimelineSection.isSameItem(c))
                .renderEventHandler(InsUserTimelineSection.onRenderItem(c))
                .data(dataList)
                .build()
        ).build()

    /**
     * Posts are matched by id alone, so a post whose likes or caption changed keeps its position
     * in the diff instead of being removed and inserted.
     */
    @JvmStatic
    @OnEvent(OnCheckIsSameItemEvent::class)
    fun isSameItem(c: SectionContext?, @FromEvent previousItem: InsPost, @FromEvent nextItem: InsPost): Boolean =
        previousItem.id == nextItem.id

    /**
     * Picks the candidate with the greatest width. For widths 320, 640 and 1080 it returns the
     * 1080 URL, and on a tie it returns the first. It gives null when image_versions2 or
     * candidates is null or the list is empty.
     */
    private fun Carousel_media.largestUrl() = image_versions2?.candidates?.maxByOrNull { it.width }?.url

    @JvmStatic
    @OnEvent(RenderEvent::class)
    fun onRenderItem(c: SectionContext, @FromEvent index: Int, @FromEvent model: InsPost): RenderInfo {
        // One FrescoImage per carousel item, side by side. flexGrow 1 lets them share the row's
        // width.
        val images = Row.create(c)
        // A post with null carousel_media gets an empty row but still shows its likes and caption.
        model.carousel_media.orEmpty().forEach { media ->
            images.child(
                FrescoImage.create(c)
                    .flexGrow(1f)
                    .aspectRatio(if (media.original_height > 0) media.original_width.toFloat() / media.original_height else 1f)
                    .controller(Fresco.newDraweeControllerBuilder().setUri(media.largestUrl()).build())
            )
        }
        // The whole column is the click target, so a tap anywhere on the row opens the images.
        return ComponentRenderInfo.create()
            .component(
                Column.create(c)
                    .backgroundColor(AppUIManager.uiProperty.secondBackgroundColor)
                    .clickHandler(InsUserTimelineSection.onClickPost(c, model))
                    .child(images)
                    .child(
                        Text.create(c).textSizeSp(13f).textColor(AppUIManager.uiProperty.textColor3)
                            .text("${model.like_count} ${c.androidContext.getString(R.string.activity_title_like)}")
                    )
                    .child(Text.create(c).textSizeSp(15f).textColor(AppUIManager.uiProperty.textColor1).text(model.caption?.text ?: ""))
                    .build()
            ).build()
    }

    @JvmStatic
    @OnEvent(ClickEvent::class)
    fun onClickPost(c: SectionContext, @Param post: InsPost) {
        // The same post link, built from the post code, goes into every SimpleMedia of the post.
        val link = "https://www.instagram.com/p/${post.code}/"
        // Media without a usable URL are dropped, so the fullscreen list can be shorter than the
        // carousel. It always opens at the first image.
        SimpleMediaFullscreenScanActivity.showFullscreen(post.carousel_media.orEmpty().mapNotNull { it.largestUrl() }.map { SimpleMedia(link, it, it, null) }, 0, null)
    }

    @JvmStatic
    @OnBindService
    fun onBindService(c: SectionContext?, @Prop viewModel: InsUserTimelineViewModel) {
        // Replaced on every bind, so the view model's updates always reach the current section
        // context.
        viewModel.lithoUpdateHandler = InsUserTimelineSection.onDataLoadingEvent(c)
    }

    @JvmStatic
    @OnRefresh
    fun onRefresh(c: SectionContext?, @Prop viewModel: InsUserTimelineViewModel) {
        viewModel.refresh(true)
    }

    @JvmStatic
    @OnUpdateState
    fun onUpdateDataList(dataList: StateValue<List<InsPost>>, @Param newDataList: List<InsPost>) {
        dataList.set(newDataList)
    }

    @OnEvent(BaseDataLoadingEvent::class)
    @JvmStatic
    fun onDataLoadingEvent(c: SectionContext?, @FromEvent dataList: List<InsPost>?, @FromEvent loadingState: BaseViewModel.ViewModelLoadingState) {
        // A null list leaves the state unchanged, so only the loading state is reported.
        dataList?.let { InsUserTimelineSection.onUpdateDataList(c, it) }
        // While REFRESHING the indicator stays. Every other state is reported as SUCCEEDED, which
        // ends the refresh.
        if (loadingState != BaseViewModel.ViewModelLoadingState.REFRESHING) {
            SectionLifecycle.dispatchLoadingEvent(c, false, LoadingEvent.LoadingState.SUCCEEDED, null)
        }
    }
}
