/*
 * Shows a tweet thread in a bottom sheet as a list fragment with pull-to-refresh turned off.
 * showTweetThread stores the top tweet on a new fragment before showing it, and onCreateViewModel
 * hands that tweet to the view model. So topTweet must be set before the view model is created.
 * Loading starts 200ms after the view model exists, and events from the bus are passed to
 * handleTweetEvent.
 */
package com.zenveria.teehub

import android.os.Handler
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.facebook.litho.sections.Section
import com.facebook.litho.sections.SectionContext
import com.zenveria.okmarcolib.fragment.BaseLithoListFragment
import com.zenveria.okmarcolib.rxbus.Event
import com.zenveria.okmarcolib.util.BottomSheetUtils
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.post.handleTweetEvent
import com.zenveria.teehub.litho.TweetListSection
import com.zenveria.teehub.litho.TweetThreadViewModel

class TweetThreadFragment : BaseLithoListFragment<Tweet, TweetThreadViewModel>() {

    var topTweet: Tweet? = null
    override var disablePTR: Boolean = true

    override fun onCreateViewModel(): TweetThreadViewModel {
        // The view model is scoped to this fragment, so each new fragment gets its own thread
        // state.
        val viewModel  = ViewModelProviders.of(this).get(TweetThreadViewModel::class.java)
        viewModel.topTweet = topTweet
        return viewModel
    }

    override fun onViewModelCreated(viewModel: TweetThreadViewModel) {
        super.onViewModelCreated(viewModel)
        // Posting with a delay runs initData on a later pass of this thread's looper instead of
        // inline.
        Handler().postDelayed({ viewModel.initData() }, 200)
    }

    override fun onCreateSection(c: SectionContext): Section {
        return TweetListSection.create(sectionContext)
            .thumbnailMode(false)
            .threadMode(true)
            .viewModel(viewModel)
            .build()
    }

    override fun onCreateDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun onReceiveNotification(event: Event) {
        super.onReceiveNotification(event)
        handleTweetEvent(this, event)
    }

    companion object {
        fun showTweetThread(tweet: Tweet) {
            val fragment = TweetThreadFragment()
            fragment.topTweet = tweet
            BottomSheetUtils.showBottomSheet(fragment)
        }
    }
}
