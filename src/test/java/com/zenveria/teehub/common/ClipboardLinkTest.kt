/*
 * Puts text on the system clipboard, brings the main screen back, and checks what the app does
 * with it. A tweet or post link opens its detail, and another web link opens WebViewActivity. A
 * Twitter video link downloads the file. Each handled link clears the clipboard, while text
 * without a link is left on it.
 */
package com.zenveria.teehub.common

import android.content.ClipData
import android.content.ClipboardManager
import com.zenveria.teehub.baselib.WebViewActivity
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.business.dashboard.MainActivity
import com.zenveria.teehub.testing.StandInApi
import com.zenveria.teehub.testing.TeeHubRun
import com.zenveria.teehub.testing.TeeHubRun.await
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** A link copied in another app, picked up when the person comes back to the main screen; the clipboard is cleared after it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class ClipboardLinkTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

    private val clipboard get() = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!

    /**
     * The clip is set before TeeHubRun.comeBack, so it is already there when the main screen
     * returns.
     */
    private fun copyAndComeBack(main: MainActivity, text: String) {
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", text))
        TeeHubRun.comeBack(main)
    }

    /**
     * Returns the text of the first clip item, or null once the clip is gone. Every handled link
     * must leave this null.
     */
    private fun copied() = clipboard.primaryClip?.getItemAt(0)?.text

    @Test
    fun aCopiedTweetOpensItsDetailAnotherLinkTheBrowserAndAVideoDownloads() {
        val bob = StandInApi.TwitterUser("cbbob")
        val tweet = bob.tweet("a tweet copied elsewhere")
        val video = StandInApi.mp4(1)
        val media = bob.upload(video, "video/mp4")
        val main = TeeHubRun.signInToTwitter("cbdora")

        copyAndComeBack(main, "https://twitter.com/cbbob/status/$tweet")
        TeeHubRun.viewWithText(main, "a tweet copied elsewhere")
        assertNull(copied())

        copyAndComeBack(main, "https://www.instagram.com/accounts/login/")
        TeeHubRun.next(main, WebViewActivity::class.java)
        TeeHubRun.browserShowing("instagram.com/accounts/login/")
        assertNull(copied())

        // Unlike the other links, this one opens no screen. The only signs of handling are the
        // cleared clipboard and a single finished download record whose file holds the uploaded
        // bytes.
        copyAndComeBack(main, "https://video.twimg.com/ext_tw_video/$media/vid.mp4")
        assertNull(copied())
        await("the video to land") { TeeHubRun.downloadRecords().singleOrNull()?.isFinish == true }
        assertArrayEquals(video, File(TeeHubRun.downloadRecords().single().path).readBytes())
    }

    @Test
    fun aCopiedPostOpensItsDetailAndTextWithNoLinkStays() {
        val post = StandInApi.TumblrUser("cbanna").photo("anna's copied post", listOf(StandInApi.png(20, 20, 0x00cc00)))
        val main = TeeHubRun.signInToTumblr("cbbella")

        copyAndComeBack(main, "words to keep, no link")
        // Text with no link is left on the clipboard unchanged; toString turns the CharSequence
        // into a String for the comparison.
        assertEquals("words to keep, no link", copied().toString())

        copyAndComeBack(main, "https://cbanna.tumblr.com/post/$post")
        // The post's detail is recognised by its author's name appearing on the main screen.
        TeeHubRun.viewWithText(main, "cbanna")
        assertNull(copied())
    }
}
