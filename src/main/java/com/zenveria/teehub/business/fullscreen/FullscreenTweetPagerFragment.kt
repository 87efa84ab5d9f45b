/*
 * A two-page fullscreen pager. Page 0 is a tweet list, and page 1 is the profile of the author of
 * the current tweet. The list reports user changes and user clicks through callbacks installed by
 * setUpWithPostListFragment, so a subclass that creates its own left fragment must call it too.
 * The right page's user is refreshed from those callbacks and again whenever scrolling goes idle
 * or starts dragging, so swiping to page 1 shows the current author.
 */
package com.zenveria.teehub.business.fullscreen

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.zenveria.teehub.baselib.activity.BaseActivity
import com.zenveria.teehub.business.common.TwitterUserPageFragment
import com.zenveria.teehub.business.fullscreen.video.TweetTransitionFullscreenListFragment
import com.zenveria.teehub.business.model.User
import com.zenveria.teehub.business.user.TwitterUserActivity
import com.zenveria.teehub.common.fragment.BaseFullscreenViewPagerFragment
import com.zenveria.teehub.common.rxbus.Event

open class FullscreenTweetPagerFragment :
        BaseFullscreenViewPagerFragment<TweetFullScreenListFragment<*>, TwitterUserPageFragment>() {

    override fun createLeftFragment(): TweetFullScreenListFragment<*> {
        val postFragment = TweetTransitionFullscreenListFragment.newInstance(arguments)
        setUpWithPostListFragment(postFragment)
        return postFragment
    }

    override fun createRightFragment(): TwitterUserPageFragment {
        return TwitterUserPageFragment()
    }

    /**
     * onUserClick returns true only when the clicked user is the current author and the pager has
     * moved to page 1. It returns false for anyone else, which leaves the click to the list.
     */
    fun setUpWithPostListFragment(fragment: TweetFullScreenListFragment<*>) {
        fragment.onCurrentUserChange = { user ->
            rightFragment?.user = user
        }
        fragment.onUserClick = { user ->
            if (user.id == fragment.currentUser?.id) {
                viewPager.setCurrentItem(1, true)
                true
            } else {
                false
            }
        }
    }

    override fun onReceiveNotification(event: Event?) {
        super.onReceiveNotification(event)
        when (event?.eventName) {
            "EVENT_USER_CLICK" -> {
                // Acts only while this pager is the top visible one. The current author pages to
                // the profile, and any other user opens TwitterUserActivity. Users are compared by
                // id_str here, while onUserClick compares id.
                if (isTopVisible()) {
                    if (leftFragment?.currentUser?.id_str == (event?.getObject() as? User)?.id_str) {
                        viewPager.setCurrentItem(1, true)
                    } else (context as? BaseActivity)?.let { activity ->
                        TwitterUserActivity.showUserDetail(activity, event?.getObject() as User)
                    }
                }
            }
        }
    }

    override fun pageScrollStateChanged(state: Int) {
        // SCROLL_STATE_SETTLING is ignored, so the user is synced when a drag starts and again
        // when it ends.
        if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_DRAGGING) {
            rightFragment?.user = leftFragment?.currentUser
        }
    }

    companion object {
        internal fun newInstance(args: Bundle?): FullscreenTweetPagerFragment {
            return FullscreenTweetPagerFragment().apply {
                arguments = args
            }
        }
    }
}
