/*
 * Plays Tumblr video posts in the left menu's Video feed and in a followed blog's video tab, and
 * opens a blog's photo in the media viewer. Videos are awaited to COMPLETED with the longer limit
 * of 30 and their end position is compared with the clip's length; photos are checked by the
 * viewer's page indicator. The private tap waits each tap out, so two taps in a row stay two
 * single taps.
 */
package com.zenveria.teehub.video

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zenveria.teehub.R
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.common.video.player.VideoPlayer
import com.zenveria.teehub.testing.StandInApi
import com.zenveria.teehub.testing.TeeHubRun
import com.zenveria.teehub.testing.TeeHubRun.await
import com.zenveria.teehub.tumblr.TumblrBlogPageActivity
import com.zenveria.teehub.tumblr.TumblrMyFollowingActivity
import com.zenveria.teehub.tumblr.TumblrOnlyMediaFullscreenScanActivity
import com.zenveria.teehub.tumblr.TumblrOnlyVideoListFragment
import com.zenveria.teehub.tumblr.TumblrOnlyVideoViewHolder
import com.zenveria.teehub.tumblr.TumblrSimpleMediaFullscreenFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Tumblr's video feed and full-screen viewers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class TumblrVideoFeedTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

    /**
     * Anna has a video post and a photo post; bella, who follows her, must get the video from the
     * Video item played to its end.
     */
    @Test
    fun theVideoFeedPlaysTheFollowedBlogsVideoPost() {
        val anna = StandInApi.TumblrUser("tvanna")
        anna.video("a tumblr video", StandInApi.mp4(3))
        anna.photo("a photo", listOf(StandInApi.png(20, 20, 0xcc0000)))
        StandInApi.TumblrUser("tvbella").follow("tvanna")

        val main = TeeHubRun.signInToTumblr("tvbella")
        TeeHubRun.leftMenu(main, R.string.left_menu_item_video)
        val player = VideoPlayer.getInstance()
        await("the video post to play to its end", 30) { player.currentState == VideoPlayer.STATE_COMPLETED }
        // mp4(3) gives a three-second clip, so the end position must be 3000 ms, within 100 ms
        // either way.
        assertEquals(3000.0, player.currentPosition.toDouble(), 100.0)
        assertTrue(player.videoPlayLayout!!.videoUrl!!.startsWith("https://64.media.tumblr.com/"))
    }

    /** A photo tapped in the blog's photo tab opens the media viewer at that photo, of the blog's photos. */
    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    fun theBlogsPhotoTabOpensTheMediaViewer() {
        // The photos are bella's own, so her blog, reached from the blog avatars in the left menu,
        // is where they are looked for.
        StandInApi.TumblrUser("ovbella").photo("bella's squares", listOf(StandInApi.png(20, 20, 0x339966), StandInApi.png(21, 21, 0x996633)))

        val main = TeeHubRun.signInToTumblr("ovbella")
        TeeHubRun.inLeftMenu(main, "the blog avatars") { it.id == R.id.ll_blog_list }.performClick()
        val blog = TeeHubRun.next(main, TumblrBlogPageActivity::class.java)
        (TeeHubRun.shownView(blog, R.id.tab_layout) as TabLayout).getTabAt(2)!!.view.performClick()
        // Tab index 2, just clicked, is the photo tab, whose grid is looked up here.
        val grid = TeeHubRun.shownView(blog, R.id.recycler_view, onScreen = true) as RecyclerView
        await("bella's two photos") { grid.findViewHolderForAdapterPosition(1) != null }
        TeeHubRun.tap(grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.image_view)!!)
        val viewer = TeeHubRun.next(blog, TumblrOnlyMediaFullscreenScanActivity::class.java)
        await("the viewer at the second photo") { (TeeHubRun.shownView(viewer, R.id.tv_indicator) as TextView).text.toString() == "2 / 2" }
    }

    /** A followed blog's video, tapped to play in the blog's video tab and tapped again, plays on in the media viewer. */
    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    fun theBlogsVideoTabOpensTheVideoInTheMediaViewer() {
        StandInApi.TumblrUser("vtanna").video("anna's clip", StandInApi.mp4(3))
        StandInApi.TumblrUser("vtbella").follow("vtanna")

        val main = TeeHubRun.signInToTumblr("vtbella")
        // The follow item opens the list of followed blogs, where anna's blog is then picked by
        // her name.
        TeeHubRun.leftMenu(main, R.string.common_follow)
        val following = TeeHubRun.next(main, TumblrMyFollowingActivity::class.java)
        TeeHubRun.tap(TeeHubRun.viewWithText(following, "vtanna"))
        val blog = TeeHubRun.next(following, TumblrBlogPageActivity::class.java)
        (TeeHubRun.shownView(blog, R.id.tab_layout) as TabLayout).getTabAt(3)!!.view.performClick()
        // Tab index 3, just clicked, is the video tab; holder is set inside the wait so that the
        // holder found last is used after it.
        var holder: TumblrOnlyVideoViewHolder? = null
        await("anna's video in the video tab") {
            // The list fragment is a child of one of the activity's fragments, so each fragment's
            // children are searched; singleOrNull gives null, and the wait goes on, while none or
            // several are found.
            val tab = blog.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<TumblrOnlyVideoListFragment>().singleOrNull()
            holder = tab?.recyclerView?.findViewHolderForAdapterPosition(0) as TumblrOnlyVideoViewHolder?
            holder != null
        }
        val video = holder!!.viewBinding.videoLayout
        val player = VideoPlayer.getInstance()
        tap(video.videoControl!!.getVideoGestureView()!!)
        // The host's AudioTrack counts each written frame as played, so the stand-in's clip (audio only) may end within a frame.
        await("the video to play in the list") { player.videoPlayLayout === video && player.currentState in listOf(VideoPlayer.STATE_PLAYING, VideoPlayer.STATE_COMPLETED) }
        // A second tap on the gesture view, with the video now playing in the list, opens the
        // media viewer.
        tap(video.videoControl!!.getVideoGestureView()!!)
        val viewer = TeeHubRun.next(blog, TumblrOnlyMediaFullscreenScanActivity::class.java)
        // single() requires exactly one media page in the viewer; the player must move to that
        // page's layout.
        val page = viewer.supportFragmentManager.fragments.filterIsInstance<TumblrSimpleMediaFullscreenFragment>().single()
        await("the video to play to its end in the viewer", 30) { player.videoPlayLayout === page.videoPlayLayout && player.currentState == VideoPlayer.STATE_COMPLETED }
        assertEquals(3000.0, player.currentPosition.toDouble(), 100.0)
        assertTrue(player.videoPlayLayout!!.videoUrl!!.startsWith("https://64.media.tumblr.com/"))
    }

    /** A finger's tap on the view, confirmed once the double-tap time has passed. */
    private fun tap(view: View) {
        val down = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, it, 10f, 10f, 0)) }
        // Each call idles past the timeout, so two calls in a row, as in the video-tab test, give
        // two single taps and never a double tap; with a 300 ms timeout each call idles 400 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100L))
    }
}
