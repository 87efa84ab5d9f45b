/*
 * Hosts the "For You" timeline in a page that pairs a thumbnail list fragment with a thread
 * fragment. Both children share this fragment's view model, which comes from
 * TwitterDashboardForYouViewModel. Once the view exists, a hidden request web view is added behind
 * the content, published through TwitterRequest.forYouWebView, and asked to fetch the timeline.
 */
package com.zenveria.teehub.twitter

import com.zenveria.teehub.common.fragment.BaseFragment
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProviders
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.litho.DashboardTweetLithoListFragment

class TwitterForYouPageFragment : DashboardTweetListThreadFragment() {

    private val forYouListFragment by lazy {
        // The lazy block copies whatever viewModel holds when getListFragment first runs, so the
        // child sees the parent's view model only if it is set by then.
        DashboardHotTweetThumbnailListFragment().apply { viewModel = this@TwitterForYouPageFragment.viewModel }
    }

    private val forYouThreadFragment by lazy {
        DashboardTweetLithoListFragment().apply { viewModel = this@TwitterForYouPageFragment.viewModel }
    }

    override fun onCreateViewModel() = ViewModelProviders.of(this)[TwitterDashboardForYouViewModel::class.java]

    override fun getListFragment(): BaseFragment = forYouListFragment
    override fun getThreadFragment(): BaseFragment = forYouThreadFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let { ctx ->
            // Invisible web view used to load the "For You" timeline request
            val webview = TwitterRequestWebView(ctx)
            (view as? FrameLayout)?.addView(webview, 0, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500))

            // Alpha 0 keeps it out of sight while it stays attached and laid out.
            webview.alpha = 0f
            // Stored in a shared static field so request code elsewhere can reach this instance.
            TwitterRequest.forYouWebView = webview
            webview.getForYouApi {

            }
        }
    }
}
