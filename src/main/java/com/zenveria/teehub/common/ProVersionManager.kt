/*
 * Keeps the app's pro (ad-free) flag in step with Google Play Billing. The flag lives in
 * isProVersion, whose setter persists it, broadcasts the change and triggers ad or
 * special-following work. checkPurchaseState loads the cached value and then calls recoverPurchase
 * to query Play, while onPurchasesUpdated sets the flag after a new purchase. A purchase counts
 * only when its state is PURCHASED, so pending ones never unlock pro.
 */
package com.zenveria.teehub.common

import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.zenveria.teehub.common.ad.AdHelper
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.rxbus.Event
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.special.SpecialFollowingManager

object ProVersionManager : PurchasesUpdatedListener {
    /**
     * Every assignment runs the setter's side effects, even when the value does not change, so
     * each recoverPurchase result re-saves the flag, re-broadcasts the event and re-runs AdHelper
     * or SpecialFollowingManager.
     */
    var isProVersion: Boolean = false
        set(value) {
            field = value

            BaseApplication.shareApplicationContext.getSharedPreferences("config", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("remove_ads", isProVersion)
                    .apply()

            RxBus.send(Event("event_remove_ads_state_did_change", isProVersion))

            if (!isProVersion) {
                AdHelper.connectTapjoyIfNecessary()
            } else {
                SpecialFollowingManager.importOrExport()
            }
        }

    /**
     * Built on first access to the object, with this object as the purchase listener, so new
     * purchases arrive in onPurchasesUpdated.
     */
    val billingClient = BillingClient.newBuilder(BaseApplication.shareApplicationContext)
            .setListener(this)
            .enablePendingPurchases()
            .build()

    fun checkPurchaseState() {
        // The cached value is applied at once, before Play answers, and recoverPurchase then
        // overwrites it with the queried state.
        isProVersion = BaseApplication.shareApplicationContext.getSharedPreferences("config", Context.MODE_PRIVATE)
                .getBoolean("remove_ads", false)
        recoverPurchase()
    }

    /**
     * The in-app query is nested around the subscription query so both lists are checked together.
     * Pro is set when either query returns OK with a purchased item and cleared otherwise.
     * completion gets null after the queries, or an error message when connection setup fails.
     */
    fun recoverPurchase(completion: ((String?) -> Unit)? = null) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    billingClient.queryPurchasesAsync(BillingClient.ProductType.INAPP) { inappResult, inappList ->
                        billingClient.queryPurchasesAsync(BillingClient.ProductType.SUBS) { subsResult, subsList ->
                            if ((inappResult.responseCode == BillingClient.BillingResponseCode.OK && inappList.any { isPurchased(it) })
                                    || (subsResult.responseCode == BillingClient.BillingResponseCode.OK && subsList.any { isPurchased(it) })) {
                                isProVersion = true
                            } else {
                                isProVersion = false
                            }
                            completion?.invoke(null)
                        }
                    }
                } else {
                    isProVersion = false
                    completion?.invoke("Failed to connect to Google Play")
                }
            }

            override fun onBillingServiceDisconnected() {
                // Do nothing
            }
        })
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        // Only OK results are handled; cancelled or failed purchases leave isProVersion as it was.
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                val purchase = purchases?.firstOrNull { isPurchased(it) }
                if (purchase != null) {
                    isProVersion = true
                    // Unacknowledged purchases are acknowledged here, and the empty callback
                    // ignores the acknowledgement result.
                    if (!purchase.isAcknowledged) {
                        billingClient.acknowledgePurchase(
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.purchaseToken)
                                        .build()
                        ) {}
                    }
                }
            }
        }
    }

    private fun isPurchased(purchase: Purchase): Boolean {
        return purchase.purchaseState == Purchase.PurchaseState.PURCHASED
    }
}
