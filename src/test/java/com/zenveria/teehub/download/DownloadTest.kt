package com.zenveria.teehub.download

import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.common.download.DownloadRecord
import com.zenveria.teehub.common.download.DownloadRecordDatabase
import com.zenveria.teehub.common.util.BaseFileDownloadUtil
import com.zenveria.teehub.litho.TweetDetailBottomBarLayout
import com.zenveria.teehub.testing.StandInApi
import com.zenveria.teehub.testing.TeeHubRun
import com.zenveria.teehub.testing.TeeHubRun.await
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.Executors

/** A tweet's media downloaded from the stand-in into the app's Pictures folder, with its record. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class DownloadTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

    private fun records(): List<DownloadRecord> =
        Executors.newSingleThreadExecutor().submit<List<DownloadRecord>> { DownloadRecordDatabase.database.downloadRecordDao.getAllDownloadRecords() }.get()

    /** A tall screen, so that the photo tweet's bottom bar shows under its photo. */
    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    fun theBottomBarDownloadsATweetsPhoto() {
        val bob = StandInApi.TwitterUser("kbob")
        val photo = StandInApi.png(24, 16, 0x118844)
        bob.tweet("a photo to keep", listOf(bob.upload(photo)))
        StandInApi.TwitterUser("kdora").follow("kbob")

        val main = TeeHubRun.signInToTwitter("kdora")
        TeeHubRun.viewWithText(main, "Posts").performClick()
        TeeHubRun.viewWithText(main, "a photo to keep")
        var bar: TweetDetailBottomBarLayout? = null
        await("the tweet's bottom bar") { bar = main.window.decorView.findViewWithTag(TweetDetailBottomBarLayout::class.java.name); bar != null }
        bar!!.getChildAt(6).performClick()

        await("the finished record") { records().singleOrNull()?.isFinish == true }
        val record = records().single()
        assertTrue(record.path, record.path.startsWith(BaseFileDownloadUtil.privatePicturesDir()))
        assertArrayEquals(photo, File(record.path).readBytes())
    }
}
