/*
 * Prepares ExoVideoPlayer on a WAV file written to the cache folder and records every
 * (playWhenReady, playbackState) pair its listener reports in states. The listener pauses playback
 * as soon as it sees ready-while-playing. waitFor advances the main looper until a wanted pair
 * shows up, so the test sees buffering, then ready and playing, then ready and paused. wav builds
 * the file in memory, so the expected duration is known exactly.
 */
package com.zenveria.teehub.common

import android.app.Application
import android.net.Uri
import android.os.Looper
import com.google.android.exoplayer2.Player
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.video.player.ExoVideoPlayer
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
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** The player engine plays a local file (read directly, not through the cache) and pauses it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExoVideoPlayerTest {

    private val states = mutableListOf<Pair<Boolean, Int>>()

    @Test
    fun playsALocalFileAndPausesIt() {
        val context = RuntimeEnvironment.getApplication()
        BaseApplication.shareApplicationContext = context
        val file = File(context.cacheDir, "tone.wav").apply { writeBytes(wav(seconds = 30)) }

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
        // Set before prepare, so the first ready state already carries true and the listener's
        // pause fires on it.
        player.playWhenReady = true
        player.prepare(Uri.fromFile(file).toString())
        waitFor { states.contains(true to Player.STATE_READY) }

        assertTrue(states.contains(true to Player.STATE_BUFFERING))
        // Thirty seconds of audio is 30 000 ms; the 50 ms delta allows for small rounding in the
        // reported duration.
        assertEquals(30_000.0, player.duration.toDouble(), 50.0)

        // The host's AudioTrack takes written audio as played at once, so the file may end soon after the pause.
        waitFor { states.contains(false to Player.STATE_READY) }
        assertFalse(player.playWhenReady)
        player.player.release()
    }

    /**
     * Polls for up to ten seconds of wall time, advancing the main looper by 10 ms and sleeping 5
     * ms between polls so the player's own threads also progress; on timeout the last assert fails
     * and prints every state seen.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // The playback thread schedules its work on the clock, which only moves when told to.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
        assertTrue("timed out; states seen: $states", condition())
    }

    /** A mono 16-bit 8 kHz PCM WAV file holding a 440 Hz tone. */
    private fun wav(seconds: Int): ByteArray {
        // At 8000 samples a second, 30 seconds make 240 000 samples, which is 480 000 data bytes
        // after the 44-byte header.
        val rate = 8000
        val samples = rate * seconds
        val buffer = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        // The RIFF size counts everything after its own 8 bytes: the remaining 36 header bytes
        // plus the sample data.
        buffer.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVE".toByteArray())
        // Format chunk body: 16 bytes long, PCM format 1, one channel, the rate, rate × 2 bytes a
        // second, block align 2 and 16 bits a sample.
        buffer.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2)
            .putShort(2).putShort(16)
        buffer.put("data".toByteArray()).putInt(samples * 2)
        for (i in 0 until samples) {
            buffer.putShort((Math.sin(2 * Math.PI * 440 * i / rate) * 8000).toInt().toShort())
        }
        return buffer.array()
    }
}
