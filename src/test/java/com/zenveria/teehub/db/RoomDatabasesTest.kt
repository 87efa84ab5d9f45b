/*
 * Exercises the three Room databases, TeehubDatabase, DownloadRecordDatabase and OkTumblrDatabase,
 * by writing rows through their DAOs and helpers and reading them back. Blocking queries go
 * through io, which runs each one on a fresh single thread. Rx queries subscribe on Schedulers.io
 * and are read with a test observer or blockingFirst. setUp fills BaseApplication's shared context
 * before any database is touched.
 */
package com.zenveria.teehub.db

import android.app.Application
import com.zenveria.teehub.business.model.GroupEntity
import com.zenveria.teehub.business.model.User
import com.zenveria.teehub.business.model.db.TeehubDatabase
import com.zenveria.teehub.business.model.db.TwitterAccount
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.batchdownload.BatchDownload
import com.zenveria.teehub.common.download.DownloadRecord
import com.zenveria.teehub.common.download.DownloadRecordDatabase
import com.zenveria.teehub.special.SpecialFollowing
import com.zenveria.teehub.tumblr.db.OkTumblrDatabase
import com.zenveria.teehub.tumblr.model.TumblrAccount
import com.zenveria.teehub.tumblr.model.user.Blog
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

/**
 * The three Room databases open under Robolectric and round-trip their rows through the app's DAOs.
 * Each database is a process-wide singleton, so each is used by one test only.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomDatabasesTest {

    @Before
    fun setUp() {
        BaseApplication.shareApplicationContext = RuntimeEnvironment.getApplication()
    }

    // Room refuses queries on the main thread, which is the test thread under Robolectric.
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().let { executor ->
        try {
            executor.submit(block).get()
        } finally {
            executor.shutdown()
        }
    }

    @Test
    fun teehubDatabaseStoresAccountsGroupsAndSpecialFollowings() {
        val db = TeehubDatabase.getDatabase()

        val account = TwitterAccount().apply {
            id = 42L
            id_str = "42"
            screen_name = "someone"
            oauth_token = "token"
            oauth_token_secret = "secret"
            is_active = true
            followers_count = 7
        }
        io { db.myAccountDao.insertMyAccount(account) }
        val current = io { db.myAccountDao.getCurrentAccount() }
        assertEquals("42", current.id_str)
        assertEquals("token", current.oauth_token)
        assertEquals(7, current.followers_count)
        assertTrue(current.isIs_active())
        assertEquals(1, io { db.myAccountDao.getAllAccounts() }.size)

        // allGroupCount is an observable query: it emits the count on subscription, 0 here, and
        // again when its table changes, so the insert below brings a second value of 1.
        val groupCount = db.groupDao.allGroupCount().subscribeOn(Schedulers.io()).test()
        groupCount.awaitCount(1)
        groupCount.assertValuesOnly(0)

        val group = GroupEntity().apply {
            id_str = "1001"
            name = "friends"
            member_count = 3
            has_viewed = false
            user = User().apply {
                id_str = "42"
                name = "owner"
            }
        }
        io { db.groupDao.insertGroup(group) }
        groupCount.awaitCount(2)
        groupCount.assertValuesOnly(0, 1)
        // Disposed so the observer stops listening before the later writes.
        groupCount.dispose()

        val storedGroup = io { db.groupDao.getGroupWithId("1001") }!!
        assertEquals("friends", storedGroup.name)
        assertEquals(3, storedGroup.member_count)
        // The nested User comes back with its name, so the group's owner is stored along with the
        // group row.
        assertEquals("owner", storedGroup.user?.name)
        // The only stored group, saved with has_viewed false, is the one newGroupCount reports.
        assertEquals(1, db.groupDao.newGroupCount().subscribeOn(Schedulers.io()).blockingFirst())

        val followed = User().apply {
            id_str = "77"
            name = "followed"
        }
        io { SpecialFollowing.insertSpecialFollowing(followed, null) }
        assertTrue(io { SpecialFollowing.checkSpecialFollow(followed) })
        // The row is found by the user's id_str "77" and the type "twitter" that
        // insertSpecialFollowing gave it.
        val row = io { db.specialFollowingDao.getSpecialFollow("77", "twitter") }.single()
        assertEquals("followed", row.userName)
        // Saving the same userId and type again replaces the row.
        row.newUpdateCount = 2
        io { db.specialFollowingDao.insertSpecialFollowing(row) }
        assertEquals(1, io { db.specialFollowingDao.getAllSpecialFollowingCount() })
        assertEquals(2, io { db.specialFollowingDao.getGetAllSpecialFollowings() }.single().newUpdateCount)
    }

    @Test
    fun downloadRecordDatabaseStoresDownloadsAndBatchDownloads() {
        val url = "https://example.com/a.jpg"
        val path = "/data/pictures/a.jpg"
        // insertNewDownload returns an observable that yields the new record; its generated id is
        // used to read the row back.
        val inserted = DownloadRecordDatabase.insertNewDownload(url = url, path = path, type = "image").blockingFirst()
        io { DownloadRecordDatabase.updateDownloadFinish(url, path) }
        val stored = io { DownloadRecordDatabase.database.downloadRecordDao.getDownloadRecordById(inserted.id) }!!
        assertEquals(url, stored.url)
        // The call passed no group, yet the record comes back with group "item", and the
        // GROUP_LIST_DEFAULT query below finds it by that group.
        assertEquals("item", stored.groupName)
        assertTrue(stored.isFinish)
        val inDefaultGroups: List<DownloadRecord> =
            io { DownloadRecordDatabase.database.downloadRecordDao.getDownloadRecordsInGroupsSync(DownloadRecord.GROUP_LIST_DEFAULT) }
        assertEquals(listOf(path), inDefaultGroups.map { it.path })

        val batch = BatchDownload().apply {
            userId = "42"
            userName = "someone"
            type = BatchDownload.BATCH_DOWNLOAD_TYPE_TUMBLR_TIMELINE
            total = 5000
            state = BatchDownload.BATCH_DOWNLOAD_STATE_WAIT
        }
        // syncDB writes the batch, which is read back by its userId and type.
        io { batch.syncDB() }
        val storedBatch = io {
            DownloadRecordDatabase.database.batchDownloadDao.getBatchDownload("42", BatchDownload.BATCH_DOWNLOAD_TYPE_TUMBLR_TIMELINE)
        }!!
        // The stored groupName, "tumblr_someone", is the Tumblr type's prefix joined to userName
        // "someone".
        assertEquals("tumblr_someone", storedBatch.groupName)
        assertEquals(5000, storedBatch.total)
        assertEquals(BatchDownload.BATCH_DOWNLOAD_STATE_WAIT, storedBatch.state)
    }

    @Test
    fun okTumblrDatabaseStoresAccounts() {
        val account = TumblrAccount().apply {
            name = "blogger"
            oauth_token = "token"
            oauth_token_secret = "secret"
            is_active = true
            // The account's blogs list is stored with it and comes back with the same names.
            blogs = listOf(Blog().apply { name = "blogger" })
        }
        io { OkTumblrDatabase.database().insertTumblrAccount(account) }
        val current = io { OkTumblrDatabase.database().getCurrentAccount() }!!
        assertEquals("blogger", current.name)
        assertEquals(listOf("blogger"), current.blogs?.map { it.name })
    }
}
