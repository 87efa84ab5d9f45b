/*
 * Base class for the fullscreen post holders. layoutPost hands the post to the operation bar.
 * toggleFullScreenState moves the activity in or out of fullscreen and animates the post info
 * panel. After that it broadcasts the new state over RxBus.
 */
package com.zenveria.teehub.tumblr.fullscreen

import android.app.Activity

import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.common.util.FullScreenUtils
import com.zenveria.teehub.databinding.ItemTumblrPostFullscreenBinding
import com.zenveria.teehub.tumblr.PostViewHolder

abstract class PostFullscreenViewHolder(viewBinding: ItemTumblrPostFullscreenBinding) : PostViewHolder<ItemTumblrPostFullscreenBinding>(viewBinding) {
    var isFullScreen: Boolean = false

    override fun layoutPost() {
        viewBinding.layoutPostOperation.setPost(post)
    }

    open fun toggleFullScreenState() {
        if (!isFullScreen) {
            FullScreenUtils.enterFullScreen(itemView.context as Activity)
            // The info panel fades out while sliding down by its own measured height.
            viewBinding.llPostInfo.animate()?.alpha(0f)?.translationY(viewBinding.llPostInfo.measuredHeight.toFloat())
        } else {
            val activity = (itemView.context as? Activity)
            FullScreenUtils.exitFullScreen(activity)
            viewBinding.llPostInfo.animate()?.alpha(1f)?.translationY(0f)
        }

        // The flag flips after the animations start, so the event carries the new state: true once
        // fullscreen has been entered.
        isFullScreen = !isFullScreen
        RxBus.send("EVENT_FULLSCREEN_STATE_DID_CHANGE", isFullScreen)
    }
}
