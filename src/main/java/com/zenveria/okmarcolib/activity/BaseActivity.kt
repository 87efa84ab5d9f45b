/*
 * Base activity with a lazily created CompositeDisposable, a typed lookup over hosted fragments,
 * and layered back handling. Image loading through OkHoGlideUtil follows the lifecycle: requests
 * resume in onResume and pause in onPause. They are destroyed in onDestroy only while the context
 * is still valid.
 */
package com.zenveria.okmarcolib.activity

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo

import com.zenveria.okmarcolib.fragment.BaseBottomSheetHostFragment
import com.zenveria.okmarcolib.fragment.BaseFragment
import com.zenveria.okmarcolib.glide.OkHoGlideUtil
import com.zenveria.okmarcolib.util.screenHeight
import com.zenveria.okmarcolib.util.screenWidth
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

import io.reactivex.disposables.CompositeDisposable

/**
 * @description Things to be added to BaseActivity should be universal.
 */
abstract class BaseActivity : RxAppCompatActivity() {

    val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    inline fun <reified T : Any> findFragmentIsInstance(): T? {
        // Only top-level BaseFragments are asked, in fragment-manager order, and each delegates to
        // its own lookup. The first non-null result wins, and null is returned when none match.
        return supportFragmentManager.fragments.firstNotNullOfOrNull { (it as? BaseFragment)?.findFragmentIsInstance(T::class.java) }
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Back presses arriving while finishing or destroyed are dropped.
        if (isDestroyed || isFinishing) {
            return
        }

        // In landscape, back rotates to portrait instead of leaving, so a 1920x1080 screen turns
        // to portrait. Back is consumed even if setting the orientation throws.
        if (screenWidth(this) > screenHeight(this)) {
            try {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return
        }

        for (fragment in supportFragmentManager.fragments) {
            // The first bottom-sheet host always consumes back, whatever its handler does.
            if (fragment is BaseBottomSheetHostFragment) {
                fragment.onActivityBackPressed()
                return
            }

            // A BaseFragment intercepts only when it is top-visible and its handler returns true.
            if (fragment is BaseFragment && fragment.isTopVisible) {
                val intercept = fragment.onActivityBackPressed()
                if (intercept) {
                    return
                }
            }
        }

        super.onBackPressed()
    }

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

        if (OkHoGlideUtil.isContextValid(this)) {
            OkHoGlideUtil.with(this)?.onDestroy()
        }
    }
}
