/*
 * Broadcasts the returned Tweet on RxBus under the like-state-change event so subscribers can
 * refresh it.
 */
package com.zenveria.teehub.business.model

import com.zenveria.teehub.common.rxbus.RxBus
import io.reactivex.functions.Consumer

internal object CreateFavoriteOnSuccess : Consumer<Tweet> {
    override fun accept(t: Tweet) {
        RxBus.send("EVENT_POST_LIKE_STATE_DID_CHANGE", t)
    }
}
