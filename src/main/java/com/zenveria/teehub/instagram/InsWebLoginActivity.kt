/*
 * Instagram login screen built on BaseLoginActivity. It uses an InsRequestWebView and shows the
 * Instagram title. When login starts, it hides the loading indicator and opens the explore page in
 * that view.
 */
package com.zenveria.teehub.instagram

import android.view.View

import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseLoginActivity
import com.zenveria.teehub.common.util.setVisibleText

class InsWebLoginActivity : BaseLoginActivity() {
    override fun onCreateWebView() {
        super.onCreateWebView()
        webView = InsRequestWebView(this)
    }

    override fun onViewBind() {
        super.onViewBind()
        viewBinding.commonToolbar.tvTitle.setVisibleText(getString(R.string.activity_title_login_instagram))
    }

    override fun startWebLogin() {
        viewBinding.loadingIndicator.visibility = View.GONE
        webView?.loadUrl("https://www.instagram.com/explore/")
    }

    override fun loginSuccess(strings: Array<String?>) {
    }
}
