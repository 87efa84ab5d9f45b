/*
 * Opens the in-app browser through a shared text intent and signs in on the Instagram page it
 * shows. It then drives the address bar and toolbar buttons, checking the shown page after each
 * step. showing() waits until the page matched by a partial address is the very object also
 * matched by "instagram.com", and until that page contains the given text. The last step types a
 * video address into the same bar and expects a finished download instead of a navigation.
 */
package com.zenveria.teehub.baselib

import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.zenveria.teehub.R
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.common.OpenInTeehubActivity
import com.zenveria.teehub.testing.StandInApi
import com.zenveria.teehub.testing.StandInBrowser
import com.zenveria.teehub.testing.TeeHubRun
import com.zenveria.teehub.testing.TeeHubRun.await
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The in-app browser, opened by an Instagram link shared from another app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class InAppBrowserTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

    private fun showing(part: String, text: String) =
        await("$part showing $text") { StandInBrowser.showing(part)?.let { it === StandInBrowser.showing("instagram.com") && it.page.contains(text) } == true }

    @Test
    fun theBrowserLoadsTheTypedAddressGoesBackAndForthReloadsOpensInTheSystemAndDownloadsAVideo() {
        val bob = StandInApi.TwitterUser("wvbob")
        val video = StandInApi.mp4(1)
        val media = bob.upload(video, "video/mp4")
        val app = RuntimeEnvironment.getApplication()
        // The text extra is a plain login address. OpenInTeehubActivity must route it to
        // WebViewActivity, which next() then waits for.
        val shared = TeeHubRun.open(OpenInTeehubActivity::class.java, Intent(Intent.ACTION_SEND).setClass(app, OpenInTeehubActivity::class.java)
            .setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://www.instagram.com/accounts/login/"))
        val browser = TeeHubRun.next(shared, WebViewActivity::class.java)
        TeeHubRun.browserShowing("instagram.com/accounts/login/").signIn("wvdora")
        showing("instagram.com/explore/", "wvdora")

        val address = TeeHubRun.shownView(browser, R.id.tv_title) as EditText
        fun type(url: String) {
            address.setText(url)
            address.onEditorAction(EditorInfo.IME_ACTION_GO)
        }
        // The profile does not exist yet, so the first load shows the not-available page. Creating
        // the user and tapping reload must then fetch the page again instead of keeping the old
        // one.
        type("https://www.instagram.com/wvghost/feed/")
        showing("wvghost/feed/", "this page isn't available")
        StandInApi.InstagramUser("wvghost")
        TeeHubRun.tap(TeeHubRun.shownView(browser, R.id.btn_reload))
        showing("wvghost/feed/", "<h1>wvghost</h1>")

        TeeHubRun.tap(TeeHubRun.shownView(browser, R.id.btn_go_back))
        showing("instagram.com/explore/", "wvdora")
        // Going back must leave a forward entry, so the forward button has to be enabled before it
        // is tapped.
        assertTrue(TeeHubRun.shownView(browser, R.id.btn_go_forward).isEnabled)
        TeeHubRun.tap(TeeHubRun.shownView(browser, R.id.btn_go_forward))
        showing("wvghost/feed/", "<h1>wvghost</h1>")

        TeeHubRun.tap(TeeHubRun.shownView(browser, R.id.btn_open_in_system))
        var sent: Intent? = null
        // The intent is polled because the activity may be started after the tap returns. Each
        // pass takes the next started intent off the queue, so intents other than ACTION_VIEW are
        // passed over until one matches.
        await("the system browser's intent") { sent = shadowOf(app).nextStartedActivity; sent?.action == Intent.ACTION_VIEW }
        assertEquals("https://www.instagram.com/wvghost/feed/", sent!!.dataString)

        type("https://video.twimg.com/ext_tw_video/$media/vid.mp4")
        // Exactly one download record must exist and be finished. Its file must hold the same
        // bytes the user uploaded.
        await("the video to land") { TeeHubRun.downloadRecords().singleOrNull()?.isFinish == true }
        assertArrayEquals(video, File(TeeHubRun.downloadRecords().single().path).readBytes())
        // After the download the browser is still on the feed page, so typing a video address must
        // not navigate away.
        showing("wvghost/feed/", "<h1>wvghost</h1>")
    }
}
