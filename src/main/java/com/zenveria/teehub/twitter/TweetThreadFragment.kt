/*
 * Shows the reply thread of a single tweet in a Litho list. showTweetThread builds the fragment,
 * stores the tweet in topTweet and passes the fragment to BottomSheetUtils.showBottomSheet.
 * onCreateViewModel copies topTweet into the view model, so topTweet has to be set before the view
 * model is created. onCreateLithoListView adds a hidden web view that resolves the TweetDetail API
 * url for the tweet. Its callback writes that url into the view model and refreshes it, and that
 * refresh is what fills the list.
 */
package com.zenveria.teehub.twitter

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.facebook.litho.sections.Section
import com.facebook.litho.sections.SectionContext
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.tweetUrl
import com.zenveria.teehub.business.post.handleTweetEvent
import com.zenveria.teehub.common.fragment.BaseLithoListFragment
import com.zenveria.teehub.common.rxbus.Event
import com.zenveria.teehub.common.util.BottomSheetUtils
import com.zenveria.teehub.litho.TweetListSection
import com.zenveria.teehub.litho.TweetThreadViewModel

class TweetThreadFragment : BaseLithoListFragment<Tweet, TweetThreadViewModel>() {

    companion object {

        fun showTweetThread(tweet: Tweet) {

            val collectionFragment = TweetThreadFragment()
            // Set directly on the new instance instead of through arguments, before the fragment
            // is shown and its view model is created.
            collectionFragment.topTweet = tweet

            BottomSheetUtils.showBottomSheet(collectionFragment)
        }
    }

    var topTweet: Tweet? = null

    override var loadMoreDataAutomatic = false

    override var disablePTR = true

    override fun onReceiveNotification(event: Event?) {
        super.onReceiveNotification(event)
        handleTweetEvent(event)
    }

    override fun onCreateViewModel(): TweetThreadViewModel {
        val viewModel = ViewModelProviders.of(this)[TweetThreadViewModel::class.java]
        // The view model is scoped to this fragment, and bottomTweet stays null if the fragment
        // was not opened through showTweetThread.
        viewModel.bottomTweet = topTweet
        return viewModel
    }

    override fun onCreateSection(c: SectionContext): Section {
        val section = TweetListSection.create(sectionContext)
            .thumbnailMode(false)
            .threadMode(true)
            .viewModel(viewModel)
            .build()
        return section
    }

    override fun onCreateLithoListView() {

        super.onCreateLithoListView()

        // A detached fragment returns here, so no web view is added and no loading indicator is
        // shown.
        val context = context ?: return

        // Invisible web view used to resolve the TweetDetail API url
        val webViewLoadTweet = TwitterWebUrlWebView(context)
        // Index 0 puts the web view below the other children of flRoot, with a fixed height of 500
        // pixels. Alpha 0 then hides it while it still lays out and loads.
        viewBinding?.flRoot?.addView(webViewLoadTweet, 0, FrameLayout.LayoutParams(MATCH_PARENT, 500))
        webViewLoadTweet.alpha = 0f

        // Stopping before starting restarts the progress animation cleanly if it was already
        // running.
        viewBinding?.progressLoading?.progressiveStop()
        viewBinding?.progressLoading?.visibility = View.VISIBLE
        viewBinding?.progressLoading?.progressiveStart()

        webViewLoadTweet.getWebApiUrl(
            "TweetDetail",
            topTweet?.tweetUrl() ?: ""
        ) {
            viewBinding?.progressLoading?.visibility = View.GONE
            // A null url hides the progress but leaves the list unloaded, and nothing retries it.
            if (it != null) {
                viewModel?.fullUrl = it
                viewModel?.refresh()
            }
        }
    }

    override fun onCreateDecoration(): RecyclerView.ItemDecoration? {
        return null
    }
}
