/*
 * Shows the tweets of one trend. Setting trendJson yields the trend name, used as the title, and a
 * search URL. onCreateViewModel copies the name and dataLookupId into the view model, so both must
 * be set before the view model is created. createPageView then turns the search URL into a web API
 * URL and stores it in the view model, and only then builds the base page.
 */
package com.zenveria.teehub.guide.page

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zenveria.teehub.business.thumbnail.TweetThumbnailListFragment
import com.zenveria.teehub.guide.ColorTitleTweetPageFragment
import com.zenveria.teehub.h5.getAsJsonElementWithKeyPath
import com.zenveria.teehub.litho.TweetLithoListFragment
import com.zenveria.teehub.twitter.TwitterWebUrlWebView

class TrendTweetPageFragment : ColorTitleTweetPageFragment<TrendTweetViewModel>() {

    /**
     * Only an object with a string at item.content.trend.name updates pageUrl and trendName;
     * anything else leaves both as they were. For example, the name "#Foo Bar" is encoded to give
     * q=%23Foo%20Bar.
     */
    var trendJson: JsonElement? = null
        set(value) {
            field = value
            if (value is JsonObject) {
                value.getAsJsonElementWithKeyPath("item.content.trend.name")?.asString?.let {
                    pageUrl = "https://twitter.com/search?q=${Uri.encode(it)}&src=trend_click&vertical=trends"
                    trendName = it
                }
            }
        }
    var dataLookupId: String? = null
    var pageUrl: String? = null
    private var trendName: String? = null

    override fun getTitle(): String? {
        return trendName
    }

    /**
     * These values are copied once, so later changes to this fragment's fields do not reach an
     * existing view model.
     */
    override fun onCreateViewModel(): TrendTweetViewModel? {
        return super.onCreateViewModel()?.apply {
            trendName = this@TrendTweetPageFragment.trendName
            dataLookupId = this@TrendTweetPageFragment.dataLookupId
        }
    }

    override fun getListFragment(): TweetThumbnailListFragment<TrendTweetViewModel> {
        return TrendTweetThumbnailListFragment().apply {
            viewModel = this@TrendTweetPageFragment.viewModel
        }
    }

    override fun getDetailFragment(): TweetLithoListFragment<TrendTweetViewModel> {
        return TrendTweetLithoListFragment().apply {
            viewModel = this@TrendTweetPageFragment.viewModel
        }
    }

    override fun createPageView() {
        context?.run {
            val webView = TwitterWebUrlWebView(this).apply {
                // The web view goes in at index 0, under the other children, with a fixed height
                // of 500 px, and alpha 0 keeps it invisible.
                viewBinding?.flRoot?.addView(this, 0, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500))
            }
            webView.alpha = 0f
            topViewBinding?.progressLoading?.progressiveStop()
            topViewBinding?.progressLoading?.visibility = View.VISIBLE
            topViewBinding?.progressLoading?.progressiveStart()
            // An unset pageUrl is passed as an empty string. Once the callback runs, the progress
            // bar is hidden whatever the result.
            webView.getWebApiUrl("SearchTimeline", pageUrl ?: "") {
                topViewBinding?.progressLoading?.visibility = View.GONE
                // If no URL comes back, the base page view is never built.
                if (it == null) return@getWebApiUrl
                viewModel?.fullUrl = it
                // The base page is built only after fullUrl is set, so the view model's requests
                // have the resolved URL.
                super.createPageView()
            }
        }
    }
}
