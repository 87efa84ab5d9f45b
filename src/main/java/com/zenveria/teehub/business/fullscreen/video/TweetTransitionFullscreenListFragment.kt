/*
 * Full-screen tweet list with no view model of its own, built by newInstance around the caller's
 * arguments. Once the activity exists, it seeds the adapter's starting post and image index.
 */
package com.zenveria.teehub.business.fullscreen.video

import android.os.Bundle
import com.zenveria.teehub.business.fullscreen.TweetFullScreenListFragment
import com.zenveria.teehub.business.post.TweetViewModel

class TweetTransitionFullscreenListFragment : TweetFullScreenListFragment<TweetViewModel>() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        adapter?.run {
            defaultPostIndex = defaultIndex
            // Without arguments, the image index falls back to 0.
            defaultImageIndex = arguments?.getInt("EXTRA_DEFAULT_IMAGE_INDEX") ?: 0
        }
    }

    override fun onCreateViewModel(): TweetViewModel? = null

    companion object {
        internal fun newInstance(args: Bundle?) = TweetTransitionFullscreenListFragment().apply {
            arguments = args
        }
    }
}
