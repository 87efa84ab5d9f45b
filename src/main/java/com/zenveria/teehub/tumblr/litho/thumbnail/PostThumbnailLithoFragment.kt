/*
 * Generic base for the thumbnail grid fragments. It feeds the view model's posts into
 * PostListSection in thumbnail mode and lays them out in a staggered grid of three spans with no
 * item decoration. Subclasses only fix the view model type.
 */
package com.zenveria.teehub.tumblr.litho.thumbnail

import androidx.recyclerview.widget.RecyclerView

import com.facebook.litho.sections.SectionContext
import com.facebook.litho.sections.widget.RecyclerConfiguration
import com.facebook.litho.sections.widget.StaggeredGridRecyclerConfiguration
import com.zenveria.teehub.common.fragment.BaseLithoListFragment
import com.zenveria.teehub.common.rxbus.Event
import com.zenveria.teehub.tumblr.TumblrViewModel
import com.zenveria.teehub.tumblr.litho.PostListSection
import com.zenveria.teehub.tumblr.model.post.Post

open class PostThumbnailLithoFragment<VM: TumblrViewModel>: BaseLithoListFragment<Post, VM>() {

    /**
     * viewModel must already be set when the section is created, or the !! throws.
     */
    override fun onCreateSection(c: SectionContext) =
        PostListSection.create(sectionContext)
            .thumbnailMode(true)
            .viewModel(viewModel!!)
            .build()

    override fun onReceiveNotification(event: Event?) {
        super.onReceiveNotification(event)
        // A null event returns early, but only after the base class has handled it.
        when (event?.eventName ?: return) {
            "EVENT_POST_LIKE_STATE_DID_CHANGE" -> {
            }
        }
    }

    override fun onCreateRecyclerConfiguration(): RecyclerConfiguration {
        return StaggeredGridRecyclerConfiguration.create()
            .numSpans(3)
            .build()
    }

    /**
     * No decoration is added; the gap between cells comes from the bottom padding in the thumbnail
     * item layout.
     */
    override fun onCreateDecoration(): RecyclerView.ItemDecoration? {
        return null
    }
}
