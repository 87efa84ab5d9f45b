/*
 * Fills in the upgrade screen's prices once the billing client has connected. When setup reports
 * OK, it starts two queries at once: one for the subscription SKUs in activity.skuList and one for
 * the one-time "teehub_pro_forever" product. For each product id it recognises, it writes the
 * price and a label onto the matching button and stores a BillingFlowParams in the activity.
 * UpgradeToProActivity.onClick later uses those params to start a purchase. If setup fails, the
 * debug message is shown as a toast.
 */
package com.zenveria.teehub.pro

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsParams
import com.zenveria.teehub.R
import com.zenveria.teehub.common.ProVersionManager
import com.zenveria.teehub.common.util.ToastUtils

import java.lang.ref.WeakReference

/**
 * The activity is held only weakly so a pending billing callback does not keep a closed screen
 * alive.
 */
class GetPriceListener(
    private val weakActivity: WeakReference<UpgradeToProActivity>
) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // If the activity has already been collected, the whole callback is skipped and nothing is
        // queried.
        weakActivity.get()?.let { activity ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // The BillingClient is ready, query the prices
                val params = SkuDetailsParams.newBuilder()
                    .setSkusList(activity.skuList)
                    .setType(BillingClient.SkuType.SUBS)
                    .build()
                // This query and the next one run independently, and their callbacks may arrive in
                // either order. Each one sets only its own buttons and params, so the order does
                // not matter. If a result is not OK or the list is empty, the buttons keep their
                // layout text and their params stay null.
                ProVersionManager.billingClient.querySkuDetailsAsync(params) { billingResult1, skuDetailsList ->
                    if (billingResult1.responseCode == BillingClient.BillingResponseCode.OK && (skuDetailsList?.size
                            ?: 0) > 0 && skuDetailsList != null
                    ) {
                        for (skuDetails in skuDetailsList) {
                            // Any product id not listed here is ignored. Each branch's id must
                            // match an entry in activity.skuList, or that button never gets a
                            // price.
                            when (skuDetails.sku) {
                                "remove_ads_for_6_months" -> {
                                    // The button text is the store's formatted price, a line
                                    // break, then the localized label, for example "$1.99" on the
                                    // first line and the 6-month label on the second.
                                    activity.viewBinding.btn6Months.text =
                                        skuDetails.price + "\n" + activity.getString(R.string.iap_item_pro_6_months)
                                    activity.billingFlowParamsFor6Months =
                                        BillingFlowParams.newBuilder().setSkuDetails(skuDetails)
                                            .build()
                                }
                                "teehub_pro_3_months" -> {
                                    activity.viewBinding.btn3Months.text =
                                        skuDetails.price + "\n" + activity.getString(R.string.iap_item_pro_3_months)
                                    activity.billingFlowParamsFor3Months =
                                        BillingFlowParams.newBuilder().setSkuDetails(skuDetails)
                                            .build()
                                }
                                "teehub_pro_12_months" -> {
                                    activity.viewBinding.btn12Months.text =
                                        skuDetails.price + "\n" + activity.getString(R.string.iap_item_pro_12_months)
                                    activity.billingFlowParamsFor12Months =
                                        BillingFlowParams.newBuilder().setSkuDetails(skuDetails)
                                            .build()
                                }
                            }
                        }
                    }
                }

                // The lifetime product is a one-time INAPP item, while the others are SUBS. Each
                // SkuDetailsParams carries a single type, so it needs its own query.
                ProVersionManager.billingClient.querySkuDetailsAsync(
                    SkuDetailsParams.newBuilder()
                        .setSkusList(listOf<String>("teehub_pro_forever"))
                        .setType(BillingClient.SkuType.INAPP)
                        .build()
                ) { billingResult12, skuDetailsList ->
                    if (billingResult12.responseCode == BillingClient.BillingResponseCode.OK && (skuDetailsList?.size
                            ?: 0) > 0 && skuDetailsList != null
                    ) {
                        for (skuDetails in skuDetailsList) {
                            when (skuDetails.sku) {
                                "teehub_pro_forever" -> {
                                    // Unlike the subscription buttons, this label is a fixed
                                    // English string and not a string resource.
                                    activity.viewBinding.btnForever.text =
                                        skuDetails.price + "\n" + "Forever Upgrade"
                                    activity.billingFlowParamsForever =
                                        BillingFlowParams.newBuilder().setSkuDetails(skuDetails)
                                            .build()
                                }
                            }
                        }
                    }
                }

            } else {
                // fail
                activity.runOnUiThread {
                    // The toast is posted with runOnUiThread so it is shown on the main thread
                    // whatever thread the setup callback runs on.
                    ToastUtils.showToast(billingResult.debugMessage)
                }
            }
        }
    }

    /**
     * A disconnect is not retried here. Any prices and params already stored in the activity stay
     * as they are.
     */
    override fun onBillingServiceDisconnected() {
    }
}
