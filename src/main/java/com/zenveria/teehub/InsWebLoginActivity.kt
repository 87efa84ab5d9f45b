/*
 * Opens the Instagram home page for login in an InstagramRequestWebView set after the base setup;
 * loginSuccess does nothing.
 */
package com.zenveria.teehub

import com.zenveria.okmarcolib.activity.BaseLoginActivity

class InsWebLoginActivity : BaseLoginActivity() {

    override fun onCreateWebView() {
        super.onCreateWebView()
        webView = InstagramRequestWebView(this)
    }

    override fun startWebLogin() {
        webView?.loadUrl("https://www.instagram.com/")
    }

    override fun loginSuccess(strings: Array<String>) {
    }
}
