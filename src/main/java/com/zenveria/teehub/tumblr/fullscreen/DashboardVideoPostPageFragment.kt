/*
 * Pager page whose left fragment is the dashboard video full-screen list.
 */
package com.zenveria.teehub.tumblr.fullscreen

import com.zenveria.teehub.tumblr.TumblrFullscreenViewPagerFragment

class DashboardVideoPostPageFragment : TumblrFullscreenViewPagerFragment() {

    override fun createLeftFragment(): TumblrFullscreenListFragment<*> {
        return DashboardVideoPostFullscreenListFragment()
    }
}
