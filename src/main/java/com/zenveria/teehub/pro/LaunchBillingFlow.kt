/*
 * A billing connection listener that opens the purchase flow for one product once the connection
 * setup finishes. It uses params the price query stored earlier. If the activity is gone, nothing
 * happens.
 */
package com.zenveria.teehub.pro

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.zenveria.teehub.common.ProVersionManager

import java.lang.ref.WeakReference

class LaunchBillingFlow(
    private val weakActivity: WeakReference<UpgradeToProActivity>,
    private val billingFlowParams: BillingFlowParams
) : BillingClientStateListener {
    override fun onBillingSetupFinished(p0: BillingResult) {
        weakActivity.get()?.let { activity ->
            try {
                ProVersionManager.billingClient.launchBillingFlow(
                    activity,
                    billingFlowParams
                )
            } catch (e: Exception) {
                // An exception from launchBillingFlow is only printed, so a failed launch leaves
                // the user on the upgrade screen.
                e.printStackTrace()
            }
        }
    }

    override fun onBillingServiceDisconnected() {
    }
}
