package com.zenveria.teehub.tumblr

import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.common.util.FullScreenUtils

/**
 * Re-points an embedded blog page at a new blog whenever blogName changes: it broadcasts a reset
 * event, loads the blog, rebuilds the pager, and clears and re-targets each of the three post view
 * models. Setting the same name again does nothing, and resuming always leaves full screen.
 */
class TumblrBlogInViewPagerFragment : TumblrBlogFragment() {

    // The stored value only tracks the last applied name; reads still come from the parent.
    override var blogName: String? = null
        get() = super.blogName
        set(value) {
            if (value == field) {
                return
            }
            RxBus.send("EVENT_TEEHUB_RESET_WATCH_VIDEO_AD")
            field = value

            getBlogWithBlogName(value)

            setUpViewPager()

            // The models may still be null if they have not been created yet, and the safe calls
            // then skip them.
            viewModel?.cancelCurrentRequest()
            viewModel?.displayDataListLiveData?.value = ArrayList()
            viewModel?.blogName = value

            onlyImageViewModel?.cancelCurrentRequest()
            onlyImageViewModel?.displayDataListLiveData?.value = ArrayList()
            onlyImageViewModel?.blogName = value

            onlyVideoViewModel?.cancelCurrentRequest()
            onlyVideoViewModel?.displayDataListLiveData?.value = ArrayList()
            onlyVideoViewModel?.blogName = value
        }

    override fun onResume() {
        super.onResume()
        FullScreenUtils.exitFullScreen(activity)
    }
}
