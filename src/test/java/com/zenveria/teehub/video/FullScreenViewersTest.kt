/*
 * Taps photos in two grids into the full-screen viewers and checks where each viewer lands,
 * waiting on what the screens show and never on fixed time; each test's name prefix keeps its
 * users apart from other tests' users.
 */
package com.zenveria.teehub.video

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zenveria.teehub.R
import com.zenveria.teehub.business.common.TweetFullScreenPagerActivity
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.testing.StandInApi
import com.zenveria.teehub.testing.TeeHubRun
import com.zenveria.teehub.testing.TeeHubRun.await
import com.zenveria.teehub.twitter.TwitterOnlyMediaFullscreenScanActivity
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The full-screen viewers of tweets and of a user's media. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class FullScreenViewersTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

    /** A photo tapped in the Following grid opens full screen; a swipe to the left brings its user's page. */
    @Test
    fun aSwipeInFullScreenOpensTheUsersPage() {
        // The prefix sw makes swbob the photo's author, the name the user's page must show below.
        val main = TeeHubRun.followingGridWithPhoto("sw", StandInApi.png(16, 16, 0x336699))
        TeeHubRun.tap(main.window.decorView.findViewById(R.id.ll_photo_list)!!)
        val screen = TeeHubRun.next(main, TweetFullScreenPagerActivity::class.java)
        val pager = TeeHubRun.shownView(screen, R.id.view_pager) as androidx.viewpager.widget.ViewPager
        TeeHubRun.swipeLeft(screen, pager)
        // Page 0 is the photo and page 1 its user's page, which the swipe to the left must reach.
        await("the user's page") { pager.currentItem == 1 }
        await("the user's name") { (TeeHubRun.shownView(screen, R.id.tv_blog_title) as TextView).text.toString() == "swbob" }
    }

    /** A photo tapped in a user page's photo tab opens the media viewer at that photo, of the user's photos. */
    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    fun theUsersPhotoTabOpensTheMediaViewer() {
        val carl = StandInApi.TwitterUser("mvcarl")
        carl.tweet("two squares", listOf(carl.upload(StandInApi.png(20, 20, 0x112233)), carl.upload(StandInApi.png(21, 21, 0x445566))))

        val main = TeeHubRun.signInToTwitter("mvdora")
        val page = TeeHubRun.userPageBySearch(main, "mvcarl")
        (TeeHubRun.shownView(page, R.id.tab_layout) as TabLayout).getTabAt(2)!!.view.performClick()
        val grid = TeeHubRun.shownView(page, R.id.recycler_view, onScreen = true) as RecyclerView
        // A bound holder at position 1 means both of carl's photos are in the grid; a tap made
        // sooner could find no second cell.
        await("carl's photos") { grid.findViewHolderForAdapterPosition(1) != null }
        // The tap goes to the cell's image_view, or to the whole cell when it has none.
        TeeHubRun.tap(grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.image_view) ?: grid.findViewHolderForAdapterPosition(1)!!.itemView)
        val viewer = TeeHubRun.next(page, TwitterOnlyMediaFullscreenScanActivity::class.java)
        // "2 / 2" shows both that the viewer opened at the tapped second photo and that it holds
        // exactly carl's two photos.
        await("the viewer at the second photo") { (TeeHubRun.shownView(viewer, R.id.tv_indicator) as TextView).text.toString() == "2 / 2" }
    }
}
