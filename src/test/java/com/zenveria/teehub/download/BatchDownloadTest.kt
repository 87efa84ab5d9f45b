package com.zenveria.teehub.download

import android.app.NotificationManager
import com.zenveria.teehub.R
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.business.user.TwitterUserActivity
import com.zenveria.teehub.common.batchdownload.BATCH_DOWNLOAD_NOTIFICATION_ID
import com.zenveria.teehub.common.batchdownload.BatchDownload
import com.zenveria.teehub.common.batchdownload.BatchDownloadActivity
import com.zenveria.teehub.common.batchdownload.GroupDownloadTaskFragment
import com.zenveria.teehub.common.download.DownloadRecord
import com.zenveria.teehub.common.download.DownloadRecordDatabase
import com.zenveria.teehub.pro.UpgradeToProActivity
import com.zenveria.teehub.testing.StandInApi
import com.zenveria.teehub.testing.TeeHubRun
import com.zenveria.teehub.testing.TeeHubRun.await
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.Executors

/** Batch download of a user's media: pro, so its test begins behind the check, where the paid path goes on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class BatchDownloadTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

    private fun records(group: String): List<DownloadRecord> = TeeHubRun.downloadRecords().filter { it.groupName == group }

    /**
     * Every photo of the user's tweets lands in a group named after the user, the service shows its
     * progress, and the batch ends at the timeline's last page, which closes the screen.
     */
    @Test
    fun aUsersBatchDownloadsEveryPhotoIntoItsGroup() {
        val bob = StandInApi.TwitterUser("batchbob")
        val photos = listOf(StandInApi.png(8, 8, 0x101010), StandInApi.png(9, 9, 0x202020), StandInApi.png(10, 10, 0x303030))
        bob.tweet("one photo", listOf(bob.upload(photos[0])))
        bob.tweet("no photo at all")
        bob.tweet("two photos", listOf(bob.upload(photos[1]), bob.upload(photos[2])))

        val main = TeeHubRun.signInToTwitter("batchdora")
        // The app's own folder ("save public" off): with it on, each finished file moves to the media
        // store and its emptied group folder is deleted, which fails a batch file about to be made there.
        com.zenveria.teehub.common.ui.AppUIManager.saveFilePublic = false
        val batch = BatchDownload().apply { userId = bob.id; userName = "batchbob"; total = 3 }
        BatchDownloadActivity.batchDownload(batch, main)
        val screen = TeeHubRun.next(main, BatchDownloadActivity::class.java)
        TeeHubRun.runStartedServices()
        TeeHubRun.viewWithText(screen, "batchbob")

        await("three finished files", 60) { TeeHubRun.runStartedServices(); records(batch.groupName).count { it.isFinish } == 3 }
        assertEquals(photos.map { it.toList() }.toSet(), records(batch.groupName).map { File(it.path).readBytes().toList() }.toSet())
        val notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        assertEquals("batchbob", org.robolectric.Shadows.shadowOf(notifications).getNotification(BATCH_DOWNLOAD_NOTIFICATION_ID).extras.getString("android.title"))
        // The group's view made again while the batch runs, the group page observes its new list alone.
        val page = screen.supportFragmentManager.fragments.filterIsInstance<GroupDownloadTaskFragment>().single()
        val first = page.downloadRecordList!!
        screen.supportFragmentManager.beginTransaction().detach(page).commitNow()
        screen.supportFragmentManager.beginTransaction().attach(page).commitNow()
        assertFalse(first.hasObservers())
        await("the screen to close at the last page", 30) { TeeHubRun.runStartedServices(); screen.isFinishing }
        // The service, stopped with the queue empty, ends its thread.
        await("the service's thread to end") { TeeHubRun.runStartedServices(); Thread.getAllStackTraces().keys.none { it.name == "com.zenveria.teehub.batch.download.service" } }
    }

    /**
     * A Tumblr blog's batch (the odd type) pages through the blog's posts and downloads every photo
     * into a group named after the blog.
     */
    @Test
    fun aTumblrBlogsBatchDownloadsEveryPhotoIntoItsGroup() {
        val blog = StandInApi.TumblrUser("tbatchblog")
        val photos = listOf(StandInApi.png(8, 8, 0x112233), StandInApi.png(9, 9, 0x223344), StandInApi.png(10, 10, 0x334455))
        blog.photo("one photo", listOf(photos[0]))
        blog.photo("two photos", photos.drop(1))
        val main = TeeHubRun.signInToTumblr("tbatchreader")
        // The app's own folder ("save public" off): with it on, each finished file moves to the media
        // store and its emptied group folder is deleted, which fails a batch file about to be made there.
        com.zenveria.teehub.common.ui.AppUIManager.saveFilePublic = false
        val batch = BatchDownload().apply { type = BatchDownload.BATCH_DOWNLOAD_TYPE_TUMBLR_TIMELINE; userId = "tbatchblog"; userName = "tbatchblog"; total = 2 }
        BatchDownloadActivity.batchDownload(batch, main)
        val screen = TeeHubRun.next(main, BatchDownloadActivity::class.java)

        await("three finished files", 60) { TeeHubRun.runStartedServices(); records(batch.groupName).count { it.isFinish } == 3 }
        assertEquals(photos.map { it.toList() }.toSet(), records(batch.groupName).map { File(it.path).readBytes().toList() }.toSet())
        assertEquals(3, records(batch.groupName).size)
        await("the screen to close at the last page", 30) { TeeHubRun.runStartedServices(); screen.isFinishing }
    }

    /**
     * The screen's cancel, tapped as soon as the screen opens, ends the running batch before its
     * page arrives: its queue row is deleted, none of the user's photos is downloaded, and the
     * screen closes.
     */
    @Test
    fun cancelStopsTheBatch() {
        val bob = StandInApi.TwitterUser("cancelbob")
        bob.tweet("one photo", listOf(bob.upload(StandInApi.png(8, 8, 0x404040))))
        bob.tweet("two photos", listOf(bob.upload(StandInApi.png(9, 9, 0x505050)), bob.upload(StandInApi.png(10, 10, 0x606060))))
        val main = TeeHubRun.signInToTwitter("canceldora")
        val batch = BatchDownload().apply { userId = bob.id; userName = "cancelbob"; total = 3 }
        BatchDownloadActivity.batchDownload(batch, main)
        val screen = TeeHubRun.next(main, BatchDownloadActivity::class.java)
        TeeHubRun.tap(TeeHubRun.shownView(screen, R.id.btn_cancel))

        await("the screen to close", 30) { TeeHubRun.runStartedServices(); screen.isFinishing }
        assertEquals(emptyList<DownloadRecord>(), records(batch.groupName))
        val queue = Executors.newSingleThreadExecutor().submit<List<BatchDownload>> { DownloadRecordDatabase.database.batchDownloadDao.getBatchDownloadListSync(listOf(1, 2, 3, 4)) }.get()
        assertEquals(emptyList<BatchDownload>(), queue.filter { it.userId == bob.id })
    }

    /** Unpaid, the user page's batch button opens the upgrade screen. */
    @Test
    fun unpaidTheBatchButtonOpensTheUpgradeScreen() {
        StandInApi.TwitterUser("ubbob")
        val main = TeeHubRun.signInToTwitter("ubdora")
        val page = TeeHubRun.userPageBySearch(main, "ubbob")
        TeeHubRun.shownView(page, R.id.btn_batch_download).performClick()
        TeeHubRun.next(page, UpgradeToProActivity::class.java)
    }
}
