package com.zenveria.teehub.tumblr

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.facebook.drawee.view.DraweeView
import com.facebook.litho.ComponentHost
import com.zenveria.teehub.R
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.business.dashboard.MainActivity
import com.zenveria.teehub.common.video.videolayout.VideoPlayLayout
import com.zenveria.teehub.testing.StandInApi
import com.zenveria.teehub.testing.TeeHubRun
import com.zenveria.teehub.testing.TeeHubRun.await
import com.zenveria.teehub.tumblr.fullscreen.TumblrFullScreenViewPagerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A Tumblr post's detail, opened from the grid popup: its content blocks, its notes, the names of its reblog trail, and the posts related to it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class TumblrPostDetailTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

    /**
     * Depth-first, parent before children, returning the first view that passes test and is shown.
     * A matching group that is hidden is still searched, but its children fail isShown too,
     * because isShown requires every ancestor to be visible, so a hidden subtree never yields a
     * view.
     */
    private fun find(view: View, test: (View) -> Boolean): View? = when {
        test(view) && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }

    /** The grid cell of the following page at that position, which takes a long press and a tap. */
    private fun cell(main: MainActivity, position: Int): View {
        // Kept outside the lambda because await's block only returns whether to stop polling.
        var cell: View? = null
        await("the grid's cell $position") {
            // findViewHolderForAdapterPosition gives null until that position is bound and laid
            // out, so await keeps retrying until the grid has loaded that far.
            val holder = (TeeHubRun.shownView(main, R.id.recycler_view) as RecyclerView).findViewHolderForAdapterPosition(position)
            // The cell is the first long-clickable view inside the item, which may be the item
            // view itself.
            cell = holder?.itemView?.let { item -> find(item) { it.isLongClickable } }
            cell != null
        }
        return cell!!
    }

    /** The Litho host whose first text is that text: a name that takes a tap. */
    private fun named(main: MainActivity, text: String): View {
        // Matches a ComponentHost whose first text content equals the text; the note hosts checked
        // below carry the name first and the note's kind second.
        var found: View? = null
        await("\"$text\"") { found = find(main.window.decorView) { (it as? ComponentHost)?.textContentText?.firstOrNull()?.toString() == text }; found != null }
        return found!!
    }

    /**
     * Carla's reblog of Anna's photo, with its caption, liked by Dora: the detail shows the photo at
     * its ratio, the caption, and the like and reblog notes; the trail's names and a note's name
     * open their blogs. Carla's video post's detail plays the video at its ratio.
     */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    fun theDetailShowsItsBlocksAndNotesAndItsNamesOpenTheirBlogs() {
        // Anna posts a 30 by 20 photo, Carla reblogs it, Dora likes it, Carla then posts a 320 by
        // 180 video, and Bella, who signs in, follows Carla.
        val anna = StandInApi.TumblrUser("danna")
        val photo = anna.photo("anna's cat", listOf(StandInApi.png(30, 20, 0x336699)))
        val carla = StandInApi.TumblrUser("dcarla")
        carla.reblog("danna", photo)
        StandInApi.TumblrUser("pdddora").like("danna", photo)
        carla.video("carla's video", StandInApi.mp4(1, 320, 180))
        StandInApi.TumblrUser("pddbella").follow("dcarla")

        val main = TeeHubRun.signInToTumblr("pddbella")
        // Grid position 1 leads to the reblogged photo and position 0 to the video, as the texts
        // awaited after each tap show.
        cell(main, 1).performLongClick()
        TeeHubRun.tap(TeeHubRun.inPopup(R.id.ll_popup_original_blog))
        TeeHubRun.viewWithText(main, "anna's cat", onScreen = true)
        // The width threshold picks the large post image rather than a smaller drawee such as an
        // avatar.
        val image = find(main.window.decorView) { it is DraweeView<*> && it.width > 300 }!!
        // The 30 by 20 image has a 3:2 ratio, so for example 300 by 200 gives 600 on both sides;
        // the comparison is exact, so the laid-out height must round to that ratio.
        assertEquals(image.width * 2, image.height * 3)
        assertEquals("LIKE", (named(main, "pdddora") as ComponentHost).textContentText[1].toString())
        assertEquals("REBLOG", (named(main, "dcarla") as ComponentHost).textContentText[1].toString())
        // Each pair holds the name tapped in the detail and the blog name expected on the opened
        // TumblrBlogPageActivity; each page is finished so that the next name is tapped in the
        // detail again.
        for ((name, blog) in listOf("@dcarla" to "dcarla", "danna" to "danna", "pdddora" to "pdddora")) {
            TeeHubRun.tap(named(main, name))
            val page = TeeHubRun.next(main, TumblrBlogPageActivity::class.java)
            TeeHubRun.viewWithText(page, blog)
            page.finish()
        }

        // Back closes the detail, and the wait makes sure the photo's caption is gone before the
        // video cell is pressed.
        main.onBackPressed()
        await("the detail to close") { !TeeHubRun.isShowing(main, "anna's cat") }
        cell(main, 0).performLongClick()
        TeeHubRun.tap(TeeHubRun.inPopup(R.id.ll_popup_original_blog))
        TeeHubRun.viewWithText(main, "carla's video", onScreen = true)
        // The video layout is found by its tag, the class's full name.
        val video = main.window.decorView.findViewWithTag<View>(VideoPlayLayout::class.java.name)!!
        // 320 by 180 is 16/9, about 1.778; the 0.02 tolerance absorbs pixel rounding of the
        // laid-out size.
        assertEquals(16.0 / 9, video.width.toDouble() / video.height, 0.02)
    }

    /** Full screen, a swipe to the left brings the posts related to the one shown: those that share its tag. */
    @Test
    fun aSwipeInFullScreenShowsTheRelatedPosts() {
        // Two of Anna's photos share the tag cats and one has dogs, so the post opened at cell 0
        // has exactly one related post, the other cat photo, whose returned id is compared below.
        val anna = StandInApi.TumblrUser("ranna")
        val other = anna.photo("anna's other cat", listOf(StandInApi.png(20, 20, 0x663399)), "cats")
        anna.photo("anna's dog", listOf(StandInApi.png(20, 20, 0x996633)), "dogs")
        anna.photo("anna's cat", listOf(StandInApi.png(20, 20, 0x339966)), "cats")
        StandInApi.TumblrUser("rbella").follow("ranna")

        val main = TeeHubRun.signInToTumblr("rbella")
        TeeHubRun.tap(cell(main, 0))
        val screen = TeeHubRun.next(main, TumblrFullScreenViewPagerActivity::class.java)
        // The pager is the ViewPager with two pages: the post and, after a swipe to the left, its
        // related posts.
        val pager = find(screen.window.decorView) { it is ViewPager && it.adapter?.count == 2 } as ViewPager
        TeeHubRun.swipeLeft(screen, pager)
        await("the related posts") {
            // getGlobalVisibleRect is true only when part of the list is on screen, so a list that
            // is laid out but swiped away does not count.
            val list = find(screen.window.decorView) { it is RecyclerView && it.getGlobalVisibleRect(android.graphics.Rect()) && it.adapter is TumblrThumbnailAdapter } as RecyclerView?
            (list?.adapter as TumblrThumbnailAdapter?)?.dataList?.map { it.id.toString() } == listOf(other)
        }
    }
}
