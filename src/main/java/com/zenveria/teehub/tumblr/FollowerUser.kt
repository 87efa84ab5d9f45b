/*
 * Mutable follower record: name and url may be null; updated defaults to 0 and following to false.
 */
package com.zenveria.teehub.tumblr

data class FollowerUser(
    var name: String?,
    var url: String?,
    var updated: Long = 0L,
    var following: Boolean = false
)
