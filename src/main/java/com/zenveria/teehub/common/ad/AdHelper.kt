/*
 * Connects the Tapjoy SDK on demand and shows placement content, skipping all of it for the pro
 * version. showAd does not wait for a connection: if Tapjoy is not connected, it starts connecting
 * and returns, so that call shows nothing. The isConnecting flag prevents overlapping connect
 * calls. A completed video is reported to the caller's block. The extension functions below then
 * set hasWatchAd on every BaseXMLListViewFragment in the activity's fragment tree.
 */
package com.zenveria.teehub.common.ad

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zenveria.teehub.common.ProVersionManager
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.fragment.BaseXMLListViewFragment
import com.zenveria.teehub.common.util.ActivityLifecycleManager
import com.zenveria.teehub.common.util.ToastUtils
import com.tapjoy.TJConnectListener
import com.tapjoy.TJGetCurrencyBalanceListener
import com.tapjoy.TJPlacement
import com.tapjoy.Tapjoy
import java.util.Hashtable

object AdHelper : TJGetCurrencyBalanceListener, TJConnectListener {

    /**
     * Set true just before Tapjoy.connect and cleared only by onConnectSuccess or
     * onConnectFailure.
     */
    var isConnecting = false
    fun connectTapjoyIfNecessary() {
        if (ProVersionManager.isProVersion) return
        if (isConnecting || Tapjoy.isConnected()) {
            return
        }
        isConnecting = true
        Tapjoy.connect(
            BaseApplication.shareApplicationContext,
            "YOUR_TAPJOY_SDK_KEY",
            Hashtable<String, Any>().apply {
                put("TJC_OPTION_ENABLE_LOGGING", "true")
            },
            this
        )
        Tapjoy.setDebugEnabled(false)
        Tapjoy.getCurrencyBalance(this)
    }

    override fun onGetCurrencyBalanceResponse(currencyName: String?, balance: Int) {

    }

    override fun onGetCurrencyBalanceResponseFailure(errorMessage: String?) {

    }

    override fun onConnectSuccess() {
        isConnecting = false
    }

    override fun onConnectFailure() {
        isConnecting = false
    }

    /**
     * isAuto false marks a user-started request: a "Loading..." toast shows before the request,
     * and another toast shows if no content is available. block is invoked only with true, after a
     * video completes.
     */
    private fun showAd(placeName: String, isAuto: Boolean = true, block: ((Boolean) -> Unit)?) {
        if (ProVersionManager.isProVersion) return
        if (!Tapjoy.isConnected()) {
            connectTapjoyIfNecessary()
            return
        }
        // Content shows over whichever activity ActivityLifecycleManager reports as topmost.
        Tapjoy.setActivity(ActivityLifecycleManager.getTopActivity())
        Tapjoy.getPlacement(
            placeName,
            object : SimpleTJPlacementListener() {
                override fun onContentReady(tjPlacement: TJPlacement?) {
                    tjPlacement?.setVideoListener(object : SimpleTJPlacementVideoListener() {
                        override fun onVideoComplete(tjPlacement: TJPlacement?) {
                            block?.invoke(true)
                        }
                    })
                    tjPlacement?.showContent()
                }

                override fun onRequestSuccess(tjPlacement: TJPlacement?) {
                    if (!isAuto && tjPlacement?.isContentAvailable != true) {
                        // Toasts go through the top activity's runOnUiThread; if there is no top
                        // activity, no toast appears.
                        ActivityLifecycleManager.getTopActivity()?.runOnUiThread {
                            ToastUtils.showToast("No advertisement content available")
                        }
                    }
                }
            }).apply {
                with(ActivityLifecycleManager.getTopActivity()) {
                    if (!isAuto) {
                        this?.runOnUiThread {
                            ToastUtils.showToast("Loading...")
                        }
                    }
                }
                // Starts the load; onContentReady then attaches the video listener and shows the
                // content at once.
                requestContent()
            }
    }

    fun showUserFeedAd(block: (Boolean) -> Unit) {
        showAd("UserFeed", false, block)
    }

    fun showUserFeedAutoAd(block: (Boolean) -> Unit) {
        showAd("UserFeedAuto", true, block)
    }

    fun showFullscreenFeedAutoAd() {
        showAd("FullscreenFeedAuto", true, null)
    }
}

/**
 * Fragments are marked only when the video completed.
 */
fun FragmentActivity.playUserFeedAutoAd() {
    AdHelper.showUserFeedAutoAd {
        if (it) {
            hasWatchAd()
        }
    }
}

fun FragmentActivity.hasWatchAd() {
    supportFragmentManager.fragments.forEach {
        it.hasWatchAd()
    }
}

/**
 * Recurses through child fragment managers so nested fragments at any depth are reached.
 */
fun Fragment.hasWatchAd() {
    (this as? BaseXMLListViewFragment<*, *, *, *>)?.hasWatchAd = true
    childFragmentManager.fragments.forEach {
        it.hasWatchAd()
    }
}
