/*
 * Fullscreen image viewer for tweet media. Callers go through showFullscreen, which hands the
 * media list to the generic launcher with this class as the target. Each pager position gets a
 * TwitterOnlyMediaFullscreenFragment holding that item. While the activity lives, tweet events
 * from RxBus are passed to handleTweetEvent.
 */
package com.zenveria.teehub

import android.os.Bundle
import android.widget.ImageView

import com.zenveria.okmarcolib.SimpleMedia
import com.zenveria.okmarcolib.SimpleMediaFullscreenFragment
import com.zenveria.okmarcolib.SimpleMediaFullscreenScanActivity
import com.zenveria.okmarcolib.activity.BaseOnlyMediaFullscreenScanActivity
import com.zenveria.okmarcolib.rxbus.Event
import com.zenveria.okmarcolib.rxbus.RxBus
import com.zenveria.teehub.business.post.handleTweetEvent
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.functions.Consumer

class TwitterOnlyMediaFullscreenScanActivity : BaseOnlyMediaFullscreenScanActivity() {
    companion object {
        /**
         * Returns whatever the generic showFullscreen returns. Passing this class makes the
         * generic launcher open this subclass rather than the base viewer.
         */
        fun showFullscreen(simpleMediaList: List<TweetSimpleMedia>?, defaultIndex: Int, fromImageView: ImageView?): Long {
            return SimpleMediaFullscreenScanActivity.showFullscreen(
                simpleMediaList,
                defaultIndex,
                fromImageView,
                TwitterOnlyMediaFullscreenScanActivity::class.java
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Handle tweet events until the activity is destroyed
        RxBus.with(this)
            .setEndEvent(ActivityEvent.DESTROY)
            .onNext(object : Consumer<Event> {
                override fun accept(event: Event?) {
                    handleTweetEvent(this@TwitterOnlyMediaFullscreenScanActivity, event)
                }
            }).create()
    }

    override fun onCreateFragmentItem(position: Int): SimpleMediaFullscreenFragment<out SimpleMedia> {
        val fragment = TwitterOnlyMediaFullscreenFragment()
        // getOrNull gives the fragment null media for an out-of-range position or a null list
        // instead of throwing.
        fragment.media = dataList?.getOrNull(position)
        fragment.position = position
        return fragment
    }
}
