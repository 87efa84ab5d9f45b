/*
 * Shows a fixed "Fail to unfollow" toast and ignores the error's details.
 */
package com.zenveria.teehub.business.model

import com.zenveria.teehub.common.util.ToastUtils

internal object UnfollowErrorAction : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ToastUtils.showToast("Fail to unfollow")
    }
}
