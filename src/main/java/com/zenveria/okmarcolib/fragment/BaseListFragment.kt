/*
 * Abstract fragment base that ties a RecyclerView held by a subclass to list behaviour:
 * visible-position lookup, scrolling, video autoplay, image-load pausing while scrolling and
 * automatic paging. On resume it posts a delayed play of the first visible video on the inherited
 * handler, and on pause it cancels that post and pauses the video. onScrollDidChange pauses Glide
 * and Fresco and dismisses pop-ups; onScrollDidEnd resumes them, may ask the view model for more
 * data and plays the first visible video. A fullscreen index event carrying this fragment's
 * shareTransitionId scrolls the list to the reported position.
 */
package com.zenveria.okmarcolib.fragment

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheUtil
import com.zenveria.okmarcolib.glide.OkHoGlideUtil
import com.zenveria.okmarcolib.rxbus.Event
import com.zenveria.okmarcolib.rxbus.RxBus
import com.zenveria.okmarcolib.util.RecyclerViewUtils
import com.zenveria.okmarcolib.util.simple.SimpleCompletableObserver
import com.zenveria.okmarcolib.video.player.ExoVideoPlayer
import com.zenveria.okmarcolib.video.player.VideoCache
import com.zenveria.okmarcolib.video.videolayout.VideoPlayLayout
import com.zenveria.okmarcolib.viewmodel.BaseViewModel
import android.net.Uri
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class BaseListFragment<VM : BaseViewModel<*>, VB : ViewDataBinding>(

) : BaseViewModelFragment<VM, VB>() {

    /**
     * Subclasses assign this; while it is null, position lookups return 0 and scroll or play calls
     * do nothing.
     */
    open var recyclerView: RecyclerView? = null

    /**
     * When true, each onScrollDidEnd calls loadMoreDataAutomatic.
     */
    open var loadMoreDataAutomatic = false

    /**
     * One shared instance, so removeCallbacks in pauseFirstCompleteVisibleVideo can cancel exactly
     * the delayed post from playFirstCompleteVisibleVideoDelay.
     */
    private val playVideoRunnable: Runnable = Runnable { playFirstCompleteVisibleVideo() }

    override fun onReceiveNotification(event: Event?) {
        super.onReceiveNotification(event)
        if (event?.eventName == "EVENT_FULLSCREEN_INDEX_DID_CHANGE") {
            // the list holds the share transition id first and the target position last
            val messageInfo = event.`object` as? List<*>
            messageInfo?.let {
                val shareVo = it.first() as Long
                // Only events whose id matches shareTransitionId scroll this list.
                // GridLayoutManager extends LinearLayoutManager, so a grid matches the first two
                // casts and gets the same scroll twice; offset 0 puts the item at the top edge.
                if (shareVo == shareTransitionId) {
                    (recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(it.last() as Int, 0)
                    (recyclerView?.layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(it.last() as Int, 0)
                    (recyclerView?.layoutManager as? StaggeredGridLayoutManager)?.scrollToPositionWithOffset(it.last() as Int, 0)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        playFirstCompleteVisibleVideoDelay()
    }

    override fun onPause() {
        super.onPause()
        pauseFirstCompleteVisibleVideo()
    }

    fun findFirstVisiblePosition(): Int {
        // One entry is filled per span and the first span's entry is returned, e.g. spanCount 2
        // with [4, 5] gives 4; grids take the LinearLayoutManager branch.
        if (recyclerView?.layoutManager is StaggeredGridLayoutManager) {
            val positions =
                IntArray((recyclerView?.layoutManager as StaggeredGridLayoutManager).spanCount)
            (recyclerView?.layoutManager as StaggeredGridLayoutManager)
                .findFirstVisibleItemPositions(positions)
            return positions.firstOrNull() ?: 0
        } else if (recyclerView?.layoutManager is LinearLayoutManager) {
            return (recyclerView?.layoutManager as LinearLayoutManager)
                .findFirstVisibleItemPosition()
        }
        return 0
    }

    fun findLastVisiblePosition(): Int {
        if (recyclerView?.layoutManager is StaggeredGridLayoutManager) {
            val positions =
                IntArray((recyclerView?.layoutManager as StaggeredGridLayoutManager).spanCount)
            (recyclerView?.layoutManager as StaggeredGridLayoutManager)
                .findLastVisibleItemPositions(positions)
            // The last span's entry is returned, e.g. [8, 9] with two spans gives 9.
            return positions.lastOrNull() ?: 0
        } else if (recyclerView?.layoutManager is LinearLayoutManager) {
            return (recyclerView?.layoutManager as LinearLayoutManager)
                .findLastVisibleItemPosition()
        }
        return 0
    }

    open fun playFirstCompleteVisibleVideoDelay() {
        // Only linear and grid layouts autoplay, and only while isTopVisible is true; staggered
        // grids and a null layout manager skip playback.
        if (isTopVisible &&
            recyclerView?.layoutManager is LinearLayoutManager
        ) {
            // If the fragment pauses within these 200 ms, pauseFirstCompleteVisibleVideo removes
            // the post before it runs.
            handler.postDelayed(playVideoRunnable, 200)
        }
    }

    open fun playFirstCompleteVisibleVideo() {
        if (isTopVisible &&
            recyclerView?.layoutManager is LinearLayoutManager
        ) {

            findFirstVisibleVideoLayout()?.let {
                it.play()
            }
        }
    }

    private fun pauseFirstCompleteVisibleVideo() {
        // Cancelling the pending post before pausing keeps a queued run from restarting playback
        // after onPause.
        handler.removeCallbacks(playVideoRunnable)
        RecyclerViewUtils.pauseFirstCompleteVisibleVideo(recyclerView)
    }

    /**
     * Subclasses map adapter positions to video URLs; the default null gives
     * preloadVideoAfterPosition nothing to cache.
     */
    open fun getVideoUrlAtPosition(position: Int): String? = null

    /**
     * Scans forward from position + 1 and preloads only the first position that yields a URL, then
     * returns; e.g. position 3 with URLs at 5 and 7 caches only 5.
     */
    private fun preloadVideoAfterPosition(position: Int) {
        for (i in position + 1 until (recyclerView?.adapter?.itemCount ?: 0)) {
            val videoUrl = getVideoUrlAtPosition(i)
            if (videoUrl != null) {
                // cache the first 1 MB of the next video in the background
                Completable.create {
                    val proxyUrl = VideoCache.getProxy().getProxyUrl(videoUrl)
                    val dataSpec = DataSpec(Uri.parse(proxyUrl), 0, 1048576, null)
                    val dataSource = ExoVideoPlayer.ExoCacheDataSourceFactory().createDataSource() as CacheDataSource
                    // The blocking cache call copies through a 1 KB buffer and runs on the io
                    // scheduler.
                    CacheUtil.cache(
                        dataSpec,
                        ExoVideoPlayer.ExoCacheDataSourceFactory.SIMPLE_CACHE,
                        dataSource,
                        ByteArray(1024),
                        null,
                        0,
                        null,
                        null,
                        false
                    )
                }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SimpleCompletableObserver() {
                        // Failures are only printed; nothing is retried.
                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                        }
                    })
                return
            }
        }
    }

    private fun findFirstVisibleVideoLayout(): VideoPlayLayout? = RecyclerViewUtils.findFirstVisibleVideoLayout(recyclerView)

    /**
     * Returns null for staggered layouts, positions without a laid-out view, or views with no
     * child tagged with the VideoPlayLayout class name.
     */
    fun findVideoPlayLayoutByPosition(position: Int): VideoPlayLayout? {
        return (recyclerView?.layoutManager as? LinearLayoutManager)?.let {
            it.findViewByPosition(position)?.findViewWithTag<VideoPlayLayout>(VideoPlayLayout::class.java.name)
        }
    }

    override fun scrollToTop(animated: Boolean) {
        // An empty adapter is skipped, so no scroll to position 0 is requested.
        if ((recyclerView?.adapter?.itemCount ?: 0) > 0) {
            if (animated) {
                recyclerView?.smoothScrollToPosition(0)
            } else {
                recyclerView?.scrollToPosition(0)
            }
        }
    }

    /**
     * Unlike scrollToTop, the position is passed on without checking the item count.
     */
    fun scrollToPosition(position: Int, animated: Boolean = true) {
        if (animated) {
            recyclerView?.smoothScrollToPosition(position)
        } else {
            recyclerView?.scrollToPosition(position)
        }
    }

    open fun onScrollDidChange() {
        // pause glide/fresco
        OkHoGlideUtil.with(activity)?.pauseRequests()
        // The pipeline stays paused until onScrollDidEnd resumes it, so the two callbacks must
        // come in pairs.
        Fresco.getImagePipeline().pause()
        RxBus.send("EVENT_DISMISS_POP_UP_WINDOW")
    }

    open fun onScrollDidEnd() {
        // resume glide/fresco
        OkHoGlideUtil.with(activity)?.resumeRequests()
        Fresco.getImagePipeline().resume()
        if (loadMoreDataAutomatic) {
            loadMoreDataAutomatic()
        }
        playFirstCompleteVisibleVideo()
    }

    fun loadMoreDataAutomatic() {
        // load more once fewer than 40 items remain after the last visible one
        val refresh = ((recyclerView?.adapter?.itemCount ?: 0) - findLastVisiblePosition()) < 40
        // A null view model counts as loading, so nothing is requested.
        if (refresh && !(viewModel?.isLoading() ?: true)) {
            val loadingState = viewModel?.loadingStateLiveData?.value
            // The NO_MORE state stops further paging requests.
            if (loadingState != BaseViewModel.ViewModelLoadingState.NO_MORE) {
                viewModel?.loadMore()
            }
        }
    }
}
