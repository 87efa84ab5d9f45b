/*
 * Checks what each dashboard tab shows once signed in. Following shows only followed blogs' posts,
 * For you shows a blog that is not followed, and Explore lists such a blog and opens its page.
 * Each test seeds one followed and one unfollowed blog through StandInApi. It then asserts one
 * handle is present and uses isShowing to assert the other is absent.
 */
package com.zenveria.teehub.tumblr

import androidx.recyclerview.widget.RecyclerView
import com.zenveria.teehub.R
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.testing.StandInApi
import com.zenveria.teehub.testing.TeeHubRun
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Tumblr dashboard's pages, signed in to Tumblr, with other blogs' posts set up at the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class TumblrDashboardTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

    @Test
    fun followingShowsThePostsOfFollowedBlogs() {
        // The followed blog gets two photos and another blog, which nobody follows, gets one, so a
        // grid count of 2 shows the third is left out.
        val anna = StandInApi.TumblrUser("tanna")
        anna.photo("anna's red square", listOf(StandInApi.png(40, 30, 0xcc0000)), "colour")
        anna.photo("anna's blue square", listOf(StandInApi.png(30, 30, 0x0000cc)), "colour")
        StandInApi.TumblrUser("tcleo").photo("cleo is not followed", listOf(StandInApi.png(20, 20, 0x00cc00)))
        StandInApi.TumblrUser("tbella").follow("tanna")

        val main = TeeHubRun.signInToTumblr("tbella")
        // The grid holds the followed blog's two photos, not the other blog's.
        TeeHubRun.await("the followed blog's photos in the grid") {
            (TeeHubRun.shownView(main, R.id.recycler_view) as RecyclerView).adapter?.itemCount == 2
        }
        // The Posts view shows blog names, which lets the handle checks below tell which blogs
        // appear.
        TeeHubRun.viewWithText(main, "Posts").performClick()
        TeeHubRun.viewWithText(main, "tanna")
        // The unfollowed blog's handle must not appear anywhere in the main activity.
        assertFalse(TeeHubRun.isShowing(main, "tcleo"))
    }

    @Test
    fun forYouShowsPostsOfBlogsNotFollowed() {
        StandInApi.TumblrUser("tdfanna").photo("anna is followed", listOf(StandInApi.png(40, 30, 0xcc0000)))
        StandInApi.TumblrUser("fcleo").photo("cleo is recommended", listOf(StandInApi.png(20, 20, 0x00cc00)))
        StandInApi.TumblrUser("tdfbella").follow("tdfanna")

        val main = TeeHubRun.signInToTumblr("tdfbella")
        TeeHubRun.viewWithText(main, "For you").performClick()
        // The Posts label is looked up with onScreen = true before it is clicked, and the
        // recommended blog's handle the same way.
        TeeHubRun.viewWithText(main, "Posts", onScreen = true).performClick()
        TeeHubRun.viewWithText(main, "fcleo", onScreen = true)
        // The followed blog's post must not be among the For you posts.
        assertFalse(TeeHubRun.isShowing(main, "tdfanna"))
    }

    @Test
    fun exploreShowsBlogsNotFollowedAndOpensOne() {
        StandInApi.TumblrUser("xanna").photo("anna is followed", listOf(StandInApi.png(20, 20, 0xcc0000)))
        StandInApi.TumblrUser("xcleo").photo("cleo is to explore", listOf(StandInApi.png(20, 20, 0x00cc00)))
        StandInApi.TumblrUser("xbella").follow("xanna")

        val main = TeeHubRun.signInToTumblr("xbella")
        TeeHubRun.viewWithText(main, "Explore").performClick()
        // The unfollowed blog's handle, tapped on the Explore page, starts that blog's page.
        TeeHubRun.tap(TeeHubRun.viewWithText(main, "xcleo", onScreen = true))
        assertFalse(TeeHubRun.isShowing(main, "xanna"))
        val blog = TeeHubRun.next(main, TumblrBlogPageActivity::class.java)
        // The explored blog has one post, so its page's grid holds exactly one item.
        TeeHubRun.await("cleo's blog") { (TeeHubRun.shownView(blog, R.id.recycler_view) as RecyclerView).adapter?.itemCount == 1 }
    }
}
