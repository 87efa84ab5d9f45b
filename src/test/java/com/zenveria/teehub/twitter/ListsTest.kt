package com.zenveria.teehub.twitter

import android.view.ViewGroup
import com.zenveria.teehub.R
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.business.group.GroupListActivity
import com.zenveria.teehub.business.group.TwitterGroupMemberListActivity
import com.zenveria.teehub.business.group.TwitterSingleGroupActivity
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

/** The Lists tab from the left menu: a tab per list, with the list's tweets and its members' avatars; lists of visited users. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class ListsTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

    @Test
    fun eachListShowsItsTweetsAndMembersPageByPage() {
        val bob = StandInApi.TwitterUser("lsgbob")
        // The app asks 200 tweets a page: these reach into the list's third page.
        (0 until 401).forEach { bob.tweet("bob's list note $it") }
        // With the 401 numbered notes plus Bob's and Carl's, the list holds 403 tweets: 200, 200
        // and then 3.
        bob.tweet("bob writes to the list")
        StandInApi.TwitterUser("gcarl").tweet("carl writes to the list")
        StandInApi.TwitterUser("geve").tweet("eve is not on the list")
        // Dora's list "friends" has Bob and Carl as members; Eve's tweet must stay out of it.
        StandInApi.TwitterUser("lsgdora").list("friends", "lsgbob", "gcarl")

        val main = TeeHubRun.signInToTwitter("lsgdora")
        TeeHubRun.leftMenu(main, R.string.left_menu_item_group)
        TeeHubRun.viewWithText(main, "friends")
        // Two members give two avatar children.
        await("the members' avatars") { (TeeHubRun.shownView(main, R.id.ll_members_container) as ViewGroup).childCount == 2 }
        TeeHubRun.viewWithText(main, "carl writes to the list")
        TeeHubRun.viewWithText(main, "bob writes to the list")
        // The "Posts" view is chosen before scrolling to the oldest note.
        TeeHubRun.viewWithText(main, "Posts", onScreen = true).performClick()
        // The longer limit, 90, leaves room for scrolling through two further pages.
        await("the list's oldest note", 90) { TeeHubRun.scrollDown(main); TeeHubRun.isShowing(main, "bob's list note 0") }
    }

    @Test
    fun theListsOfAVisitedUserAreCollectedSubscribedAndUnsubscribedFromTheMemberList() {
        StandInApi.TwitterUser("cfay").tweet("fay on bob's list")
        val bob = StandInApi.TwitterUser("cbob")
        val list = bob.list("bob's picks", "cfay")
        fun subscribers() = bob.get("https://api.twitter.com/1.1/lists/show.json?list_id=$list").obj["subscriber_count"].asInt

        val main = TeeHubRun.signInToTwitter("cdora")
        // Visiting Bob's page by search is what brings his lists into the list finder opened
        // below.
        val page = TeeHubRun.userPageBySearch(main, "cbob")
        TeeHubRun.viewWithText(page, "@cbob")
        page.finish()

        TeeHubRun.leftMenu(main, R.string.left_menu_item_group)
        // The find button opens GroupListActivity, which shows Bob's list.
        TeeHubRun.shownView(main, R.id.btn_find_group).performClick()
        val lists = TeeHubRun.next(main, GroupListActivity::class.java)
        TeeHubRun.tap(TeeHubRun.viewWithText(lists, "bob's picks"))
        val single = TeeHubRun.next(lists, TwitterSingleGroupActivity::class.java)
        TeeHubRun.viewWithText(single, "fay on bob's list")
        // The create-subscription button on the list's page subscribes Dora.
        TeeHubRun.viewWithText(single, single.getString(R.string.common_create_subscription)).performClick()
        await("the subscription to land") { subscribers() == 1 }

        // The top bar opens the list's member list.
        TeeHubRun.shownView(single, R.id.ll_top_bar).performClick()
        val members = TeeHubRun.next(single, TwitterGroupMemberListActivity::class.java)
        TeeHubRun.viewWithText(members, "cfay")
        // On the member list the button now offers to unsubscribe; after that lands it offers to
        // subscribe again.
        TeeHubRun.viewWithText(members, members.getString(R.string.common_destroy_subscription)).performClick()
        await("the unsubscription to land") { subscribers() == 0 }
        TeeHubRun.viewWithText(members, members.getString(R.string.common_create_subscription)).performClick()
        await("the subscription to land again") { subscribers() == 1 }

        // Back on the Lists tab, the list's page ends the last subscription: the tab stays up, with no list's tab.
        listOf(members, single, lists).forEach { it.finish() }
        // With the subscription back in place, the Lists tab shows the list by its name.
        TeeHubRun.viewWithText(main, "bob's picks")
        TeeHubRun.shownView(main, R.id.ll_top_bar).performClick()
        val again = TeeHubRun.next(main, TwitterGroupMemberListActivity::class.java)
        TeeHubRun.viewWithText(again, again.getString(R.string.common_destroy_subscription)).performClick()
        await("the unsubscription to land") { subscribers() == 0 }
        again.finish()
        // Both conditions must hold: the name is gone and the tab container is not shown; a
        // missing container gives null, which is not equal to false, so it fails the check.
        await("the Lists tab with no list's tab") {
            !TeeHubRun.isShowing(main, "bob's picks") && main.findViewById<android.view.View>(R.id.fl_tab_container)?.isShown == false
        }
        // The Lists title found on screen is tv_title, so the Lists tab itself is still up with no
        // list left.
        assertEquals(R.id.tv_title, TeeHubRun.viewWithText(main, main.getString(R.string.left_menu_item_group), onScreen = true).id)
    }
}
