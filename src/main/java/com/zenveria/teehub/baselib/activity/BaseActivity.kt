/*
 * Base activity that ties image-loading requests to the activity lifecycle and forwards activity
 * results to a settable callback. It also lets fragments take part in back handling: a landscape
 * screen is first turned to portrait, then hosted fragments may consume the press, and only
 * otherwise does default back navigation run.
 */
package com.zenveria.teehub.baselib.activity

import android.content.Intent
import android.content.pm.ActivityInfo

import com.zenveria.teehub.common.fragment.BaseBottomSheetHostFragment
import com.zenveria.teehub.common.fragment.BaseFragment
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.util.screenHeight
import com.zenveria.teehub.common.util.screenWidth
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

import io.reactivex.disposables.CompositeDisposable

abstract class BaseActivity : RxAppCompatActivity() {

    /**
     * Created on first access only; this class never clears or disposes it.
     */
    val compositeDisposable by lazy { CompositeDisposable() }

    /**
     * When set, it receives every activity result after the superclass has handled it; when null,
     * results go only to the superclass.
     */
    var onActivityResultHandler: ((Int, Int, Intent?) -> Unit)? = null

    override fun onResume() {
        super.onResume()
        OkHoGlideUtil.with(this)?.resumeRequests()
    }

    override fun onPause() {
        super.onPause()
        OkHoGlideUtil.with(this)?.pauseRequests()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Image-loading teardown is requested only when the utility's validity check passes.
        if (with(OkHoGlideUtil) { isContextValid() }) {
            OkHoGlideUtil.with(this)?.onDestroy()
        }
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified T> findFragmentIsInstance(): T? {
        supportFragmentManager.fragments.forEach {
            if (it is BaseFragment) {
                val t = (it as? BaseFragment)?.findFragmentIsInstance(T::class.java)
                if (t != null) {
                    return t
                }
            }
        }
        return null
    }

    override fun onBackPressed() {
        // Back presses are ignored once the activity is finishing or destroyed.
        if (isDestroyed || isFinishing) return
        // Force landscape to portrait
        if (screenWidth() > screenHeight()) {
            try {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return
        }
        // Check fragment intercept
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            // A bottom sheet host always consumes the press, whatever it returns, and fragments
            // after it get no turn.
            if (fragment is BaseBottomSheetHostFragment) {
                fragment.onActivityBackPressed()
                return
            }
            // Other fragments consume the press only if they are top visible and return true;
            // otherwise the loop goes on.
            if (fragment is BaseFragment && fragment.isTopVisible()) {
                if (fragment.onActivityBackPressed()) {
                    return
                }
            }
        }
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        onActivityResultHandler?.invoke(requestCode, resultCode, data)
    }
}
