/*
 * Screen for writing and posting a tweet, built on the shared edit activity and reusing the Tumblr
 * post layout binding. onViewBind fills in the title, hint, button text and the current account's
 * name and avatar. Each text change refreshes the byte-based progress bar and remaining counter,
 * and ifCommitEnable gates posting on that same count. commit sends the text and any selected
 * photos through TwitterRequest.createTweet and closes the screen on success. Every view access
 * casts viewBinding to ActivityAddTumblrPostBinding, so the base class must inflate that binding
 * or the cast throws.
 */
package com.zenveria.teehub.twitter

import android.content.Intent
import android.view.View
import com.zenveria.teehub.R
import com.zenveria.teehub.business.model.TwitterNetworkAgent
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.common.TeehubEditActivity
import com.zenveria.teehub.common.textByteLength
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.util.ActivityLifecycleManager
import com.zenveria.teehub.common.util.ToastUtils
import com.zenveria.teehub.common.util.setVisibleText
import com.zenveria.teehub.databinding.ActivityAddTumblrPostBinding
import com.zenveria.teehub.tumblr.SelectedPhotoListView
import io.reactivex.disposables.Disposable

class AddTweetActivity : TeehubEditActivity() {

    /**
     * Reports a photo limit of zero to the base edit screen.
     */
    override val maxPhotoCount: Int
        get() = 0

    override val maxInputLength: Int
        get() = MAX_TWEET_LENGTH

    override fun onViewBind() {
        super.onViewBind()

        // 显示title
        (viewBinding as ActivityAddTumblrPostBinding).tvTitle.run {
            this.setVisibleText(getString(R.string.activity_title_add_new_tweet))
        }
        (viewBinding as ActivityAddTumblrPostBinding).editText.hint = getString(R.string
                .activity_title_add_new_tweet) + "..."
        (viewBinding as ActivityAddTumblrPostBinding).btnPost.text = getString(R.string
                .command_app_commit_tweet)

        (viewBinding as ActivityAddTumblrPostBinding).tvName.text = TwitterNetworkAgent.currentTwitterAccount?.name
        (viewBinding as ActivityAddTumblrPostBinding).ivAvatar.run {
            // The name and the avatar both come from TwitterNetworkAgent.currentTwitterAccount,
            // and with no current account both receive null.
            OkHoGlideUtil.loadImageIntoView(this, TwitterNetworkAgent.currentTwitterAccount?.avatarOriginalUrl,
                    circleCrop = true)
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Runs after the base handling so the progress bar and counter reflect the latest text.
        super.onTextChanged(s, start, before, count)
        (viewBinding as ActivityAddTumblrPostBinding).editText.updateInputProgress(
                (viewBinding as ActivityAddTumblrPostBinding).inputTextProgress,
                (viewBinding as ActivityAddTumblrPostBinding).tvLeftLength
        )
    }

    /**
     * This checks textByteLength, the same measure as the progress bar and remaining counter, so
     * posting is off whenever the counter is below zero.
     */
    override fun ifCommitEnable(): Boolean {
        return (viewBinding as ActivityAddTumblrPostBinding).editText.textByteLength() <= maxInputLength &&
                super.ifCommitEnable()
    }

    override fun commit() {
        (viewBinding as ActivityAddTumblrPostBinding).btnPost.visibility = View.GONE
        (viewBinding as ActivityAddTumblrPostBinding).loadingIndicator.visibility = View.VISIBLE

        val text = (viewBinding as ActivityAddTumblrPostBinding).editText.text.toString()
        // The as? cast yields null when the list holds another adapter type, and createTweet then
        // receives a null photo list.
        val adapter = (viewBinding as ActivityAddTumblrPostBinding).selectedPhotoView.adapter as?
                SelectedPhotoListView.SelectedPhotoAdapter
        val addTumblrPostDisposable: Disposable
        // The button is swapped for the loading indicator before the request, so it cannot be
        // tapped again while the request runs, and both outcomes swap them back.
        addTumblrPostDisposable = TwitterRequest.createTweet(text, adapter?.dataList).subscribe({
            (viewBinding as ActivityAddTumblrPostBinding).btnPost.visibility = View.VISIBLE
            (viewBinding as ActivityAddTumblrPostBinding).loadingIndicator.visibility = View.GONE
            ToastUtils.showToast(R.string.event_success_to_post)
            (viewBinding as ActivityAddTumblrPostBinding).editText.clearFocus()
            // On success focus is cleared before leaving through onBackPressed.
            onBackPressed()
        }, {
            (viewBinding as ActivityAddTumblrPostBinding).btnPost.visibility = View.VISIBLE
            (viewBinding as ActivityAddTumblrPostBinding).loadingIndicator.visibility = View.GONE
            (viewBinding as ActivityAddTumblrPostBinding).btnPost.isEnabled = true
            // On failure the button is also re-enabled so the same text can be posted again.
            ToastUtils.showToast(R.string.event_fail_to_post)
        })
        // Kept in compositeDisposable so this subscription can be disposed together with the
        // screen's other subscriptions.
        compositeDisposable.add(addTumblrPostDisposable)
    }

    companion object {
        fun createTweet() {
            // Launches from whichever activity ActivityLifecycleManager reports on top, and does
            // nothing if there is none.
            ActivityLifecycleManager.getTopActivity()?.run {
                startActivity(Intent(this, AddTweetActivity::class.java))
            }
        }
    }
}
