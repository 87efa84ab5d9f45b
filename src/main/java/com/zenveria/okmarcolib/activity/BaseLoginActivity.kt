/*
 * Runs a three-legged OAuth 1.0a sign-in inside an embedded web view using the Signpost library.
 * onCreate sets up the toolbar and web view, then startWebLogin fetches a request token on an IO
 * thread and loads the returned authorization URL on the main thread. When the web view navigates
 * to a URL carrying oauth_token and oauth_verifier, that navigation is intercepted and
 * retrieveAccessToken exchanges the verifier for a token and secret. The consumer and provider
 * created in startWebLogin are shared with retrieveAccessToken, so the request-token step must run
 * first. Results reach the subclass through loginSuccess, or the activity finishes through
 * sendBackLoginResult or loginFailed.
 */
package com.zenveria.okmarcolib.activity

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
import com.zenveria.okmarcolib.R
import com.zenveria.okmarcolib.application.BaseApplication
import com.zenveria.okmarcolib.component.FixedWebView
import com.zenveria.okmarcolib.databinding.ActivityBaseLoginBinding
import com.zenveria.okmarcolib.ui.AppUIManager
import com.zenveria.okmarcolib.ui.setTextColor2
import com.zenveria.okmarcolib.util.ToastUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import java.util.Locale
import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer
import oauth.signpost.commonshttp.CommonsHttpOAuthProvider

/**
 * Request code that callers can pass to startActivityForResult to recognise this screen's result.
 */
const val REQUEST_CODE_LOGIN = 1024

/**
 * Intent extra keys written by sendBackLoginResult: a success flag and, when one is given, the
 * serializable account.
 */
const val EXTRA_LOGIN_SUCCESS = "EXTRA_LOGIN_SUCCESS"
const val EXTRA_LOGIN_ACCOUNT = "EXTRA_LOGIN_ACCOUNT"

abstract class BaseLoginActivity : BaseViewBindingActivity<ActivityBaseLoginBinding>() {

    /**
     * Subclasses override these to supply the consumer credentials and the request, access and
     * authorize endpoints; callbackUrl is also matched against loaded pages in onPageLoadFinished.
     */
    open val consumerKey = ""
    open val consumerSecret = ""
    open val requestUrl = ""
    open val accessUrl = ""
    open val authUrl = ""
    open val callbackUrl = ""

    /**
     * Created in startWebLogin and reused by retrieveAccessToken; the consumer carries the token
     * state between the two steps.
     */
    private var commonsHttpOAuthConsumer: CommonsHttpOAuthConsumer? = null
    private var commonsHttpOAuthProvider: CommonsHttpOAuthProvider? = null

    /**
     * Assigned by onCreateWebView before onCreate attaches it, so an override must set it or the
     * !! in onCreate throws.
     */
    var webView: FixedWebView? = null

    override fun getLayoutResourceId() = R.layout.activity_base_login

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding.apply {
            loadingIndicator.indeterminateDrawable.setColorFilter(ContextCompat.getColor(BaseApplication.shareApplicationContext,
                R.color.colorYellow), PorterDuff.Mode.SRC_IN)

            commonToolbar.btnNavMainLeft.setOnClickListener { onBackPressed() }

            commonToolbar.btnNavMainLeft.setTextColor2()
            commonToolbar.btnNavMainLeft.setImageResource(R.drawable.ic_toolbar_back)
            commonToolbar.tvTitle.setTextColor2()
            commonToolbar.root.setBackgroundColor(AppUIManager.uiProperty.backgroundColor)
            onCreateWebView()
            flWebContainer.addView(webView!!, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            ))

            loadingIndicator.visibility = (View.VISIBLE)

            // Fills the still invisible view with a dark blank page until loadAuthUrl loads the
            // real URL.
            webView?.loadData("<html><body style=\"background: #0d0d0d\"></body></html>", "text/html", "utf-8")
        }
        startWebLogin()
    }

    open fun onCreateWebView() {
        webView = FixedWebView(this)
        // Stays invisible until the first page finishes, when onPageLoadFinished shows it.
        webView?.visibility = (View.INVISIBLE)
    }

    open fun startWebLogin() {
        // retrieveRequestToken makes network calls, so the emitter runs on the IO scheduler; a
        // null or empty authorization URL is turned into an error that ends in loginFailed.
        Observable.create<String> {
            commonsHttpOAuthConsumer = CommonsHttpOAuthConsumer(consumerKey, consumerSecret)
            commonsHttpOAuthProvider = CommonsHttpOAuthProvider(requestUrl, accessUrl, authUrl)
            val authUrl = commonsHttpOAuthProvider?.retrieveRequestToken(commonsHttpOAuthConsumer, callbackUrl)

            if (authUrl.isNullOrEmpty()) {
                // A bare Throwable has no message and no cause, so neither toast appears and the
                // activity just finishes.
                it.onError(Throwable())
            } else {
                it.onNext(authUrl)
            }
        }.subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe({
             viewBinding.loadingIndicator.visibility = (View.GONE)
            Log.i("LoginActivity.class", "accept")
            loadAuthUrl(it)
        }, {
             val message = it.message
             if (!message.isNullOrEmpty()) {
                 ToastUtils.showToast(message)
             }
             loginFailed(it)
        })
    }

    /**
     * Packs the flag and optional account into the result intent and closes the activity; the
     * result code set here is RESULT_CANCELED whatever loginSuccess is.
     */
    open fun <T : Serializable> sendBackLoginResult(loginSuccess: Boolean, loginAccount: T? = null) {
        val intent = Intent()
        val bundle = Bundle()
        bundle.putBoolean(EXTRA_LOGIN_SUCCESS, loginSuccess)
        if (null != loginAccount) {
            bundle.putSerializable(EXTRA_LOGIN_ACCOUNT, loginAccount)
        }
        intent.putExtras(bundle)
        setResult(RESULT_CANCELED, intent)
        finish()
    }

    open fun loginFailed(throwable: Throwable?) {
        // Only the cause's message is shown; a throwable without a cause just finishes the
        // activity.
        throwable?.cause?.message?.let { ToastUtils.showToast(it) }
        finish()
    }

    fun loadAuthUrl(authUrl: String) {
        // Both settings are applied before loadUrl so the first page already loads with them.
        webView?.settings?.domStorageEnabled = true
        webView?.settings?.javaScriptEnabled = true
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                viewBinding.loadingProgress.progress = newProgress
                if (newProgress == 100) {
                    viewBinding.loadingProgress.visibility = (View.INVISIBLE)
                } else {
                    viewBinding.loadingProgress.visibility = (View.VISIBLE)
                }
            }
        }

        webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                onPageLoadFinished(url)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning true stops the web view from loading the callback URL itself.
                return handleOAuthTokenAndVerifier(url)
            }
        }
        webView!!.loadUrl(authUrl)
    }

    open fun onPageLoadFinished(url: String) {
        webView?.visibility = (View.VISIBLE)
        if (!url.lowercase(Locale.getDefault()).contains(callbackUrl.lowercase(Locale.getDefault()))) {
            viewBinding.loadingIndicator.visibility = (View.INVISIBLE)
        }
    }

    // Intercepts the OAuth callback and exchanges the verifier for an access token
    private fun handleOAuthTokenAndVerifier(url: String): Boolean {
        Log.i("LoginActivity.class", "shouldOverrideUrlLoading")
        // Both names only need to appear somewhere in the lowercased URL; only the verifier value
        // is passed on.
        if (url.lowercase(Locale.getDefault()).contains("oauth_token") && url.lowercase(Locale.getDefault()).contains("oauth_verifier")) {
            val uriData = Uri.parse(url)
            val paraNames = uriData.queryParameterNames
            var strOAuthToken: String? = ""
            var strOAuthVerifier: String? = ""
            for (paramName in paraNames) {
                paramName ?: continue
                when (paramName) {
                    "oauth_verifier" -> strOAuthVerifier = uriData.getQueryParameter(paramName)
                    "oauth_token" -> strOAuthToken = uriData.getQueryParameter(paramName)
                }
            }
            // A null verifier skips the exchange, yet true is still returned, so the web view
            // stays on the current page.
            if (strOAuthVerifier != null) {
                retrieveAccessToken(strOAuthVerifier)
            }
            return true
        }
        return false
    }

    /**
     * Receives a two-element array, index 0 the access token and index 1 the token secret, both
     * non-empty when called.
     */
    abstract fun loginSuccess(strings: Array<String?>)

    private fun retrieveAccessToken(strOAuthVerifier: String) {
        viewBinding.loadingIndicator.visibility = (View.VISIBLE)
        Observable.create<Array<String?>> {
            // Slots stay null when the consumer's token or secret is empty, which the subscriber
            // treats as failure.
            val strArr: Array<String?> = arrayOfNulls(2)
            var strOAuthToken: String? = null
            var strOAuthTokenSecret: String? = null
            // Uses the same consumer that requested the token, so startWebLogin must have
            // completed first; exceptions from the exchange go to loginFailed.
            commonsHttpOAuthProvider?.retrieveAccessToken(commonsHttpOAuthConsumer, strOAuthVerifier)
            strOAuthToken = commonsHttpOAuthConsumer!!.token
            strOAuthTokenSecret = commonsHttpOAuthConsumer!!.tokenSecret

            if (!TextUtils.isEmpty(strOAuthToken)) {
                strArr[0] = strOAuthToken
            }
            if (!TextUtils.isEmpty(strOAuthTokenSecret)) {
                strArr[1] = strOAuthTokenSecret
            }
            it.onNext(strArr)
        }.subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe({
            // first() and last() are indexes 0 and 1 of the two-slot array.
            if (it.first().isNullOrEmpty() || it.last().isNullOrEmpty()) {
                sendBackLoginResult(false, null)
            } else {
                loginSuccess(it)
            }
        }, {
            loginFailed(it)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the web view after the activity teardown to release its resources.
        webView?.destroy()
    }
}
