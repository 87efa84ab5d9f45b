/*
 * Shows a bottom sheet where the user adds a comment to a tweet and posts it as a quote. The
 * companion's retweetWithComment caches the tweet and passes only its id in the intent, and the
 * lazy tweet property reads it back from that cache. onViewBind builds the quoted preview, enables
 * the commit button only while there is text, and submits through TwitterRequest: success closes
 * the sheet, failure restores the button so the user can retry. A backdrop tap, a successful post
 * and a missing tweet all close through onBackPressed, which slides the sheet away before the
 * activity finishes.
 */
package com.zenveria.teehub

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import com.zenveria.okmarcolib.activity.BaseTransparentActivity
import com.zenveria.okmarcolib.application.BaseApplication
import com.zenveria.okmarcolib.ui.AppUIManager
import com.zenveria.okmarcolib.ui.setTextColor2
import com.zenveria.okmarcolib.util.ActivityLifecycleManager
import com.zenveria.okmarcolib.util.setBoldHighLightedSpan
import com.zenveria.okmarcolib.util.simple.SimpleTextWatcher
import com.zenveria.teehub.baselib.utils.TweetIdToTweetCache
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.databinding.ActivityRetweetWithCommentBinding

class ReTweetWithReplyActivity :
    BaseTransparentActivity<ActivityRetweetWithCommentBinding>() {

    override fun getLayoutResourceId() = R.layout.activity_retweet_with_comment

    override fun getNavigationBarBgView(): View = viewBinding.flCommit

    companion object {
        /**
         * Does nothing when there is no top activity; it caches and sends the id of
         * tweet.mainTweet, not of the tweet passed in, so the screen only ever sees the main
         * tweet.
         */
        fun retweetWithComment(tweet: Tweet) {
            val activity = ActivityLifecycleManager.topActivity
            if (activity != null) {
                val intent = Intent(activity, ReTweetWithReplyActivity::class.java)
                TweetIdToTweetCache.put(tweet.mainTweet)
                intent.putExtra("tweet_id", tweet.mainTweet.id_str)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Resolved once, on first use, from the cache by the intent's tweet_id extra; when that lookup
     * gives null, onViewBind closes the sheet.
     */
    val tweet: Tweet? by lazy {
        TweetIdToTweetCache.get(intent.getStringExtra("tweet_id"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Writes false to this config flag every time the screen is created.
        BaseApplication.getConfigSharedPreferences().edit()
            .putBoolean("SHARE_KEY_INTRODUCE_LONG_PRESS_TO_RETWEET_WITH_COMMENT", false).apply()
    }

    override fun onViewBind() {
        super.onViewBind()
        // With no tweet there is nothing to quote or submit, so the sheet closes at once.
        if (tweet == null) return onBackPressed()

        viewBinding.backgroundView.setOnClickListener { onBackPressed() }
        viewBinding.tvQuotedContent.setTextColor2()
        val name = "@${tweet?.user?.screen_name}"
        // Example: screen_name "bob" and full_text "hi" give "//@bob: hi", so the handle always
        // starts right after the two slashes, at index 2.
        val quotedTweetAndAuthor = "//$name: ${tweet?.full_text}"
        val builder = SpannableStringBuilder(quotedTweetAndAuthor)
        // highlight the quoted author's handle
        val index = quotedTweetAndAuthor.indexOf(name)
        // The span covers the handle from its start up to start plus its length; for "@bob" that
        // is 2 to 6.
        builder.setBoldHighLightedSpan(intArrayOf(index, index + name.length))
        viewBinding.tvQuotedContent.text = builder

        viewBinding.contentBackgroundView.setBackgroundColor(AppUIManager.uiProperty.backgroundColor)
        viewBinding.tvQuotedContent.setBackgroundColor(AppUIManager.uiProperty.backgroundColor)
        viewBinding.btnCommitBgView.setBackgroundColor(AppUIManager.uiProperty.backgroundColor)
        viewBinding.editText.setBackgroundColor(AppUIManager.uiProperty.secondBackgroundColor)
        viewBinding.editText.isFocusable = true
        viewBinding.editText.isFocusableInTouchMode = true
        viewBinding.editText.setTextColor2()
        viewBinding.editText.setHintTextColor(AppUIManager.uiProperty.textColor3)

        viewBinding.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // Refreshes the progress indicator and the remaining-length label on every change
                // to the text.
                viewBinding.editText.updateInputProgress(
                    viewBinding.inputTextProgress,
                    viewBinding.tvLeftLength
                )
                // The button is enabled only for non-empty text, and half alpha marks it as
                // disabled.
                if (viewBinding.editText.text.isNullOrEmpty()) {
                    viewBinding.btnCommit.isEnabled = false
                    viewBinding.btnCommit.alpha = 0.5f
                } else {
                    viewBinding.btnCommit.isEnabled = true
                    viewBinding.btnCommit.alpha = 1f
                }
            }
        })

        viewBinding.btnCommit.setOnClickListener {
            // Rechecks the text and the tweet here, which is what lets the tweet!! below hold.
            if (viewBinding.editText.text.isNullOrEmpty() || tweet == null) return@setOnClickListener

            // Disabling the button and swapping its label for the spinner blocks a second
            // submission while the request runs.
            viewBinding.btnCommit.alpha = 0.5f
            viewBinding.btnCommit.isEnabled = false
            viewBinding.tvCommit.visibility = View.GONE
            viewBinding.loadingIndicator.visibility = View.VISIBLE

            compositeDisposable.add(
                TwitterRequest.retweetWithComment(viewBinding.editText.text.toString(), null, tweet!!)
                    .subscribe(
                        { onBackPressed() },
                        {
                            // On failure the error goes to the shared consumer, and the button,
                            // label and spinner return to their idle state so the user can try
                            // again.
                            TwitterRequest.retrofitErrorConsumer.accept(it)
                            viewBinding.btnCommit.alpha = 1f
                            viewBinding.btnCommit.isEnabled = true
                            viewBinding.tvCommit.visibility = View.VISIBLE
                            viewBinding.loadingIndicator.visibility = View.GONE
                        }
                    )
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Fades the backdrop in and puts the cursor in the editor each time the screen starts.
        viewBinding.backgroundView.animate().alpha(1f)
        viewBinding.editText.requestFocus()
    }

    override fun onBackPressed() {
        // The slide distance is the root's height minus the indicator's top, e.g. 2000 - 800 =
        // 1200 px, which moves the sheet's top edge to the bottom of the screen.
        viewBinding.backgroundView.animate().alpha(0f)
        // slide the sheet down, then finish
        viewBinding.constraintLayout.animate()
            .translationY((viewBinding.root.measuredHeight - viewBinding.topIndicatorView.top).toFloat())
            .withEndAction {
                // Finishing waits for the slide to end so the exit animation is seen.
                super.onBackPressed()
            }
    }
}
