/*
 * A fullscreen post list used as a page inside a view pager; it creates no view model. The adapter
 * is seeded with a starting post and image index. Once scrolling ends, the post in view is
 * reported through onPostChange. The list can also be handed to the picture-in-picture window.
 */
package com.zenveria.teehub.tumblr.fullscreen

import android.os.Bundle

import com.zenveria.teehub.common.video.PIPWindowManager
import com.zenveria.teehub.common.video.videolayout.VideoPlayLayout
import com.zenveria.teehub.tumblr.TumblrViewModel
import com.zenveria.teehub.tumblr.model.post.Post

class TumblrFullScreenInViewPagerFragment : TumblrFullscreenListFragment<TumblrViewModel>() {
    var onPostChange: ((post: Post) -> Unit)? = null

    companion object {
        internal fun newInstance(args: Bundle?): TumblrFullScreenInViewPagerFragment {
            val fragment = TumblrFullScreenInViewPagerFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * No view model is created for this fragment.
     */
    override fun onCreateViewModel(): TumblrViewModel? = null

    override fun onAdapterCreated() {
        super.onAdapterCreated()

        adapter?.defaultPostIndex = defaultIndex
        // Bundle.getInt returns 0 for a missing key, and missing arguments also give 0, so the
        // first image is shown by default.
        adapter?.defaultImageIndex = arguments?.getInt("EXTRA_DEFAULT_IMAGE_INDEX") ?: 0
    }

    override fun onScrollDidEnd() {
        super.onScrollDidEnd()

        val p = findFirstVisiblePosition()
        // A negative position means nothing is visible. The getOrNull lookup below also returns
        // early for any index past the end of the list.
        if (p < 0 || p > (adapter?.itemCount ?: -1)) return

        val post = adapter?.dataList?.getOrNull(findFirstVisiblePosition()) ?: return
        onPostChange?.invoke(post)
    }

    override val miniWindowEnable = true
    override fun completeEnterMiniWindow(videoLayout: VideoPlayLayout) {
        val dataList = adapter?.dataList
        if (dataList.isNullOrEmpty()) return

        val shareDataKey = shareDataKey
        if (shareDataKey.isNullOrEmpty()) return

        // The mini window is shown only when there is a non-empty list and a shareDataKey. It
        // opens at the first visible position.
        PIPWindowManager.show(adapter?.dataList, findFirstVisiblePosition())
    }
}
