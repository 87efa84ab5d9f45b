/*
 * Polls followed Twitter users, Twitter groups and Tumblr blogs for posts newer than each entry's
 * latestUpdateAt, and backs the entries up to a JSON file. fetchSpecialFollowingUpdate starts an
 * hourly timer that calls fetchSpecialFollowingUpdateInterval. That method loads the entries,
 * skips any fetched within the last hour, and passes each remaining one to a fetcher chosen by its
 * type. The fetcher changes the entry's fields in place, and the caller then stamps lastFetchAt
 * and writes the entry back. importOrExport exports all entries to a file when the table has rows,
 * and restores them from that file when it is empty.
 */
package com.zenveria.teehub.special

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenveria.teehub.business.model.Group
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.TwitterNetworkAgent
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.business.model.db.TeehubDatabase
import com.zenveria.teehub.common.ProVersionManager
import com.zenveria.teehub.common.util.BaseFileDownloadUtil
import com.zenveria.teehub.common.util.filePathConcatPath
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.network.TumblrRequest
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

object SpecialFollowingManager {

    /**
     * Holds the running timer, so calling fetchSpecialFollowingUpdate again cancels the old one
     * instead of adding a second.
     */
    private var disposable: Disposable? = null

    fun fetchSpecialFollowingUpdate() {
        disposable?.dispose()

        // Zero initial delay, so the first poll starts at once, then repeats every 3600 seconds.
        disposable = Observable.interval(0, 60L * 60, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe {
                fetchSpecialFollowingUpdateInterval()
            }
    }

    /**
     * Blocking: database reads, network calls and the per-entry sleep all run on the caller's
     * thread.
     */
    fun fetchSpecialFollowingUpdateInterval() {
        val currentTimeMills = System.currentTimeMillis()

        // Pro users poll every entry; others poll only the subset returned by the DAO's limited
        // query.
        val specialFollowingData = if (ProVersionManager.isProVersion) {
            TeehubDatabase.getDatabase().getSpecialFollowingDao().getGetAllSpecialFollowings()
        } else {
            TeehubDatabase.getDatabase().getSpecialFollowingDao().getLimitSpecialFollowings()
        }

        // Entries fetched within the last hour are skipped. A null lastFetchAt counts as 0, so an
        // entry that has never been fetched always passes. For example, a fetch 59 minutes ago
        // gives 3,540,000 ms, which is not above 3,600,000, so the entry is skipped.
        specialFollowingData
            .forEach { specialFollowing ->
                if ((currentTimeMills - (specialFollowing.lastFetchAt ?: 0)) > (1000 * 60 * 60)) {
                    // If a fetch or save throws, the error is printed and the loop goes on. That
                    // entry keeps its old lastFetchAt, so it qualifies again next run.
                    try {
                        // An unknown type fetches nothing but is still stamped and saved below.
                        when (specialFollowing.type) {
                            SPECIAL_FOLLOWING_TYPE_TWITTER -> {
                                fetchTwitterUpdate(specialFollowing)
                            }
                            SPECIAL_FOLLOWING_TYPE_TWITTER_GROUP -> {
                                fetchTwitterGroupUpdate(specialFollowing)
                            }
                            SPECIAL_FOLLOWING_TYPE_TUMBLR -> {
                                fetchTumblrUpdate(specialFollowing)
                            }
                        }
                        // The stamp is set even when the fetcher returned early or found nothing
                        // new, which holds that entry off for another hour.
                        specialFollowing.lastFetchAt = System.currentTimeMillis()
                        TeehubDatabase.getDatabase().getSpecialFollowingDao()
                            .insertSpecialFollowing(specialFollowing)
                        // Waits one second after each fetched entry, spacing the requests out.
                        Thread.sleep(1000)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
    }

    /**
     * Walks the timeline from its start and stops at the first tweet that is not newer, so it
     * expects newest-first order; a null created_at counts as 0 and ends the walk. Example: with
     * latestUpdateAt 1000 and tweets at 3000, 2000 and 1000, two tweets are collected,
     * latestUpdateAt becomes 3000 and newUpdateCount becomes 2, replacing the old count.
     */
    private fun fetchTwitterUpdate(specialFollowing: SpecialFollowing) {
        if (specialFollowing.userId.isNullOrEmpty()) return

        TwitterRequest.getWebUserTimelineV2Sync(specialFollowing.userId)?.let {
            val updateList = mutableListOf<Tweet>()

            for (tweet in it) {
                if ((tweet.created_at?.time ?: 0) > (specialFollowing.latestUpdateAt ?: 0)) {
                    updateList.add(tweet)
                } else {
                    break
                }
            }

            if (updateList.isNotEmpty()) {
                specialFollowing.latestPostId = updateList.first().id_str
                specialFollowing.latestUpdateAt = updateList.first().created_at?.time
                specialFollowing.newUpdateCount = updateList.size
            }
        }
    }

    private fun fetchTwitterGroupUpdate(specialFollowing: SpecialFollowing) {
        if (specialFollowing.userId.isNullOrEmpty()) return

        // The group is parsed from the stored userJson. The request uses the group's id_str, not
        // the entry's userId, and both id_str and slug must be non-empty.
        val group = TwitterNetworkAgent.gson.fromJson(specialFollowing.userJson, Group::class.java)

        if (!group?.id_str.isNullOrEmpty() && !group?.slug.isNullOrEmpty()) {
            TwitterRequest.getGroupTimelineSync(group?.id_str!!)?.let {
                val updateList = mutableListOf<Tweet>()

                for (tweet in it) {
                    if ((tweet.created_at?.time ?: 0) > (specialFollowing.latestUpdateAt ?: 0)) {
                        updateList.add(tweet)
                    } else {
                        break
                    }
                }

                if (updateList.isNotEmpty()) {
                    specialFollowing.latestPostId = updateList.first().id_str
                    specialFollowing.latestUpdateAt = updateList.first().created_at?.time
                    specialFollowing.newUpdateCount = updateList.size
                }
            }
        }
    }

    /**
     * Tumblr timestamps are in seconds and are multiplied by 1000 to compare with latestUpdateAt
     * in milliseconds: 1,700,000,000 s becomes 1,700,000,000,000 ms.
     */
    private fun fetchTumblrUpdate(specialFollowing: SpecialFollowing) {
        if (specialFollowing.userId.isNullOrEmpty()) return

        TumblrRequest.getBlogPostListSync(specialFollowing.userId!!)?.let { posts ->
            val updateList = mutableListOf<Post>().also {
                for (post in posts) {
                    if ((post.timestamp ?: 0) * 1000 > (specialFollowing.latestUpdateAt ?: 0)) {
                        it.add(post)
                    } else {
                        break
                    }
                }
            }

            if (updateList.isNotEmpty()) {
                specialFollowing.latestPostId = updateList.first().id.toString()
                specialFollowing.latestUpdateAt = (updateList.first().timestamp ?: 0) * 1000
                // Unlike the Twitter fetchers, new posts are added to the existing count, so
                // unseen Tumblr posts build up across polls.
                specialFollowing.newUpdateCount =
                    updateList.size.plus(specialFollowing.newUpdateCount ?: 0)
            }
        }
    }

    /**
     * Save special following json to file for backup
     * Load from file if database is empty
     */
    fun importOrExport() {
        // Runs on the io scheduler. The error callback is empty, so a failed export or import goes
        // unreported.
        Completable.create {
            val filepath = BaseFileDownloadUtil.privateDataDir().filePathConcatPath(
                "_special_following_.txt"
            )
            val specialFollowings = TeehubDatabase.getDatabase()
                .getSpecialFollowingDao().getGetAllSpecialFollowings()

            // A non-empty table overwrites the backup file. Only an empty table reads the file
            // back, so the backup restores data and never merges it.
            if (specialFollowings.isEmpty().not()) {
                FileOutputStream(filepath).use {
                    val data = Gson().toJson(specialFollowings)
                    it.write(data.toByteArray())
                }
            } else {
                val file = File(filepath)
                if (file.exists().not()) {
                    return@create
                }

                val buffer = ByteArray(file.length().toInt())
                FileInputStream(file).use {
                    it.read(buffer)
                }

                String(buffer)
                    .trim()
                    .let {
                        // The TypeToken keeps the generic List<SpecialFollowing> type, so Gson
                        // builds SpecialFollowing objects rather than untyped maps.
                        val type = object : TypeToken<List<SpecialFollowing>>() {}.type
                        Gson().fromJson<List<SpecialFollowing>>(it, type) as List<SpecialFollowing>
                    }
                    .also {
                        TeehubDatabase.getDatabase().getSpecialFollowingDao()
                            .insertSpecialFollowings(it)
                    }
            }
        }
            .subscribeOn(Schedulers.io())
            .subscribe({
                // success
            }) {
                // error
            }
    }
}
