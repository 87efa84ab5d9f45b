/*
 * Stores one specially followed Twitter user, Tumblr blog or Twitter group as a Room row, keyed by
 * a type string and an id, with the source object kept as JSON in userJson. The companion helpers
 * check the runtime class of a model (User, Blog or Group) to pick the type string and id, then
 * insert, look up or delete rows through the DAO. updateLatestPost finds the row for a post's
 * author and rewrites its latest-post fields, saving through the DAO's replacing insert.
 * showUserPage reads type and userJson back to open the matching screen, so the type strings
 * written and read here must stay identical.
 */
package com.zenveria.teehub.special

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import com.google.gson.Gson
import com.zenveria.teehub.business.group.TwitterSingleGroupActivity
import com.zenveria.teehub.business.model.Group
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.TwitterNetworkAgent
import com.zenveria.teehub.business.model.User
import com.zenveria.teehub.business.model.db.TeehubDatabase
import com.zenveria.teehub.business.user.TwitterUserActivity
import com.zenveria.teehub.tumblr.TumblrBlogPageActivity
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.model.user.Blog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The unique index on userId plus type allows one row per account per service, so the same id can
 * appear once as "twitter" and once as "twitter_group".
 */
@Entity(tableName = "special_following", indices = [Index(value = ["userId", "type"], unique = true)])
class SpecialFollowing {
    /**
     * Left null on new rows so Room assigns it on insert; rows loaded from the DAO keep their id,
     * so saving them again replaces the same row.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null

    /**
     * Set to "twitter", "tumblr" or "twitter_group" by insertSpecialFollowing; showUserPage does
     * nothing for any other value.
     */
    var type: String? = null
    var userName: String? = null
    /**
     * Twitter id_str for users and groups, but the blog name for Tumblr.
     */
    var userId: String? = null
    var userAvatar: String? = null
    var addedAt: Long? = 0

    /**
     * latestUpdateAt and lastFetchAt are epoch milliseconds; newUpdateCount is reset to 0 whenever
     * the latest post is recorded.
     */
    var latestPostId: String? = null
    var newUpdateCount: Int? = 0
    var latestUpdateAt: Long? = 0
    var lastFetchAt: Long? = 0

    /**
     * Gson serialization of the followed User, Blog or Group, read back by showUserPage.
     */
    var userJson: String? = null

    fun showUserPage(context: Context, showNewPostIndicator: Boolean = false) {
        when (type) {
            "twitter" -> {
                if (userId != null) {
                    val bundle = Bundle()
                    bundle.putBoolean("EXTRA_SHOW_NEW_POST_INDICATOR", showNewPostIndicator)
                    // The User is rebuilt from the stored JSON and passed whole, so the user page
                    // gets the saved copy rather than a fresh one.
                    bundle.putSerializable("user", Gson().fromJson(userJson, User::class.java))
                    val intent = Intent(context, TwitterUserActivity::class.java)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                }
            }
            "twitter_group" -> {
                // Unlike the other branches, this one does not check userId, and it passes neither
                // context nor the new-post flag.
                val group = TwitterNetworkAgent.gson.fromJson(userJson, Group::class.java)
                TwitterSingleGroupActivity.show(group)
            }
            "tumblr" -> {
                if (userId != null) {
                    // Tumblr opens by blog name alone; userJson is not read here.
                    TumblrBlogPageActivity.showBlogPage(context, userId!!, showNewPostIndicator)
                }
            }
        }
    }

    companion object {

        /**
         * Writes a new row for a User, Blog or Group and does nothing for any other model.
         * latestPost is used only when its class matches the service; otherwise latestPostId stays
         * null and latestUpdateAt stays 0. The DAO call runs on the caller's thread.
         */
        fun insertSpecialFollowing(model: Any, latestPost: Any?) {
            if (model is User) {
                val specialFollowingDao = TeehubDatabase.getDatabase().getSpecialFollowingDao()
                val specialFollowing = SpecialFollowing()
                specialFollowing.type = "twitter"
                specialFollowing.userId = model.id_str
                specialFollowing.userName = model.name
                specialFollowing.userAvatar = model.avatarOriginalUrl
                specialFollowing.userJson = Gson().toJson(model)
                specialFollowing.addedAt = System.currentTimeMillis()
                specialFollowing.lastFetchAt = System.currentTimeMillis()
                if (latestPost is Tweet) {
                    specialFollowing.latestPostId = latestPost.id_str
                    // created_at is converted to milliseconds; a null date leaves latestUpdateAt
                    // null.
                    specialFollowing.latestUpdateAt = latestPost.created_at?.time
                }
                specialFollowingDao.insertSpecialFollowing(specialFollowing)
            } else if (model is Blog) {
                val specialFollowingDao = TeehubDatabase.getDatabase().getSpecialFollowingDao()
                val specialFollowing = SpecialFollowing()
                specialFollowing.type = "tumblr"
                // The blog name serves as both the key and the display name.
                specialFollowing.userId = model.name
                specialFollowing.userName = model.name
                specialFollowing.userAvatar = model.avatar()
                specialFollowing.userJson = Gson().toJson(model)
                specialFollowing.addedAt = System.currentTimeMillis()
                specialFollowing.lastFetchAt = System.currentTimeMillis()
                if (latestPost is Post) {
                    specialFollowing.latestPostId = latestPost.id.toString()
                    // Tumblr timestamps are in seconds, so a timestamp of 1500 is stored as
                    // 1,500,000 ms to match the Twitter rows.
                    specialFollowing.latestUpdateAt = latestPost.timestamp?.times(1000)
                }
                specialFollowingDao.insertSpecialFollowing(specialFollowing)
            } else if (model is Group) {
                val specialFollowingDao = TeehubDatabase.getDatabase().getSpecialFollowingDao()
                val specialFollowing = SpecialFollowing()
                specialFollowing.type = "twitter_group"
                specialFollowing.userId = model.id_str
                specialFollowing.userName = model.name
                // The group's avatar is its owning user's large avatar, or null when the group has
                // no user.
                specialFollowing.userAvatar = model.user?.avatarLargeUrl
                specialFollowing.userJson = Gson().toJson(model)
                specialFollowing.addedAt = System.currentTimeMillis()
                specialFollowing.lastFetchAt = System.currentTimeMillis()
                if (latestPost is Tweet) {
                    specialFollowing.latestPostId = latestPost.id_str
                    specialFollowing.latestUpdateAt = latestPost.created_at?.time
                }
                specialFollowingDao.insertSpecialFollowing(specialFollowing)
            }
        }

        /**
         * Returns false without querying when the id is null or empty; otherwise true if any row
         * matches the id and type.
         */
        fun checkSpecialFollow(model: Any): Boolean {
            if (model is User) {
                if (model.id_str.isNullOrEmpty()) return false
                return TeehubDatabase.getDatabase().getSpecialFollowingDao().getSpecialFollow(model.id_str!!,
                        "twitter").isEmpty().not()
            } else if (model is Blog) {
                if (model.name.isNullOrEmpty()) return false
                return TeehubDatabase.getDatabase().getSpecialFollowingDao().getSpecialFollow(model.name!!,
                        "tumblr").isEmpty().not()
            } else if (model is Group) {
                if (model.id_str.isNullOrEmpty()) return false
                return TeehubDatabase.getDatabase().getSpecialFollowingDao().getSpecialFollow(model.id_str!!,
                        "twitter_group").isEmpty().not()
            }
            return false
        }

        /**
         * Deletes by the same id and type pair that insertSpecialFollowing wrote for that model
         * class.
         */
        fun deleteSpecialFollow(model: Any) {
            if (model is User) {
                TeehubDatabase.getDatabase().getSpecialFollowingDao().deleteSpecialFollow(model.id_str, "twitter")
            } else if (model is Blog) {
                TeehubDatabase.getDatabase().getSpecialFollowingDao().deleteSpecialFollow(model.name!!, "tumblr")
            } else if (model is Group) {
                TeehubDatabase.getDatabase().getSpecialFollowingDao().deleteSpecialFollow(model.id_str!!,
                        "twitter_group")
            }
        }

        /**
         * Works out the owner and type from the post itself. A Tweet whose user id is null is
         * ignored, and so is a Post without blog_name. A null tweet id is stored as an empty
         * string.
         */
        fun updateLatestPost(post: Any?) {
            if (post is Tweet) {
                val user = post.user
                if (user?.id_str == null) {
                    return
                }
                updateLatestPost(user.id_str!!, "twitter", post.id_str ?: "", post.created_at!!.time, user.name,
                        user.avatarOriginalUrl)
            } else if (post is Post) {
                val blog = post.blog_name ?: return
                // No name or avatar is passed, so a Tumblr row keeps its stored name and avatar.
                updateLatestPost(blog, "tumblr", post.id.toString(), post.timestamp!! * 1000)
            }
        }

        /**
         * Updates only a row that already exists; if the account is not followed, nothing is
         * written. The loaded row keeps its id, so the replacing insert overwrites it in place.
         */
        private fun updateLatestPost(userId: String, type: String,
                                     postId: String, postTimeStamp: Long,
                                     name: String? = null, avatarUrl: String? = null) {
            val latestSpecialFollowing = TeehubDatabase.getDatabase().getSpecialFollowingDao().getSpecialFollow(userId,
                    type).firstOrNull()
            if (latestSpecialFollowing != null) {
                latestSpecialFollowing.lastFetchAt = System.currentTimeMillis()
                latestSpecialFollowing.latestPostId = postId
                latestSpecialFollowing.latestUpdateAt = postTimeStamp
                // Setting this to zero drops the row from the DAO's query for rows with new
                // updates.
                latestSpecialFollowing.newUpdateCount = 0
                if (name != null) {
                    latestSpecialFollowing.userName = name
                }
                if (avatarUrl != null) {
                    latestSpecialFollowing.userAvatar = avatarUrl
                }
                TeehubDatabase.getDatabase().getSpecialFollowingDao().insertSpecialFollowing(latestSpecialFollowing)
            }
        }

        /**
         * Does nothing when either argument is null. The lookup and update run on Schedulers.io(),
         * so the caller does not wait on database access. The Observable emits no items.
         */
        fun updateLatestGroupPostAsync(group: Group?, tweet: Tweet?) {
            if (group != null && tweet != null) {
                Observable.create<Nothing> { emitter ->
                    if (TeehubDatabase.getDatabase().getSpecialFollowingDao()
                                    .getSpecialFollow(group.id_str!!,
                                            "twitter_group")
                                    .firstOrNull() == null) {
                        // Skips the update when the group has no special-following row.
                        return@create
                    }
                    updateLatestPost(
                            group.id_str!!,
                            "twitter_group",
                            tweet.id_str!!,
                            tweet.created_at!!.time,
                            group.name,
                            group.user?.avatarOriginalUrl
                    )
                }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe()
            }
        }
    }

}
