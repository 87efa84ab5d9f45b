/*
 * Opens a fullscreen pager over Tumblr post media and keeps it in step with post deletions. The
 * companion entry point hands the media list, start index and source image view to the shared
 * showFullscreen, along with this class. Each page fragment is built from the inherited dataList.
 * During onCreate, an RxBus subscription passes every event to TumblrPostListFragment's delete
 * handler with this activity.
 */
package com.zenveria.teehub.tumblr

import android.os.Bundle
import android.widget.ImageView
import com.zenveria.teehub.common.BaseOnlyMediaFullscreenScanActivity
import com.zenveria.teehub.common.SimpleMedia
import com.zenveria.teehub.common.SimpleMediaFullscreenFragment
import com.zenveria.teehub.common.SimpleMediaFullscreenScanActivity
import com.zenveria.teehub.common.rxbus.RxBus
import com.trello.rxlifecycle2.android.ActivityEvent

class TumblrOnlyMediaFullscreenScanActivity : BaseOnlyMediaFullscreenScanActivity() {
    companion object {
        fun showFullscreen(
            simpleMediaList: List<PostSimpleMedia>?,
            defaultIndex: Int,
            fromImageView: ImageView?,
        ) =
            SimpleMediaFullscreenScanActivity.showFullscreen(
                simpleMediaList,
                defaultIndex,
                fromImageView,
                TumblrOnlyMediaFullscreenScanActivity::class.java
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = this
        // Ending at DESTROY stops events from reaching this activity after it is gone.
        RxBus.with(this).setEndEvent(ActivityEvent.DESTROY).onNext {
            TumblrPostListFragment.handlePostDeleteEventIfNecessary(it, null, activity)
        }.create()
    }

    override fun onCreateFragmentItem(position: Int): SimpleMediaFullscreenFragment<out SimpleMedia> {
        val f = TumblrSimpleMediaFullscreenFragment()
        // An out-of-range position, or an item that is not a PostSimpleMedia, gives the fragment
        // null media instead of throwing.
        f.setMedia(dataList?.getOrNull(position) as? PostSimpleMedia)
        f.setPosition(position)
        return f
    }
}
