/*
 * Supplies Tumblr OAuth endpoints, consumer credentials and the callback URL to the shared flow in
 * BaseLoginActivity, then finishes the login once a token pair arrives. On success it sets up the
 * OAuth agent and fetches the current user. It then creates a cache directory named after that
 * account, stores the token pair on the account and registers it with AccountManager. A failure of
 * either request sends back a failed result with no account.
 */
package com.zenveria.teehub.tumblr

import android.content.Intent
import androidx.core.app.ActivityCompat
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseLoginActivity
import com.zenveria.teehub.business.login.AccountManager
import com.zenveria.teehub.common.util.ActivityLifecycleManager
import com.zenveria.teehub.common.util.setVisibleText
import com.zenveria.teehub.databinding.ActivityBaseLoginBinding
import com.zenveria.teehub.tumblr.network.TumblrOAuthNetworkAgent
import com.zenveria.teehub.tumblr.network.TumblrRequest
import java.io.Serializable

class TumblrLoginActivity : BaseLoginActivity() {

    companion object {

        const val TUMBLR_REQUEST_URL = "https://www.tumblr.com/oauth/request_token"
        const val TUMBLR_AUTH_URL = "https://www.tumblr.com/oauth/authorize"
        const val TUMBLR_ACCESS_URL = "https://www.tumblr.com/oauth/access_token"
        const val TUMBLR_CONSUMER_KEY = "YOUR_TUMBLR_CONSUMER_KEY"
        const val TUMBLR_CONSUMER_SECRET = "YOUR_TUMBLR_CONSUMER_SECRET"
        const val TUMBLR_CALLBACK_URL = "https://play.google.com/store/apps/details?id=com.zenveria.teehub"

        /**
         * Launches from whatever activity is currently on top; when none is tracked, nothing is
         * started.
         */
        fun start() {
            val topActivity = ActivityLifecycleManager.getTopActivity()
            if (topActivity != null) {
                ActivityCompat.startActivity(
                        topActivity,
                        Intent(ActivityLifecycleManager.getTopActivity(), TumblrLoginActivity::class.java),
                        null)
            }
        }
    }

    override val callbackUrl: String
        get() = TUMBLR_CALLBACK_URL

    override val requestUrl: String get() {
        return TUMBLR_REQUEST_URL
    }

    override val authUrl: String get() {
        return TUMBLR_AUTH_URL
    }

    override val accessUrl: String get() {
        return TUMBLR_ACCESS_URL
    }

    override val consumerKey: String get() {
        return TUMBLR_CONSUMER_KEY
    }

    override val consumerSecret: String get() {
        return TUMBLR_CONSUMER_SECRET
    }

    override fun onViewBind() {
        super.onViewBind()
        (viewBinding as ActivityBaseLoginBinding).commonToolbar.tvTitle.setVisibleText(getString(R.string.activity_title_login_tumblr))
    }

    /**
     * Expects the token at index 0 and the secret at index 1. A null in either slot throws here,
     * before any request is made. OAuth is configured before the user-info request is issued.
     */
    override fun loginSuccess(tokenAndSecret: Array<String?>) {
        TumblrOAuthNetworkAgent.setUpOAuth(tokenAndSecret[0]!!, tokenAndSecret[1]!!)

        TumblrRequest.getCurrentUserInfo().subscribe({ tumblrAccount ->
            TumblrOAuthNetworkAgent.setupCacheDir(tumblrAccount.name)
            // first() and last() match indexes 0 and 1 only when the array holds exactly two
            // entries.
            tumblrAccount.oauth_token = tokenAndSecret.first()
            tumblrAccount.oauth_token_secret = tokenAndSecret.last()
            // The account is returned as Serializable only after AccountManager has finished
            // storing it; a storage error reports failure instead.
            AccountManager.loginAccount(tumblrAccount).subscribe({ sendBackLoginResult(true, tumblrAccount as Serializable) }, { sendBackLoginResult(false, null) })
        }, { sendBackLoginResult(false, null) })
    }
}
