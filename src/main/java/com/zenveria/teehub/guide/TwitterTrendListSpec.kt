/*
 * Builds a horizontally scrolling Litho list of trend entries, each held as a Gson JSON element.
 * onCreateLayout puts a DataDiffSection inside a RecyclerCollectionComponent. It connects the two
 * handlers below through the generated TwitterTrendList class. isSameContent tells the diff when
 * two entries are the same item, and onRenderItem turns each entry into a TwitterTrendItem row.
 */
package com.zenveria.teehub.guide

import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.FromEvent
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Prop
import com.facebook.litho.sections.SectionContext
import com.facebook.litho.sections.common.OnCheckIsSameItemEvent
import com.facebook.litho.sections.common.RenderEvent
import com.facebook.litho.widget.ComponentRenderInfo
import com.facebook.litho.widget.RenderInfo
import com.google.gson.JsonElement
import com.zenveria.teehub.common.component.SpaceDividerItemDecoration
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.ScreenTools

@LayoutSpec
object TwitterTrendListSpec {

	@OnCreateLayout
	internal fun onCreateLayout(c: ComponentContext, @Prop trendList: List<JsonElement>): Component {
		// canMeasureRecycler lets the recycler size itself to its content, and nested scrolling is
		// turned off. The left padding with clipToPadding off indents the first item while letting
		// later items scroll through the padded area.
		return com.facebook.litho.sections.widget.RecyclerCollectionComponent.create(c)
			.widthPercent(100f)
			.canMeasureRecycler(true)
			.nestedScrollingEnabled(false)
			.leftPaddingPx(AppUIManager.thumbnailGapInPx)
			.clipToPadding(false)
			.recyclerConfiguration(
				com.facebook.litho.sections.widget.ListRecyclerConfiguration.create()
					.orientation(LinearLayoutManager.HORIZONTAL)
					.snapMode(0).build()
			)
			.itemDecoration(SpaceDividerItemDecoration(ScreenTools.dip2px(10f)))
			.disablePTR(true)
			.section(
				com.facebook.litho.sections.common.DataDiffSection.create<JsonElement>(
					SectionContext(c)
				)
					.onCheckIsSameItemEventHandler(TwitterTrendList.isSameContent(c))
					.renderEventHandler(TwitterTrendList.onRenderItem(c))
					.data(trendList)
					.build()
			)
			.build()
	}

	@OnEvent(OnCheckIsSameItemEvent::class)
	fun isSameContent(
		c: ComponentContext,
		@FromEvent previousItem: JsonElement,
		@FromEvent nextItem: JsonElement
	): Boolean {
		// Entries match when their name members are structurally equal, so two entries that both
		// lack a name also count as the same item. asJsonObject throws if an entry is not a JSON
		// object.
		return previousItem.asJsonObject["name"] == nextItem.asJsonObject["name"]
	}

	@OnEvent(RenderEvent::class)
	fun onRenderItem(c: ComponentContext, @FromEvent model: JsonElement, @FromEvent index: Int): RenderInfo {
		return ComponentRenderInfo.create()
			.component(TwitterTrendItem.create(c).trend(model).build())
			.build()
	}

}
