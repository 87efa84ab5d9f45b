/*
 * Tests the bell that keeps Twitter users, Tumblr blogs and Twitter lists as rows in
 * TeehubDatabase's special-following table, and the poll that counts their new posts. Helpers read
 * and write the table off the main thread through io and age every row's lastFetchAt by an hour,
 * so a freshly launched main screen polls them. Each test then checks a row's latestPostId and
 * newUpdateCount, the count shown on the main screen or in the left menu, and that opening the
 * page clears it. Other tests cover the unpaid limits, the list window's clear and backup, and
 * polling a list's timeline.
 */
package com.zenveria.teehub.special

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.teehub.R
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.business.group.TwitterGroupPageFragment
import com.zenveria.teehub.business.model.db.TeehubDatabase
import com.zenveria.teehub.business.user.TwitterUserActivity
import com.zenveria.teehub.business.user.TwitterUserFragment
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.pro.UpgradeToProActivity
import com.zenveria.teehub.testing.StandInApi
import com.zenveria.teehub.testing.TeeHubRun
import com.zenveria.teehub.testing.TeeHubRun.await
import com.zenveria.teehub.tumblr.TumblrBlogPageActivity
import com.zenveria.teehub.tumblr.TumblrMyFollowingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

/** The bell on user, blog and list pages keeps them in Room; the poll from the main screen counts their new posts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class SpecialFollowingTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

    /**
     * Runs the block on a fresh single-thread executor and blocks until it returns, because Room
     * does not allow queries on the main thread by default; an exception in the block comes back
     * wrapped by get().
     */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    private val dao get() = TeehubDatabase.getDatabase().specialFollowingDao

    private fun rows(): List<SpecialFollowing> = io { dao.getGetAllSpecialFollowings() }

    /** An hour passes: the rows were last fetched over an hour ago, so the next poll fetches them. */
    private fun anHourPasses() = io { dao.getGetAllSpecialFollowings().forEach { dao.insertSpecialFollowing(it.apply { lastFetchAt = lastFetchAt!! - 3_600_001 }) } }

    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    fun theBellKeepsAUserWhoseNewTweetsAreCountedShownAndClearedOnTheirPage() {
        val bob = StandInApi.TwitterUser("sfbob")
        val first = bob.tweet("bob's first words")
        val main = TeeHubRun.signInToTwitter("sfdora")
        val page = TeeHubRun.userPageBySearch(main, "sfbob")
        // single() fails unless the page holds exactly one user fragment; the value is null until
        // the timeline loads.
        val timeline = { page.supportFragmentManager.fragments.filterIsInstance<TwitterUserFragment>().single().viewModel?.displayDataListLiveData?.value }
        await("bob's tweets") { timeline()?.isNotEmpty() == true }
        TeeHubRun.shownView(page, R.id.btn_update_notification).performClick()
        // The bell's first-use hint shows once.
        TeeHubRun.shownView(page, R.id.btn_close)
        // The default true means this passes only when the app has stored the flag as false,
        // marking the hint as seen.
        assertFalse(BaseApplication.configSharedPreferences.getBoolean("SHARE_KEY_INTRODUCE_SPECILA_FOLLOW_INTRODUCE", true))
        // The row is written asynchronously, so this waits for exactly one row pointing at the
        // first tweet.
        await("bob's row") { rows().singleOrNull()?.latestPostId == first }
        assertEquals(bob.id, rows().single().userId)
        assertEquals(SPECIAL_FOLLOWING_TYPE_TWITTER, rows().single().type)

        Thread.sleep(1100) // a tweet of a later second
        val second = bob.tweet("bob's second words")
        anHourPasses()
        // Finishing the page and launching a new main screen starts the poll that sees the aged
        // row.
        page.finish()
        val next = TeeHubRun.launch()
        // 1 is the single tweet posted after the row's latestPostId.
        await("the poll to count bob's new tweet") { rows().single().newUpdateCount == 1 }
        assertEquals(second, rows().single().latestPostId)

        val strip = TeeHubRun.shownView(next, R.id.tv_new_post_count)
        assertEquals("1", (strip as android.widget.TextView).text.toString())
        // Tapping the count opens the user's page, and visiting it must reset the count to 0.
        TeeHubRun.tap(strip)
        val again = TeeHubRun.next(next, TwitterUserActivity::class.java)
        TeeHubRun.viewWithText(again, "@sfbob")
        await("the new-post mark to clear") { rows().single().newUpdateCount == 0 }
    }

    @Test
    fun theBellKeepsABlogWhoseNewPostsTheLeftMenusListShowsAndItsPageClears() {
        val anna = StandInApi.TumblrUser("sfanna")
        val first = anna.photo("anna's first", listOf(StandInApi.png(20, 20, 0xcc0000)))
        // The second user follows the first, so the signed-in account's following list shows the
        // blog.
        StandInApi.TumblrUser("sfbella").follow("sfanna")
        val main = TeeHubRun.signInToTumblr("sfbella")
        TeeHubRun.leftMenu(main, R.string.common_follow)
        val following = TeeHubRun.next(main, TumblrMyFollowingActivity::class.java)
        TeeHubRun.tap(TeeHubRun.viewWithText(following, "sfanna"))
        val blog = TeeHubRun.next(following, TumblrBlogPageActivity::class.java)
        // Exactly one item, the first post, must load before the bell is pressed.
        await("anna's post") { (TeeHubRun.shownView(blog, R.id.recycler_view) as RecyclerView).adapter?.itemCount == 1 }
        TeeHubRun.shownView(blog, R.id.btn_update_notification).performClick()
        await("anna's row") { rows().singleOrNull()?.latestPostId == first }
        assertEquals(SPECIAL_FOLLOWING_TYPE_TUMBLR, rows().single().type)

        anna.photo("anna's second", listOf(StandInApi.png(20, 20, 0x00cc00)))
        anHourPasses()
        blog.finish()
        following.finish()
        val next = TeeHubRun.launch()
        await("the poll to count anna's new post") { rows().single().newUpdateCount == 1 }

        val menu = TeeHubRun.inLeftMenu(next, "the special followings") { it is LeftMenuSpecialFollowingLayout } as LeftMenuSpecialFollowingLayout
        // The left menu entry shows the row's new-post count, 1 here for the photo posted after
        // the first.
        assertEquals("1", menu.viewBinding.tvCount.text.toString())
        TeeHubRun.tap(menu.viewBinding.root)
        val list = TeeHubRun.next(next, SpecialFollowingListActivity::class.java)
        TeeHubRun.tap(TeeHubRun.viewWithText(list, "sfanna"))
        TeeHubRun.next(list, TumblrBlogPageActivity::class.java)
        await("the new-post mark to clear") { rows().single().newUpdateCount == 0 }
    }

    /** Unpaid, a sixth followed user is kept and a seventh is refused with the upgrade screen; a list is always refused. */
    @Test
    fun theUnpaidKeepSixAtMostAndNoList() {
        val kept = (1..5).map { StandInApi.TwitterUser("lim$it") }
        // Five rows written straight into the table, so the bell on the next user makes six, the
        // unpaid limit.
        io { kept.forEach { user -> dao.insertSpecialFollowing(SpecialFollowing().apply { type = SPECIAL_FOLLOWING_TYPE_TWITTER; userId = user.id; userName = user.name }) } }
        StandInApi.TwitterUser("limcarl").tweet("carl is sixth")
        StandInApi.TwitterUser("limeve").tweet("eve is seventh")
        StandInApi.TwitterUser("limdora").list("dora's picks", "limcarl")

        val main = TeeHubRun.signInToTwitter("limdora")
        val carl = TeeHubRun.userPageBySearch(main, "limcarl")
        TeeHubRun.shownView(carl, R.id.btn_update_notification).performClick()
        // The sixth row lands, so six is still within the unpaid limit.
        await("carl's row") { rows().size == 6 }
        carl.finish()

        val eve = TeeHubRun.userPageBySearch(main, "limeve")
        TeeHubRun.shownView(eve, R.id.btn_update_notification).performClick()
        // At seven the bell opens the upgrade screen instead of adding a row.
        TeeHubRun.next(eve, UpgradeToProActivity::class.java)
        eve.finish()

        TeeHubRun.leftMenu(main, R.string.left_menu_item_group)
        TeeHubRun.viewWithText(main, "dora's picks")
        // The bell on the list's page, opened from the left menu; unpaid, it leads to the upgrade
        // screen too.
        TeeHubRun.shownView(main, R.id.btn_special_following, onScreen = true).performClick()
        TeeHubRun.next(main, UpgradeToProActivity::class.java)
        // The exact set shows neither the seventh user nor the list was stored.
        assertEquals(setOf("lim1", "lim2", "lim3", "lim4", "lim5", "limcarl"), rows().map { it.userName }.toSet())
    }

    /**
     * The list's settings window clears the rows. Its backup is pro: unpaid, export opens the upgrade
     * screen; behind the check, the backup writes the rows to _special_following_.txt and, once the
     * table is empty, reads them back.
     */
    @Test
    fun theListsWindowClearsTheRowsAndTheBackupKeepsThemBehindTheCheck() {
        val users = listOf(StandInApi.TwitterUser("bkbob"), StandInApi.TwitterUser("bkcarl"))
        // Two rows put in directly, the ones the backup must carry.
        io { users.forEach { user -> dao.insertSpecialFollowing(SpecialFollowing().apply { type = SPECIAL_FOLLOWING_TYPE_TWITTER; userId = user.id; userName = user.name }) } }
        val main = TeeHubRun.signInToTwitter("bkdora")
        val menu = TeeHubRun.inLeftMenu(main, "the special followings") { it is LeftMenuSpecialFollowingLayout } as LeftMenuSpecialFollowingLayout
        TeeHubRun.tap(menu.viewBinding.root)
        val list = TeeHubRun.next(main, SpecialFollowingListActivity::class.java)
        TeeHubRun.viewWithText(list, "bkcarl")
        // Opens the list's right-hand popup and taps the given button in it.
        fun window(button: Int) {
            TeeHubRun.shownView(list, R.id.btn_nav_main_right).performClick()
            TeeHubRun.tap(TeeHubRun.inPopup(button))
        }
        window(R.id.btd_export)
        TeeHubRun.next(list, UpgradeToProActivity::class.java)

        val backup = java.io.File(com.zenveria.teehub.common.util.BaseFileDownloadUtil.privateDataDir(), "_special_following_.txt")
        // Called directly, outside the popup, so the backup runs without the check the export
        // button made.
        SpecialFollowingManager.importOrExport()
        await("the backup") { backup.exists() && backup.readText().contains("bkbob") && backup.readText().contains("bkcarl") }

        window(R.id.btd_clear)
        // Waits both for the empty table and for the left menu's count to reach "0".
        await("the rows to go") { rows().isEmpty() && menu.viewBinding.tvCount.text.toString() == "0" }
        SpecialFollowingManager.importOrExport()
        // Compared as sets of userId, so the order the rows come back in does not matter.
        await("the rows back") { rows().map { it.userId }.toSet() == users.map { it.id }.toSet() && menu.viewBinding.tvCount.text.toString() == "2" }
    }

    /** A list kept behind the check (unpaid, the bell refuses lists): the poll counts its timeline's new tweet. */
    @Test
    fun aListBehindTheCheckIsPolledThroughItsTimeline() {
        val bob = StandInApi.TwitterUser("slbob")
        val first = bob.tweet("bob's first on the list")
        StandInApi.TwitterUser("sldora").list("dora's watch", "slbob")
        val main = TeeHubRun.signInToTwitter("sldora")
        TeeHubRun.leftMenu(main, R.string.left_menu_item_group)
        TeeHubRun.viewWithText(main, "bob's first on the list")
        // The group page sits inside other fragments, so this walks every child manager
        // recursively.
        fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val list = all(main.supportFragmentManager).filterIsInstance<TwitterGroupPageFragment>()
            .first { it.viewModel?.displayDataListLiveData?.value.isNullOrEmpty().not() }.viewModel!!
        // The row is inserted directly from the group and its first tweet, bypassing the bell that
        // refuses lists.
        io { SpecialFollowing.insertSpecialFollowing(list.group!!, list.displayDataListLiveData.value!!.first()) }
        // The row of the list (a row restored by an earlier test's import may still land meanwhile).
        val row = rows().single { it.latestPostId == first }

        Thread.sleep(1100) // a tweet of a later second
        val second = bob.tweet("bob's second on the list")
        anHourPasses()
        TeeHubRun.launch()
        // Matched by row id, since other rows may be present.
        await("the poll to count the list's new tweet") { rows().single { it.id == row.id }.newUpdateCount == 1 }
        assertEquals(second, rows().single { it.id == row.id }.latestPostId)
    }
}
