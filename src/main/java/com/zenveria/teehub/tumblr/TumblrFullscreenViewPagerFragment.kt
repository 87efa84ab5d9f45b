/*
 * Hosts a two-page fullscreen pager with posts on the left page and related posts on the right.
 * The right page's view model always follows the left page's current post. It is updated from the
 * left fragment's post-change callback and again on every page scroll-state change. A blog-page
 * event about the current post pages to the right.
 */
package com.zenveria.teehub.tumblr

import android.os.Bundle
import com.zenveria.teehub.common.fragment.BaseFullscreenViewPagerFragment
import com.zenveria.teehub.common.rxbus.Event
import com.zenveria.teehub.tumblr.fullscreen.TumblrFullScreenInViewPagerFragment
import com.zenveria.teehub.tumblr.fullscreen.TumblrFullscreenListFragment
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.relate.TumblrRelatePostListFragment

open class TumblrFullscreenViewPagerFragment : BaseFullscreenViewPagerFragment<TumblrFullscreenListFragment<*>, TumblrRelatePostListFragment>() {

    companion object {

        internal fun newInstance(bundle: Bundle?): TumblrFullscreenViewPagerFragment {
            return TumblrFullscreenViewPagerFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun createLeftFragment(): TumblrFullscreenListFragment<*> {
        return TumblrFullScreenInViewPagerFragment.newInstance(arguments).apply {
            onPostChange = { post: Post ->
                rightFragment?.viewModel?.post = post
            }
        }
    }

    override fun createRightFragment(): TumblrRelatePostListFragment {
        return TumblrRelatePostListFragment()
    }

    override fun onReceiveNotification(event: Event?) {
        super.onReceiveNotification(event)
        // Only the topmost visible pager reacts, and only when the event's object equals the left
        // page's current post, so events about other posts are ignored.
        if (event?.eventName == "EVENT_SHOW_BLOG_PAGE" && isTopVisible()) {
            if (leftFragment?.currentPost == event.getObject()) {
                // Index 1 is the right page (related posts), scrolled to with animation.
                viewPager.setCurrentItem(1, true)
            }
        }
    }

    override fun pageScrollStateChanged(state: Int) {
        rightFragment?.viewModel?.post = leftFragment?.currentPost
    }
}
