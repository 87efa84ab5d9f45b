/*
 * Parses a JSON object string into a map with Gson. It returns null for null input or for any
 * parse failure.
 */
package com.zenveria.teehub.common.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

fun Gson.fromJsonToMap(json: String?) = json?.fromJsonToMap()

fun String.fromJsonToMap(): Map<String, Any?>? {
    // The anonymous TypeToken keeps the generic Map type for Gson.
    val type = object : TypeToken<Map<String?, Any?>?>() {}.type

    return try {
        Gson().fromJson(this, type)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
