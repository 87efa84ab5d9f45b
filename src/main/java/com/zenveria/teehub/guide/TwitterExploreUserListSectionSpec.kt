/*
 * Builds the people discovery list as a group section: a full-span title row and a diffed list of
 * user items when users are present, then a transparent 15 dp full-span footer in every case. The
 * fragment's view model is the section's service; binding gives it the handler for data loading
 * events, and a pull to refresh asks it to refresh. Loading events other than REFRESHING end the
 * refresh indicator.
 */
package com.zenveria.teehub.guide

import android.graphics.Color
import android.graphics.Typeface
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
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaPositionType
import com.zenveria.teehub.R
import com.zenveria.teehub.business.model.User
import com.zenveria.teehub.common.ProVersionManager
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.common.litho.BaseDataLoadingEvent

@GroupSectionSpec
object TwitterExploreUserListSectionSpec {

    @OnCreateChildren
    fun onCreateChildren(
        c: SectionContext,
        @Prop dataList: List<User>?
    ): Children {
        val childrenBuilder = Children.create()

        // discovery for people
        if (dataList != null) {
            onCreatePeopleDiscovery(c, childrenBuilder, dataList)
        }

        val footer = SingleComponentSection.create(c).isFullSpan(true).component(
            SolidColor.create(c).heightDip(15.0f).color(Color.TRANSPARENT).build()
        ).build()
        childrenBuilder.child(footer)

        return childrenBuilder.build()
    }

    private fun onCreatePeopleDiscovery(
        c: SectionContext,
        childrenBuilder: Children.Builder,
        dataList: List<User>
    ) {
        // An empty list adds neither the title nor the user items.
        if (dataList.isNotEmpty()) {
            childrenBuilder.child(
                SingleComponentSection.create(c).isFullSpan(true).component(
                    Row.create(c).halfColorBgTitle(ResourceUtil.getString(R.string.guide_user_explore))
                        .build()
                )
            ).child(
                DataDiffSection.create<User>(c)
                    .onCheckIsSameItemEventHandler(TwitterExploreUserListSection.isSameUser(c))
                    .data(if (!ProVersionManager.isProVersion) {
                        // Non-pro builds show at most the first 10 users; shorter lists show in
                        // full.
                        dataList.take(10)
                    } else {
                        dataList
                    })
                    .renderEventHandler(TwitterExploreUserListSection.onRenderUserItem(c))
                    .build()
            )
        }
    }

    @OnEvent(OnCheckIsSameItemEvent::class)
    fun isSameUser(
        c: SectionContext,
        @FromEvent previousItem: User,
        @FromEvent nextItem: User
    ): Boolean {
        // Diffing treats users with the same id_str as the same item, so a replaced object for a
        // followed user counts as an update of its row rather than a removal and an insertion.
        return previousItem.id_str == nextItem.id_str
    }

    @OnEvent(RenderEvent::class)
    fun onRenderUserItem(
        c: SectionContext,
        @FromEvent model: User,
        @FromEvent index: Int,
        @Prop dataList: List<User>?
    ): RenderInfo {
        return ComponentRenderInfo.create().component(
            DiscoveryPeopleItem.create(c)
                .user(model)
                .isLast(index == (dataList?.size ?: -1)).build()
        ).build()
    }

    @OnCreateService
    fun onCreateService(
        c: SectionContext,
        @Prop viewModel: TwitterExploreUserViewModel
    ): TwitterExploreUserViewModel {
        // Returns the prop itself, so the service is the same view model instance the fragment
        // owns.
        return viewModel
    }

    @OnBindService
    fun onBindService(c: SectionContext, viewModel: TwitterExploreUserViewModel) {
        // The view model sends data and loading state changes to this section through the handler
        // set here.
        viewModel.lithoUpdateHandler = TwitterExploreUserListSection.onDataLoadingEvent(c)
    }

    @OnRefresh
    fun onRefresh(c: SectionContext, @Prop viewModel: TwitterExploreUserViewModel) {
        // Only the view model is asked here; the reload itself happens in the fragment when its
        // loading state turns REFRESHING.
        viewModel.refresh(true)
    }

    @OnEvent(BaseDataLoadingEvent::class)
    fun onDataLoadingEvent(
        c: SectionContext,
        @FromEvent dataList: List<User>?,
        @FromEvent loadingState: BaseViewModel.ViewModelLoadingState
    ) {
        // REFRESHING is skipped so the indicator stays up during a refresh; any other state
        // reports SUCCEEDED, even without new data.
        if (loadingState != BaseViewModel.ViewModelLoadingState.REFRESHING) {
            SectionLifecycle.dispatchLoadingEvent(c, false, LoadingEvent.LoadingState.SUCCEEDED, null)
        }
    }
}
