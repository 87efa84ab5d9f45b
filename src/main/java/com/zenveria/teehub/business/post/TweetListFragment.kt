/*
 * Keeps tweet lists in step with like, retweet and delete events from the event bus, and controls
 * refresh for tweet list fragments. Fragments and activities route each received Event through
 * handleTweetEvent into the companion handlers. Each handler picks a branch by the concrete
 * fragment or activity type: it changes matching tweets in place, filters them out of the view
 * model's or adapter's list, or closes the screen that shows them. updateFavoriteAndRetweetState
 * serves both the like and the retweet handler; it first updates the data, then rebinds the
 * visible rows. The fragment class adds a hidden web view that is asked for the web API URL of
 * apiTag before a refresh loads.
 */
package com.zenveria.teehub.business.post

import androidx.lifecycle.MutableLiveData
import com.zenveria.teehub.baselib.activity.BaseActivity
import com.zenveria.teehub.common.fragment.BaseFragment
import com.zenveria.teehub.common.rxbus.Event
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.teehub.R
import com.zenveria.teehub.business.fullscreen.TweetFullScreenListAdapter
import com.zenveria.teehub.business.fullscreen.TweetFullScreenListFragment
import com.zenveria.teehub.business.fullscreen.TweetFullScreenViewHolder
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.TwitterNetworkAgent
import com.zenveria.teehub.business.model.updateFavoritedAndRetweetState
import com.zenveria.teehub.business.thumbnail.TweetThumbnailListFragment
import com.zenveria.teehub.business.thumbnail.TweetThumbnailViewHolder
import com.zenveria.teehub.common.adapter.BaseDiffAdapter
import com.zenveria.teehub.common.fragment.BaseBottomSheetHostFragment
import com.zenveria.teehub.common.fragment.BaseListFragment
import com.zenveria.teehub.common.fragment.BaseViewModelFragment
import com.zenveria.teehub.common.fragment.BaseXMLListViewFragment
import com.zenveria.teehub.common.util.RecyclerViewUtils
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.databinding.FragmentBaseListBinding
import com.zenveria.teehub.databinding.ItemTwitterPostThumbnialBinding
import com.zenveria.teehub.litho.TweetDetailBottomBarLayout
import com.zenveria.teehub.litho.TweetLithoListFragment
import com.zenveria.teehub.twitter.TweetReplyListFragment
import com.zenveria.teehub.twitter.TweetSimpleMedia
import com.zenveria.teehub.twitter.TweetThreadFragment
import com.zenveria.teehub.twitter.TwitterOnlyMediaFullscreenScanActivity
import com.zenveria.teehub.twitter.TwitterWebUrlHelper
import com.zenveria.teehub.twitter.TwitterWebUrlWebView
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * Fragments get all three handlers, likes included.
 */
fun BaseFragment.handleTweetEvent(event: Event?) {
    TweetListFragment.handleRetweetStateDidChangeEvent(event, this)
    TweetListFragment.handleFavoriteStateDidChangeEvent(event, this)
    TweetListFragment.handleTweetDeleteEvent(event, this)
}

/**
 * Activities skip the like handler and pass a null fragment, so only the activity branches at the
 * ends of the retweet and delete handlers can act.
 */
fun BaseActivity.handleTweetEvent(event: Event?) {
    TweetListFragment.handleRetweetStateDidChangeEvent(event, null, this)
    TweetListFragment.handleTweetDeleteEvent(event, null, this)
}

/**
 * Twitter timeline list
 */
@Suppress("UNCHECKED_CAST")
abstract class TweetListFragment<VM : TweetViewModel, AP : TweetListAdapter<*>, LM : RecyclerView.LayoutManager> :
    BaseXMLListViewFragment<Tweet, VM, AP, LM>() {

    companion object {

        /**
         * Runs only for EVENT_POST_LIKE_STATE_DID_CHANGE, whose payload must be a Tweet because it
         * is cast directly.
         */
        fun handleFavoriteStateDidChangeEvent(event: Event?, fragment: BaseFragment?) {
            // observing tweet like state changes and sync across UIs
            if (event?.eventName == "EVENT_POST_LIKE_STATE_DID_CHANGE") {
                val tweet = event.getObject() as Tweet
                updateFavoriteAndRetweetState(tweet, fragment)
            }
        }

        /**
         * For EVENT_POST_RETWEET_STATE_DID_CHANGE, the new state is first copied into matching
         * rows. When the tweet is no longer retweeted, the current account's retweet rows of it
         * are also removed from Litho, thumbnail and full screen lists, and the media scan
         * activity goes back if it shows that tweet.
         */
        fun handleRetweetStateDidChangeEvent(event: Event?, fragment: BaseFragment?, activity: Activity? = null) {
            // observing tweet retweet state changes and sync across UIs
            if (event?.eventName == "EVENT_POST_RETWEET_STATE_DID_CHANGE") {
                // A payload that is not a Tweet turns the event into a no-op.
                val tweet = event.getObject() as? Tweet

                if (tweet != null) {

                    updateFavoriteAndRetweetState(tweet, fragment)

                    // A false retweeted flag marks an undo, and only an undo removes rows.
                    if (!tweet.retweeted) {

                        // remove current items that updated to retweeted
                        if (fragment is TweetLithoListFragment<*> || fragment is TweetThumbnailListFragment<*>) {

                            (fragment as? BaseListFragment<*, *>)?.apply {

                                (viewModel?.displayDataListLiveData as? MutableLiveData<List<Any?>>)?.apply {

                                    // Keeps a row unless it is a Tweet posted by the current
                                    // account whose retweeted_status is the undone tweet. For
                                    // example, with current account id "7" and event tweet "42", a
                                    // row by user "7" retweeting "42" is dropped, while tweet "42"
                                    // itself stays. Items that are not a Tweet are dropped too.
                                    value = viewModel?.displayDataListLiveData?.value
                                        ?.filter {
                                            if (it is Tweet) {
                                                return@filter it.user?.id_str != TwitterNetworkAgent.currentTwitterAccount?.id_str
                                                        || it.retweeted_status?.id_str != tweet.id_str
                                            } else {
                                                return@filter false
                                            }
                                        }
                                        ?.toMutableList()
                                }

                                // Assigning SUCCEEDED notifies the loading-state observers after
                                // the filtered list is in place.
                                viewModel?.loadingStateLiveData?.value = BaseViewModel.ViewModelLoadingState.SUCCEEDED
                            }
                        }

                        // remove current items that updated to retweeted for full screen
                        if (fragment is TweetFullScreenListFragment<*>) {

                            val adapter = fragment.adapter as? TweetFullScreenListAdapter

                            adapter?.apply {

                                // The filtered copy goes back through the adapter's dataList
                                // setter, using the same keep rule as for the Litho and thumbnail
                                // lists.
                                dataList = dataList
                                    ?.filter { it.user?.id_str != TwitterNetworkAgent.currentTwitterAccount?.id_str
                                            || it.retweeted_status?.id_str != tweet.id_str }
                                    ?.toMutableList()

                            }
                        }

                        // remove current item that updated to retweeted and back to previous activity
                        (activity as? TwitterOnlyMediaFullscreenScanActivity)?.apply {
                            // Items are matched through TweetSimpleMedia's tweet.mainTweet. On the
                            // first match the activity goes back, and return@apply ends the scan.
                            dataList
                                ?.forEach {
                                    if ((it as? TweetSimpleMedia)?.tweet?.mainTweet?.id_str == tweet.id_str) {
                                        onBackPressed()
                                        return@apply
                                    }
                                }
                        }
                    }
                }
            }
        }

        /**
         * For EVENT_REMOVE_TWEET the branches are tried in order, and the first that applies
         * returns: reply or thread fragment, then full screen list, then a list backed by
         * TweetViewModel. The media scan activity check runs only if none of them returned.
         */
        fun handleTweetDeleteEvent(event: Event?, fragment: BaseFragment?, activity: Activity? = null) {
            // observing tweet delete and sync across UIs
            if (event?.eventName == "EVENT_REMOVE_TWEET") {
                // remove current tweet data
                val tweet = event.getObject() as? Tweet
                if (tweet != null) {

                    // if delete event happens from TweetReplyListFragment or TweetThreadFragment
                    if (fragment is TweetReplyListFragment || fragment is TweetThreadFragment) {

                        // If the thread cast yields a top tweet, it overrides the one taken from
                        // the reply list cast.
                        var topTweet = (fragment as? TweetReplyListFragment)?.topTweet
                        (fragment as? TweetThreadFragment)?.topTweet?.let { topTweet = it }

                        val mainTweetId = topTweet?.mainTweet?.id_str

                        // When the deleted tweet is the top tweet, the rows are not filtered. If
                        // the parent is not a BaseBottomSheetHostFragment, nothing happens at all.
                        if (mainTweetId == tweet.id_str) { // if delete event happens on top tweet

                            (fragment.parentFragment as? BaseBottomSheetHostFragment)?.onActivityBackPressed()
                        } else { // if delete event happens on reply item

                            (fragment as BaseViewModelFragment<*, *>).apply {

                                // remove deleted tweet
                                (viewModel?.displayDataListLiveData as? MutableLiveData<List<Any?>>)?.apply {
                                    value = viewModel?.displayDataListLiveData?.value
                                        ?.filter {
                                            // Items that are not a Tweet cast to null, and null
                                            // differs from the deleted id, so those items are
                                            // kept.
                                            return@filter (it as? Tweet)?.id_str != tweet.id_str
                                        }
                                        ?.toMutableList()

                                }

                                viewModel?.loadingStateLiveData?.value = BaseViewModel.ViewModelLoadingState.SUCCEEDED
                            }
                        }
                        // Reply and thread fragments end here in every case, so they never reach
                        // the generic list branches below.
                        return
                    }

                    // remove deleted tweet for full screen
                    if (fragment is TweetFullScreenListFragment<*>) {

                        val adapter = fragment.adapter as? TweetFullScreenListAdapter

                        adapter?.apply {

                            // Only the tweet's own id is matched here, so retweets of it stay in
                            // the full screen list.
                            dataList = dataList
                                ?.filter {
                                    return@filter it.id_str != tweet.id_str
                                }
                                ?.toMutableList()

                        }
                        return
                    }

                    (fragment as? BaseListFragment<*, *>)?.apply {

                        // remove deleted tweet
                        (viewModel as? TweetViewModel)?.apply {

                            // Filters allDataList on two ids. For example, deleting "42" drops the
                            // row "42" and also any row whose retweeted_status is "42".
                            allDataList = allDataList
                                ?.filter {
                                    return@filter it.id_str != tweet.id_str
                                            && it.retweeted_status?.id_str != tweet.id_str
                                }
                                ?.toMutableList()

                            loadingStateLiveData.value = BaseViewModel.ViewModelLoadingState.SUCCEEDED

                            // This return exits the whole handler, so the activity check below
                            // runs only when the fragment is not a list with a TweetViewModel.
                            return
                        }
                    }

                    // back on fullscreen
                    (activity as? TwitterOnlyMediaFullscreenScanActivity)?.apply {
                        // Unlike the retweet branch, items are matched as plain Tweet by their own
                        // id; the first match goes back and stops the scan.
                        dataList?.forEach {
                            if (it is Tweet && it.id_str == tweet.id_str) {
                                onBackPressed()
                                return@apply
                            }
                        }
                    }
                }
            }
        }

        /**
         * Copies the updated tweet's like and retweet state into matching tweets held by the
         * fragment, then refreshes views already on screen. A null fragment, or one that is
         * neither a reply list nor a BaseListFragment, leaves everything untouched.
         */
        private fun updateFavoriteAndRetweetState(updatedTweet: Tweet, fragment: BaseFragment?) {
            // if tweet like change happens on thread
            if (fragment is TweetReplyListFragment) {
                // A reply list handles only its top tweet here; its reply rows are not updated,
                // and the return below skips the generic path.
                val topTweet = fragment.viewModel?.topTweet
                val mainTweet = topTweet?.mainTweet

                // only when the top tweet is the updated one
                if (mainTweet?.id_str == updatedTweet.id_str) {

                    fragment.viewModel?.topTweet?.mainTweet?.let {
                        it.updateFavoritedAndRetweetState(updatedTweet)
                    }

                    // The top tweet's bottom bar is found in the row at position 0 by its
                    // class-name tag. If that row is not laid out, findViewByPosition gives null
                    // and only the data is updated.
                    val bottomBarLayout = fragment
                        .recyclerView
                        ?.layoutManager
                        ?.findViewByPosition(0)
                        ?.findViewWithTag<View>(TweetDetailBottomBarLayout::class.java.name) as? TweetDetailBottomBarLayout

                    // re-bind data to update views
                    bottomBarLayout?.post = fragment.viewModel?.topTweet?.mainTweet
                }
                return
            }

            (fragment as? BaseListFragment<*, *>)?.apply {

                // data list from the diff adapter, otherwise from the view model
                var displayDataList: List<*>? = null
                // A BaseDiffAdapter supplies its own dataList. Otherwise the view model's display
                // list is read, but only when its live data is a MutableLiveData; in any other
                // case no data is updated.
                if (recyclerView?.adapter is BaseDiffAdapter<*, *>) {
                    displayDataList = (recyclerView?.adapter as? BaseDiffAdapter<*, *>)?.dataList
                } else {
                    (viewModel?.displayDataListLiveData as? MutableLiveData<List<Any?>>)?.apply {
                        displayDataList = viewModel?.displayDataListLiveData?.value
                    }
                }

                (displayDataList)?.let {

                    // iterator through current data list
                    for (item in it) {
                        // Rows are matched by mainTweet id, so the original tweet and rows
                        // retweeting it are all passed to updateFavoritedAndRetweetState with the
                        // changed tweet.
                        val tweet = (item as? Tweet)
                        val mainTweet = tweet?.mainTweet

                        // only tweets matching updatedTweet
                        if (mainTweet != null && mainTweet.id_str == updatedTweet.id_str) {
                            // update individual tweet
                            mainTweet.updateFavoritedAndRetweetState(updatedTweet)
                        }
                    }
                }

                // iterator through visible rows
                var index: Int = RecyclerViewUtils.findFirstVisiblePosition(recyclerView)
                // The data was changed in place and no new list is published, so each row from the
                // first to the last visible position is refreshed by hand.
                val lastVisibleIndex: Int = RecyclerViewUtils.findLastVisiblePosition(recyclerView)

                while (index <= lastVisibleIndex) {

                    val itemRootView = recyclerView?.layoutManager?.findViewByPosition(index)

                    // litho bottom bar
                    val bottomBarLayout = itemRootView
                        ?.findViewWithTag<View>(TweetDetailBottomBarLayout::class.java.name)
                            as? TweetDetailBottomBarLayout

                    // The post is assigned back unchanged for every visible bar, not only for bars
                    // of matching tweets.
                    bottomBarLayout?.also {
                        // re-bind data to update views
                        bottomBarLayout.post = bottomBarLayout.post
                    }

                    // iv_liked follows updatedTweet.favorited in any visible row that has one,
                    // while the thumbnail holder below reads its own tweet's mainTweet instead.
                    itemRootView?.findViewById<View>(R.id.iv_liked)?.also {
                        it.visibility = if (updatedTweet.favorited)
                            View.VISIBLE
                        else
                            View.GONE
                    }

                    // thumbnail liked symbol
                    (recyclerView?.findViewHolderForLayoutPosition(index) as? TweetThumbnailViewHolder)?.apply {
                        (viewBinding as ItemTwitterPostThumbnialBinding).ivLiked.visibility = if (tweet?.mainTweet?.favorited == true)
                            View.VISIBLE
                        else
                            View.GONE
                    }

                    // full screen
                    (recyclerView?.findViewHolderForAdapterPosition(index) as? TweetFullScreenViewHolder)?.apply {
                        // Full screen holders re-run their like and retweet layouts only when
                        // their main tweet is the updated one; both methods read the holder's own
                        // mainTweet.
                        if (tweet?.mainTweet?.id_str == updatedTweet.id_str) {
                            setUpLikeLayout()
                            setUpRetweetLayout()
                        }
                    }

                    index++
                }
            }
        }
    }

    /**
     * Together with apiTag, turns on the web view step in onRefresh; when either is null, a
     * refresh goes straight to the base class.
     */
    open var pageUrl: String? = null

    /**
     * Key passed to TwitterWebUrlHelper.getFullUrl and to the web view when looking up the web API
     * URL.
     */
    open var apiTag: String? = null

    /**
     * Set in onViewCreated; it stays null before that and when the fragment has no context.
     */
    var urlWebView: TwitterWebUrlWebView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // The web view is added as the first child of flRoot, 500 px high and fully transparent.
        // It is laid out but not seen, and it is drawn behind the other children.
        urlWebView =
            context?.let {
                TwitterWebUrlWebView(it).also { webView ->
                    (viewBinding as FragmentBaseListBinding?)?.flRoot?.addView(webView, 0, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500))
                    webView.alpha = 0f
                }
            }
    }

    /**
     * Gives the large video URL only when the item at position is a Tweet with hasVideo; an
     * out-of-range position or any other item gives null.
     */
    override fun getVideoUrlAtPosition(position: Int): String? =
        if ( adapter?.dataList?.getOrNull(position)?.let { it as? Tweet }?.hasVideo == true )
        {
            adapter?.dataList?.getOrNull(position)?.let { it as? Tweet }?.videoInfo?.largeVideoUrl
        } else {
            null
        }

    override fun onReceiveNotification(event: Event?) {
        super.onReceiveNotification(event)

        // The base handling runs first, then the tweet events are applied with this fragment as
        // the target.
        handleTweetEvent(event)
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {

        if (apiTag != null && pageUrl != null) {
            // web api url is already known
            if (TwitterWebUrlHelper.getFullUrl(apiTag!!) != null) {
                urlWebView?.getWebApiUrl(apiTag!!, pageUrl!!)

                super.onRefresh(refreshLayout)
                return
            }

            // request new enabled web api urls from webview and refresh
            urlWebView?.getWebApiUrl(apiTag!!, pageUrl!!) {
                // Otherwise loading waits for the web view callback: a non-empty URL continues the
                // refresh, while null or empty ends it through refreshComplete(null).
                if (!it.isNullOrEmpty()) {
                    super.onRefresh(refreshLayout)
                } else {
                    viewModel?.refreshComplete(null)
                }
            }
        } else {
            // Without both apiTag and pageUrl, this is a plain refresh.
            super.onRefresh(refreshLayout)
        }
    }
}
