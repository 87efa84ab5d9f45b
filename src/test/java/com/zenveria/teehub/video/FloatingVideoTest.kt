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
        TeeHubRun.finish()
    }

    @Test
    fun thePipButtonFloatsTheVideoAndATapReopensFullScreen() {
        val bob = StandInApi.TwitterUser("pipbob")
        bob.tweet("a video to float", listOf(bob.upload(StandInApi.mp4(4), "video/mp4")))
        StandInApi.TwitterUser("pipdora").follow("pipbob")
        ShadowSettings.setCanDrawOverlays(true)

        val main = TeeHubRun.signInToTwitter("pipdora")
        var cell: View? = null
        await("the video in the grid") { cell = main.window.decorView.findViewById(R.id.iv_video_cover); cell?.isShown == true }
        TeeHubRun.tap(cell!!)
        val screen = TeeHubRun.next(main, TweetFullScreenPagerActivity::class.java)
        val player = VideoPlayer.getInstance()
        await("the video to play full screen") { player.videoPlayLayout?.rootView === screen.window.decorView && player.currentState in listOf(VideoPlayer.STATE_PLAYING, VideoPlayer.STATE_COMPLETED) }
        TeeHubRun.shownView(screen, R.id.btn_nav_main_right).performClick()

        await("the floating window") { PIPWindowManager.isShowing() && screen.isFinishing }
        val window = PIPWindowManager.videoLayout
        assertSame(window, player.videoPlayLayout)
        assertTrue(window.videoUrl!!.endsWith("/vid.mp4"))
        assertTrue(window.isAttachedToWindow)
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, (window.rootView.layoutParams as WindowManager.LayoutParams).type)

        // A finger's tap on the window, confirmed once the double-tap time has passed.
        val down = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            window.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, it, 10f, 10f, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100L))
        val again = TeeHubRun.next(main, TweetFullScreenPagerActivity::class.java)
        TeeHubRun.viewWithText(again, "a video to float")
        await("the floating window to close") { !PIPWindowManager.isShowing() }
    }
}
