/*
 * Shows the replies to one tweet as a Litho list in a bottom sheet, with an input box for posting
 * a new reply. The companion's showTweetReplyList sets topTweet and showTweet before the sheet is
 * shown, and onCreateViewModel and onCreateSection read both later. onCreateView inflates the
 * layout binding, and onViewCreated styles it and wires the input box and send button. It then
 * adds the base class's lithoView into the container. A posted reply comes back from
 * TwitterRequest.addReply and is passed to the view model, and that subscription joins
 * compositeDisposable.
 */
package com.zenveria.teehub

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.facebook.litho.sections.Section
import com.facebook.litho.sections.SectionContext
import com.zenveria.okmarcolib.component.RoundCornerViewOutlineProvider
import com.zenveria.okmarcolib.component.hideKeyboard
import com.zenveria.okmarcolib.ui.AppUIManager
import com.zenveria.okmarcolib.ui.setTextColor2
import com.zenveria.okmarcolib.util.BottomSheetUtils
import com.zenveria.okmarcolib.util.ToastUtils
import com.zenveria.okmarcolib.util.simple.SimpleTextWatcher
import com.zenveria.teehub.baselib.utils.formatContent
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.databinding.LayoutPostReplyListBinding
import com.zenveria.teehub.litho.TweetLithoListFragment
import com.zenveria.teehub.litho.TweetReplyListSection
import com.zenveria.teehub.litho.TweetReplyViewModel

class TweetReplyListFragment : TweetLithoListFragment<TweetReplyViewModel>() {
    /**
     * The tweet whose replies are listed and to which new replies are posted.
     */
    var topTweet: Tweet? = null
    /**
     * Passed as-is to the section, and inverted to the view model's load-on-bind setting and to
     * showBottomSheet.
     */
    var showTweet = true

    override var disablePTR = true

    override var recyclerViewTopPadding: Int = 0

    /**
     * Leaves one thumbnail gap below the last row.
     */
    override var recyclerViewBottomPadding: Int = AppUIManager.thumbnailGapInPx

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var replyListViewBinding: LayoutPostReplyListBinding

    /**
     * The also block runs on every call, so the current topTweet and showTweet reach the view
     * model even when the provider returns an existing instance.
     */
    override fun onCreateViewModel(): TweetReplyViewModel {
        return ViewModelProviders.of(this).get(TweetReplyViewModel::class.java)
            .also {
                it.setTopTweet(topTweet)
                // Data loads on bind only when the tweet itself is hidden.
                it.setLoadDataOnBindService(!showTweet)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so the fragment framework adds the returned root to the
        // container.
        replyListViewBinding = LayoutPostReplyListBinding.inflate(LayoutInflater.from(context), container, false)

        replyListViewBinding.bottomDivider.setBackgroundColor(AppUIManager.uiProperty.dividerColor)

        (replyListViewBinding.flLithoContainer.parent as? ViewGroup)?.setBackgroundColor(AppUIManager.uiProperty.backgroundColor)

        return replyListViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        replyListViewBinding.flLithoContainer.setBackgroundColor(AppUIManager.uiProperty.feedItemSecondBgNormalColor)

        replyListViewBinding.editAddReply.setTextColor2()

        replyListViewBinding.editAddReply.setHintTextColor(AppUIManager.uiProperty.textColor3)

        replyListViewBinding.flAddReply.setBackgroundColor(AppUIManager.uiProperty.secondBackgroundColor)

        // The clip must be enabled for the 20f rounded outline to cut off the background corners.
        replyListViewBinding.flAddReply.clipToOutline = true
        replyListViewBinding.flAddReply.outlineProvider = RoundCornerViewOutlineProvider(20f)

        replyListViewBinding.editAddReply.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                replyListViewBinding.editAddReply.updateInputProgress(replyListViewBinding.inputTextProgress)
                // The send button shows only for non-empty text of at most 280 bytes as measured
                // by textByteLength; for example, 281 bytes hides it.
                if (replyListViewBinding.editAddReply.text?.isNotEmpty() == true && replyListViewBinding.editAddReply.textByteLength() <= 280) {
                    replyListViewBinding.btnCommitReply.visibility = View.VISIBLE
                } else {
                    replyListViewBinding.btnCommitReply.visibility = View.GONE
                }
            }
        })

        // Text sits at the start while editing and centered otherwise.
        replyListViewBinding.editAddReply.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                replyListViewBinding.editAddReply.gravity = (Gravity.CENTER_VERTICAL or Gravity.START)
            } else {
                replyListViewBinding.editAddReply.gravity = Gravity.CENTER
            }
        }

        // While a request is pending, the button stays hidden, so it can't be tapped again.
        replyListViewBinding.btnCommitReply.setOnClickListener {
            it.visibility = View.GONE
            replyListViewBinding.loadingIndicator.visibility = View.VISIBLE

            topTweet?.let {
                TwitterRequest.addReply(
                    replyListViewBinding.editAddReply.text.toString(),
                    null,
                    it
                ).subscribe({
                    // The returned reply is formatted first, then added through refreshComplete as
                    // a one-item list with false.
                    it.formatContent()
                    viewModel?.refreshComplete(listOf(it), false)
                    // Clearing the text also fires the watcher above, which hides the button as
                    // well.
                    replyListViewBinding.editAddReply.setText(null)
                    replyListViewBinding.loadingIndicator.visibility = View.GONE
                    replyListViewBinding.btnCommitReply.visibility = View.GONE
                    activity?.hideKeyboard()
                }, {
                    // On failure, the typed text is kept and the button returns, so the user can
                    // retry.
                    ToastUtils.showToast(R.string.event_fail_to_post)
                    replyListViewBinding.loadingIndicator.visibility = View.GONE
                    replyListViewBinding.btnCommitReply.visibility = View.VISIBLE
                }).also { compositeDisposable.add(it) }
            }
        }

        // The Litho view fills the container and is added only after super.onViewCreated.
        replyListViewBinding.flLithoContainer.addView(lithoView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun onCreateSection(c: SectionContext): Section {
        // Built from sectionContext, not from the parameter c.
        return TweetReplyListSection.create(sectionContext)
            .viewModel(viewModel)
            .post(topTweet)
            .showTweet(showTweet)
            .build()
    }

    override fun onCreateDecoration(): RecyclerView.ItemDecoration? {
        // Returning null means no decoration between replies.
        return null
    }

    companion object {
        fun showTweetReplyList(tweet: Tweet, showTweet: Boolean = true) {
            // The fields are set inside apply before showBottomSheet, so they are ready when the
            // view model and section are created.
            BottomSheetUtils.showBottomSheet(TweetReplyListFragment().apply {
                this.topTweet = tweet
                this.showTweet = showTweet
            }, !showTweet)
        }
    }
}
