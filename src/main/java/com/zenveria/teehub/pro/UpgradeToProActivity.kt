/*
 * The screen that sells the pro upgrade. After the views are bound, it connects the billing client
 * with GetPriceListener, which fills in the button prices and the four BillingFlowParams fields. A
 * purchase button click opens a new connection with LaunchBillingFlow for that button's params.
 * Until the screen is destroyed, it listens on RxBus for the "event_remove_ads_state_did_change"
 * event and closes itself once ProVersionManager reports pro. The restore button closes it the
 * same way after a successful recoverPurchase.
 */
package com.zenveria.teehub.pro

import android.os.Bundle
import android.view.View

import com.android.billingclient.api.BillingFlowParams
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseViewBindingActivity
import com.zenveria.teehub.common.ProVersionManager
import com.zenveria.teehub.common.rxbus.ActivityLifecycleProvider
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.common.util.ActivityLifecycleManager
import com.zenveria.teehub.common.util.FullScreenUtils
import com.zenveria.teehub.common.util.ToastUtils
import com.zenveria.teehub.common.util.startActivity
import com.zenveria.teehub.databinding.ActivityUpgradeToProBinding
import com.trello.rxlifecycle2.android.ActivityEvent

import java.lang.ref.WeakReference

class UpgradeToProActivity : BaseViewBindingActivity<ActivityUpgradeToProBinding>(),
    View.OnClickListener {

    /**
     * These four fields stay null until GetPriceListener gets a matching product. A click on a
     * button whose params are still null does nothing.
     */
    var billingFlowParamsFor3Months: BillingFlowParams? = null
    var billingFlowParamsFor6Months: BillingFlowParams? = null
    var billingFlowParamsFor12Months: BillingFlowParams? = null
    var billingFlowParamsForever: BillingFlowParams? = null

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_upgrade_to_pro
    }

    /**
     * These are the subscription ids sent in the price query. Each one must match a branch in
     * GetPriceListener for its button to be filled.
     */
    val skuList = listOf<String>(
        "teehub_pro_3_months",
        "remove_ads_for_6_months",
        "teehub_pro_12_months"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription ends on DESTROY, so the bus stops calling into this activity once it is
        // gone.
        RxBus.with(ActivityLifecycleProvider(this))
            .setEndEvent(ActivityEvent.DESTROY)
            .onNext {
                // The event alone does not close the screen; it closes only if the pro check also
                // passes.
                if (it?.eventName == "event_remove_ads_state_did_change") {
                    if (ProVersionManager.isProVersion) {
                        this@UpgradeToProActivity.onBackPressed()
                    }
                }
            }
            .create()

        // This runs after the bus listener is registered, so any state-change event posted from
        // now on reaches it.
        ProVersionManager.checkPurchaseState()
    }

    override fun onViewBind() {
        super.onViewBind()

        FullScreenUtils.enterFullScreen(this)

        val views =
            arrayOf(
                viewBinding.btnCancle,
                viewBinding.btn3Months,
                viewBinding.btn6Months,
                viewBinding.btn12Months,
                viewBinding.btnForever,
                viewBinding.btnRecover
            )
        // All six buttons share this one listener, and onClick tells them apart by comparing the
        // view with each binding field.
        views.forEach { it.setOnClickListener(this@UpgradeToProActivity) }

        setupPrice()
    }

    /**
     * Each call opens its own billing connection, and the prices arrive later through the
     * listener's callbacks.
     */
    private fun setupPrice() = ProVersionManager.billingClient.startConnection(
        GetPriceListener(WeakReference(this))
    )

    override fun onClick(v: View?) {
        if (v == viewBinding.btnCancle) {
            this@UpgradeToProActivity.onBackPressed()
        } else if (v == viewBinding.btnRecover) {
            // The callback receives an optional message. When the user is still not pro, that
            // message is toasted, or a fallback text when it is null.
            ProVersionManager.recoverPurchase {
                if (ProVersionManager.isProVersion) {
                    onBackPressed()
                } else {
                    runOnUiThread {
                        ToastUtils.showToast(it ?: "No purchase is found")
                    }
                }
            }
        } else {
            // Only the four purchase buttons reach this branch, so this starting value is always
            // replaced or already correct for the 3-month button.
            var billingFlowParams = billingFlowParamsFor3Months
            if (v == viewBinding.btn3Months) {
                billingFlowParams = billingFlowParamsFor3Months
            } else if (v == viewBinding.btn6Months) {
                billingFlowParams = billingFlowParamsFor6Months
            } else if (v == viewBinding.btn12Months) {
                billingFlowParams = billingFlowParamsFor12Months
            } else if (v == viewBinding.btnForever) {
                billingFlowParams = billingFlowParamsForever
            }

            // A new connection is started for each purchase click, and the flow is launched from
            // its setup callback rather than directly here.
            billingFlowParams?.let { params ->
                ProVersionManager.billingClient.startConnection(
                    LaunchBillingFlow(WeakReference(this), params)
                )
            }
        }
    }

    companion object {
        /**
         * The screen is started from whatever activity is on top; if there is none, nothing
         * happens.
         */
        fun show() {
            ActivityLifecycleManager.getTopActivity()?.startActivity(
                UpgradeToProActivity::class.java
            )
        }
    }
}
