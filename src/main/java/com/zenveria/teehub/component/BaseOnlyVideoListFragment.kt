/*
 * Shows a two-column vertical staggered grid of video items with auto-play turned off. It pauses
 * any video layout in the visible rows when the fragment pauses. When a shared-element transition
 * is mapped for a position, it hands over that cell's thumbnail, filled with the frame the shared
 * player is currently showing. Load-more is enabled only in the pro version.
 */
package com.zenveria.teehub.component

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zenveria.teehub.common.ProVersionManager
import com.zenveria.teehub.common.adapter.BaseDiffAdapter
import com.zenveria.teehub.common.component.WrapStaggeredGridLayoutManager
import com.zenveria.teehub.common.fragment.BaseXMLListViewFragment
import com.zenveria.teehub.common.video.player.VideoPlayer
import com.zenveria.teehub.common.video.videolayout.VideoPlayLayout
import com.zenveria.teehub.common.viewmodel.BaseViewModel

abstract class BaseOnlyVideoListFragment<T, VM: BaseViewModel<T>, AP: BaseDiffAdapter<*, T>>
    : BaseXMLListViewFragment<T, VM, AP, WrapStaggeredGridLayoutManager>() {

    var floatIndex = 0
    override var loadDataOnResume = false
    override var needUpgradePro = true

    override fun onCreateLayoutManager(): WrapStaggeredGridLayoutManager {
        return WrapStaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
    }

    override fun onPause() {
        super.onPause()
        // Each visible holder is searched for a view tagged with the VideoPlayLayout class name,
        // so only layouts carrying that tag are paused.
        val first = findFirstVisiblePosition()
        val last = findLastVisiblePosition()
        for (i in first..last) {
            val holder = recyclerView?.findViewHolderForLayoutPosition(i)
            (holder?.itemView?.findViewWithTag(
                    VideoPlayLayout::class.java.name) as? VideoPlayLayout)?.pause()
        }
    }

    override fun onMapSharedElements(position: Int, imageIndex: Int, sharedElements: MutableMap<String, View>?) {
        super.onMapSharedElements(position, imageIndex, sharedElements)
        val holder = recyclerView?.findViewHolderForLayoutPosition(position) as? BaseOnlyVideoViewHolder
        val videoLayout = holder?.viewBinding?.videoLayout
        val thumbnailImageView = videoLayout?.thumbnailImageView ?: return
        thumbnailImageView.transitionName = "FULL_SCREEN_POST_TRANSITION_NAME"
        // The bitmap comes from whichever layout the shared player currently holds, not
        // necessarily the one at this position, and the thumbnail keeps its old image when no
        // frame is available.
        val thumbBitmap = VideoPlayer.getInstance().videoPlayLayout?.videoTextureView?.bitmap
        if (thumbBitmap != null) {
            thumbnailImageView.setImageBitmap(thumbBitmap)
        }
        videoLayout.videoControl?.getBtnBigPlay()?.visibility = View.INVISIBLE

        // The key must match the transition name set on the thumbnail above for the target screen
        // to pair the views.
        sharedElements?.put("FULL_SCREEN_POST_TRANSITION_NAME", thumbnailImageView)
    }

    override fun playFirstCompleteVisibleVideo() {
        // auto play is disabled for this list
        return
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // disable load more if in simple version
        viewBinding?.smartRefreshLayout?.setEnableLoadMore(ProVersionManager.isProVersion)
    }

}
