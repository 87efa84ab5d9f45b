/*
 * Checks the first-use hints through the app's real screens, driven by TeeHubRun against accounts
 * and tweets made in StandInApi. Each test brings up a hint and asserts that its preference flag
 * is already false at that point. It then dismisses the hint and confirms the next trigger goes on
 * without it. The helpers shown and all look up views in an activity's window by id and count only
 * those currently on screen.
 */
package com.zenveria.teehub.common

import android.view.View
import com.zenveria.teehub.R
import com.zenveria.teehub.business.common.TweetFullScreenPagerActivity
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.video.player.VideoPlayer
import com.zenveria.teehub.databinding.LayoutLongPressToChangePlaybackSpeedBinding
import com.zenveria.teehub.testing.StandInApi
import com.zenveria.teehub.testing.TeeHubRun
import com.zenveria.teehub.testing.TeeHubRun.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The first-use hints: each shows once, and its preference flag keeps it from showing again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class IntroduceTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

    /**
     * The app's configuration preferences, where each hint's once-only flag is kept; the getter
     * reads them afresh on every use.
     */
    private val prefs get() = BaseApplication.configSharedPreferences

    /**
     * True only when a view with the id exists in the window and is shown; a missing view counts
     * as not shown.
     */
    private fun shown(screen: android.app.Activity, id: Int) = screen.window.decorView.findViewById<View>(id)?.isShown == true

    /**
     * In full screen, the first retweet tap shows the long-press-to-quote hint instead of retweeting;
     * the next one retweets the liked tweet and shows the long-click-like hint; after that neither shows.
     */
    @Test
    fun theQuoteAndLongClickLikeHintsShowOnceInFullScreen() {
        val bob = StandInApi.TwitterUser("hnbob")
        val tweet = bob.tweet("a tweet with hints")
        StandInApi.TwitterUser("hndora").follow("hnbob")
        // Reads the tweet's retweet_count from the first object of the lookup array, as bob sees
        // it.
        fun retweets() = bob.get("https://api.twitter.com/1.1/statuses/lookup.json?id=$tweet").json.asJsonArray[0].asJsonObject["retweet_count"].asInt

        val main = TeeHubRun.signInToTwitter("hndora")
        TeeHubRun.tap(TeeHubRun.viewWithText(main, "a tweet with hints"))
        val screen = TeeHubRun.next(main, TweetFullScreenPagerActivity::class.java)
        TeeHubRun.shownView(screen, R.id.btn_like).performClick()
        // This first retweet tap brings up the quote hint, whose icon is iv_icon, instead of
        // retweeting, as the zero count below shows.
        TeeHubRun.shownView(screen, R.id.btn_retweet).performClick()
        TeeHubRun.shownView(screen, R.id.iv_icon)
        // The default is true, so reading false proves the hint wrote its flag, not merely that
        // the key is absent.
        assertFalse(prefs.getBoolean("SHARE_KEY_INTRODUCE_LONG_PRESS_TO_RETWEET_WITH_COMMENT", true))
        assertEquals(0, retweets())
        TeeHubRun.shownView(screen, R.id.btn_ok).performClick()
        await("the quote hint to go") { !shown(screen, R.id.iv_icon) }

        TeeHubRun.shownView(screen, R.id.btn_retweet).performClick()
        // The retweet reaches StandInApi asynchronously, so the count is polled until it becomes
        // one.
        await("the retweet to land") { retweets() == 1 }
        TeeHubRun.shownView(screen, R.id.iv_like)
        assertFalse(prefs.getBoolean("show_long_click_like", true))
        TeeHubRun.shownView(screen, R.id.btn_ok).performClick()
        await("the like hint to go") { !shown(screen, R.id.iv_like) }

        TeeHubRun.shownView(screen, R.id.btn_retweet).performClick()
        await("a frame") { true }
        assertFalse(shown(screen, R.id.iv_icon) || shown(screen, R.id.iv_like))
    }

    /**
     * Collects every shown view with the id, depth first through each ViewGroup; findViewById
     * would stop at the first match, and the grid holds two video covers.
     */
    private fun all(view: View, id: Int): List<View> =
        (if (view.id == id && view.isShown) listOf(view) else emptyList()) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it), id) } } ?: emptyList())

    /** The first video played full screen shows the long-press playback-speed hint; the next video plays to its end without it. */
    @Test
    fun thePlaybackSpeedHintShowsOnceOnAFullScreenVideo() {
        val bob = StandInApi.TwitterUser("hvbob")
        bob.tweet("a video with a hint", listOf(bob.upload(StandInApi.mp4(2), "video/mp4")))
        bob.tweet("a video without one", listOf(bob.upload(StandInApi.mp4(3), "video/mp4")))
        StandInApi.TwitterUser("hvdora").follow("hvbob")
        // The speed hint is found by a tag holding its binding class's name.
        val tag = LayoutLongPressToChangePlaybackSpeedBinding::class.java.name

        val main = TeeHubRun.signInToTwitter("hvdora")
        var covers = emptyList<View>()
        // Refreshes covers on every pass, so the later taps use the views present once both
        // tweets' covers show.
        await("the videos in the grid") { covers = all(main.window.decorView, R.id.iv_video_cover); covers.size == 2 }
        TeeHubRun.tap(covers[0])
        val first = TeeHubRun.next(main, TweetFullScreenPagerActivity::class.java)
        var hint: View? = null
        await("the speed hint") { hint = first.window.decorView.findViewWithTag(tag); hint != null }
        assertFalse(prefs.getBoolean("KEY_SHOULD_LONG_PRESS_TO_CONTROL_SPEED", true))
        hint!!.findViewById<View>(R.id.btn_close)!!.performClick()
        await("the speed hint to go") { first.window.decorView.findViewWithTag<View>(tag) == null }
        first.finish()

        TeeHubRun.tap(covers[1])
        val second = TeeHubRun.next(main, TweetFullScreenPagerActivity::class.java)
        val player = VideoPlayer.getInstance()
        // Waits until the shared VideoPlayer is attached to the second screen and reports
        // completion, so the absence check runs only after the whole video has played.
        await("the next video to play to its end") { player.videoPlayLayout?.context === second && player.currentState == VideoPlayer.STATE_COMPLETED }
        assertNull(second.window.decorView.findViewWithTag<View>(tag))
    }
}
