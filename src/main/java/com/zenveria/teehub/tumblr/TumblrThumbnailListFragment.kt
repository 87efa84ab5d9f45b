/*
 * Shows posts as a staggered grid of thumbnails, sends thumbnail taps to a full-screen pager and
 * long presses to a popup that can open a post detail. Bus events dismiss the popup or copy a
 * changed post's like state into matching list items, refreshing visible holders. When returning
 * from full screen, onMapSharedElements finds the holder at the given position and registers its
 * photo or video cover view under a shared transition name.
 */
package com.zenveria.teehub.tumblr

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.zenveria.teehub.common.component.WrapStaggeredGridLayoutManager
import com.zenveria.teehub.common.component.BaseViewBindingViewHolder
import com.zenveria.teehub.common.rxbus.Event
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.tumblr.fullscreen.TumblrFullScreenViewPagerActivity
import com.zenveria.teehub.tumblr.litho.TumblrPostDetailFragment
import com.zenveria.teehub.tumblr.model.post.PhotoPost
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.model.post.VideoPost

abstract class TumblrThumbnailListFragment<VM : TumblrViewModel> :
    TumblrPostListFragment<VM, TumblrThumbnailAdapter, WrapStaggeredGridLayoutManager>(),
    TumblrPopupWindow.OnShowPostDetailListener {

    /**
     * Handed to the full-screen activity on every image tap; subclasses may override the default.
     */
    open var showBlogPageInFullScreen = false

    /**
     * Built on first access with the recycler view as anchor parent, so the view binding must
     * exist by then or the non-null assertion throws.
     */
    val tumblrPopupWindow by lazy {
        TumblrPopupWindow(viewBinding!!.recyclerView).apply {
            onShowPostDetailListener = this@TumblrThumbnailListFragment
        }
    }

    override fun onReceiveNotification(event: Event?) {
        super.onReceiveNotification(event)
        if (event == null) return
        val eventName = event.eventName
        if (eventName == "EVENT_DISMISS_POP_UP_WINDOW") {
            tumblrPopupWindow.dismiss()
        }
        if (eventName == "EVENT_POST_LIKE_STATE_DID_CHANGE") {
            val post = event.getObject() as? Post ?: return
            // Every item with the same id is updated, so duplicate entries of one post stay in
            // sync.
            adapter?.dataList?.filter {
                it.id == post.id
            }?.forEach { match ->
                match.apply {
                    match.liked = post.liked
                    match.note_count = post.note_count
                    match.notes = post.notes
                }
                // The holder is looked up by layout position and is null for rows not laid out, so
                // only on-screen rows refresh their like icon here.
                adapter?.dataList?.indexOf(match)?.let {
                    if (it != -1) {
                        val holder: TumblrThumbnailViewHolder? = recyclerView?.findViewHolderForLayoutPosition(
                            it
                        ) as? TumblrThumbnailViewHolder
                        holder?.setUpLikedState()
                    }
                }
            }
        }
    }

    override fun onCreateLayoutManager(): WrapStaggeredGridLayoutManager {
        // The column count comes from AppUIManager.thumbnailSpanCount, laid out vertically.
        return WrapStaggeredGridLayoutManager(
            AppUIManager.thumbnailSpanCount,
            RecyclerView.VERTICAL
        )
    }

    override fun onCreateAdapter(): TumblrThumbnailAdapter {
        return TumblrThumbnailAdapter()
    }

    override fun onAdapterCreated() {
        super.onAdapterCreated()
        adapter?.let {
            it.onPostThumbnailEventListener = (
                object : TumblrThumbnailViewHolder.OnPostThumbnailEventListener {
                    override fun onPostThumbnailImageClick(
                        position: Int,
                        imageIndex: Int,
                        imageView: ImageView?
                    ) {
                        // The whole loaded list and the tapped position go to the pager so it can
                        // page through all posts; the returned id is kept in shareTransitionId for
                        // the return transition.
                        val dataList = adapter?.dataList ?: return
                        activity?.let { activity ->
                            shareTransitionId = (
                                TumblrFullScreenViewPagerActivity.showFullscreen(
                                    dataList, position, imageView!!, imageIndex, showBlogPageInFullScreen
                                )
                            )
                        }
                    }

                    override fun onPostThumbnailLongClick(post: Post, anchorView: View) {
                        tumblrPopupWindow.show(post, anchorView)
                    }
                }
            )
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Only view-binding holders get the extra recycle hook, which releases their image loads.
        if (holder is BaseViewBindingViewHolder<*>) {
            holder.onViewRecycled()
        }
    }

    override fun onShowPostDetail(post: Post?) {
        // A null post from the popup is ignored.
        post ?: return
        TumblrPostDetailFragment.showPostDetail(post)
    }

    override fun onMapSharedElements(
        position: Int,
        imageIndex: Int,
        sharedElements: MutableMap<String, View>?
    ) {
        super.onMapSharedElements(position, imageIndex, sharedElements)
        val holder: TumblrThumbnailViewHolder?= recyclerView?.findViewHolderForLayoutPosition(
            position
        ) as? TumblrThumbnailViewHolder
        holder?.let {
            // Posts that are not photo posts and have no photo elements map only a video cover;
            // any other kind leaves sharedElements unchanged and returns.
            if (
                it.post !is PhotoPost && it.post?.photoElementList.isNullOrEmpty()
            ) {
                if (it.post is VideoPost) {

                    // For video post.
                    it.viewBinding.videoCover.transitionName = "FULL_SCREEN_POST_TRANSITION_NAME"
                    sharedElements?.put(
                        "FULL_SCREEN_POST_TRANSITION_NAME",
                        it.viewBinding.videoCover
                    )
                }
                return
            }

            // For photo posts.
            val imageView =
                holder.viewBinding.plPostPhotos.imageViewList.getOrNull(imageIndex)

            // An imageIndex beyond the holder's image views gives null, so no element is mapped.
            imageView?.let { view ->
                view.transitionName = "FULL_SCREEN_POST_TRANSITION_NAME"
                sharedElements?.put("FULL_SCREEN_POST_TRANSITION_NAME", view)
            }
        }
    }
}
