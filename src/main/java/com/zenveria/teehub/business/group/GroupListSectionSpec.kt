/*
 * Turns a list of stored groups into a Litho section: a DataDiffSection renders each group as a
 * GroupItem and matches rows by id across updates. Non-pro users see at most the first five
 * groups, followed by an upgrade banner. Pro users see every group and no banner.
 */
package com.zenveria.teehub.business.group

import android.graphics.Typeface
import android.text.Layout
import com.facebook.litho.Column
import com.facebook.litho.annotations.FromEvent
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Prop
import com.facebook.litho.sections.Children
import com.facebook.litho.sections.SectionContext
import com.facebook.litho.sections.annotations.GroupSectionSpec
import com.facebook.litho.sections.annotations.OnCreateChildren
import com.facebook.litho.sections.common.DataDiffSection
import com.facebook.litho.sections.common.OnCheckIsSameItemEvent
import com.facebook.litho.sections.common.RenderEvent
import com.facebook.litho.sections.common.SingleComponentSection
import com.facebook.litho.widget.ComponentRenderInfo
import com.facebook.litho.widget.RenderInfo
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaEdge
import com.zenveria.teehub.R
import com.zenveria.teehub.business.model.GroupEntity
import com.zenveria.teehub.common.ProVersionManager
import kotlin.math.min

@GroupSectionSpec
object GroupListSectionSpec {
    @OnCreateChildren
    fun onCreateChildren(c: SectionContext?, @Prop groupList: List<GroupEntity>?): Children? {
        val builder = Children.create()
        val builderDataDiff = DataDiffSection.create<GroupEntity>(c)
            .onCheckIsSameItemEventHandler(GroupListSection.isSameItem(c))
        if (ProVersionManager.isProVersion) {
            builderDataDiff.data(groupList)
        } else {
            // Without pro the list is cut to min(size, 5). For example, 12 groups show the first
            // five, and 3 groups show all three. A null list stays null.
            builderDataDiff.data(groupList?.subList(0, min(groupList.size, 5)))
        }
        builderDataDiff.renderEventHandler(GroupListSection.onRenderItem(c))
        builder.child(builderDataDiff.build())
        // The banner is its own section, added after the diffed list, so it sits below the last
        // group shown.
        if (!ProVersionManager.isProVersion) {
            val upgradeComponent = Column.create(c)
                .paddingDip(YogaEdge.HORIZONTAL, 15f)
                .child(
                    Text.create(c)
                        .marginDip(YogaEdge.VERTICAL, 10f)
                        .backgroundRes(R.drawable.bg_circle_corner_yellow)
                        .textStyle(Typeface.BOLD)
                        .textColorRes(R.color.textBlack)
                        .textSizeSp(15f)
                        .textRes(R.string.common_upgrade_unlimited_access)
                        .paddingDip(YogaEdge.HORIZONTAL, 15f)
                        .paddingDip(YogaEdge.VERTICAL, 10f)
                        .textAlignment(Layout.Alignment.ALIGN_CENTER)
                )
                .build()
            builder.child(
                SingleComponentSection.create(c)
                    .component(upgradeComponent)
                    .build()
            )
        }
        return builder.build()
    }

    @OnEvent(RenderEvent::class)
    fun onRenderItem(c: SectionContext?, @FromEvent model: GroupEntity?, @FromEvent index: Int): RenderInfo {
        // Each model is wrapped as a GroupItem component with that group as its prop.
        return ComponentRenderInfo.create()
            .component(GroupItem.create(c).group(model).build())
            .build()
    }

    @OnEvent(OnCheckIsSameItemEvent::class)
    fun isSameItem(c: SectionContext?, @FromEvent previousItem: GroupEntity, @FromEvent nextItem: GroupEntity): Boolean {
        // Matching on id alone means a group whose fields changed is paired with its old row
        // instead of being treated as a new item.
        return previousItem.id == nextItem.id
    }
}
