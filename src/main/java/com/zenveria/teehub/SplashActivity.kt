/*
 * Shows the logo and a login panel, and lets the user sign in through a Twitter or Tumblr login
 * screen. It moves on to MainActivity once either screen returns an account. Both buttons use
 * request code 1024, so onActivityResult does not need to know which service signed in.
 */
package com.zenveria.teehub

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zenveria.okmarcolib.activity.BaseViewBindingActivity
import com.zenveria.okmarcolib.util.NavigationBarUtils
import com.zenveria.okmarcolib.util.statusbar.LightStatusBarCompat
import com.zenveria.teehub.business.dashboard.MainActivity
import com.zenveria.teehub.business.login.TwitterWebLoginActivity
import com.zenveria.teehub.databinding.ActivitySplashBinding
import com.zenveria.teehub.tumblr.TumblrLoginActivity

class SplashActivity : BaseViewBindingActivity<ActivitySplashBinding>() {
    override fun getLayoutResourceId(): Int = R.layout.activity_splash

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NavigationBarUtils.toggleNavigationColorMode(window, true)
        LightStatusBarCompat.toggleStatusBarColorMode(window, false)

        // Runs on every creation, and no branch here skips the panel, so every launch shows the
        // login choices.
        handleNoAccount()
    }

    private fun handleNoAccount() {
        viewBinding.ivTeehub.visibility = View.VISIBLE
        viewBinding.llLogin.visibility = View.VISIBLE

        viewBinding.btnLoginTwitter.setOnClickListener {
            val intent = Intent(this, TwitterWebLoginActivity::class.java)
            startActivityForResult(intent, 1024)
        }

        viewBinding.btnLoginTumblr.setOnClickListener {
            val intent = Intent(this, TumblrLoginActivity::class.java)
            startActivityForResult(intent, 1024)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The decision rests on the EXTRA_LOGIN_ACCOUNT extra, not on resultCode; a login that
        // returns no data or no extra leaves the splash in place.
        if (requestCode == 1024 && data != null) {
            val serializableObject = data.extras?.getSerializable("EXTRA_LOGIN_ACCOUNT")
            if (serializableObject != null) {
                startActivity(Intent(this, MainActivity::class.java))
                // Zero animations make the switch instant, and finish removes the splash so Back
                // from MainActivity does not return to it.
                overridePendingTransition(0, 0)
                finish()
            }
        }
    }

}
