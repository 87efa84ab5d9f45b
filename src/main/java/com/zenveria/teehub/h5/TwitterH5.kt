/*
 * Extension functions that pull values out of Gson trees from Twitter timeline responses.
 * getInstructions finds the timeline's instructions array, which getEntryList and getPinEntry
 * scan. The per-entry getters each follow a fixed key chain to an ID or cursor. They return null
 * when a key is missing or a type field does not match. The key-path helpers give dotted lookup
 * into any object.
 */
package com.zenveria.teehub.h5

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

fun JsonElement.getInstructions(): JsonArray? =
    ((this as? JsonObject)
        ?.getAsJsonObject("timeline")
        ?.getAsJsonArray("instructions"))

// the last instruction that carries entries wins
fun JsonElement.getEntryList(): JsonArray? {
    // Stays null when no instruction has addEntries.entries; for instructions [addEntries with 3
    // entries, addEntries with 2], the 2-entry array is returned.
    var entryList: JsonArray? = null
    this.getInstructions()?.forEach {
        it?.asJsonObject
            ?.getAsJsonObject("addEntries")
            ?.getAsJsonArray("entries")
            ?.let { entries -> entryList = entries }
    }
    return entryList
}

// taken from the last instruction
fun JsonElement.getPinEntry(): JsonObject? {
    var pinEntry: JsonObject? = null
    this.getInstructions()?.forEach {
        // Assigned on every pass, even with null, so a pinEntry followed by any other instruction
        // yields null.
        pinEntry = it?.asJsonObject
            ?.getAsJsonObject("pinEntry")
    }
    return pinEntry
}

fun JsonElement.getEntryItemList(): JsonArray? =
    ((this as? JsonObject)
        ?.getAsJsonObject("content")
        ?.getAsJsonObject("timelineModule")
        ?.getAsJsonArray("items"))

/**
 * Returns null unless displayType is exactly "Tweet".
 */
fun JsonElement.getEntryItemTweetId(): String? =
    ((this as? JsonObject)
        ?.getAsJsonObject("content")
        ?.getAsJsonObject("item")
        ?.getAsJsonObject("content")
        ?.getAsJsonObject("tweet")
        ?.takeIf { it.getAsJsonPrimitive("displayType")?.asString == "Tweet" }
        ?.getAsJsonPrimitive("id")
        ?.asString)

fun JsonElement.getEntryItemNotificationId(): String? =
    ((this as? JsonObject)
        ?.getAsJsonObject("content")
        ?.getAsJsonObject("item")
        ?.getAsJsonObject("content")
        ?.getAsJsonObject("notification")
        ?.getAsJsonPrimitive("id")
        ?.asString)

/**
 * Starts at item directly, without the content level that the tweet and notification getters pass
 * through, and needs displayType "User".
 */
fun JsonElement.getEntryItemUserId(): String? =
    ((this as? JsonObject)
        ?.getAsJsonObject("item")
        ?.getAsJsonObject("content")
        ?.getAsJsonObject("user")
        ?.takeIf { it.getAsJsonPrimitive("displayType")?.asString == "User" }
        ?.getAsJsonPrimitive("id")
        ?.asString)

/**
 * Only a cursor whose cursorType is "Bottom" yields a value; others give null.
 */
fun JsonElement.getEntryBottomCursor(): String? =
    ((this as? JsonObject)
        ?.getAsJsonObject("content")
        ?.getAsJsonObject("operation")
        ?.getAsJsonObject("cursor")
        ?.takeIf { it.getAsJsonPrimitive("cursorType")?.asString == "Bottom" }
        ?.getAsJsonPrimitive("value")
        ?.asString)

/**
 * Null when the path is missing; asJsonArray throws if the value found is not an array.
 */
fun JsonElement.getAsJsonArrayWithKeyPath(keyPath: String): JsonArray? =
    getAsJsonElementWithKeyPath(keyPath)?.asJsonArray

// walks a dot-separated key path, e.g. "a.b.c"
fun JsonElement.getAsJsonElementWithKeyPath(keyPath: String): JsonElement? {
    // asJsonObject throws on a non-object, so the receiver and every step but the last must be
    // objects. A missing key gives null for the rest: "a.b" on {"a":{}} returns null.
    var element: JsonElement? = this.asJsonObject
    for (key in keyPath.split(".")) {
        element = element?.asJsonObject?.get(key)
    }
    return element
}
