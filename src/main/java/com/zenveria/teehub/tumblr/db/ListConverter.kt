/*
 * Room type converters that write a nullable string list as JSON text and read it back; null maps
 * to null both ways.
 */
package com.zenveria.teehub.tumblr.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores a list of strings as a Gson JSON array.
 */
class ListConverter {
    @TypeConverter
    fun listToJson(list: List<String>?): String? = list?.let { Gson().toJson(it) }

    @TypeConverter
    fun jsonToList(json: String?): List<String>? = Gson().fromJson(json, object : TypeToken<List<String>>() {}.type)
}
