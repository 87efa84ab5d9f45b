/*
 * Hosts a TumblrFullScreenInViewPagerFragment built once, lazily, from the launching intent's
 * extras, and hands that same instance to the shared-element transition base activity as its
 * content.
 */
package com.zenveria.teehub.tumblr.fullscreen

import androidx.annotation.IdRes
import com.zenveria.teehub.baselib.activity.BaseShareElementTransitionActivity
import com.zenveria.teehub.common.fragment.BaseFragment

class TumblrFullScreenListActivity : BaseShareElementTransitionActivity() {

    private val fullScreenListFragment by lazy {
        TumblrFullScreenInViewPagerFragment.newInstance(intent.extras)
    }

    override fun onCreateContentFragment(@IdRes containerId: Int): BaseFragment {
        return fullScreenListFragment
    }
}
