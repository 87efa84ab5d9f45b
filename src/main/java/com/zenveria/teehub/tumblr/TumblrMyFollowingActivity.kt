/*
 * Single-fragment screen with the following title that hosts TumblrMyFollowingListFragment.
 */
package com.zenveria.teehub.tumblr

import androidx.fragment.app.Fragment
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseSingleFragmentActivity

class TumblrMyFollowingActivity : BaseSingleFragmentActivity() {

    override var titleResourceId: Int? = R.string.activity_title_following

    override fun getContentFragment(containerId: Int): Fragment {
        return TumblrMyFollowingListFragment()
    }
}
