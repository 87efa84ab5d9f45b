/*
 * Video-only list of Tumblr posts. The adapter subclass gives each new holder a single-tap
 * handler. On a paused video the tap plays it. On a playing one it pauses, freezes the current
 * frame into the thumbnail, and opens TumblrOnlyMediaFullscreenScanActivity over every post in the
 * adapter, storing the result as shareTransitionId. Notifications go to the base class first, then
 * to the shared post delete handler.
 */
package com.zenveria.teehub.tumblr

import android.view.ViewGroup
import com.zenveria.teehub.common.rxbus.Event
import com.zenveria.teehub.component.BaseOnlyVideoListFragment
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.model.post.VideoPost

class TumblrOnlyVideoListFragment :
    BaseOnlyVideoListFragment<Post, TumblrOnlyVideoViewModel, TumblrOnlyVideoAdapter>() {
    override var loadDataOnResume: Boolean = true
    override var needUpgradePro: Boolean = true
    override fun onCreateViewModel(): TumblrOnlyVideoViewModel? {
        return viewModel
    }

    override fun onCreateAdapter(): TumblrOnlyVideoAdapter {
        return object : TumblrOnlyVideoAdapter() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TumblrOnlyVideoViewHolder {
                val holder = super.onCreateViewHolder(parent, viewType)
                val that = this@TumblrOnlyVideoListFragment
                // A tap starts a paused video; on a playing one it pauses and opens the fullscreen viewer
                holder.viewBinding.videoLayout.videoControl?.getVideoGestureView()?.onSingleTapped = {
                    if (!holder.viewBinding.videoLayout.isVideoPlayActive()) {
                        holder.viewBinding.videoLayout.play()
                    } else {
                        holder.viewBinding.videoLayout.pause()
                        // The last rendered frame replaces the thumbnail, so the image view handed
                        // to the fullscreen screen shows where playback stopped.
                        holder.viewBinding.videoLayout.thumbnailImageView.setImageBitmap(holder.viewBinding.videoLayout.videoTextureView.bitmap)
                        that.shareTransitionId = TumblrOnlyMediaFullscreenScanActivity.showFullscreen(
                            adapter?.dataList?.map {
                                PostSimpleMedia(
                                    it,
                                    thumbnailUrl = (it as? VideoPost)?.thumbnail_url,
                                    imageUrl = null,
                                    (it as? VideoPost)?.video_url
                                )
                            }?.toMutableList(),
                            holder.adapterPosition,
                            holder.viewBinding.videoLayout.thumbnailImageView
                        )
                    }
            

                   true
                }
                return holder
            }
        }
    }

    override fun onReceiveNotification(event: Event?) {
        super.onReceiveNotification(event)
        // Every notification also goes to the shared Tumblr post delete handler, with this
        // fragment as the target.
        TumblrPostListFragment.handlePostDeleteEventIfNecessary(event, this)
    }
}
