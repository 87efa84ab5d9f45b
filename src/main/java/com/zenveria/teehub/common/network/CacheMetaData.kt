/*
 * Pairs a cached JSON body with its creation time in milliseconds.
 */
package com.zenveria.teehub.common.network

data class CacheMetaData(var createAt: Long, var jsonString: String)
