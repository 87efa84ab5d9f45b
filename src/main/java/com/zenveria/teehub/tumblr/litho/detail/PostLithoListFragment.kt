/*
 * Shows a Litho list of posts from a view model and keeps visible like buttons in step with like
 * events. The section is built from the fragment's view model, which must be non-null by then.
 * Delete events go to the shared post list handler.
 */
package com.zenveria.teehub.tumblr.litho.detail

import android.view.View
import com.facebook.litho.sections.Section
import com.facebook.litho.sections.SectionContext
import com.zenveria.teehub.common.fragment.BaseLithoListFragment
import com.zenveria.teehub.common.rxbus.Event
import com.zenveria.teehub.common.video.PIPWindowManager
import com.zenveria.teehub.tumblr.TumblrPostListFragment
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.tumblr.litho.PostListSection
import com.zenveria.teehub.tumblr.model.post.Post

open class PostLithoListFragment<VM : BaseViewModel<Post>> : BaseLithoListFragment<Post, VM>() {

  override fun onCreateSection(c: SectionContext): Section {
    return PostListSection.create(sectionContext)
        .thumbnailMode(false)
        .viewModel(viewModel!!)
        .build()
  }

  override fun playFirstCompleteVisibleVideo() {
    // While the floating video window is showing, no list video is auto-started.
    if (PIPWindowManager.isShowing()) return
    super.playFirstCompleteVisibleVideo()
  }

  override fun onReceiveNotification(event: Event?) {
    super.onReceiveNotification(event)

    if (event?.eventName == "EVENT_POST_LIKE_STATE_DID_CHANGE") {
      val changedPost = event.getObject() as? Post
      if (changedPost != null) {
        viewModel?.displayDataListLiveData?.value
            ?.filter { it.id == changedPost.id }
            ?.forEach {
              it.liked = changedPost.liked
              it.note_count = changedPost.note_count

              // Each displayed post with the changed id takes its liked flag and note count; its
              // index in the displayed list is then used as the layout position, and -1 skips the
              // view lookup.
              viewModel?.displayDataListLiveData?.value?.indexOf(it)?.let { index ->
                if (index == -1) return@let
                // A like button found by tag in that row gets the updated post, which reruns its
                // setter and refreshes the tint.
                recyclerView?.layoutManager
                    ?.findViewByPosition(index)
                    ?.findViewWithTag<View>("TUMBLR_FEED_LITHO_BUTTON_LIKE_TAG")
                    ?.let { view -> (view as? TumblrPostDetailButton)?.post = it }
              }
            }
      }
    }

    TumblrPostListFragment.handlePostDeleteEventIfNecessary(event, this)
  }
}
