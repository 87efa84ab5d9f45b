/*
 * Shows a full-screen popup with an upload percentage, a spinning icon and the signed-in Google
 * account name. Showing it resets progress to 0 and starts an endless rotation, and dismissing it
 * stops the rotation. Each progress update also refreshes the account name from the last signed-in
 * account. Tapping the name dismisses the popup and, on Android N and later, signs out and
 * restarts Google auth on the top activity.
 */
package com.zenveria.teehub.google.photo

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.PopupWindow

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseActivity
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.util.ActivityLifecycleManager
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.databinding.LayoutGooglePhotoUploadBinding

import kotlin.math.max

class GooglePhotoUploadProgressWindow: PopupWindow() {
    val viewBinding = LayoutGooglePhotoUploadBinding.inflate(LayoutInflater.from(BaseApplication.shareApplicationContext))

    init {
        this.isOutsideTouchable = true
        isFocusable = true
        contentView = viewBinding.root
        height = ScreenTools.screenHeight
        width = ScreenTools.screenWidth
        viewBinding.tvCancel.setOnClickListener {
            dismiss()
        }
        viewBinding.tvAccountName.setOnClickListener {
            this.dismiss()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val signInClient = GoogleSignIn.getClient(BaseApplication.shareApplicationContext, GoogleSignInOptions.DEFAULT_SIGN_IN)
                signInClient.signOut()
                // The top activity must be a BaseActivity, because launchGoogleAuth installs its
                // result handler there.
                GooglePhotoManager.launchGoogleAuth(ActivityLifecycleManager.getTopActivity() as BaseActivity)
            }
        }
    }

    var progress: Double = 0.0
        set(value) {
            field = value
            // Progress is a fraction: 0.4567 shows "45.7%", a negative value shows "0.0%", and
            // values above 1 are not clamped, so 1.2 shows "120.0%".
            viewBinding.tvProgress.text = String.format("%.1f", max(0.0, progress * 100)) + "%"
            viewBinding.tvAccountName.text = GoogleSignIn.getLastSignedInAccount(BaseApplication.shareApplicationContext)?.displayName ?: ""
        }

    override fun showAsDropDown(anchor: View?) {
        super.showAsDropDown(anchor)
        progress = 0.0
        val rotate = AnimationUtils.loadAnimation(anchor?.context, R.anim.anim_rotate_repeat)
        rotate.repeatCount = Animation.INFINITE
        viewBinding.ivIcon.startAnimation(rotate)
    }

    override fun dismiss() {
        super.dismiss()
        viewBinding.ivIcon.clearAnimation()
    }
}
