/*
 * Drives the signed-in user's blog page under Robolectric. Each test seeds users, photo posts and
 * follows through StandInApi, signs in with TeeHubRun.signInToTumblr, and clicks through the left
 * menu. It picks up each newly started activity with TeeHubRun.next. The checks read adapter item
 * counts, shown texts, and the order of the full-screen list's data, and each test uses handles of
 * its own.
 */
package com.zenveria.teehub.tumblr

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.teehub.R
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.testing.StandInApi
import com.zenveria.teehub.testing.TeeHubRun
import com.zenveria.teehub.tumblr.fullscreen.TumblrFullScreenListActivity
import com.zenveria.teehub.tumblr.fullscreen.TumblrFullscreenAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The user's own blog page, opened from the left menu's blog avatars, shows the blog's posts, its followers and the blogs it follows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class TumblrBlogPageTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

    @Test
    fun theLeftMenusBlogAvatarsAndAccountNameOpenTheBlogWithItsPosts() {
        // Three photo posts on the signed-in user's own blog, so the blog page's grid is expected
        // to hold exactly three items.
        val bella = StandInApi.TumblrUser("bbella")
        bella.photo("one", listOf(StandInApi.png(30, 30, 0xcc0000)))
        bella.photo("two", listOf(StandInApi.png(30, 30, 0x0000cc)))
        bella.photo("three", listOf(StandInApi.png(30, 30, 0x00cc00)))

        // Signing in as the handle that owns the posts makes the blog avatars open this same blog.
        val main = TeeHubRun.signInToTumblr("bbella")
        TeeHubRun.inLeftMenu(main, "the blog avatars") { it.id == R.id.ll_blog_list }.performClick()
        val blog = TeeHubRun.next(main, TumblrBlogPageActivity::class.java)
        // The safe call turns a missing adapter into false, so the check holds only once an
        // adapter with all three posts is set.
        TeeHubRun.await("the blog's three posts") { (TeeHubRun.shownView(blog, R.id.recycler_view) as RecyclerView).adapter?.itemCount == 3 }
        // Finishing the blog page leaves the main activity in front, so the second entry point,
        // the account name, is clicked from the same menu.
        blog.finish()
        TeeHubRun.inLeftMenu(main, "the account name") { it.id == R.id.tv_account_name }.performClick()
        // Only the activity type is checked here: the account name must also start a
        // TumblrBlogPageActivity.
        TeeHubRun.next(main, TumblrBlogPageActivity::class.java)
    }

    @Test
    fun theBlogsCountsOpenItsFollowersAndTheBlogsItFollows() {
        // A chain of follows: the signed-in blog follows one blog and is followed by another, so
        // each count is 1 and each list holds one handle.
        StandInApi.TumblrUser("fcarla")
        StandInApi.TumblrUser("fbella").follow("fcarla")
        StandInApi.TumblrUser("fanna").follow("fbella")

        val main = TeeHubRun.signInToTumblr("fbella")
        TeeHubRun.inLeftMenu(main, "the blog avatars") { it.id == R.id.ll_blog_list }.performClick()
        val blog = TeeHubRun.next(main, TumblrBlogPageActivity::class.java)
        // The followers count must read exactly "1" before it is clicked, matching the one blog
        // that follows the signed-in blog.
        TeeHubRun.await("the counts") { (TeeHubRun.shownView(blog, R.id.tv_followers) as TextView).text.toString() == "1" }
        TeeHubRun.shownView(blog, R.id.tv_followers).performClick()
        val followers = TeeHubRun.next(blog, TumblrBlogFollowerUserListActivity::class.java)
        TeeHubRun.viewWithText(followers, "fanna")
        // Finishing the follower list returns to the blog page, whose following count is clicked
        // next.
        followers.finish()

        TeeHubRun.shownView(blog, R.id.tv_followings).performClick()
        val following = TeeHubRun.next(blog, TumblrBlogFollowingBlogListActivity::class.java)
        // Tapping the followed blog's name starts another TumblrBlogPageActivity, which must show
        // that blog's handle.
        TeeHubRun.tap(TeeHubRun.viewWithText(following, "fcarla"))
        val carla = TeeHubRun.next(following, TumblrBlogPageActivity::class.java)
        TeeHubRun.viewWithText(carla, "fcarla")
    }

    /** A post tapped in the blog's grid opens the full-screen list of the blog's posts at that post, without the blog page beside it. */
    @Test
    fun aPostTappedOnTheBlogOpensTheFullScreenList() {
        // The older post is created first, and the test expects it at adapter position 1, so the
        // grid lists the newest post first.
        val bella = StandInApi.TumblrUser("flbella")
        val older = bella.photo("the older post", listOf(StandInApi.png(30, 30, 0x884400)))
        bella.photo("the newer post", listOf(StandInApi.png(30, 30, 0x004488)))

        val main = TeeHubRun.signInToTumblr("flbella")
        TeeHubRun.inLeftMenu(main, "the blog avatars") { it.id == R.id.ll_blog_list }.performClick()
        val blog = TeeHubRun.next(main, TumblrBlogPageActivity::class.java)
        val grid = TeeHubRun.shownView(blog, R.id.recycler_view) as RecyclerView
        // A view holder at position 1 means both posts are bound and the second one can be tapped.
        TeeHubRun.await("the blog's two posts") { grid.findViewHolderForAdapterPosition(1) != null }
        // Searches the item's views depth-first for the first long-clickable one, taken as the
        // photo, and returns null when none qualifies.
        fun photo(view: View): View? = if (view.isLongClickable) view else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { photo(group.getChildAt(it)) } }
        TeeHubRun.tap(photo(grid.findViewHolderForAdapterPosition(1)!!.itemView)!!)
        val screen = TeeHubRun.next(blog, TumblrFullScreenListActivity::class.java)
        val list = TeeHubRun.shownView(screen, R.id.recycler_view) as RecyclerView
        // Both parts are needed: the adapter must hold the blog's two posts, and the item at
        // position 1 must be visible, which shows the list opened at the tapped post.
        TeeHubRun.await("the older post, of the blog's two") {
            (list.adapter as? TumblrFullscreenAdapter)?.dataList?.size == 2 && list.findViewHolderForAdapterPosition(1)?.itemView?.getGlobalVisibleRect(android.graphics.Rect()) == true
        }
        // The id stored at index 1 must equal the id given back when the older post was created,
        // compared as text.
        assertEquals(older, (list.adapter as TumblrFullscreenAdapter).dataList!![1].id.toString())
    }
}
