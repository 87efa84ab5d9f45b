/*
 * Follows three left-menu entries to their results: the Likes page, the list of followed blogs,
 * and a new text post. Each test first builds the state at StandInApi (likes, follows or an empty
 * blog), then signs in. It reads the result back from adapter counts and shown handles, or, for
 * the new post, from the user's posts at StandInApi.
 */
package com.zenveria.teehub.tumblr

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.teehub.R
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.testing.StandInApi
import com.zenveria.teehub.testing.TeeHubRun
import com.zenveria.teehub.testing.TeeHubRun.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** What the Tumblr left menu opens: the likes, the blogs followed, and a new post. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class TumblrMenuTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

    @Test
    fun likesShowThePostsTheUserLiked() {
        // Three posts, of which the signed-in user likes two, so a Likes list of exactly two items
        // shows the third is left out.
        val anna = StandInApi.TumblrUser("lanna")
        val red = anna.photo("red", listOf(StandInApi.png(20, 20, 0xcc0000)))
        val blue = anna.photo("blue", listOf(StandInApi.png(20, 20, 0x0000cc)))
        anna.photo("not liked", listOf(StandInApi.png(20, 20, 0x00cc00)))
        val bella = StandInApi.TumblrUser("lbella")
        bella.like("lanna", red)
        bella.like("lanna", blue)

        val main = TeeHubRun.signInToTumblr("lbella")
        // leftMenu opens an entry by its string resource, whereas inLeftMenu finds a view by a
        // predicate.
        TeeHubRun.leftMenu(main, R.string.left_menu_item_like)
        await("the two liked posts") { (TeeHubRun.shownView(main, R.id.recycler_view) as RecyclerView).adapter?.itemCount == 2 }
    }

    @Test
    fun followingListsTheBlogsFollowedAndOpensOne() {
        StandInApi.TumblrUser("fwanna").photo("anna's", listOf(StandInApi.png(20, 20, 0xcc0000)))
        StandInApi.TumblrUser("fwcleo")
        val bella = StandInApi.TumblrUser("fwbella")
        bella.follow("fwanna")
        // Both followed blogs must be listed, though only one of them has a post.
        bella.follow("fwcleo")

        val main = TeeHubRun.signInToTumblr("fwbella")
        TeeHubRun.leftMenu(main, R.string.common_follow)
        // The follow entry starts TumblrMyFollowingActivity from the main activity.
        val following = TeeHubRun.next(main, TumblrMyFollowingActivity::class.java)
        TeeHubRun.viewWithText(following, "fwcleo")
        TeeHubRun.tap(TeeHubRun.viewWithText(following, "fwanna"))
        val blog = TeeHubRun.next(following, TumblrBlogPageActivity::class.java)
        // The tapped blog has one post, so its page's grid holds exactly one item.
        await("anna's blog") { (TeeHubRun.shownView(blog, R.id.recycler_view) as RecyclerView).adapter?.itemCount == 1 }
    }

    @Test
    fun aNewTextPostLandsOnTheUsersBlog() {
        // The user starts with no posts, so a count of 1 at the end is the post just sent.
        val bella = StandInApi.TumblrUser("nbella")
        val main = TeeHubRun.signInToTumblr("nbella")
        TeeHubRun.inLeftMenu(main, "add new post") { it.id == R.id.add_new_post }.performClick()
        val add = TeeHubRun.next(main, AddPostActivity::class.java)
        (TeeHubRun.shownView(add, R.id.edit_text) as EditText).setText("words from bella")
        TeeHubRun.shownView(add, R.id.btn_post).performClick()
        // The post count is read only once the add activity is finishing.
        await("the post to be sent") { add.isFinishing }
        assertEquals(1, bella.posts().size())
    }
}
