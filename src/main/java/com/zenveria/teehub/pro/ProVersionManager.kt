/*
 * Keeps the remove_ads flag in step with Play Billing subscriptions. checkPurchaseState restores
 * the cached value, then lets the store's answer overwrite it, and onPurchasesUpdated handles new
 * purchases. Every change goes through setProVersion, which updates memory, persists the flag and
 * broadcasts it on RxBus.
 */
package com.zenveria.teehub.pro

import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.zenveria.okmarcolib.application.BaseApplication
import com.zenveria.okmarcolib.rxbus.Event
import com.zenveria.okmarcolib.rxbus.RxBus

object ProVersionManager : PurchasesUpdatedListener {

    private var isProVersion: Boolean = false

    fun isProVersion(): Boolean = isProVersion

    /**
     * The event is sent on every call, even when the value is unchanged.
     */
    fun setProVersion(value: Boolean) {
        isProVersion = value
        BaseApplication.shareApplicationContext.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
            .putBoolean("remove_ads", value).apply()
        RxBus.send(Event("event_remove_ads_state_did_change", value))
    }

    val billingClient = BillingClient.newBuilder(BaseApplication.shareApplicationContext)
            .setListener(this).enablePendingPurchases().build()

    fun checkPurchaseState() {
        // Applying the cached value first gives listeners the last known state before the
        // asynchronous store query answers.
        val localState = BaseApplication.shareApplicationContext.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("remove_ads", false)
        setProVersion(localState)
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Any PURCHASED subscription sets true; a failed query or a list with only
                    // pending purchases sets false.
                    billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { result, purchasesList ->
                        setProVersion(result.responseCode == BillingClient.BillingResponseCode.OK &&
                                purchasesList.any { it.purchaseState == Purchase.PurchaseState.PURCHASED })
                    }
                } else {
                    // A failed setup also clears a cached true.
                    setProVersion(false)
                }
            }

            override fun onBillingServiceDisconnected() {

            }
        })
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            // A non-OK result or a null list leaves the state untouched, and pending purchases
            // never enable the flag.
            val purchased = purchases?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            if (!purchased.isNullOrEmpty()) {
                setProVersion(true)

                val purchase = purchased.first()
                // Only the first purchased item is acknowledged, by its purchase token.
                if (!purchase.isAcknowledged) {
                    val params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    billingClient.acknowledgePurchase(params) {}
                }
            }
        }
    }

}
