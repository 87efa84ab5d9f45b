/*
 * Takes text shared from other apps and routes the first URL found in it by host. Intents that are
 * not plain text, and text with no "http", lead to MainActivity. Tumblr and Twitter links wait for
 * the current account before opening a blog page, a user page or a status link. Instagram links
 * open through WebUtils, after starting the splash screen if no activity is on top.
 */
package com.zenveria.teehub

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.zenveria.okmarcolib.activity.BaseActivity
import com.zenveria.okmarcolib.application.BaseApplication
import com.zenveria.okmarcolib.util.ActivityLifecycleManager
import com.zenveria.teehub.baselib.utils.WebUtils
import com.zenveria.teehub.business.dashboard.MainActivity
import com.zenveria.teehub.business.login.AccountManager
import com.zenveria.teehub.business.user.TwitterUserActivity
import com.zenveria.teehub.tumblr.TumblrBlogPageActivity

/**
 * This is designed as a preprocessing page for 3rd-Party clients
 * Such as: Open Tumblr or Twitter via Teehub
 *
 */
class OpenInTeehubActivity : BaseActivity() {

    // extract url from the shared text, if possible
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Anything other than plain text opens the main screen and finishes before any parsing.
        if (intent?.type != "text/plain") {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return
        }
        val extractedPath = (intent?.extras?.get(Intent.EXTRA_TEXT) as? String)?.let {
            val index = it.indexOf("http")
            if (index >= 0) it.substring(index) else null
        }
        if (extractedPath.isNullOrEmpty()) {
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            val uri = Uri.parse(extractedPath)
            // Hosts are matched by suffix, so subdomains match too. A host that fits none of the
            // three branches starts nothing.
            when {
                uri.host?.endsWith("tumblr.com") == true -> {
                    handleShareFromTumblrOrTwitter(uri)
                    finish()
                }
                uri.host?.endsWith("twitter.com") == true -> {
                    handleShareFromTumblrOrTwitter(uri)
                    finish()
                }
                uri.host?.endsWith("instagram.com") == true -> {
                    // The splash screen is launched only when no activity is tracked as on top.
                    if (ActivityLifecycleManager.topActivity == null) {
                        startActivity(Intent(this, SplashActivity::class.java))
                    }
                    WebUtils.openUrl(extractedPath)
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun handleShareFromTumblrOrTwitter(uri: Uri) {
        // Routing happens only when the account lookup succeeds; an error opens the main screen
        // instead.
        AccountManager.getCurrentAccount().subscribe({
            when {
                uri.host?.endsWith("tumblr.com") == true -> {
                    // The blog name is the first host label, so "staff.tumblr.com" gives "staff".
                    uri.host?.split(".")?.firstOrNull()?.let {
                        TumblrBlogPageActivity.showBlogPage(BaseApplication.getShareApplicationContext(), it)
                    }
                }
                uri.host?.endsWith("twitter.com") == true -> {
                    // Status links open the main screen and then the URL. Any other link treats
                    // its last path segment as a screen name, so "/jack" gives "jack".
                    if (uri.path?.contains("/status/") == true) {
                        startActivity(Intent(this, MainActivity::class.java))
                        WebUtils.openUrl(uri.toString())
                    } else {
                        uri.lastPathSegment?.let {
                            TwitterUserActivity.showUserDetailWithScreenName(it)
                        }
                    }
                }
            }
        }, {
            startActivity(Intent(this, MainActivity::class.java))
        })
    }
}
