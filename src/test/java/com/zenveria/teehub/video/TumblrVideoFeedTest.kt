package com.zenveria.teehub.video

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zenveria.teehub.R
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.common.video.player.VideoPlayer
import com.zenveria.teehub.testing.StandInApi
import com.zenveria.teehub.testing.TeeHubRun
import com.zenveria.teehub.testing.TeeHubRun.await
import com.zenveria.teehub.tumblr.TumblrBlogPageActivity
import com.zenveria.teehub.tumblr.TumblrOnlyMediaFullscreenScanActivity
import com.zenveria.teehub.tumblr.TumblrFullscreenViewPagerFragment
import com.zenveria.teehub.tumblr.TumblrThumbnailViewHolder
import com.zenveria.teehub.tumblr.fullscreen.TumblrFullScreenViewPagerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Tumblr's video feed and full-screen viewers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class TumblrVideoFeedTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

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
        assertEquals(3000.0, player.currentPosition.toDouble(), 100.0)
        assertTrue(player.videoPlayLayout!!.videoUrl!!.startsWith("https://64.media.tumblr.com/"))
    }

    /** A photo tapped in the dashboard grid opens the post full screen; a swipe brings the posts that share its tag. */
    @Test
    fun theGridOpensThePostFullScreenAndASwipeItsRelatedPosts() {
        StandInApi.TumblrUser("rvanna").photo("anna's cat", listOf(StandInApi.png(30, 30, 0xcc6600)), "cats")
        StandInApi.TumblrUser("rvcleo").photo("cleo's cat", listOf(StandInApi.png(30, 30, 0x6600cc)), "cats")
        StandInApi.TumblrUser("rvbella").follow("rvanna")

        val main = TeeHubRun.signInToTumblr("rvbella")
        val grid = TeeHubRun.shownView(main, R.id.recycler_view) as RecyclerView
        await("anna's post in the grid") { grid.findViewHolderForAdapterPosition(0) != null }
        TeeHubRun.tap((grid.findViewHolderForAdapterPosition(0) as TumblrThumbnailViewHolder).viewBinding.plPostPhotos.imageViewList[0])
        val screen = TeeHubRun.next(main, TumblrFullScreenViewPagerActivity::class.java)
        val pager = TeeHubRun.shownView(screen, R.id.view_pager) as ViewPager
        swipeLeft(screen, pager)
        await("the related posts page") { pager.currentItem == 1 }
        val page = screen.supportFragmentManager.fragments.filterIsInstance<TumblrFullscreenViewPagerFragment>().single()
        await("cleo's post among the related") { page.rightFragment?.contentFragment?.adapter?.dataList?.map { it.blog_name } == listOf("rvcleo") }
    }

    /** A photo tapped in the blog's photo tab opens the media viewer at that photo, of the blog's photos. */
    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    fun theBlogsPhotoTabOpensTheMediaViewer() {
        StandInApi.TumblrUser("ovbella").photo("bella's squares", listOf(StandInApi.png(20, 20, 0x339966), StandInApi.png(21, 21, 0x996633)))

        val main = TeeHubRun.signInToTumblr("ovbella")
        TeeHubRun.inLeftMenu(main, "the blog avatars") { it.id == R.id.ll_blog_list }.performClick()
        val blog = TeeHubRun.next(main, TumblrBlogPageActivity::class.java)
        (TeeHubRun.shownView(blog, R.id.tab_layout) as TabLayout).getTabAt(2)!!.view.performClick()
        val grid = TeeHubRun.shownView(blog, R.id.recycler_view, onScreen = true) as RecyclerView
        await("bella's two photos") { grid.findViewHolderForAdapterPosition(1) != null }
        TeeHubRun.tap(grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.image_view))
        val viewer = TeeHubRun.next(blog, TumblrOnlyMediaFullscreenScanActivity::class.java)
        await("the viewer at the second photo") { (TeeHubRun.shownView(viewer, R.id.tv_indicator) as TextView).text.toString() == "2 / 2" }
    }

    private fun swipeLeft(activity: Activity, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, step: Int) = activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(start,
            SystemClock.uptimeMillis() + step * 10L, action, at[0] + view.width * (0.9f - step * 0.07f), at[1] + view.height / 2f, 0))
        touch(MotionEvent.ACTION_DOWN, 0)
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        touch(MotionEvent.ACTION_UP, 10)
    }
}
