/*
 * Sends a tweet's full-screen video into the floating window, once by the screen's button and once
 * by a drag from the left edge, and back to full screen by a tap on the window. Each step is
 * awaited on the player, the window or the activities rather than on fixed time.
 * PIPWindowManager's static state outlives a test, so tearDown dismisses the window and clears its
 * stale entry before TeeHubRun.finish.
 */
package com.zenveria.teehub.video

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import com.zenveria.teehub.R
import com.zenveria.teehub.business.common.TweetFullScreenPagerActivity
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.business.dashboard.MainActivity
import com.zenveria.teehub.common.video.PIPWindowManager
import com.zenveria.teehub.common.video.player.VideoPlayer
import com.zenveria.teehub.testing.StandInApi
import com.zenveria.teehub.testing.TeeHubRun
import com.zenveria.teehub.testing.TeeHubRun.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

/** The full-screen video moves into the floating window, and a tap on the window brings full screen back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class FloatingVideoTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() {
        PIPWindowManager.dismiss()
        forgetTheWindow()
        TeeHubRun.finish()
    }

    /**
     * The app's PIPWindowManager keeps the window manager of the first app the JVM made (an earlier
     * test's), while the host gives each test a new WindowManagerGlobal, which the window's removal
     * reaches: the first one still lists the window and refuses it the next time. It forgets it, as a
     * fresh process would have no such list.
     */
    @Suppress("UNCHECKED_CAST")
    private fun forgetTheWindow() {
        // windowManager is static, hence get(null); its mGlobal is a WindowManagerGlobal, whose
        // mViews, mRoots and mParams lists hold one entry per added window, at the same index in
        // each.
        val manager = PIPWindowManager::class.java.getDeclaredField("windowManager").apply { isAccessible = true }.get(null)
        val global = manager.javaClass.getDeclaredField("mGlobal").apply { isAccessible = true }.get(manager)
        fun list(name: String) = global.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(global) as MutableList<Any>
        // The entry is looked up by the video layout's parent; -1 means the lists no longer hold
        // it, and then nothing is removed.
        val at = list("mViews").indexOf(PIPWindowManager.videoLayout.parent)
        // One index is removed from all three lists so they stay aligned; cutting mViews alone
        // would pair later views with the wrong roots and params.
        if (at >= 0) listOf("mViews", "mRoots", "mParams").forEach { list(it).removeAt(at) }
    }

    /** Signed in as <prefix>dora, who follows <prefix>bob and his video tweet, with the overlay permission granted; the video plays full screen from the grid. */
    private fun playingFullScreen(prefix: String, text: String): Pair<MainActivity, TweetFullScreenPagerActivity> {
        val bob = StandInApi.TwitterUser("${prefix}bob")
        bob.tweet(text, listOf(bob.upload(StandInApi.mp4(4), "video/mp4")))
        StandInApi.TwitterUser("${prefix}dora").follow("${prefix}bob")
        ShadowSettings.setCanDrawOverlays(true)

        val main = TeeHubRun.signInToTwitter("${prefix}dora")
        var cell: View? = null
        // The condition both looks the cover up and tests it, so cell keeps the last view found,
        // which the tap below asserts is non-null.
        await("the video in the grid") { cell = main.window.decorView.findViewById(R.id.iv_video_cover); cell?.isShown == true }
        TeeHubRun.tap(cell!!)
        val screen = TeeHubRun.next(main, TweetFullScreenPagerActivity::class.java)
        val player = VideoPlayer.getInstance()
        // The player's layout must be in the full-screen activity's window, not the grid's.
        // COMPLETED counts too, as a short clip may end before the condition is checked.
        await("the video to play full screen") { player.videoPlayLayout?.rootView === screen.window.decorView && player.currentState in listOf(VideoPlayer.STATE_PLAYING, VideoPlayer.STATE_COMPLETED) }
        return main to screen
    }

    @Test
    fun thePipButtonFloatsTheVideoAndATapReopensFullScreen() {
        val (main, screen) = playingFullScreen("pip", "a video to float")
        val player = VideoPlayer.getInstance()
        TeeHubRun.shownView(screen, R.id.btn_nav_main_right).performClick()

        await("the floating window") { PIPWindowManager.isShowing() && screen.isFinishing }
        val window = PIPWindowManager.videoLayout
        assertSame(window, player.videoPlayLayout)
        assertTrue(window.videoUrl!!.endsWith("/vid.mp4"))
        assertTrue(window.isAttachedToWindow)
        // An application overlay is a window of its own, outside any activity, which is how the
        // video stays on screen while the full-screen activity finishes.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, (window.rootView.layoutParams as WindowManager.LayoutParams).type)

        // A finger's tap on the window, confirmed once the double-tap time has passed.
        val down = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            window.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, it, 10f, 10f, 0))
        }
        // A gesture detector confirms a single tap only once the double-tap timeout has passed
        // without a second down; with a 300 ms timeout the looper runs 400 ms ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100L))
        val again = TeeHubRun.next(main, TweetFullScreenPagerActivity::class.java)
        TeeHubRun.viewWithText(again, "a video to float")
        await("the floating window to close") { !PIPWindowManager.isShowing() }
    }

    /** A finger's drag from the screen's left edge across a third of it shrinks the full-screen video into the floating window. */
    @Test
    fun aDragFromTheLeftEdgeFloatsTheVideo() {
        val screen = playingFullScreen("pdg", "a video to drag away").second
        val player = VideoPlayer.getInstance()
        // The first full-screen video shows the playback-speed hint over it; the person closes it first.
        val hint = player.videoPlayLayout!!.findViewWithTag<View>(com.zenveria.teehub.databinding.LayoutLongPressToChangePlaybackSpeedBinding::class.java.name)
        TeeHubRun.tap(hint.findViewById<View>(R.id.btn_close)!!)
        await("the hint to close") { !hint.isShown }
        val decor = screen.window.decorView
        val down = SystemClock.uptimeMillis()
        // Step n is 20n ms after the down, on the vertical middle, at x = 5 plus 3.5n percent of
        // the width. With a decor 360 pixels wide, the tenth move reaches x = 131, about 36%
        // across, just past the third the drag needs.
        fun touch(action: Int, step: Int) = decor.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20L, action, 5f + step * decor.width * 0.035f, decor.height / 2f, 0))
        touch(MotionEvent.ACTION_DOWN, 0)
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        touch(MotionEvent.ACTION_UP, 10)

        await("the floating window") { PIPWindowManager.isShowing() && screen.isFinishing }
        assertSame(PIPWindowManager.videoLayout, player.videoPlayLayout)
        assertTrue(PIPWindowManager.videoLayout.videoUrl!!.endsWith("/vid.mp4"))
    }
}
