/*
 * Signs in as a follower of a user who tweets videos and opens the left menu's Video feed. It
 * checks that tweets without video are left out, that a video plays to the clip's end, and that a
 * video picked in the More videos sheet plays in the feed while the sheet closes. Playback is read
 * from VideoPlayer's shared instance.
 */
package com.zenveria.teehub.video

import androidx.recyclerview.widget.RecyclerView
import com.zenveria.teehub.R
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.common.video.player.VideoPlayer
import com.zenveria.teehub.testing.StandInApi
import com.zenveria.teehub.testing.TeeHubRun
import com.zenveria.teehub.testing.TeeHubRun.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The left menu's Video: the home timeline's video tweets, one after another, played full screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class VideoFeedTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

    @Test
    fun theVideoFeedPlaysTheFollowedUsersVideo() {
        val bob = StandInApi.TwitterUser("vfbob")
        bob.tweet("a video for the feed", listOf(bob.upload(StandInApi.mp4(4), "video/mp4")))
        // A tweet with no media, which the video feed must leave out.
        bob.tweet("words without a video")
        StandInApi.TwitterUser("vfdora").follow("vfbob")

        val main = TeeHubRun.signInToTwitter("vfdora")
        TeeHubRun.leftMenu(main, R.string.left_menu_item_video)
        TeeHubRun.viewWithText(main, "a video for the feed")
        assertFalse(TeeHubRun.isShowing(main, "words without a video"))
        val player = VideoPlayer.getInstance()
        // The stand-in's 4-second MP4 plays through to its end.
        await("the video to play to its end", 30) { player.currentState == VideoPlayer.STATE_COMPLETED }
        // The end position must be 4000 ms, within 100 ms either way.
        assertEquals(4000.0, player.currentPosition.toDouble(), 100.0)
        assertTrue(player.videoPlayLayout!!.videoUrl!!.endsWith("/vid.mp4"))
    }

    /** "More videos" lists the feed's video tweets in a sheet; the one tapped there plays in the feed. */
    @Test
    fun theMoreVideosSheetPlaysThePickedVideo() {
        val bob = StandInApi.TwitterUser("mvsbob")
        // The older upload's value is kept so that it can be found in the played URL's path below.
        val older = bob.upload(StandInApi.mp4(2), "video/mp4")
        bob.tweet("the older video", listOf(older))
        bob.tweet("the newer video", listOf(bob.upload(StandInApi.mp4(2), "video/mp4")))
        StandInApi.TwitterUser("mvsdora").follow("mvsbob")

        val main = TeeHubRun.signInToTwitter("mvsdora")
        TeeHubRun.leftMenu(main, R.string.left_menu_item_video)
        TeeHubRun.viewWithText(main, "the newer video")
        TeeHubRun.tap(TeeHubRun.viewWithText(main, main.getString(R.string.command_show_more_video)))
        val sheet = TeeHubRun.inPopup(R.id.design_bottom_sheet).findViewById<RecyclerView>(R.id.recycler_view)!!
        // Both rows must be counted and the second one bound before it can be tapped.
        await("both videos in the sheet") { sheet.adapter?.itemCount == 2 && sheet.findViewHolderForAdapterPosition(1) != null }
        // Position 1 is the older video: the sheet lists the newer video first, as the URL check
        // below requires.
        TeeHubRun.tap(sheet.findViewHolderForAdapterPosition(1)!!.itemView)
        val player = VideoPlayer.getInstance()
        // The URL must hold /<older>/ and the player must reach COMPLETED, so it is the picked
        // video, not the newer one, that ran to its end.
        await("the older video to play to its end", 30) { player.videoPlayLayout?.videoUrl?.contains("/$older/") == true && player.currentState == VideoPlayer.STATE_COMPLETED }
        await("the sheet to close") { !sheet.isAttachedToWindow }
    }
}
