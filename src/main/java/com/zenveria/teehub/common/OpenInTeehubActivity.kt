/*
 * Routes text shared into the app to an in-app screen. When the incoming intent carries plain
 * text, the text is cut from its first "http", parsed as a URI, and sent to a destination chosen
 * by host. Tumblr and Twitter links are resolved only after AccountManager reports a current
 * account. Instagram links are opened through WebUtils. Any other text, host or intent type falls
 * back to MainActivity.
 */
package com.zenveria.teehub.common

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.zenveria.teehub.baselib.activity.BaseActivity
import com.zenveria.teehub.baselib.utils.WebUtils
import com.zenveria.teehub.business.dashboard.MainActivity
import com.zenveria.teehub.business.login.AccountManager
import com.zenveria.teehub.business.user.TwitterUserActivity
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.util.ActivityLifecycleManager
import com.zenveria.teehub.tumblr.TumblrBlogPageActivity

class OpenInTeehubActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        if (intent?.type == "text/plain") {
            // A non-String extra becomes null here; that skips the next check and is then caught
            // by the empty check below.
            val url = intent?.extras?.get(Intent.EXTRA_TEXT) as? String
            if (url != null && url.indexOf("http") == -1) {
                startActivity(Intent(this, MainActivity::class.java))
                return
            }

            val parsedUrl = url?.substring(url.indexOf("http"))
            if (parsedUrl.isNullOrEmpty()) {
                startActivity(Intent(this, MainActivity::class.java))
                return
            }

            val uri = Uri.parse(parsedUrl)
            when {
                uri.host?.endsWith("tumblr.com") == true || uri.host?.endsWith("twitter.com") == true -> {
                    handleShareFromTumblrOrTwitter(uri)
                    finish()
                }
                uri.host?.endsWith("instagram.com") == true -> {
                    // SplashActivity is started ahead of the link only when
                    // ActivityLifecycleManager reports no top activity.
                    if (ActivityLifecycleManager.getTopActivity() == null) {
                        startActivity(Intent(this, SplashActivity::class.java))
                    }
                    WebUtils.openUrl(parsedUrl)
                }
                else -> {
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            }
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    /**
     * Acts only if getCurrentAccount succeeds; an error sends the user to MainActivity instead.
     * For Tumblr the blog name is the first host label, e.g. "x" for x.tumblr.com. For Twitter, a
     * path containing "/status/" opens MainActivity plus the URL, while any other path uses its
     * last segment as a screen name, e.g. "someone" from twitter.com/someone.
     */
    fun handleShareFromTumblrOrTwitter(uri: Uri) {
        AccountManager.getCurrentAccount().subscribe(
                {
                    if (uri.host?.endsWith("tumblr.com") == true) {
                        uri.host?.split(".")?.firstOrNull()?.let {
                            TumblrBlogPageActivity.showBlogPage(BaseApplication.shareApplicationContext, it)
                        }
                    } else if (uri.host?.endsWith("twitter.com") == true) {
                        if (uri.path?.contains("/status/") == true) {
                            startActivity(Intent(this@OpenInTeehubActivity, MainActivity::class.java))
                            WebUtils.openUrl(uri.toString())
                        } else {
                            uri.lastPathSegment?.let { TwitterUserActivity.showUserDetailWithScreenName(it) }
                        }
                    }
                },
                {
                    startActivity(Intent(this, MainActivity::class.java))
                })
    }
}
