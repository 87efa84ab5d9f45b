/*
 * A cached response body with its creation time in milliseconds, stored as Gson JSON.
 */
package com.zenveria.okmarcolib.network

data class CacheMetaData(var createAt: Long, var jsonString: String)
