/*
 * Room entity for an account, keyed by the post_user column, holding an OAuth token and secret and
 * an active flag on top of User's fields. The nested converter turns blog lists into JSON and back
 * with Gson.
 */
package com.zenveria.teehub.tumblr.model

import androidx.room.Entity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenveria.teehub.tumblr.model.user.Blog
import com.zenveria.teehub.tumblr.model.user.User
import java.io.Serializable
import java.lang.reflect.Type

@Entity(tableName = "tumblr_account", primaryKeys = ["post_user"])
class TumblrAccount : User(), Serializable {
    var oauth_token: String? = null
    var oauth_token_secret: String? = null
    // A plain field: Kotlin would name its setter set_active, which Room does not find.
    @JvmField
    var is_active: Boolean? = false

    class TumblrBlogConverters {
        fun blogToJson(blogs: List<Blog>): String {
            val gson = Gson()
            return gson.toJson(blogs)
        }

        /**
         * Gson returns null for null json, and the TypeToken keeps the List<Blog> element type
         * that erasure would otherwise lose.
         */
        fun jsonToBlog(json: String?): List<Blog>? {
            val gson = Gson()
            val type: Type = object : TypeToken<List<Blog>>() {}.type
            return gson.fromJson(json, type)
        }
    }
}
