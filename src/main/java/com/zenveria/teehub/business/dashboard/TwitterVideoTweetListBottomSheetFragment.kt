/*
 * Bottom sheet that shows only the video tweets of an attached DashboardTweeViewModel in a
 * three-column staggered thumbnail grid. Setting viewModel subscribes to its display list and
 * replaces the adapter data with the filtered videos on each change. Tapping a thumbnail forwards
 * its tweet to onPlayPost. When scrolling stops near the end, it asks the view model for more
 * unless it is loading or reports no more, and new items arrive through the same observer.
 */
package com.zenveria.teehub.business.dashboard

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.zenveria.teehub.R
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.thumbnail.TweetThumbnailListAdapter
import com.zenveria.teehub.business.thumbnail.TweetThumbnailViewHolder
import com.zenveria.teehub.common.fragment.BaseBottomSheetFragment
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.twitter.DashboardTweeViewModel

/**
 * 视频总列表页面
 * */
class TwitterVideoTweetListBottomSheetFragment : BaseBottomSheetFragment() {
    /**
     * Set in onViewCreated; until then findLastVisiblePosition returns 0.
     */
    private var layoutManager: StaggeredGridLayoutManager? = null
    val adapter = object : TweetThumbnailListAdapter() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TweetThumbnailViewHolder {
            val holder = super.onCreateViewHolder(parent, viewType)
            holder.viewBinding.root.setBackgroundColor(ResourceUtil.getColor(R.color.secondBackgroundBlack))
            // The other callback arguments are ignored. Nothing happens when the holder has no
            // tweet or onPlayPost is unset.
            holder.onShowFullScreen = { viewHolder, _, _ ->
                viewHolder.tweet?.let { onPlayPost?.invoke(it) }
            }
            return holder
        }
    }

    var viewModel: DashboardTweeViewModel? = null
        set(value) {
            field = value
            // Each assignment registers an observer on the new value's list with this fragment as
            // lifecycle owner.
            field?.displayDataListLiveData?.observe(this) {
                // Keeps order and drops tweets without hasVideo; for example, [text, video, video]
                // gives two items.
                val videoList = mutableListOf<Tweet>().also { filter -> it.forEach { if (it.hasVideo) filter.add(it) } }
                adapter.dataList = videoList
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        viewBinding?.recyclerView?.layoutManager = layoutManager
        viewBinding?.recyclerView?.adapter = adapter

        viewBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadMoreDataAutomatic()
                }
            }
        })
    }

    override val fixed = true

    /**
     * 滚动到底自动加载新数据
     */
    private fun loadMoreDataAutomatic() {
        // Loads when fewer than 100 items remain past the last visible position. For example, 250
        // items with position 160 leaves 90, so it loads.
        if (adapter.itemCount - findLastVisiblePosition() < 100) {
            viewModel?.let {
                // return@let leaves only the let block, skipping the load.
                if (it.isLoading) return@let
                // A null state is not NO_MORE, so loading proceeds.
                it.loadingStateLiveData?.value.let { state ->
                    if (state == BaseViewModel.ViewModelLoadingState.NO_MORE) return@let
                    it.loadMore()
                }
            }
        }
    }

    /**
     * 获取当前最后显示 item 的位置
     * */
    private fun findLastVisiblePosition(): Int {
        // One slot per span (three here), or an empty array when layoutManager is null.
        val lastVisibleItem = IntArray(layoutManager?.spanCount ?: 0)
        layoutManager?.findLastVisibleItemPositions(lastVisibleItem)
        // Takes the entry for the last span, not the largest one. For example, [57, 58, 56] gives
        // 56, and an empty array gives 0.
        return lastVisibleItem.lastOrNull() ?: 0
    }

    /**
     * 点击 post 回调
     * */
    var onPlayPost: ((Tweet) -> Unit)? = null
}
