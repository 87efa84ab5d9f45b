/*
 * Hosts the Twitter main screen, mapping the base fragment's tag list to page fragments, and the
 * left menu switches pages by the clicked position. On creation it fires the activity-list request
 * without using its result. Once the view exists, it builds a hidden TwitterMainWebview, inserts
 * it into the root layout, stores it in TwitterRequest.userWebView and calls getUserApi on it. It
 * also listens for the cookie-refresh event sent by the timeline view model and opens the web
 * login screen unless that screen is already on top.
 */
package com.zenveria.teehub.business.dashboard

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import com.zenveria.teehub.baselib.TeehubMainFragment
import com.zenveria.teehub.business.fullscreen.DashboardVideoTweetPageFragment
import com.zenveria.teehub.business.group.TwitterAllGroupPageFragment
import com.zenveria.teehub.business.leftmenu.TwitterLeftMenuFragment
import com.zenveria.teehub.business.likes.MyLikesTweetListPageFragment
import com.zenveria.teehub.business.login.TwitterWebLoginActivity
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.common.fragment.BaseFragment
import com.zenveria.teehub.common.rxbus.Event
import com.zenveria.teehub.common.util.ActivityLifecycleManager
import com.zenveria.teehub.guide.TwitterExploreUserFragment
import com.zenveria.teehub.twitter.TwitterHomeFragment
import com.zenveria.teehub.twitter.TwitterMainWebview

class TwitterMainFragment : TeehubMainFragment() {

    /**
     * 创建对应位置的 Fragment
     * */
    override fun getFragmentForTag(fragmentTag: String): BaseFragment =
        when (fragmentTag) {
            "FRAGMENT_TAG_DASHBOARD" -> TwitterHomeFragment()
            "FRAGMENT_TAG_VIDEO_LIST" -> DashboardVideoTweetPageFragment()
            "FRAGMENT_TAG_GROUP" -> TwitterAllGroupPageFragment()
            "FRAGMENT_TAG_MY_LIKES" -> MyLikesTweetListPageFragment()
            "FRAGMENT_TAG_HOT" -> TwitterExploreUserFragment()
            else -> MyLikesTweetListPageFragment()
        }

    /**
     * 左侧栏 Fragment 实例
     */
    override val leftMenuFragment: TwitterLeftMenuFragment by lazy { TwitterLeftMenuFragment().apply { onMenuItemClick = { showFragmentAtPosition(it) } } }
    /**
     * Each access builds a new list. Every tag here has a branch in getFragmentForTag, and any
     * unknown tag falls back to the likes page.
     */
    override val fragmentTagList: List<String> get() = listOf(
        "FRAGMENT_TAG_DASHBOARD",
        "FRAGMENT_TAG_VIDEO_LIST",
        "FRAGMENT_TAG_GROUP",
        "FRAGMENT_TAG_MY_LIKES",
        "FRAGMENT_TAG_HOT"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribed with no observer, so the response and any error are not handled here.
        TwitterRequest.getActivityList().subscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Skipped when the fragment has no context, leaving userWebView unchanged.
        context?.apply {
            // let returns the result of apply, which is the webview itself, so that is what
            // userWebView holds.
            TwitterRequest.userWebView = TwitterMainWebview(
                this
            ).let { webview ->
                webview.apply {
                    // Index 0 places it beneath the other children. If viewBinding is null, the
                    // webview is not attached but is still stored and used.
                    viewBinding?.flRoot?.apply { addView(webview, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 500)) }
                    // Fully transparent, so it takes part in layout without being seen.
                    alpha = 0f

                    getUserApi()
                }
            }
        }
    }

    override fun onReceiveNotification(event: Event?) {
        super.onReceiveNotification(event)

        when (event?.eventName) {
            "EVENT_TWITTER_COOKIE_DID_REFRESH" -> {
                // Several failing requests can each send the event. This check keeps a second
                // login screen from being stacked on one already showing.
                if (ActivityLifecycleManager.getTopActivity() !is TwitterWebLoginActivity) {
                    activity?.apply {
                        val intent = Intent(this, TwitterWebLoginActivity::class.java)
                        startActivityForResult(intent, 1024)
                    }
                }
            }
            else -> {}
        }
    }
}
