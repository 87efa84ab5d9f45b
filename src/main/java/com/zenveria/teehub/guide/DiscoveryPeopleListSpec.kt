/*
 * Builds the discovery people section: a title row above a horizontally scrolling list whose rows
 * come from userList through a DataDiffSection. Whenever userList changes, the section diffs it
 * against the previous list using isSameItem and isSameContent. It then calls onRenderItem for
 * each position, which wraps the user in a DiscoveryPeopleItem and marks the final position as
 * last, so that cell can become the upgrade tile.
 */
package com.zenveria.teehub.guide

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
import com.facebook.litho.sections.common.OnCheckIsSameContentEvent
import com.facebook.litho.sections.common.OnCheckIsSameItemEvent
import com.facebook.litho.sections.common.RenderEvent
import com.facebook.litho.sections.widget.ListRecyclerConfiguration
import com.facebook.litho.sections.widget.RecyclerCollectionComponent
import com.facebook.litho.widget.ComponentRenderInfo
import com.facebook.litho.widget.RenderInfo
import com.zenveria.teehub.R
import com.zenveria.teehub.business.model.User
import com.zenveria.teehub.common.util.ResourceUtil

@LayoutSpec
object DiscoveryPeopleListSpec {

    @OnCreateLayout
    internal fun onCreateLayout(c: ComponentContext, @Prop userList: List<User>): Component {
        // canMeasureRecycler lets the recycler be measured from its content instead of needing a
        // fixed height. Nested scrolling and pull-to-refresh are both turned off for this strip.
        return Column.create(c)
                .child(
                        Row.create(c)
                                .halfColorBgTitle(ResourceUtil.getString(R.string.guide_user_explore))
                )
                .child(
                        RecyclerCollectionComponent.create(c)
                                .widthPercent(100F)
                                .canMeasureRecycler(true)
                                .nestedScrollingEnabled(false)
                                .recyclerConfiguration(
                                        ListRecyclerConfiguration.create()
                                                // horizontal
                                                .orientation(0)
                                                .snapMode(0)
                                                .build()
                                )
                                .disablePTR(true)
                                .section(
                                        DataDiffSection.create<User>(SectionContext(c))
                                                .onCheckIsSameItemEventHandler(DiscoveryPeopleList.isSameItem(c))
                                                .onCheckIsSameContentEventHandler(DiscoveryPeopleList.isSameContent(c))
                                                .renderEventHandler(DiscoveryPeopleList.onRenderItem(c))
                                                .data(userList))
                )
                .build()
    }

    @OnEvent(OnCheckIsSameItemEvent::class)
    fun isSameItem(
            c: ComponentContext,
            @FromEvent previousItem: User,
            @FromEvent nextItem: User
    ): Boolean {
        // Identity includes isFollowing as well as id. As a result, a user whose follow state
        // changed is treated by the diff as a different item rather than as an updated one.
        return previousItem.id == nextItem.id && previousItem.isFollowing == nextItem.isFollowing
    }

    @OnEvent(OnCheckIsSameContentEvent::class)
    fun isSameContent(
            c: ComponentContext,
            @FromEvent previousItem: User,
            @FromEvent nextItem: User
    ): Boolean {
        // This is the same test as isSameItem. Because identity already requires equal id and
        // isFollowing, content is judged equal whenever the items match.
        return previousItem.id == nextItem.id && previousItem.isFollowing == nextItem.isFollowing
    }

    @OnEvent(RenderEvent::class)
    fun onRenderItem(
            c: ComponentContext,
            @FromEvent model: User,
            @FromEvent index: Int,
            @Prop userList: List<User>
    ): RenderInfo {
        // isLast is true only at the final index; for example, with five users, index 4 is last.
        // The check reads the same userList prop that feeds data, so the index and the size stay
        // in step.
        val component = DiscoveryPeopleItem.create(c)
                .user(model)
                .isLast(index == userList.size - 1)
                .build()
        return ComponentRenderInfo.create().component(component).build()
    }

}
