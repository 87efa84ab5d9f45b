/*
 * Shows a user's tweets as a thumbnail grid under a "show only media" filter bar and can flag the
 * newest unpinned tweets as new posts. The fragment pushes its refresh layout down and inflates
 * the filter bar. Toggling the switch sets the adapter's media flag and reassigns the view model's
 * display list. Each non-empty list handed to the adapter starts a database lookup of the user's
 * special-following row on the io scheduler. That lookup updates the row's latest post, and then
 * on the main thread it marks up to newUpdateCount unpinned tweets at most once per fragment.
 * Binding shows either a pinned icon or a new-post indicator, and each new-post id is used up when
 * it is bound.
 */
package com.zenveria.teehub.business.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.db.TeehubDatabase
import com.zenveria.teehub.business.thumbnail.TweetThumbnailListAdapter
import com.zenveria.teehub.business.thumbnail.TweetThumbnailListFragment
import com.zenveria.teehub.business.thumbnail.TweetThumbnailViewHolder
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.ui.setTextColor2
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.databinding.ItemTwitterPostThumbnialBinding
import com.zenveria.teehub.databinding.LayoutTopFilterBinding
import com.zenveria.teehub.special.SpecialFollowing
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserTweetThumbnailListFragment : TweetThumbnailListFragment<TwitterUserTimelineViewModel>() {

    /**
     * Inflated in onViewCreated and null before that, so clear() called earlier only resets the
     * adapter and the view model.
     */
    private var showOnlyMediaInUserBinding: LayoutTopFilterBinding? = null

    companion object {
        private const val EXTRA_SHOW_NEW_POST_INDICATOR: String =
            "EXTRA_SHOW_NEW_POST_INDICATOR"

        /**
         * Only user_id is put in the arguments, so showNewPostIndicator stays false for instances
         * built here.
         */
        fun newInstance(userId: String?): UserTweetThumbnailListFragment {
            return UserTweetThumbnailListFragment().apply {
                val bundle = Bundle().apply {
                    putString("user_id", userId)
                }
                arguments = bundle
            }
        }
    }

    override var needUpgradePro: Boolean = true

    override val showBlogPageInFullScreen: Boolean
        get() = false

    var showNewPostIndicator: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once on creation and false when the arguments or the key are missing.
        showNewPostIndicator = arguments?.getBoolean(EXTRA_SHOW_NEW_POST_INDICATOR, false) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val params = viewBinding?.smartRefreshLayout?.layoutParams as? FrameLayout.LayoutParams
        // A 40dp top margin leaves room for the filter bar that is attached on top below; it
        // applies only when the layout params are FrameLayout params.
        params?.topMargin = ScreenTools.dip2px(40)
        viewBinding?.smartRefreshLayout?.layoutParams = params

        // attachToRoot is true, so the bar is added straight to the fragment's root view, which is
        // cast to ViewGroup.
        showOnlyMediaInUserBinding =
            LayoutTopFilterBinding.inflate(LayoutInflater.from(context), view as ViewGroup, true)
        showOnlyMediaInUserBinding?.root?.setBackgroundColor(
            AppUIManager.uiProperty.secondBackgroundColor
        )
        showOnlyMediaInUserBinding?.tvShowOnlyMedia?.setTextColor2()
        showOnlyMediaInUserBinding?.switchFilter?.setOnCheckedChangeListener { _, isChecked ->
            (adapter as UserTweetThumbnailListAdapter).showOnlyMedia = isChecked
            // Assigning a fresh copy reruns the adapter's dataList setter, so the filter applies
            // to the current data and the special-following lookup runs again.
            adapter?.dataList = viewModel?.displayDataListLiveData?.value?.toMutableList()
        }
    }

    override fun onCreateAdapter(): TweetThumbnailListAdapter {
        return object : UserTweetThumbnailListAdapter() {

            /**
             * Ids of tweets to flag as new, filled once by the subscriber below.
             */
            var newPostIdList: MutableList<String>? = null

            override var dataList: MutableList<Tweet>?
                get() = super.dataList
                set(value) {
                    super.dataList = value
                    // Null or empty lists skip the lookup entirely.
                    if (value?.isNotEmpty() == true) {
                        viewModel?.userId?.let { userId ->
                            Observable.create<SpecialFollowing> {
                                TeehubDatabase.getDatabase().specialFollowingDao.getSpecialFollow(
                                    userId,
                                    "twitter"
                                ).firstOrNull()?.let { following ->
                                    it.onNext(following)
                                    SpecialFollowing.updateLatestPost(value.firstOrNull { tweet ->
                                        !tweet.isPinned
                                    })
                                }
                            }.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    // Mark the newest non-pinned tweets as new posts, once
                                    if (showNewPostIndicator) {
                                        // Cleared before the count check, so only the first
                                        // emission can flag posts, even if its count is out of
                                        // range.
                                        showNewPostIndicator = false
                                        // The count must lie between 1 and size minus 2; with 10
                                        // tweets, one of them pinned, and a count of 3, the first
                                        // 3 unpinned tweets get flagged.
                                        if ((it.newUpdateCount
                                                ?: 0) > 0 && (it.newUpdateCount ?: 0) < value.size - 1
                                        ) {
                                            var unpinnedList = value.filter { tweet -> !tweet.isPinned }
                                            unpinnedList = unpinnedList.subList(0, it.newUpdateCount ?: -1)
                                            newPostIdList = unpinnedList.map { tweet ->
                                                tweet.id_str!!
                                            }.toMutableList()
                                            // A full refresh rebinds the visible holders so they
                                            // pick up the indicators.
                                            notifyDataSetChanged()
                                        }
                                    }
                                }
                        }
                    }
                }

            override fun onCreateViewHolder(
                parent: android.view.ViewGroup,
                viewType: Int
            ): TweetThumbnailViewHolder {
                return super.onCreateViewHolder(parent, viewType).apply {
                    // Runs the base fragment's extra setup on every new holder.
                    onSetupTwitterThumbnailViewHolder(this)
                }
            }

            override fun onBindViewHolder(holder: TweetThumbnailViewHolder, position: Int) {
                // Both badges are hidden first because holders are recycled and may still show a
                // previous item's state.
                super.onBindViewHolder(holder, position)
                (holder.viewBinding as ItemTwitterPostThumbnialBinding).newPostIndicator.visibility =
                    View.GONE
                (holder.viewBinding as ItemTwitterPostThumbnialBinding).icPinned.visibility =
                    View.GONE
                // Pinned takes precedence, so a pinned tweet never shows the new-post indicator.
                if (dataList?.getOrNull(position)?.isPinned == true) {
                    (holder.viewBinding as ItemTwitterPostThumbnialBinding).icPinned.visibility =
                        View.VISIBLE
                } else if (newPostIdList?.contains(dataList?.getOrNull(position)?.id_str) == true) {
                    (holder.viewBinding as ItemTwitterPostThumbnialBinding).newPostIndicator.visibility =
                        View.VISIBLE
                    // Removing the id means the indicator is gone the next time that row is
                    // rebound, for example after scrolling away and back.
                    newPostIdList?.remove(dataList?.getOrNull(position)?.id_str)
                }
            }
        }
    }

    fun clear() {
        (adapter as UserTweetThumbnailListAdapter?)?.showOnlyMedia = false
        // If the switch was checked, this fires the listener above, which reassigns dataList from
        // the display list before the next line empties it.
        showOnlyMediaInUserBinding?.switchFilter?.isChecked = false
        viewModel?.displayDataListLiveData?.value = arrayListOf()
        viewModel?.loadingStateLiveData?.value = BaseViewModel.ViewModelLoadingState.SUCCEEDED
    }
}
