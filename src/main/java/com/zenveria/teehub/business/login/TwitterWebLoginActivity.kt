/*
 * Runs sign-in as a chain. onCreate sets up the toolbar and a TwitterRequestWebView, whose
 * onLoginComplete callback starts saveLoginAccount on success. saveLoginAccount serialises
 * TwitterCookieNetworkAgent's shared header map, fetches the account, marks it active and stores
 * it. On success the account goes back through setResult. Any failure resets the guard, so a later
 * callback can try again. The activity owns the web view and destroys it in onDestroy.
 */
package com.zenveria.teehub.business.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import com.google.gson.Gson
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseViewBindingActivity
import com.zenveria.teehub.baselib.activity.EXTRA_LOGIN_ACCOUNT
import com.zenveria.teehub.baselib.activity.EXTRA_LOGIN_SUCCESS
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.business.model.db.TwitterAccount
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.ui.setTextColor2
import com.zenveria.teehub.common.util.ToastUtils
import com.zenveria.teehub.databinding.ActivityTwitterWebLoginBinding
import com.zenveria.teehub.h5.TwitterCookieNetworkAgent
import com.zenveria.teehub.twitter.TwitterRequestWebView

/**
 * Twitter sign-in through the twitter.com login page. The web view captures the signed-in
 * session's request headers (cookie included); the account they belong to is then read from
 * verify_credentials, stored with those headers through AccountManager and handed back to the
 * caller under EXTRA_LOGIN_ACCOUNT.
 */
class TwitterWebLoginActivity : BaseViewBindingActivity<ActivityTwitterWebLoginBinding>() {

    /**
     * Kept only so onDestroy can destroy the view and drop the reference.
     */
    private var webView: TwitterRequestWebView? = null

    /**
     * Set by the first save attempt and cleared only by a failure, so repeated onLoginComplete
     * calls do not start parallel requests.
     */
    private var isLoggingIn = false

    override fun getLayoutResourceId(): Int = R.layout.activity_twitter_web_login

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Leaving this way sets no result, so the caller gets RESULT_CANCELED.
        viewBinding.commonToolbar.btnNavMainLeft.setOnClickListener { onBackPressed() }
        viewBinding.commonToolbar.btnNavMainLeft.setImageResource(R.drawable.ic_toolbar_back)
        viewBinding.commonToolbar.tvTitle.setTextColor2()
        viewBinding.commonToolbar.root.setBackgroundColor(AppUIManager.uiProperty.backgroundColor)

        val webView = TwitterRequestWebView(this)
        this.webView = webView
        viewBinding.flWebContainer.addView(
            webView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                viewBinding.loadingProgress.progress = newProgress
                // The bar is hidden at 100% and shown again as soon as a new page reports lower
                // progress.
                viewBinding.loadingProgress.visibility = if (newProgress >= 100) View.INVISIBLE else View.VISIBLE
            }
        }
        // Only an explicit true starts the save; false and null do nothing.
        webView.onLoginComplete = { isLoginSuccess ->
            if (isLoginSuccess == true) {
                saveLoginAccount()
            }
        }
        webView.refreshCookie()
    }

    /**
     * Reads the account of the captured session and stores it with the session's headers; only
     * the first capture is used.
     */
    private fun saveLoginAccount() {
        if (isLoggingIn) return
        isLoggingIn = true
        viewBinding.loadingIndicator.visibility = View.VISIBLE
        // A snapshot of the headers at this moment; later changes to the shared map do not reach
        // the stored JSON.
        val requestHeaderJson = Gson().toJson(TwitterCookieNetworkAgent.headerMap)
        // The account is stored only after verify_credentials succeeds, and the result is sent
        // back only after storing succeeds. An error at either step ends in loginFailed.
        TwitterRequest.getVerifyCredentials().subscribe({ account ->
            account.request_header_json = requestHeaderJson
            // Marks this as the current account in my_accounts.
            account.is_active = true
            AccountManager.loginAccount(account).subscribe({
                sendBackLoginResult(account)
            }, {
                loginFailed(it)
            })
        }, {
            loginFailed(it)
        })
    }

    private fun sendBackLoginResult(account: TwitterAccount) {
        viewBinding.loadingIndicator.visibility = View.GONE
        val intent = Intent()
        intent.putExtras(Bundle().apply {
            putBoolean(EXTRA_LOGIN_SUCCESS, true)
            // TwitterAccount is Serializable through User, so it travels in the Bundle as is.
            putSerializable(EXTRA_LOGIN_ACCOUNT, account)
        })
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun loginFailed(throwable: Throwable?) {
        isLoggingIn = false
        viewBinding.loadingIndicator.visibility = View.GONE
        // A toast appears only when the error has a non-empty message. Otherwise the failure only
        // hides the indicator.
        throwable?.message?.takeIf { it.isNotEmpty() }?.let { ToastUtils.showToast(it) }
    }

    override fun onDestroy() {
        // Destroyed before super.onDestroy, and the field is cleared so no later call reaches the
        // destroyed view.
        webView?.destroy()
        webView = null
        super.onDestroy()
    }
}
