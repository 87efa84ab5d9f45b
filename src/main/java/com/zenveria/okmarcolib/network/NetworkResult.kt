/*
 * Holds one request's URL, cache flags and optional raw JSON body.
 */
package com.zenveria.okmarcolib.network

data class NetworkResult(var requestUrl: String, var isFromCache: Boolean, var isCacheExpire: Boolean = false, var jsonString: String? = null)
