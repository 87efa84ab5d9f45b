package com.zenveria.teehub.common

import android.app.Application
import android.net.Uri
import android.os.Looper
import com.google.android.exoplayer2.Player
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.video.player.ExoVideoPlayer
import com.zenveria.teehub.testing.StandInApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/** The player engine plays a local file (read directly, not through the cache) and pauses it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExoVideoPlayerTest {

    private val states = mutableListOf<Pair<Boolean, Int>>()

    @Test
    fun playsALocalFileAndPausesIt() {
        val context = RuntimeEnvironment.getApplication()
        BaseApplication.shareApplicationContext = context
        val file = File(context.cacheDir, "tone.mp4").apply { writeBytes(StandInApi.mp4(seconds = 30)) }

        val player = ExoVideoPlayer(context)
        player.listener = object : ExoVideoPlayer.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                states += playWhenReady to playbackState
                // Paused as soon as it plays, so the check below never races the end of the file.
                if (playWhenReady && playbackState == Player.STATE_READY) player.playWhenReady = false
            }
            override fun onVideoSizeChanged(width: Int, height: Int) {}
            override fun onPlayerError(e: Exception) = throw AssertionError(e)
            override fun onBufferingUpdate(percent: Int) {}
            override fun onDownloadRateChange(bytesPerSecond: Int) {}
        }
        player.playWhenReady = true
        player.prepare(Uri.fromFile(file).toString())
        waitFor { states.contains(true to Player.STATE_READY) }

        assertTrue(states.contains(true to Player.STATE_BUFFERING))
        assertEquals(30_000.0, player.duration.toDouble(), 50.0)

        waitFor { states.last() == (false to Player.STATE_READY) }
        assertFalse(player.playWhenReady)
        player.player.release()
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // The playback thread schedules its work on the clock, which only moves when told to.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
        assertTrue("timed out; states seen: $states", condition())
    }
}
