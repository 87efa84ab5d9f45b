/*
 * Drives an unpaid user through the screens that request Tapjoy placements and checks which
 * placements were requested, and in what order. It reads them back from the "Tapjoy" log tag.
 * asked() turns each message under that tag into the text between "placement " and the next colon.
 * The list therefore grows by one entry per logged request and keeps repeats. Each test is
 * bracketed by TeeHubRun.reset and TeeHubRun.finish.
 */
package com.zenveria.teehub.ad

import android.view.View
import com.tapjoy.Tapjoy
import com.zenveria.teehub.R
import com.zenveria.teehub.business.common.TweetFullScreenPagerActivity
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.testing.StandInApi
import com.zenveria.teehub.testing.TeeHubRun
import com.zenveria.teehub.testing.TeeHubRun.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** Tapjoy ads for the unpaid, with the plain stand-in: it connects, and no placement has content. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class AdsTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

    /** The placements asked for so far, from the stand-in's log. */
    private fun asked() = ShadowLog.getLogsForTag("Tapjoy").map { it.msg.substringAfter("placement ").substringBefore(':') }

    /**
     * The full-screen pager asks for "FullscreenFeedAuto" and a user page for "UserFeedAuto"; the
     * "watch ad" button on the user's gated list asks for "UserFeed", which has no content, so the
     * list stays locked.
     */
    @Test
    fun unpaidTheAppAsksForAdsThatHaveNoContent() {
        // The number arguments set the photo's size and colour. The photo only has to be something
        // in the grid that can be tapped to open the full-screen pager.
        val main = TeeHubRun.followingGridWithPhoto("ad", StandInApi.png(12, 12, 0x996633))
        assertTrue(Tapjoy.isConnected())

        await("the photo in the grid") { main.window.decorView.findViewById<View>(R.id.ll_photo_list)?.isShown == true }
        TeeHubRun.tap(main.window.decorView.findViewById(R.id.ll_photo_list)!!)
        TeeHubRun.next(main, TweetFullScreenPagerActivity::class.java)
        // The assertions are cumulative. Each one restates every earlier placement, so an extra,
        // repeated or reordered request fails the test.
        assertEquals(listOf("FullscreenFeedAuto"), asked())

        val page = TeeHubRun.userPageBySearch(main, "adbob")
        assertEquals(listOf("FullscreenFeedAuto", "UserFeedAuto"), asked())
        val proBar = TeeHubRun.shownView(page, R.id.ll_pro_manager)
        // The watch-ad button sits inside the pro bar of the user page. It is looked up from that
        // bar, so the tap hits the gated list's own button.
        TeeHubRun.tap(proBar.findViewById<View>(R.id.btn_watch_ad)!!)
        assertEquals(listOf("FullscreenFeedAuto", "UserFeedAuto", "UserFeed"), asked())
        // The toast is awaited rather than asserted at once because the answer arrives after the
        // tap. If the pro bar is still shown afterwards, the list stayed locked.
        await("the answer") { ShadowToast.getTextOfLatestToast() == "No advertisement content available" }
        assertTrue(proBar.isShown)
    }
}
