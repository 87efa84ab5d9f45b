/*
 * Success handler for unfollow that takes no action on the returned user.
 */
package com.zenveria.teehub.business.model

internal object UnfollowSuccessAction : (User) -> Unit {
    override fun invoke(unfollowUser: User) {
    }
}
