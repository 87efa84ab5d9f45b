/*
 * Bottom sheet that shows a TumblrViewModel's posts as a three-span thumbnail grid with
 * pull-to-refresh disabled. The caller has to set viewModel and defaultIndex before the recycler
 * component is created. While viewModel is still null, no component is built.
 */
package com.zenveria.teehub.tumblr.litho.thumbnail

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.sections.widget.RecyclerCollectionComponent
import com.facebook.litho.sections.widget.StaggeredGridRecyclerConfiguration
import com.zenveria.teehub.common.litho.BaseLithoBottomSheetFragment
import com.zenveria.teehub.tumblr.TumblrViewModel
import com.zenveria.teehub.tumblr.litho.PostListSection

class PostThumbnailLithoSheetFragment: BaseLithoBottomSheetFragment() {

    var viewModel: TumblrViewModel? = null
    /**
     * Passed straight to PostListSection as its defaultIndex.
     */
    var defaultIndex: Int = 0

    override val fixed = true

    /**
     * Returns null while viewModel is unset. Otherwise it builds the recycler with the same
     * staggered layout and thumbnail mode used by the grid fragments.
     */
    public override fun createRecyclerComponent(): Component? {
        return viewModel?.let { vm ->
            RecyclerCollectionComponent.create(sectionContext as ComponentContext)
                .recyclerConfiguration(
                    StaggeredGridRecyclerConfiguration.create()
                        .numSpans(3)
                        .build()
                )
                .section(
                    PostListSection.create(sectionContext)
                        .viewModel(vm)
                        .thumbnailMode(true)
                        .defaultIndex(defaultIndex)
                        .build()
                )
                .disablePTR(true)
                .build()
        }
    }
}
