/*
 * Shows a post list as a grid of photo thumbnails. Tapping one opens a fullscreen viewer with a
 * shared-element transition. When that transition maps back, the thumbnail at the given position
 * is supplied as the shared element.
 */
package com.zenveria.teehub.tumblr

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.zenveria.teehub.common.component.BaseOnlyPhotoViewHolder
import com.zenveria.teehub.common.component.WrapGridLayoutManager
import com.zenveria.teehub.common.ui.AppUIManager

class TumblrOnlyImageListFragment : TumblrPostListFragment<TumblrOnlyImageViewModel, TumblrOnlyPhotoAdapter, WrapGridLayoutManager>() {

    override var loadDataOnResume: Boolean = true
    override var needUpgradePro: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Left and top get a full gap (twice the half gap) while right and bottom get none.
        recyclerView?.setPadding(2 * AppUIManager.thumbnailHalfGapInPx, 2 * AppUIManager.thumbnailHalfGapInPx, 0, 0)
    }

    override fun onCreateViewModel(): TumblrOnlyImageViewModel? {
        // Returns the existing viewModel property rather than building a new one, so the result
        // can be null.
        return viewModel
    }

    override fun onCreateLayoutManager(): WrapGridLayoutManager {
        return WrapGridLayoutManager(context, AppUIManager.thumbnailSpanCount)
    }

    override fun onCreateAdapter(): TumblrOnlyPhotoAdapter {
        return object : TumblrOnlyPhotoAdapter() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseOnlyPhotoViewHolder {
                val viewHolder = super.onCreateViewHolder(parent, viewType)
                viewHolder.viewBinding.imageView.setOnClickListener { view ->
                    val context = this@TumblrOnlyImageListFragment.context
                    if (context is Activity) {
                        // The whole photo list and the tapped holder's adapterPosition go to the
                        // viewer. The id it returns is kept in shareTransitionId. Nothing opens
                        // unless the fragment's context is an Activity.
                        shareTransitionId = TumblrOnlyMediaFullscreenScanActivity.showFullscreen(
                                adapter?.postPhotoList,
                                viewHolder.adapterPosition,
                                view as ImageView)
                    }
                }
                return viewHolder
            }
        }
    }

    override fun onMapSharedElements(
            postEntityPosition: Int,
            sharedElementIndex: Int,
            sharedElements: MutableMap<String, View>?) {
        super.onMapSharedElements(postEntityPosition, sharedElementIndex, sharedElements)
        // Returns null when that position isn't laid out, in which case no shared element is
        // added.
        val viewHolder = recyclerView?.findViewHolderForLayoutPosition(postEntityPosition)
        if (viewHolder is BaseOnlyPhotoViewHolder) {
            viewHolder.viewBinding?.imageView?.let {
                // The view's transition name is set to the same key it is stored under in
                // sharedElements.
                it.transitionName = "FULL_SCREEN_POST_TRANSITION_NAME"
                sharedElements?.put("FULL_SCREEN_POST_TRANSITION_NAME", it)
            }
        }
    }
}
