/*
 * Hosts the Tumblr main screen. A lazily built left menu switches pages by position, and a page
 * tag is mapped to the fragment for that page. Once the view exists, an invisible webview is
 * installed as the shared cookie source that requests read from `TumblrRequest`. Its cookie load
 * opens login when the session has expired.
 */
package com.zenveria.teehub.tumblr.dashboard

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenveria.teehub.baselib.TeehubMainFragment
import com.zenveria.teehub.common.fragment.BaseFragment
import com.zenveria.teehub.tumblr.MyLikesPostListPageFragment
import com.zenveria.teehub.tumblr.TumblrLoginActivity
import com.zenveria.teehub.tumblr.dashboard.foryou.TumblrForYouPageFragment
import com.zenveria.teehub.tumblr.fullscreen.DashboardVideoPostPageFragment
import com.zenveria.teehub.tumblr.network.TumblrRequest
import com.zenveria.teehub.tumblr.network.TumblrRequestWebview

class TumblrMainFragment : TeehubMainFragment() {
    /**
     * The menu is built on first access, and its click handler passes the clicked position on to
     * `showFragmentAtPosition`.
     */
    private val leftMenuFragmentLazy = lazy {
        TumblrLeftMenuFragment().apply {
            onMenuItemClick = { showFragmentAtPosition(it) }
        }
    }

    /**
     * Every read returns the one instance held by the lazy delegate.
     */
    override val leftMenuFragment: TumblrLeftMenuFragment get() = leftMenuFragmentLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hidden webview that supplies the session cookies for requests
        TumblrRequest.cookieWebview = TumblrRequestWebview(view.context)
            .also { webview ->
                viewBinding?.flRoot?.addView(
                    webview,
                    0,
                    FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        500
                    )
                )

                // Index 0 draws the webview beneath the other children of `flRoot`, at full width
                // and 500 px high. Zero alpha hides it while it stays in the layout. If
                // `viewBinding` is null, it is not attached but still becomes the cookie source.
                webview.alpha = 0F

                // Only the webview's "Session expired" (a redirect to login) opens login; other
                // errors and success are ignored.
                webview.loadCookie { error ->
                    if (error?.message == "Session expired") {
                        TumblrLoginActivity.start()
                    }
                }

            }
    }

    /**
     * Each call creates a new fragment, and any tag not listed falls back to the likes page.
     */
    override fun getFragmentForTag(fragmentTag: String): BaseFragment = when (fragmentTag) {
        "FRAGMENT_TAG_FOR_YOU" -> TumblrForYouPageFragment()
        "FRAGMENT_TAG_DASHBOARD" -> TumblrDashboardFragment()
        "FRAGMENT_TAG_VIDEO_LIST" -> DashboardVideoPostPageFragment()
        else -> MyLikesPostListPageFragment()
    }
}
