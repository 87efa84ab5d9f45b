/*
 * A Robolectric test of the Twitter likes screen, reached by tapping the likes count in the left
 * menu. It sets up one liked and one unliked tweet, checks that the grid holds exactly one item,
 * then switches to the list to see which tweet it is.
 */
package com.zenveria.teehub.twitter

import android.widget.TextView
import com.zenveria.teehub.R
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.business.likes.TwitterLikesActivity
import com.zenveria.teehub.testing.StandInApi
import com.zenveria.teehub.testing.TeeHubRun
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The user's likes, from the left menu's likes count: the Likes capture, in the grid and in the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class LikesTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

    @Test
    fun theLikesCountShowsTheLikedTweets() {
        // Bob posts a tweet with a 30 by 30 image and another without; Dora likes only the first.
        val bob = StandInApi.TwitterUser("lkbob")
        val liked = bob.tweet("bob's liked square", listOf(bob.upload(StandInApi.png(30, 30, 0x00cc00))))
        bob.tweet("bob's other words")
        StandInApi.TwitterUser("lkdora").like(liked)

        val main = TeeHubRun.signInToTwitter("lkdora")
        // The count is looked for with its text "1", so this also waits for the count to arrive.
        val count = TeeHubRun.inLeftMenu(main, "the likes count") { it.id == R.id.tv_likes && (it as TextView).text.toString() == "1" }
        count.performClick()
        val likes = TeeHubRun.next(main, TwitterLikesActivity::class.java)
        TeeHubRun.await("the liked tweet in the grid") {
            // Exactly one item in the grid means the unliked tweet was not included.
            TeeHubRun.shownView(likes, R.id.recycler_view).let { (it as androidx.recyclerview.widget.RecyclerView).adapter?.itemCount == 1 }
        }
        // right1 switches the likes screen to the list, where the tweet's text can be checked.
        TeeHubRun.shownView(likes, R.id.btn_nav_right1).performClick()
        TeeHubRun.viewWithText(likes, "bob's liked square")
        assertFalse(TeeHubRun.isShowing(likes, "bob's other words"))
    }
}
