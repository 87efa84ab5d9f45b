/*
 * Shows a transparent overlay where the user writes a comment and retweets a tweet with it. The
 * companion puts the tweet in TweetIdToTweetCache and passes only its id in the intent. The
 * activity then looks the tweet up lazily and closes if it is missing. The quoted text is shown
 * with the author handle highlighted, and commit is enabled only while the input is non-empty.
 * Commit shows a loading state until success closes the screen or failure restores the button.
 * Every close runs a fade and slide animation before the real back press.
 */
package com.zenveria.teehub.twitter

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.utils.TweetIdToTweetCache
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.common.BaseTransparentActivity
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.ui.setTextColor2
import com.zenveria.teehub.common.util.ActivityLifecycleManager
import com.zenveria.teehub.common.util.setBoldHighLightedSpan
import com.zenveria.teehub.common.util.simple.SimpleTextWatcher
import com.zenveria.teehub.databinding.ActivityRetweetWithCommentBinding

class ReTweetWithReplyActivity : BaseTransparentActivity<ActivityRetweetWithCommentBinding>() {

    companion object {
        /**
         * Uses the current top activity as the launch context and silently does nothing if there
         * is none; it caches mainTweet, so the id_str put in the extra is the key that the lazy
         * lookup uses.
         */
        fun retweetWithComment(tweet: Tweet) {
            val topActivity = ActivityLifecycleManager.getTopActivity() ?: return
            val intent = Intent(topActivity, ReTweetWithReplyActivity::class.java)
            TweetIdToTweetCache.put(tweet.mainTweet)
            intent.putExtra("tweet_id", tweet.mainTweet.id_str)
            topActivity.startActivity(intent)
        }
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_retweet_with_comment
    }

    /**
     * Evaluated on first access; it is null when the cache holds no entry for the intent's id,
     * which onViewBind checks before anything else.
     */
    private val tweet by lazy {
        TweetIdToTweetCache.get(intent.getStringExtra("tweet_id"))
    }

    override val navigationBarBgView: View
        get() = viewBinding.flCommit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Writes false to this preference every time the screen is created.
        BaseApplication.configSharedPreferences.edit().putBoolean("SHARE_KEY_INTRODUCE_LONG_PRESS_TO_RETWEET_WITH_COMMENT", false).apply()
    }

    override fun onViewBind() {
        super.onViewBind()
        // Without a tweet there is nothing to quote or send, so the screen closes through the
        // animated back path and skips all view setup.
        if (tweet == null) {
            onBackPressed()
            return
        }

        viewBinding.backgroundView.setOnClickListener {
            onBackPressed()
        }

        viewBinding.tvQuotedContent.setTextColor2()
        val mainContent = "@" + tweet?.user?.screen_name
        val prefixString = "//$mainContent: " + tweet?.full_text
        val spannableString = SpannableStringBuilder("$prefixString")
        // Example: screen_name "bob" and full_text "hi" give "//@bob: hi"; indexOf("@bob") is 2
        // and endIndex is 6, so exactly "@bob" is bolded, since the first match always follows the
        // leading "//".
        val startIndex = prefixString.indexOf(mainContent)
        val endIndex = startIndex + mainContent.length
        spannableString.setBoldHighLightedSpan(
                intArrayOf(startIndex, endIndex)
        )
        viewBinding.tvQuotedContent.text = spannableString
        viewBinding.contentBackgroundView.setBackgroundColor(AppUIManager.uiProperty.backgroundColor)
        viewBinding.tvQuotedContent.setBackgroundColor(AppUIManager.uiProperty.backgroundColor)
        viewBinding.btnCommitBgView.setBackgroundColor(AppUIManager.uiProperty.backgroundColor)
        viewBinding.editText.setBackgroundColor(AppUIManager.uiProperty.secondBackgroundColor)

        viewBinding.editText.isFocusable = true
        viewBinding.editText.isFocusableInTouchMode = true

        viewBinding.editText.setTextColor2()

        viewBinding.editText.setHintTextColor(AppUIManager.uiProperty.textColor3)

        viewBinding.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)

                // Refreshes the progress indicator and the remaining-length label on every edit.
                viewBinding.editText.updateInputProgress(
                        viewBinding.inputTextProgress,
                        viewBinding.tvLeftLength,
                )

                // Empty input disables and dims the commit button; the click handler re-checks
                // this as well.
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
            if (viewBinding.editText.text.isNullOrEmpty()) {
                return@setOnClickListener
            }

            if (tweet == null) {
                return@setOnClickListener
            }

            // Disabling the button before sending stops a second tap from posting a duplicate
            // while the request is pending.
            viewBinding.btnCommit.alpha = 0.5f
            viewBinding.btnCommit.isEnabled = false
            viewBinding.tvCommit.isGone = true
            viewBinding.loadingIndicator.isVisible = true

            // The subscription is kept in compositeDisposable; success closes the screen with the
            // same animation used for back.
            compositeDisposable.add(TwitterRequest
                    .retweetWithComment(
                            viewBinding.editText.text.toString(),
                            null,
                            tweet!!,
                    )
                    .subscribe({
                        onBackPressed()
                    }) {
                        // Hands the error to the shared consumer, then restores the button, label
                        // and loader so the user can retry.
                        TwitterRequest.retrofitErrorConsumer.accept(it)
                        viewBinding.btnCommit.alpha = 1f
                        viewBinding.btnCommit.isEnabled = true
                        viewBinding.tvCommit.isVisible = true
                        viewBinding.loadingIndicator.isGone = true
                    })
        }
    }

    override fun onStart() {
        super.onStart()
        // Fades the dimmed background in; onBackPressed fades it back out.
        viewBinding.backgroundView.animate().alpha(1f)
        viewBinding.editText.requestFocus()
    }

    /**
     * Slides the panel down by the distance from topIndicatorView's top to the root's measured
     * height, and calls the real back handling only in the end action, so the activity finishes
     * after the animation.
     */
    override fun onBackPressed() {
        viewBinding.backgroundView.animate().alpha(0f)
        viewBinding.constraintLayout
                .animate()
                .translationY(
                        (viewBinding.root.measuredHeight - viewBinding.topIndicatorView.top).toFloat()
                )
                .withEndAction {
                    super.onBackPressed()
                }
    }
}
