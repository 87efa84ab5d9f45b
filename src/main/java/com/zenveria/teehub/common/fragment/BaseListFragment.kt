/*
 * Base for screens built around a RecyclerView. It plays the video in the first fully visible item
 * after resume or after a scroll ends, and pauses it on pause. It pauses image loading while
 * scrolling and asks the view model for more data near the end of the list. Visible positions are
 * resolved for linear, grid and staggered layout managers. Video handling needs a
 * LinearLayoutManager, which GridLayoutManager extends. Subclasses supply recyclerView and may
 * override getVideoUrlAtPosition. An event carrying this fragment's shareTransitionId scrolls the
 * list to a reported index.
 */
package com.zenveria.teehub.common.fragment

import android.net.Uri
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.rxbus.Event
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.common.util.RecyclerViewUtils
import com.zenveria.teehub.common.util.simple.SimpleCompletableObserver
import com.zenveria.teehub.common.video.player.ExoVideoPlayer
import com.zenveria.teehub.common.video.player.VideoCache
import com.zenveria.teehub.common.video.videolayout.VideoPlayLayout
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * A [Fragment] with a [RecyclerView]
 *
 */
@Suppress("LeakingThis", "UNCHECKED_CAST")
abstract class BaseListFragment<VM : BaseViewModel<*>, VB : ViewDataBinding> :
    BaseViewModelFragment<VM, VB>() {
    /**
     * Set by subclasses; while null, the scroll, video and position helpers do nothing or return
     * 0.
     */
    open var recyclerView: RecyclerView? = null
    /**
     * When true, onScrollDidEnd checks whether to load the next page.
     */
    open var loadMoreDataAutomatic = false

    override fun onReceiveNotification(event: Event?) {
        super.onReceiveNotification(event)
        // The payload is a list whose first element is a Long transition id and whose last is an
        // Int position; for example, [id, 7] puts item 7 at the top. A GridLayoutManager is also a
        // LinearLayoutManager, so for a grid the same scroll is issued twice.
        if (event?.eventName == "EVENT_FULLSCREEN_INDEX_DID_CHANGE") {
            val list = event.getObject() as? List<*> ?: return
            if (list.first() as Long != shareTransitionId) {
                return
            }
            (recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(list.last() as Int, 0)
            (recyclerView?.layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(list.last() as Int, 0)
            (recyclerView?.layoutManager as? StaggeredGridLayoutManager)?.scrollToPositionWithOffset(list.last() as Int, 0)
        }
    }

    override fun onResume() {
        super.onResume()
        // Posts a play after 200 ms; onPause cancels it if it has not yet run.
        playFirstCompleteVisibleVideoDelay()
    }

    override fun onPause() {
        super.onPause()
        pauseFirstCompleteVisibleVideo()
    }

    /**
     * For a staggered grid this takes the first span's entry; spans [3, 4] give 3. Returns 0 for
     * other layout managers or a missing list.
     */
    fun findFirstVisiblePosition(): Int {
        return if (recyclerView?.layoutManager is StaggeredGridLayoutManager) {
            val lm = recyclerView?.layoutManager as StaggeredGridLayoutManager
            val firstItemPositions = IntArray(lm.spanCount)
            lm.findFirstVisibleItemPositions(firstItemPositions)
            firstItemPositions.firstOrNull() ?: 0
        } else if (recyclerView?.layoutManager is LinearLayoutManager) {
            (recyclerView?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        } else {
            0
        }
    }

    /**
     * For a staggered grid this takes the last span's entry, not the largest; spans [10, 9] give
     * 9.
     */
    fun findLastVisiblePosition(): Int {
        return if (recyclerView?.layoutManager is StaggeredGridLayoutManager) {
            val lm = recyclerView?.layoutManager as StaggeredGridLayoutManager
            val lastItemPositions = IntArray(lm.spanCount)
            lm.findLastVisibleItemPositions(lastItemPositions)
            lastItemPositions.lastOrNull() ?: 0
        } else if (recyclerView?.layoutManager is LinearLayoutManager) {
            (recyclerView?.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        } else {
            0
        }
    }

    /**
     * Playback is scheduled only while this fragment is top visible and the list uses a linear or
     * grid manager.
     */
    open fun playFirstCompleteVisibleVideoDelay() {
        if (isTopVisible()) {
            val lm = recyclerView?.layoutManager ?: return
            if (lm is LinearLayoutManager) {
                handler.postDelayed(playVideoRunnable, 200)
            }
        }
    }

    open fun playFirstCompleteVisibleVideo() {
        if (isTopVisible()) {
            val lm = recyclerView?.layoutManager ?: return
            if (lm is LinearLayoutManager) {
                val videoPlayLayout = findFirstVisibleVideoLayout()
                videoPlayLayout?.play()
            }
        }
    }

    // Same instance is posted and removed so a pending play can be cancelled
    private val playVideoRunnable = Runnable {
        playFirstCompleteVisibleVideo()
    }

    private fun pauseFirstCompleteVisibleVideo() {
        // Removes the pending play first, so a play delayed from onResume cannot start after the
        // pause.
        handler.removeCallbacks(playVideoRunnable)
        RecyclerViewUtils.pauseFirstCompleteVisibleVideo(recyclerView)
    }

    open fun getVideoUrlAtPosition(position: Int): String? {
        return null
    }

    /**
     * Scans forward from position + 1 for the first item with a URL. It caches the first 1 MB of
     * that item's proxied URL on an io thread, then stops scanning. Errors are only printed.
     */
    private fun preloadVideoAfterPosition(position: Int) {
        val itemCount = recyclerView?.adapter?.itemCount ?: 0
        for (index in position+1 until itemCount) {
            val url = getVideoUrlAtPosition(index)
            if (url != null) {
                Completable.create {
                    var preloadSize = 1024 * 1024L // 1 MB

                    val dataSpec = DataSpec(Uri.parse(VideoCache.proxy.getProxyUrl(url)), 0, preloadSize, null)
                    val dataSource = ExoVideoPlayer.ExoCacheDataSourceFactory().createDataSource() as CacheDataSource
                    val cache = ExoVideoPlayer.ExoCacheDataSourceFactory.SIMPLE_CACHE
                    val buffer = ByteArray(1024)
                    CacheWriter(dataSource, dataSpec, buffer, null).cache()
                }.subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(object : SimpleCompletableObserver() {
                     override fun onError(e: Throwable) {
                         e.printStackTrace()
                     }
                 })

                break
            }
        }
    }

    private fun findFirstVisibleVideoLayout(): VideoPlayLayout? {
        return RecyclerViewUtils.findFirstVisibleVideoLayout(recyclerView)
    }

    /**
     * Returns null unless the layout manager is linear and the item at position is laid out with a
     * child tagged with the VideoPlayLayout class name.
     */
    fun findVideoPlayLayoutByPosition(position: Int): VideoPlayLayout? {
        if (recyclerView?.layoutManager !is LinearLayoutManager) {
            return null
        }

        val view = (recyclerView?.layoutManager as LinearLayoutManager).findViewByPosition(position)

        return view?.findViewWithTag(VideoPlayLayout::class.java.name)
    }

    override fun scrollToTop(animated: Boolean) {
        // An empty or missing adapter skips scrolling.
        val idx = recyclerView?.adapter?.itemCount ?: 0
        if (idx > 0) {
            if (animated) {
                recyclerView?.smoothScrollToPosition(0)
            } else {
                recyclerView?.scrollToPosition(0)
            }
        }
    }

    fun scrollToPosition(position: Int, animated: Boolean = true) {
        if (animated) {
            recyclerView?.smoothScrollToPosition(position)
        } else {
            recyclerView?.scrollToPosition(position)
        }
    }

    /**
     * pause image requests while scrolling
     */
    open fun onScrollDidChange() {
        // The request manager may be null, hence the safe call; Fresco's pipeline is paused
        // alongside it.
        val rm = OkHoGlideUtil.with(activity)
        rm?.pauseRequests()
        Fresco.getImagePipeline().pause()

        RxBus.send("EVENT_DISMISS_POP_UP_WINDOW")
    }

    /**
     * Undoes onScrollDidChange, checks for more data, then starts video at once without the 200 ms
     * delay.
     */
    open fun onScrollDidEnd() {
        val rm = OkHoGlideUtil.with(activity)
        rm?.resumeRequests()
        Fresco.getImagePipeline().resume()
        if (loadMoreDataAutomatic) {
            loadMoreDataAutomatic()
        }

        playFirstCompleteVisibleVideo()
    }

    /**
     * load data when scroll to bottom
     */
    fun loadMoreDataAutomatic() {
        val itemCount = recyclerView?.adapter?.itemCount ?: 0
        val findLastVisiblePosition = findLastVisiblePosition()
        // Loads when fewer than 40 items remain past the last visible one. With 100 items, a last
        // visible position of 65 gives 35 and loads, but 50 gives 50 and does not. With no usable
        // layout manager the position is 0, so a list under 40 items always qualifies.
        if (itemCount - findLastVisiblePosition < 40) {
            val vm = viewModel

            // Skips the call while a load is already running or after the view model has reported
            // NO_MORE, which prevents duplicate or pointless requests.
            if (vm != null && !vm.isLoading && vm.loadingStateLiveData?.value != BaseViewModel.ViewModelLoadingState.NO_MORE) {
                vm.loadMore()
            }
        }
    }
}
