/*
 * Shows a localized success toast, marks the returned User as followed and, only when userId is
 * non-null, broadcasts that User on RxBus.
 */
package com.zenveria.teehub.business.model

import com.zenveria.teehub.R
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.common.util.ToastUtils
import io.reactivex.functions.Consumer

internal class FollowOnSuccess(private val userId: String?) : Consumer<User> {

    override fun accept(t: User) {
        ToastUtils.showToast(BaseApplication.shareApplicationContext.getString(R.string.event_follow_success))
        t.run {
            isFollowing = true
            userId?.let {
                // The event carries the returned User, not userId; userId only decides whether the
                // event is sent.
                RxBus.send("EVENT_FOLLOW_USER_SUCCESS", t)
            }
        }
    }

}
