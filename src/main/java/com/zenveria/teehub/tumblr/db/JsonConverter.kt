/*
 * Room calls these two converters to store a List<Blog> column as one string and to read it back.
 * Each call creates a new TumblrBlogConverters to do the Gson work, and a null list is stored as
 * null.
 */
package com.zenveria.teehub.tumblr.db

import androidx.room.TypeConverter
import com.zenveria.teehub.tumblr.model.TumblrAccount
import com.zenveria.teehub.tumblr.model.user.Blog

/**
 * Stores a user's blog list as Gson JSON, through TumblrAccount.TumblrBlogConverters.
 */
class JsonConverter {
    @TypeConverter
    fun blogsToJson(blogs: List<Blog>?): String? = blogs?.let { TumblrAccount.TumblrBlogConverters().blogToJson(it) }

    @TypeConverter
    fun jsonToBlogs(json: String?): List<Blog>? = TumblrAccount.TumblrBlogConverters().jsonToBlog(json)
}
