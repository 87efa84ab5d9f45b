/*
 * Runs an OAuth 1.0a browser login with the signpost library inside a web view, then passes the
 * resulting access token and secret to a subclass. onCreate styles the toolbar, builds and
 * attaches the web view, shows a dark blank page and calls startWebLogin, which fetches a request
 * token off the main thread and loads the authorization page. When the provider redirects to a URL
 * with oauth_token and oauth_verifier, handleOAuthTokenAndVerifier intercepts it and
 * retrieveAccessToken exchanges the verifier on a background thread. Both network steps share the
 * consumer and provider fields, so startWebLogin must run before retrieveAccessToken, and every
 * failure path ends the activity.
 */
package com.zenveria.teehub.baselib.activity

import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.zenveria.teehub.R
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.component.FixedWebView
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.ui.setTextColor2
import com.zenveria.teehub.common.util.ToastUtils
import com.zenveria.teehub.databinding.ActivityBaseLoginBinding

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.Serializable

import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer
import oauth.signpost.commonshttp.CommonsHttpOAuthProvider

/**
 * Request code and result-extra keys; sendBackLoginResult writes the two extras into the result
 * intent.
 */
const val REQUEST_CODE_LOGIN = 1024
const val EXTRA_LOGIN_SUCCESS = "EXTRA_LOGIN_SUCCESS"
const val EXTRA_LOGIN_ACCOUNT = "EXTRA_LOGIN_ACCOUNT"

abstract class BaseLoginActivity : BaseViewBindingActivity<ActivityBaseLoginBinding>() {

    /**
     * Subclasses override these to supply the consumer credentials, the three provider endpoints
     * and the callback address that startWebLogin and onPageLoadFinished read.
     */
    open val consumerKey: String = ""
    open val consumerSecret: String = ""
    open val requestUrl: String = ""
    open val accessUrl: String = ""
    open val authUrl: String = ""
    open val callbackUrl: String = ""
    /**
     * Created together in startWebLogin; the consumer keeps the request token, then the access
     * token, between the two background steps.
     */
    private var commonsHttpOAuthConsumer: CommonsHttpOAuthConsumer? = null
    private var commonsHttpOAuthProvider: CommonsHttpOAuthProvider? = null

    /**
     * Receives a two-element array holding the access token then the token secret, both non-empty
     * when this is called.
     */
    abstract fun loginSuccess(args: Array<String?>)

    var webView: FixedWebView? = null

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_base_login
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        viewBinding.loadingIndicator.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(BaseApplication.shareApplicationContext, R.color.colorYellow),
            PorterDuff.Mode.SRC_IN
        )
        viewBinding.commonToolbar.btnNavMainLeft.setOnClickListener { onBackPressed() }
        viewBinding.commonToolbar.btnNavMainLeft.setTextColor2()
        viewBinding.commonToolbar.btnNavMainLeft.setImageResource(R.drawable.ic_toolbar_back)
        viewBinding.commonToolbar.tvTitle.setTextColor2()
        viewBinding.commonToolbar.root.setBackgroundColor(
            AppUIManager.uiProperty.backgroundColor
        )

        // The web view must exist before addView, and it stays invisible until a page finishes
        // loading.
        onCreateWebView()
        viewBinding.flWebContainer.addView(webView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        viewBinding.loadingIndicator.visibility = View.VISIBLE
        // This placeholder is shown while the request token is fetched on the IO thread.
        webView?.loadData("<html><body style=\"background: #0d0d0d\"></body></html>", "text/html", "utf-8")
        startWebLogin()
    }

    open fun onCreateWebView() {
        webView = FixedWebView(this)
        webView?.visibility = View.INVISIBLE
    }

    open fun startWebLogin() {

        Observable.create<String> {

            commonsHttpOAuthConsumer = CommonsHttpOAuthConsumer(consumerKey, consumerSecret)
            commonsHttpOAuthProvider = CommonsHttpOAuthProvider(requestUrl, accessUrl, authUrl)
            val authLoginUrl = commonsHttpOAuthProvider?.retrieveRequestToken(commonsHttpOAuthConsumer, callbackUrl)
            if (!authLoginUrl.isNullOrEmpty()) {
                it.onNext(authLoginUrl)
            } else {
                // This Throwable carries no message or cause, so neither the toast here nor the
                // one in loginFailed appears.
                it.onError(Throwable())
            }

        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewBinding.loadingIndicator.visibility = View.GONE
                // The query carries the request token, so only the address part is logged
                Log.i("LoginActivity.class", "accept: ${it.substringBefore('?')}")
                loadAuthUrl(it)
            }, {

                if (!it.message.isNullOrEmpty()) {
                    ToastUtils.showToast(it.message)
                }
                loginFailed(it)
            })
    }

    /**
     * The result code is RESULT_OK only when loginSuccess is true; the account extra is added only
     * when it is non-null, and the activity then finishes.
     */
    open fun <T: Serializable> sendBackLoginResult(loginSuccess: Boolean, loginAccount: T? = null) {
        val intent = Intent()
        val bundle = Bundle()
        bundle.putBoolean(EXTRA_LOGIN_SUCCESS, loginSuccess)
        if (loginAccount != null) {
            bundle.putSerializable(EXTRA_LOGIN_ACCOUNT, loginAccount)
        }
        intent.putExtras(bundle)
        setResult(if (loginSuccess) RESULT_OK else RESULT_CANCELED, intent)
        finish()
    }

    /**
     * Finishing without setResult returns RESULT_CANCELED with no data to the caller.
     */
    open fun loginFailed(throwable: Throwable?) {
        if (throwable?.cause?.message != null) {
            ToastUtils.showToast(throwable.cause?.message)
        }
        finish()
    }

    fun loadAuthUrl(authUrl: String) {

        // Enabled only now, once the authorization page is about to load, not for the placeholder
        // page.
        webView?.settings?.domStorageEnabled = true
        webView?.settings?.javaScriptEnabled = true

        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                viewBinding.loadingProgress.progress = newProgress
                // The bar hides at 100 and reappears whenever a later load reports lower progress.
                if (newProgress == 100) {
                    viewBinding.loadingProgress.visibility = View.INVISIBLE
                } else {
                    viewBinding.loadingProgress.visibility = View.VISIBLE
                }
            }
        }

        webView?.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                url?.let {
                    onPageLoadFinished(it)
                }
            }

            // Returning true from the handler keeps the web view from loading the callback URL
            // itself.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.let {
                    return handleOAuthTokenAndVerifier(it)
                }
                return false
            }
        }

        webView!!.loadUrl(authUrl)
    }

    open fun onPageLoadFinished(url: String) {
        webView?.visibility = View.VISIBLE
        if (!url.lowercase().contains(callbackUrl.lowercase())) {
            viewBinding.loadingIndicator.visibility = View.INVISIBLE
        }
    }

    // Intercepts the OAuth callback and exchanges its verifier for an access token
    private fun handleOAuthTokenAndVerifier(url: String): Boolean {
        // The query carries the token and verifier, so only the address part is logged
        Log.i("LoginActivity.class", "shouldOverrideUrlLoading: ${url.substringBefore('?')}")
        // Unless both parameter names appear somewhere in the URL, the web view loads it normally.
        if (!url.lowercase().contains("oauth_token") || !url.lowercase().contains("oauth_verifier")) {
            return false
        }
        val uri = Uri.parse(url)
        var oauthVerifier: String? = ""
        for (key in uri.queryParameterNames) {
            if (key == "oauth_token") {
                uri.getQueryParameter(key)
            } else if (key == "oauth_verifier") {
                oauthVerifier = uri.getQueryParameter(key)
            }
        }
        oauthVerifier?.let {
            retrieveAccessToken(it)
        }
        // Returns true even when no verifier value was found, so the callback page is never
        // loaded.
        return true
    }

    private fun retrieveAccessToken(strOAuthVerifier: String) {
        // The spinner stays up until the exchange ends in loginSuccess, a failure result or
        // finish.
        viewBinding.loadingIndicator.visibility = View.VISIBLE
        Observable.create<Array<String?>> {
            // Slot 0 holds the token and slot 1 the secret; an empty value leaves its slot null.
            val strings = arrayOfNulls<String>(2)
            // signpost stores the returned access token and secret on the consumer, which the
            // lines below read.
            commonsHttpOAuthProvider?.retrieveAccessToken(commonsHttpOAuthConsumer, strOAuthVerifier)
            if (!TextUtils.isEmpty(commonsHttpOAuthConsumer!!.token)) {
                strings[0] = commonsHttpOAuthConsumer!!.token
            }
            if (!TextUtils.isEmpty(commonsHttpOAuthConsumer!!.tokenSecret)) {
                strings[1] = commonsHttpOAuthConsumer!!.tokenSecret
            }
            it.onNext(strings)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // first() and last() are slots 0 and 1; if either is missing, the caller gets
                // RESULT_CANCELED with success false.
                if (it.first().isNullOrEmpty() || it.last().isNullOrEmpty()) {
                    sendBackLoginResult<Serializable>(false)
                } else {
                    loginSuccess(it)
                }
            }, {
                // Exceptions thrown by the provider during the exchange arrive here.
                loginFailed(it)
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroyed after super.onDestroy so the web view releases its resources when the activity
        // goes away.
        webView?.destroy()
    }
}
