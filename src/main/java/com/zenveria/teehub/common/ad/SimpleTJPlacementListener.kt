/*
 * Implements every TJPlacementListener callback as an empty open method. Callers such as AdHelper
 * subclass it and override only the events they handle. Any callback left alone, such as
 * onRequestFailure, is silently ignored.
 */
package com.zenveria.teehub.common.ad

import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener

open class SimpleTJPlacementListener : TJPlacementListener {
    override fun onRequestSuccess(tjPlacement: TJPlacement?) {

    }

    override fun onRequestFailure(tjPlacement: TJPlacement?, tjError: TJError?) {

    }

    override fun onContentReady(tjPlacement: TJPlacement?) {

    }

    override fun onContentShow(tjPlacement: TJPlacement?) {

    }

    override fun onContentDismiss(tjPlacement: TJPlacement?) {

    }

    override fun onPurchaseRequest(
        tjPlacement: TJPlacement?,
        tjActionRequest: TJActionRequest?,
        s: String?
    ) {

    }

    override fun onRewardRequest(
        tjPlacement: TJPlacement?,
        tjActionRequest: TJActionRequest?,
        s: String?,
        i: Int
    ) {

    }

    override fun onClick(tjPlacement: TJPlacement?) {

    }
}
