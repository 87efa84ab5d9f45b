/*
 * Fullscreen pager for a list of tweet media that builds one TwitterOnlyMediaFullscreenFragment
 * per page. showFullscreen hands the list to the shared SimpleMediaFullscreenScanActivity launcher
 * with this class as the target and returns its Long result. While the activity is alive, it
 * forwards bus events to handleTweetEvent.
 */
package com.zenveria.teehub.twitter

import android.os.Bundle
import android.widget.ImageView
import com.zenveria.teehub.business.post.handleTweetEvent
import com.zenveria.teehub.common.BaseOnlyMediaFullscreenScanActivity
import com.zenveria.teehub.common.SimpleMedia
import com.zenveria.teehub.common.SimpleMediaFullscreenFragment
import com.zenveria.teehub.common.SimpleMediaFullscreenScanActivity
import com.zenveria.teehub.common.rxbus.RxBus
import com.trello.rxlifecycle2.android.ActivityEvent

class TwitterOnlyMediaFullscreenScanActivity : BaseOnlyMediaFullscreenScanActivity() {
    companion object {
        fun showFullscreen(simpleMediaList: List<TweetSimpleMedia>?, defaultIndex: Int, fromImageView: ImageView?): Long {
            return SimpleMediaFullscreenScanActivity.showFullscreen(simpleMediaList, defaultIndex, fromImageView, TwitterOnlyMediaFullscreenScanActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription ends at ActivityEvent.DESTROY, so events stop reaching handleTweetEvent
        // once the activity is destroyed.
        RxBus.with(this)
            .setEndEvent(ActivityEvent.DESTROY)
            .onNext {
                handleTweetEvent(it)
            }
            .create()
    }

    override fun onCreateFragmentItem(position: Int): SimpleMediaFullscreenFragment<out SimpleMedia> {
        return TwitterOnlyMediaFullscreenFragment().apply {
            // getOrNull and the safe cast give the page null media when the position is out of
            // range or the item is not a TweetSimpleMedia.
            setMedia(dataList?.getOrNull(position) as? TweetSimpleMedia)
            setPosition(position)
        }
    }
}
