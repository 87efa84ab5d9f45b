/*
 * Carries the built URL, cache origin, expiry flag and body text.
 */
package com.zenveria.teehub.common.network

data class NetworkResult(
    var requestUrl: String,
    var isFromCache: Boolean,
    var isCacheExpire: Boolean = false,
    var jsonString: String? = null
)
