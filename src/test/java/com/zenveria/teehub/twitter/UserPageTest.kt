/*
 * Reaches a user's page from the Activity page or by search and checks the header counts. It
 * toggles follow while waiting on both the service's followers_count and the button text, and
 * opens the following, followers, similar-accounts and tab lists. The last test drives paging: the
 * pinned tweet first, then pages until the view model reports NO_MORE.
 */
package com.zenveria.teehub.twitter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zenveria.teehub.R
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.business.user.follower.TwitterFollowerUserListActivity
import com.zenveria.teehub.business.user.following.TwitterFollowingUserListActivity
import com.zenveria.teehub.business.user.TwitterUserActivity
import com.zenveria.teehub.business.user.UserTweetThumbnailListAdapter
import com.zenveria.teehub.business.user.TwitterUserFragment
import com.zenveria.teehub.business.user.TwitterUserTimelineViewModel
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import android.view.View
import com.zenveria.teehub.testing.StandInApi
import com.zenveria.teehub.testing.TeeHubRun
import com.zenveria.teehub.testing.TeeHubRun.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A user's page, reached from the Activity page, with follow and the following and followers lists. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class UserPageTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

    /**
     * Reads the text of a shown TextView by its id; most of the checks below compare this text.
     */
    private fun text(activity: android.app.Activity, id: Int) = (TeeHubRun.shownView(activity, id) as TextView).text.toString()

    @Test
    fun theUserPageShowsTheUserFollowsAndListsFollowers() {
        StandInApi.TwitterUser("udora")
        val carl = StandInApi.TwitterUser("ucarl")
        carl.follow("udora")
        StandInApi.TwitterUser("ubob").follow("ucarl")
        carl.tweet("carl's own words")

        val main = TeeHubRun.signInToTwitter("udora")
        // This navigation button opens the Activity page, where the follow notification is listed.
        TeeHubRun.shownView(main, R.id.btn_nav_center2).performClick()
        TeeHubRun.tap(TeeHubRun.viewWithText(main, "ucarl followed you"))
        val page = TeeHubRun.next(main, TwitterUserActivity::class.java)
        // The shown user's only follower so far is the third user, so followers reads 1, and posts
        // reads 1 for the one tweet.
        await("carl's info") { text(page, R.id.tv_blog_title) == "ucarl" && text(page, R.id.tv_followers) == "1" }
        assertEquals("@ucarl", text(page, R.id.tv_screen_name))
        assertEquals("1", text(page, R.id.tv_pots))

        TeeHubRun.shownView(page, R.id.btn_follow).performClick()
        // The viewer's follow makes 2 followers; the next tap unfollows back to 1, and the third
        // tap follows again.
        await("the follow to land") { carl.get("https://api.twitter.com/1.1/users/show.json?screen_name=ucarl").obj["followers_count"].asInt == 2 }
        await("the button to read Following") { text(page, R.id.btn_follow) == page.getString(R.string.common_following) }
        TeeHubRun.shownView(page, R.id.btn_follow).performClick()
        await("the unfollow to land") { carl.get("https://api.twitter.com/1.1/users/show.json?screen_name=ucarl").obj["followers_count"].asInt == 1 }
        await("the button to read Follow") { text(page, R.id.btn_follow) == page.getString(R.string.command_follow) }
        TeeHubRun.shownView(page, R.id.btn_follow).performClick()
        await("the follow to land again") { carl.get("https://api.twitter.com/1.1/users/show.json?screen_name=ucarl").obj["followers_count"].asInt == 2 }

        TeeHubRun.shownView(page, R.id.tv_followings).performClick()
        val following = TeeHubRun.next(page, TwitterFollowingUserListActivity::class.java)
        // The shown user follows the viewer, so the viewer appears in the following list.
        TeeHubRun.viewWithText(following, "udora")
        following.finish()

        TeeHubRun.shownView(page, R.id.tv_followers).performClick()
        val followers = TeeHubRun.next(page, TwitterFollowerUserListActivity::class.java)
        // After the re-follow, the followers list holds both the viewer and the third user, and
        // that user's row opens their page.
        TeeHubRun.viewWithText(followers, "udora")
        TeeHubRun.tap(TeeHubRun.viewWithText(followers, "ubob"))
        val bob = TeeHubRun.next(followers, TwitterUserActivity::class.java)
        await("bob's page") { text(bob, R.id.tv_blog_title) == "ubob" }
    }

    @Test
    fun theAvatarOpensSimilarAccountsTheUserDoesNotFollow() {
        StandInApi.TwitterUser("upvbob")
        StandInApi.TwitterUser("vfay")
        StandInApi.TwitterUser("vcarl")
        StandInApi.TwitterUser("upvdora").follow("vfay")

        val main = TeeHubRun.signInToTwitter("upvdora")
        val page = TeeHubRun.userPageBySearch(main, "vcarl")
        await("carl's info") { text(page, R.id.tv_blog_title) == "vcarl" }
        // A tap on the avatar shows similar accounts: an account the viewer does not follow is
        // listed, and one already followed is left out.
        TeeHubRun.shownView(page, R.id.riv_blog_avatar).performClick()
        TeeHubRun.viewWithText(page, page.getString(R.string.common_similar_discovery))
        TeeHubRun.viewWithText(page, "upvbob")
        assertFalse("already followed", TeeHubRun.isShowing(page, "vfay"))
    }

    /** A tall screen, so that the tabs' pages show below the user's header. */
    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    fun theUserPageTabsShowTheUsersTweetsPhotosVideosAndLikes() {
        val bob = StandInApi.TwitterUser("tbob")
        val liked = bob.tweet("bob's liked words")
        val carl = StandInApi.TwitterUser("tcarl")
        // There is one video tweet, one photo tweet, one text tweet and a like of another user's
        // tweet, so each media tab and the likes tab has exactly one item.
        carl.tweet("carl's tone", listOf(carl.upload(StandInApi.mp4(2), "video/mp4")))
        carl.tweet("carl's square", listOf(carl.upload(StandInApi.png(30, 30, 0xcc6600))))
        carl.tweet("carl's words")
        carl.like(liked)
        bob.tweet("bob is not carl")

        val main = TeeHubRun.signInToTwitter("tdora")
        val page = TeeHubRun.userPageBySearch(main, "tcarl")
        // Counts the items in the recycler view now on screen, which is the list of the selected
        // tab.
        fun items() = (TeeHubRun.shownView(page, R.id.recycler_view, onScreen = true) as RecyclerView).adapter?.itemCount
        fun tab(index: Int) = (TeeHubRun.shownView(page, R.id.tab_layout) as TabLayout).getTabAt(index)!!.view.performClick()

        // Tab 1 holds the user's tweets: the text and photo tweets appear, and another user's
        // tweet does not.
        tab(1)
        TeeHubRun.viewWithText(page, "carl's words", onScreen = true)
        TeeHubRun.viewWithText(page, "carl's square", onScreen = true)
        assertFalse(TeeHubRun.isShowing(page, "bob is not carl"))
        tab(2)
        await("carl's one photo") { items() == 1 }
        tab(3)
        await("carl's one video") { items() == 1 }
        tab(4)
        await("carl's one like") { items() == 1 }
    }

    /** The pinned tweet comes first, marked; the thread pages on to the last page and stops there. */
    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    fun thePinnedTweetComesFirstAndTheThreadPagesOnToTheLast() {
        val carl = StandInApi.TwitterUser("wcarl")
        // The page size is taken from the timeline view model's limit.
        val pageSize = TwitterUserTimelineViewModel().limit
        val oldest = carl.tweet("ncarl's oldest")
        (1..pageSize).forEach { carl.tweet("ncarl's note $it") }
        carl.post("https://api.twitter.com/1.1/account/pin_tweet.json?id=$oldest")

        val main = TeeHubRun.signInToTwitter("wdora")
        val page = TeeHubRun.userPageBySearch(main, "wcarl")
        val grid = TeeHubRun.shownView(page, R.id.recycler_view, onScreen = true) as RecyclerView
        fun tweets() = (grid.adapter as UserTweetThumbnailListAdapter).dataList.orEmpty()
        // The first page holds the pinned tweet plus a page of the newest tweets; with a limit of
        // 20 that is 21 entries.
        await("carl's first page") { tweets().size == pageSize + 1 }
        // The pinned oldest tweet comes first, ahead of every newer one.
        assertEquals(oldest, tweets()[0].id_str)
        await("the pin mark") { grid.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.ic_pinned)?.isShown == true }

        (TeeHubRun.shownView(page, R.id.tab_layout) as TabLayout).getTabAt(1)!!.view.performClick()
        val timeline = page.supportFragmentManager.fragments.filterIsInstance<TwitterUserFragment>().single().viewModel!!
        // Scrolling loads the last page, which holds the pinned copy plus all limit + 1 tweets, so
        // limit + 2: 22 with a limit of 20.
        await("carl's last page") { TeeHubRun.scrollDown(page); timeline.displayDataListLiveData.value?.size == pageSize + 2 }
        // Past the last page the list stays as it is: no page is asked for again.
        await("the end of carl's tweets") { TeeHubRun.scrollDown(page); timeline.loadingStateLiveData.value == BaseViewModel.ViewModelLoadingState.NO_MORE }
        // Five more scrolls, each followed by one pass of await, must leave the size unchanged.
        repeat(5) { TeeHubRun.scrollDown(page); await("a frame") { true } }
        assertEquals(pageSize + 2, timeline.displayDataListLiveData.value?.size)
    }
}
