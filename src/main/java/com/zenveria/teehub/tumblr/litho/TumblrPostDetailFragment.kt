/*
 * Bottom-sheet page that carries post, postId and blogName from showPostDetail into its view model
 * when the model is created. It then lists that post and its notes through PostListSection in
 * detail mode. Once the post is known, the view model's list flows back into post.
 */
package com.zenveria.teehub.tumblr.litho

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.facebook.litho.sections.Section
import com.facebook.litho.sections.SectionContext
import com.zenveria.teehub.common.util.BottomSheetUtils
import com.zenveria.teehub.tumblr.litho.detail.PostLithoListFragment
import com.zenveria.teehub.tumblr.model.post.Post

/**
 * Detail sheet of one post: the full post followed by its notes. Opened with a post, or with a
 * blog name and post id (reblog trail, links), in which case the post is fetched first.
 */
class TumblrPostDetailFragment : PostLithoListFragment<TumblrPostDetailViewModel>() {

    var post: Post? = null
    var postId: Long? = null
    var blogName: String? = null

    /**
     * No pull-to-refresh on this page.
     */
    override var disablePTR = true

    override fun onCreateViewModel(): TumblrPostDetailViewModel {
        // Copied into the view model here, so they must be set before the sheet is shown.
        return ViewModelProviders.of(this)[TumblrPostDetailViewModel::class.java].also {
            // The fields are plain properties, so a recreated fragment has them null; a view model
            // that already holds a post keeps it.
            if (it.post == null) {
                it.post = post
                it.postId = postId
                it.blogName = blogName
            }
        }
    }

    override fun onViewModelCreated(viewModel: TumblrPostDetailViewModel) {
        super.onViewModelCreated(viewModel)
        // A fetched post becomes this page's post, so a delete of it closes the page.
        viewModel.displayDataListLiveData.observe(this) { post = it.firstOrNull() ?: post }
    }

    override fun onCreateSection(c: SectionContext): Section {
        // viewModel must exist by now, or the !! throws.
        return PostListSection.create(sectionContext)
            .thumbnailMode(false)
            .postDetailMode(true)
            .viewModel(viewModel!!)
            .build()
    }

    override fun onCreateDecoration(): RecyclerView.ItemDecoration? {
        // No decoration is drawn between the post and its notes.
        return null
    }

    companion object {
        fun showPostDetail(post: Post?, postId: Long? = null, blogName: String? = null) {
            // Nothing to show without a post or the id to fetch it by.
            if (post == null && postId == null) return
            BottomSheetUtils.showBottomSheet(TumblrPostDetailFragment().also {
                it.post = post
                it.postId = postId
                it.blogName = blogName
            })
        }
    }
}
