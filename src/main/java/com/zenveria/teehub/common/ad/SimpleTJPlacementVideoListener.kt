/*
 * Empty open implementation of TJPlacementVideoListener. Subclasses override just the video events
 * they need, and the rest do nothing.
 */
package com.zenveria.teehub.common.ad

import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementVideoListener

open class SimpleTJPlacementVideoListener : TJPlacementVideoListener {
    override fun onVideoStart(tjPlacement: TJPlacement?) {

    }

    override fun onVideoError(tjPlacement: TJPlacement?, errorMessage: String?) {

    }

    override fun onVideoComplete(tjPlacement: TJPlacement?) {

    }
}
