/*
 * Tweet composer screen built on TeehubEditActivity. onViewBind fills in the title, hint, button
 * label and the current account's name and avatar, and each text change redraws the length counter
 * through updateInputProgress. When posting is allowed, commit sends the text and any selected
 * photos with TwitterRequest.createTweet, swapping the button for a loading indicator until the
 * request ends. Success closes the screen through onBackPressed, while failure restores the button
 * so the user can try again.
 */
package com.zenveria.teehub

import android.content.Intent
import android.view.View
import com.zenveria.okmarcolib.glide.OkHoGlideUtil
import com.zenveria.okmarcolib.util.ActivityLifecycleManager
import com.zenveria.okmarcolib.util.ToastUtils
import com.zenveria.okmarcolib.util.setVisibleText
import com.zenveria.teehub.business.model.TwitterNetworkAgent
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.tumblr.SelectedPhotoListView

class AddTweetActivity : TeehubEditActivity() {
    /**
     * Tied to MAX_TWEET_LENGTH, so the commit check and the counter share one limit.
     */
    override val maxInputLength: Int
        get() = MAX_TWEET_LENGTH

    override val maxPhotoCount: Int = 0

    override fun onViewBind() {
        super.onViewBind()
        viewBinding.tvTitle.setVisibleText(getString(R.string.activity_title_add_new_tweet))
        viewBinding.editText.hint = getString(R.string.activity_title_add_new_tweet) + "..."

        viewBinding.btnPost.text = getString(R.string.command_app_commit_tweet)

        viewBinding.tvName.text = TwitterNetworkAgent.currentTwitterAccount?.name
        OkHoGlideUtil.loadImageIntoView(viewBinding.ivAvatar, TwitterNetworkAgent.currentTwitterAccount?.avatarOriginalUrl, null, false, true)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)
        viewBinding.editText.updateInputProgress(viewBinding.inputTextProgress, viewBinding.tvLeftLength)
    }

    override fun ifCommitEnable(): Boolean {
        // Commit is allowed only up to MAX_TWEET_LENGTH by textByteLength, the counter's measure,
        // and when the base conditions also hold.
        return viewBinding.editText.textByteLength() <= maxInputLength && super.ifCommitEnable()
    }

    override fun commit() {
        viewBinding.btnPost.visibility = View.GONE
        viewBinding.loadingIndicator.visibility = View.VISIBLE
        // Photos are sent only when the list's adapter is a SelectedPhotoAdapter; otherwise null
        // is passed.
        val disposable = TwitterRequest.createTweet(
            viewBinding.editText.text.toString(),
            (viewBinding.selectedPhotoView.adapter as? SelectedPhotoListView.SelectedPhotoAdapter)?.dataList
        ).subscribe({
            viewBinding.btnPost.visibility = View.VISIBLE
            viewBinding.loadingIndicator.visibility = View.GONE
            ToastUtils.showToast(R.string.event_success_to_post)
            viewBinding.editText.clearFocus()
            onBackPressed()
        }, {
            viewBinding.btnPost.visibility = View.VISIBLE
            viewBinding.loadingIndicator.visibility = View.GONE
            // Only the failure path sets isEnabled, which leaves the button usable for a retry.
            viewBinding.btnPost.isEnabled = true
            ToastUtils.showToast(R.string.event_fail_to_post)
        })
        // The subscription is kept in compositeDisposable alongside the screen's other
        // subscriptions.
        compositeDisposable.add(disposable)
    }

    companion object {
        fun createTweet() {
            // Nothing starts when no top activity is known.
            ActivityLifecycleManager.getTopActivity()?.let {
                it.startActivity(Intent(it, AddTweetActivity::class.java))
            }
        }
    }
}
