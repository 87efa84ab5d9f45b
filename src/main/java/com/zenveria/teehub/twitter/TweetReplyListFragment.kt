/*
 * Shows the replies to one tweet as a Litho list, with a text box for posting a new reply
 * underneath. showTweetReplyList builds the fragment and sets topTweet and showTweet before
 * handing it to BottomSheetUtils.showBottomSheet. onCreateViewModel copies both values into the
 * view model, so they must be set before the view model is first created. onCreateView inflates
 * the binding, onViewCreated wires the reply box and mounts lithoView, and onCreateLithoListView
 * adds the hidden web view whose callback starts the first load. A posted reply is handed to the
 * view model through refreshComplete, and the request is tracked in compositeDisposable.
 */
package com.zenveria.teehub.twitter

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.GravityCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.facebook.litho.sections.Section
import com.facebook.litho.sections.SectionContext
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.utils.WebUtils
import com.zenveria.teehub.baselib.utils.formatContent
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.business.model.tweetUrl
import com.zenveria.teehub.common.component.RoundCornerViewOutlineProvider
import com.zenveria.teehub.common.component.hideKeyboard
import com.zenveria.teehub.common.textByteLength
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.ui.setTextColor2
import com.zenveria.teehub.common.util.BottomSheetUtils
import com.zenveria.teehub.common.util.ToastUtils
import com.zenveria.teehub.common.util.simple.SimpleTextWatcher
import com.zenveria.teehub.databinding.LayoutPostReplyListBinding
import com.zenveria.teehub.litho.TweetLithoListFragment
import com.zenveria.teehub.litho.TweetReplyListSection
import com.zenveria.teehub.litho.TweetReplyViewModel

class TweetReplyListFragment : TweetLithoListFragment<TweetReplyViewModel>() {
    /**
     * Assigned in onCreateView and read by every listener set up in onViewCreated, so touching it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var replyListViewBinding: LayoutPostReplyListBinding
    override var recyclerViewTopPadding: Int = 0
    override var recyclerViewBottomPadding: Int = AppUIManager.thumbnailGapInPx
    override var disablePTR: Boolean = true
    /**
     * The tweet whose replies are listed; it is read when the view model is created, when the
     * section is built and when a reply is posted.
     */
    var topTweet: Tweet? = null
    /**
     * Passed to the section, while its negation becomes loadDataOnBindService and the second
     * argument of showBottomSheet; for example, false gives loadDataOnBindService = true.
     */
    var showTweet: Boolean = true

    /**
     * ViewModelProviders hands back the same stored model for this fragment on later calls, so the
     * also block reassigns topTweet and loadDataOnBindService each time it runs.
     */
    override fun onCreateViewModel(): TweetReplyViewModel {
        return ViewModelProviders.of(this).get(TweetReplyViewModel::class.java).also {
            it.topTweet = topTweet
            it.loadDataOnBindService = !showTweet
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // attachToParent is false because the returned root is attached by the fragment machinery,
        // not by this call.
        replyListViewBinding = LayoutPostReplyListBinding.inflate(
                LayoutInflater.from(context), container, false)
        // The safe cast turns the background colouring into a no-op when the container's parent is
        // not a ViewGroup.
        replyListViewBinding.bottomDivider.setBackgroundColor(AppUIManager.uiProperty.dividerColor)
        (replyListViewBinding.flLithoContainer.parent as? ViewGroup)?.setBackgroundColor(
                AppUIManager.uiProperty.backgroundColor)
        return replyListViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        replyListViewBinding.flLithoContainer.setBackgroundColor(
                AppUIManager.uiProperty.feedItemSecondBgNormalColor)

        replyListViewBinding.editAddReply.setTextColor2()
        replyListViewBinding.editAddReply.setHintTextColor(AppUIManager.uiProperty.textColor3)
        replyListViewBinding.flAddReply.setBackgroundColor(AppUIManager.uiProperty.secondBackgroundColor)
        // clipToOutline makes the RoundCornerViewOutlineProvider(20f) outline actually clip the
        // reply box to rounded corners.
        replyListViewBinding.flAddReply.clipToOutline = true
        replyListViewBinding.flAddReply.setOutlineProvider(
                RoundCornerViewOutlineProvider(20f))

        // After each edit the commit button is shown only for text that is non-empty and at most
        // 280 bytes by textByteLength; for example, empty text or 281 bytes gives GONE and 10
        // bytes gives VISIBLE. The != true check also treats null text as empty.
        replyListViewBinding.editAddReply.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int) {
                super.onTextChanged(s, start, before, count)
                replyListViewBinding.editAddReply.updateInputProgress(
                        replyListViewBinding.inputTextProgress)
                if (replyListViewBinding.editAddReply.text?.isNotEmpty() != true ||
                        replyListViewBinding.editAddReply.textByteLength() > 280) {
                    replyListViewBinding.btnCommitReply.visibility = View.GONE
                } else {
                    replyListViewBinding.btnCommitReply.visibility = View.VISIBLE
                }
            }
        })

        // Text sits start-aligned and vertically centred while the box is being edited, and is
        // fully centred when focus leaves.
        replyListViewBinding.editAddReply.setOnFocusChangeListener { _,
                                                                     hasFocus ->
            if (hasFocus) {
                replyListViewBinding.editAddReply.gravity = GravityCompat.START or Gravity.CENTER_VERTICAL
            } else {
                replyListViewBinding.editAddReply.gravity = Gravity.CENTER
            }
        }

        // The button is hidden and the loading indicator shown before the request goes out. On
        // success the reply is formatted and pushed into the list, the input is cleared (which
        // runs the watcher again and keeps the button hidden), and the keyboard is closed. On
        // failure a toast is shown and the button comes back with the text kept, so the user can
        // resend it.
        replyListViewBinding.btnCommitReply.setOnClickListener { view ->
            view.visibility = View.GONE
            replyListViewBinding.loadingIndicator.visibility = View.VISIBLE
            topTweet?.let { topTweet ->
                val disposable =
                        TwitterRequest.addReply(
                                replyListViewBinding.editAddReply.text.toString(),
                                null,
                                topTweet)
                                .subscribe({ addedReply ->
                                    addedReply.formatContent()
                                    viewModel?.refreshComplete(
                                            listOf(addedReply),
                                            false)
                                    replyListViewBinding.editAddReply.setText(null)
                                    replyListViewBinding.loadingIndicator.visibility = View.GONE
                                    replyListViewBinding.btnCommitReply.visibility = View.GONE
                                    activity?.hideKeyboard()
                                }, {
                                    ToastUtils.showToast(R.string.event_fail_to_post)
                                    replyListViewBinding.loadingIndicator.visibility = View.GONE
                                    replyListViewBinding.btnCommitReply.visibility = View.VISIBLE
                                })
                // Tracking the subscription in compositeDisposable means disposing that container
                // also drops the pending success and error callbacks.
                compositeDisposable.add(disposable)
            }
        }

        // lithoView fills the container, since -1 is MATCH_PARENT for both width and height.
        replyListViewBinding.flLithoContainer.addView(lithoView,
                ViewGroup.LayoutParams(-1, -1))
    }

    /**
     * Returning null leaves the reply list without any item decoration.
     */
    override fun onCreateDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    /**
     * Loading waits for the web view's callback: only after fullUrl is set does loadMore run. If
     * context is null, no web view is added and no load is started here. Inserting at index 0 of
     * flRoot, 500 px high with alpha 0, keeps the view in the layout but draws it beneath the
     * other children without showing it.
     */
    override fun onCreateLithoListView() {
        super.onCreateLithoListView()
        context?.apply {
            // Invisible web view that resolves the TweetDetail API url before loading replies
            val webView = TwitterWebUrlWebView(this)
            viewBinding?.flRoot?.addView(webView, 0,
                    FrameLayout.LayoutParams(-1, 500))
            webView.alpha = 0.0f
            val topTweetId = topTweet?.tweetUrl() ?: ""
            webView.getWebApiUrl("TweetDetail", topTweetId) {
                viewModel?.fullUrl = it
                viewModel?.loadMore()
            }
        }
    }

    /**
     * The section is built from the sectionContext field rather than the c parameter, and receives
     * the view model, topTweet as post, and showTweet.
     */
    override fun onCreateSection(c: SectionContext): Section {
        return TweetReplyListSection.create(sectionContext)
                .viewModel(viewModel)
                .post(topTweet)
                .showTweet(showTweet)
                .build()
    }

    companion object {
        /**
         * showTweet defaults to true, which passes false as the second argument of
         * showBottomSheet.
         */
        fun showTweetReplyList(tweet: Tweet, showTweet: Boolean = true) {
            BottomSheetUtils.showBottomSheet(
                    TweetReplyListFragment().also {
                        it.topTweet = tweet
                        it.showTweet = showTweet
                    },
                    !showTweet)
        }

        /**
         * Opens the view model's top tweet URL through WebUtils with true as the second argument,
         * and only when the fragment's own topTweet is set.
         */
        private fun openTopTweetUrl(fragment: TweetReplyListFragment, view: View) {
            if (fragment.topTweet != null) {
                val url = fragment.viewModel?.topTweet?.tweetUrl()
                WebUtils.openUrl(url, true)
            }
        }
    }
}
