/*
 * Shows the special followings in a Litho list. It asks the view model to refresh, then rebuilds
 * the whole RecyclerCollectionComponent each time displayDataListLiveData changes. onCreateSection
 * reads the current value, and users who are not on the pro version see only the first five
 * entries. Pull-to-refresh is disabled.
 */
package com.zenveria.teehub.special

import androidx.recyclerview.widget.RecyclerView

import com.facebook.litho.sections.Section
import com.facebook.litho.sections.SectionContext
import com.facebook.litho.sections.widget.RecyclerCollectionComponent
import com.zenveria.teehub.common.ProVersionManager
import com.zenveria.teehub.common.component.SpaceDividerItemDecoration
import com.zenveria.teehub.common.fragment.BaseLithoListFragment

class SpecialFollowingFragment : BaseLithoListFragment<SpecialFollowing, SpecialFollowingViewModel>() {

    override fun onViewModelCreated(viewModel: SpecialFollowingViewModel) {
        viewModel.refresh()
        viewModel.displayDataListLiveData.observe(this, {
            lithoView.setComponent(
                RecyclerCollectionComponent.create(sectionContext)
                    .itemDecoration(onCreateDecoration())
                    .section(onCreateSection(sectionContext))
                    .disablePTR(true)
                    .build());
        })
    }

    override fun onCreateSection(c: SectionContext): Section {
        val section = SpecialFollowingSection.create(c)
        // A missing view model or value becomes an empty list.
        val sectionList = viewModel?.displayDataListLiveData?.value ?: ArrayList()
        return section
                .specialFollowingList(if (!ProVersionManager.isProVersion) {
                    // With 8 items the list is cut to subList(0, 5); with 3 items it stays
                    // subList(0, 3).
                    sectionList.subList(0, sectionList.count().coerceAtMost(5))
                } else sectionList).build()
    }

    override fun onCreateDecoration(): RecyclerView.ItemDecoration {
        return SpaceDividerItemDecoration(0, 1)
    }
}
