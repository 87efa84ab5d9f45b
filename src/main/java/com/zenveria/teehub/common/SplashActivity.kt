/*
 * Entry screen that always shows the login choices. It starts either the Twitter or the Tumblr
 * login screen for a result, and moves on to MainActivity once a login returns an account.
 */
package com.zenveria.teehub.common

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseViewBindingActivity
import com.zenveria.teehub.business.dashboard.MainActivity
import com.zenveria.teehub.business.login.TwitterWebLoginActivity
import com.zenveria.teehub.common.util.NavigationBarUtils
import com.zenveria.teehub.common.util.statusbar.LightStatusBarCompat
import com.zenveria.teehub.databinding.ActivitySplashBinding
import com.zenveria.teehub.tumblr.TumblrLoginActivity

class SplashActivity : BaseViewBindingActivity<ActivitySplashBinding>() {

    companion object {
        /**
         * Both login buttons share this code, so onActivityResult handles either login the same
         * way.
         */
        private const val REQUEST_CODE_LOGIN_ACCOUNT = 1024
    }

    override fun getLayoutResourceId(): Int = R.layout.activity_splash

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        NavigationBarUtils.toggleNavigationColorMode(window, toLight = true)
        LightStatusBarCompat.toggleStatusBarColorMode(window, toLight = false)

        // This is called on every create, so the login options are shown unconditionally.
        handleNoAccount()
    }

    private fun handleNoAccount() {
        viewBinding.ivTeehub.visibility = View.VISIBLE
        viewBinding.llLogin.visibility = View.VISIBLE
        viewBinding.btnLoginTwitter.setOnClickListener {
            startActivityForResult(
                Intent(this@SplashActivity, TwitterWebLoginActivity::class.java),
                REQUEST_CODE_LOGIN_ACCOUNT
            )
        }
        viewBinding.btnLoginTumblr.setOnClickListener {
            startActivityForResult(
                Intent(this@SplashActivity, TumblrLoginActivity::class.java),
                REQUEST_CODE_LOGIN_ACCOUNT
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_LOGIN_ACCOUNT) {
            // Success is judged only by a non-null serializable EXTRA_LOGIN_ACCOUNT, not by
            // resultCode. A cancelled or empty result leaves the user on this screen.
            if (data != null && data.extras != null
                && data.extras!!.getSerializable("EXTRA_LOGIN_ACCOUNT") != null
            ) {
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                // This turns off the switch animation, and finish() removes this screen so that
                // back from MainActivity does not return here.
                overridePendingTransition(0, 0)
                finish()
            }
        }
    }

}
