package com.zenveria.teehub.download

import androidx.recyclerview.widget.RecyclerView
import com.zenveria.teehub.R
import com.zenveria.teehub.business.dashboard.MainActivity
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.common.batchdownload.BatchDownload
import com.zenveria.teehub.common.batchdownload.BatchDownloadActivity
import com.zenveria.teehub.common.download.DeleteDownloadDialogFragment
import com.zenveria.teehub.common.download.DownloadTaskManagerFragment
import com.zenveria.teehub.common.download.DownloadTasksManagerActivity
import com.zenveria.teehub.common.download.DownloadedFileFullscreenScanActivity
import com.zenveria.teehub.common.download.FileDownloadUtil
import com.zenveria.teehub.common.util.BaseFileDownloadUtil
import com.zenveria.teehub.litho.TweetDetailBottomBarLayout
import com.zenveria.teehub.testing.StandInApi
import com.zenveria.teehub.testing.TeeHubRun
import com.zenveria.teehub.testing.TeeHubRun.await
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.model.FileDownloadStatus
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.Executors

/** A tweet's media downloaded from the stand-in into the Pictures folder that "save public" picks, with its record. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class DownloadTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

    /** The photo downloaded through the grid's popup, to its finished record; gives the file. */
    private fun downloadedByPopup(main: MainActivity): File {
        downloadByPopup(main)
        await("the finished record") { TeeHubRun.downloadRecords().singleOrNull()?.isFinish == true }
        return File(TeeHubRun.downloadRecords().single().path)
    }

    /** The grid popup's download: a long press on the photo, then the popup's download. */
    private fun downloadByPopup(main: MainActivity) {
        var cell: android.view.View = main.window.decorView.findViewById<android.view.View>(R.id.ll_photo_list)!!
        while (!cell.isLongClickable) cell = cell.parent as android.view.View
        cell.performLongClick()
        TeeHubRun.tap(TeeHubRun.inPopup(R.id.ll_popup_download))
    }

    /** A tall screen, so that the photo tweet's bottom bar shows under its photo. "Save public" is on at first, so the photo goes public. */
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

        await("the finished record") { TeeHubRun.downloadRecords().singleOrNull()?.isFinish == true }
        val record = TeeHubRun.downloadRecords().single()
        assertTrue(record.path, record.path.startsWith(BaseFileDownloadUtil.publicPicturesDir()))
        assertArrayEquals(photo, File(record.path).readBytes())
        assertFalse(File(BaseFileDownloadUtil.privatePicturesDir(), File(record.path).name).exists())
    }

    /** A photo whose tweet was deleted meanwhile answers 404: the download fails and its record stays unfinished, with no file. */
    @Test
    fun anUnreachablePhotoLeavesAFailedRecord() {
        val bob = StandInApi.TwitterUser("gonebob")
        val tweet = bob.tweet("a photo soon gone", listOf(bob.upload(StandInApi.png(10, 10, 0x993311))))
        StandInApi.TwitterUser("gonedora").follow("gonebob")

        val main = TeeHubRun.signInToTwitter("gonedora")
        await("the photo in the grid") { main.window.decorView.findViewById<android.view.View>(R.id.ll_photo_list)?.isShown == true }
        bob.post("https://api.twitter.com/1.1/statuses/destroy/$tweet.json")
        downloadByPopup(main)
        await("the record") { TeeHubRun.downloadRecords().size == 1 }
        val record = TeeHubRun.downloadRecords().single()
        await("the download to fail") { FileDownloader.getImpl().getStatus(record.url, record.path) == FileDownloadStatus.error }
        assertFalse(TeeHubRun.downloadRecords().single().isFinish)
        assertFalse(File(record.path).exists())
    }

    /** Turning "save public" off in Settings, and confirming, moves the downloaded files into the app's folder. */
    @Test
    fun turningSavePublicOffMovesTheFilesIntoTheAppsFolder() {
        val photo = StandInApi.png(14, 14, 0x224488)
        val main = TeeHubRun.followingGridWithPhoto("sp", photo)
        val public = downloadedByPopup(main)

        TeeHubRun.leftMenu(main, R.string.left_menu_item_setting)
        val settings = TeeHubRun.next(main, com.zenveria.teehub.business.setting.SettingsActivity::class.java)
        TeeHubRun.shownView(settings, R.id.switch_file_path).performClick()
        TeeHubRun.tap(TeeHubRun.inPopup(R.id.btn_confirm))
        await("the record to move") { TeeHubRun.downloadRecords().single().path.startsWith(BaseFileDownloadUtil.privatePicturesDir()) }
        assertArrayEquals(photo, File(TeeHubRun.downloadRecords().single().path).readBytes())
        assertFalse(public.exists())
    }

    /** Full screen, opened from the Following grid, downloads a tweet's video: the variant's MP4 lands in the Pictures folder. */
    @Test
    fun theFullScreenDownloadsATweetsVideo() {
        val bob = StandInApi.TwitterUser("vbob")
        val video = StandInApi.mp4(1)
        bob.tweet("a video to keep", listOf(bob.upload(video, "video/mp4")))
        StandInApi.TwitterUser("vdora").follow("vbob")

        val main = TeeHubRun.signInToTwitter("vdora")
        var cell: android.view.View? = null
        await("the video in the grid") { cell = main.window.decorView.findViewById(com.zenveria.teehub.R.id.iv_video_cover); cell?.isShown == true }
        TeeHubRun.tap(cell!!)
        val screen = TeeHubRun.next(main, com.zenveria.teehub.business.common.TweetFullScreenPagerActivity::class.java)
        TeeHubRun.shownView(screen, com.zenveria.teehub.R.id.btn_download).performClick()

        await("the finished record") { TeeHubRun.downloadRecords().singleOrNull()?.isFinish == true }
        val record = TeeHubRun.downloadRecords().single()
        assertTrue(record.path, record.path.endsWith(".mp4"))
        assertArrayEquals(video, File(record.path).readBytes())
    }

    /** The grid popup's download; the manager from the left menu lists the file, and a long press then delete, files included, removes both. */
    @Test
    fun theManagerListsADownloadAndDeletesItWithItsFile() {
        val main = TeeHubRun.followingGridWithPhoto("mg", StandInApi.png(12, 12, 0x884411))
        val file = downloadedByPopup(main)

        TeeHubRun.leftMenu(main, R.string.left_menu_item_download)
        val manager = TeeHubRun.next(main, DownloadTasksManagerActivity::class.java)
        val grid = TeeHubRun.shownView(manager, R.id.recycler_view) as RecyclerView
        await("the file in the manager") { grid.adapter?.itemCount == 1 && grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        TeeHubRun.shownView(manager, R.id.btn_delete).performClick()
        var dialog: DeleteDownloadDialogFragment? = null
        await("the delete dialog") { dialog = manager.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DeleteDownloadDialogFragment>().firstOrNull(); dialog?.view != null }
        dialog!!.deleteFileButton.performClick()
        dialog!!.requireView().findViewById<android.view.View>(R.id.btn_confirm)!!.performClick()
        await("the record and the file to go") { TeeHubRun.downloadRecords().isEmpty() && !file.exists() && grid.adapter?.itemCount == 0 }

        // Its view made again, as a pager does with a page, the manager observes its new list alone.
        val page = manager.supportFragmentManager.fragments.filterIsInstance<DownloadTaskManagerFragment>().single()
        val first = page.downloadRecordList!!
        manager.supportFragmentManager.beginTransaction().detach(page).commitNow()
        manager.supportFragmentManager.beginTransaction().attach(page).commitNow()
        assertFalse(first.hasObservers())
    }

    /**
     * A tap in the manager opens the file full screen: its info names the file, and "download again"
     * fetches it anew from the tweet's URL. Moving it is pro: the paid path's move (behind the check)
     * takes it into the app's folder; unpaid, the move opens the upgrade screen.
     */
    @Test
    fun theManagersViewerShowsTheFileDownloadsItAgainAndMovesIt() {
        val photo = StandInApi.png(13, 11, 0x446688)
        val main = TeeHubRun.followingGridWithPhoto("mv", photo)
        val file = downloadedByPopup(main)
        file.writeBytes(byteArrayOf(1, 2, 3))

        TeeHubRun.leftMenu(main, R.string.left_menu_item_download)
        val manager = TeeHubRun.next(main, DownloadTasksManagerActivity::class.java)
        val grid = TeeHubRun.shownView(manager, R.id.recycler_view) as RecyclerView
        await("the file in the manager") { grid.findViewHolderForAdapterPosition(0) != null }
        TeeHubRun.tap(grid.findViewHolderForAdapterPosition(0)!!.itemView)
        val viewer = TeeHubRun.next(manager, DownloadedFileFullscreenScanActivity::class.java)
        TeeHubRun.shownView(viewer, R.id.ic_file_info).performClick()
        assertTrue((TeeHubRun.shownView(viewer, R.id.tv_file_path) as android.widget.TextView).text.endsWith(file.path))
        TeeHubRun.shownView(viewer, R.id.btn_redownload).performClick()
        // The viewer's end of the re-download closes the panel; the record has its final path by then.
        await("the re-download's end") { viewer.findViewById<android.view.View>(R.id.ll_info)?.visibility == android.view.View.GONE }
        assertArrayEquals(photo, file.readBytes())
        assertTrue(TeeHubRun.downloadRecords().single().isFinish)

        Executors.newSingleThreadExecutor().submit { FileDownloadUtil.moveFile(file.path, false).blockingFirst() }.get()
        assertTrue(TeeHubRun.downloadRecords().single().path.startsWith(BaseFileDownloadUtil.privatePicturesDir()))
        assertArrayEquals(photo, File(TeeHubRun.downloadRecords().single().path).readBytes())

        TeeHubRun.shownView(viewer, R.id.ic_file_state).performClick()
        TeeHubRun.tap(TeeHubRun.inPopup(R.id.btn_confirm))
        TeeHubRun.next(viewer, com.zenveria.teehub.pro.UpgradeToProActivity::class.java)
    }

    /**
     * A user's batch (pro: it begins behind the check, with the user's avatar as the user page's
     * button gives it) makes a group row named after the user in the manager, which lists the group
     * and not its files; the row's tap opens the group's own page, titled with the group, which lists them.
     */
    @Test
    fun aBatchsGroupOpensItsOwnPage() {
        val carl = StandInApi.TwitterUser("grpcarl")
        carl.tweet("a photo", listOf(carl.upload(StandInApi.png(7, 7, 0x123456))))
        carl.tweet("another photo", listOf(carl.upload(StandInApi.png(6, 6, 0x654321))))
        val main = TeeHubRun.signInToTwitter("grpdora")
        // The app's own folder ("save public" off): with it on, each finished file moves to the media
        // store and its emptied group folder is deleted, which fails a batch file about to be made there.
        com.zenveria.teehub.common.ui.AppUIManager.saveFilePublic = false
        val batch = BatchDownload().apply { userId = carl.id; userName = "grpcarl"; userImage = "https://pbs.twimg.com/profile_images/${carl.id}/avatar.png"; total = 2 }
        BatchDownloadActivity.batchDownload(batch, main)
        val screen = TeeHubRun.next(main, BatchDownloadActivity::class.java)
        await("the batch to end", 60) { TeeHubRun.runStartedServices(); screen.isFinishing && TeeHubRun.downloadRecords().count { it.groupName == batch.groupName && it.isFinish } == 2 }

        TeeHubRun.leftMenu(main, R.string.left_menu_item_download)
        val manager = TeeHubRun.next(main, DownloadTasksManagerActivity::class.java)
        val rows = TeeHubRun.shownView(manager, R.id.recycler_view) as RecyclerView
        TeeHubRun.tap(TeeHubRun.viewWithText(manager, "grpcarl"))
        assertEquals(1, rows.adapter?.itemCount)
        val group = TeeHubRun.next(manager, DownloadTasksManagerActivity::class.java)
        TeeHubRun.viewWithText(group, batch.groupName)
        val grid = TeeHubRun.shownView(group, R.id.recycler_view) as RecyclerView
        await("the group's two files") { grid.adapter?.itemCount == 2 }
    }
}
