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
    fun eachListShowsItsTweetsAndMembers() {
        StandInApi.TwitterUser("lsgbob").tweet("bob writes to the list")
        StandInApi.TwitterUser("gcarl").tweet("carl writes to the list")
        StandInApi.TwitterUser("geve").tweet("eve is not on the list")
        StandInApi.TwitterUser("lsgdora").list("friends", "lsgbob", "gcarl")

        val main = TeeHubRun.signInToTwitter("lsgdora")
        TeeHubRun.leftMenu(main, R.string.left_menu_item_group)
        TeeHubRun.viewWithText(main, "friends")
        await("the members' avatars") { (TeeHubRun.shownView(main, R.id.ll_members_container) as ViewGroup).childCount == 2 }
        TeeHubRun.viewWithText(main, "carl writes to the list")
        TeeHubRun.viewWithText(main, "bob writes to the list")
    }

    @Test
    fun theListsOfAVisitedUserAreCollectedSubscribedAndUnsubscribedFromTheMemberList() {
        StandInApi.TwitterUser("cfay").tweet("fay on bob's list")
        val bob = StandInApi.TwitterUser("cbob")
        val list = bob.list("bob's picks", "cfay")
        fun subscribers() = bob.get("https://api.twitter.com/1.1/lists/show.json?list_id=$list").obj["subscriber_count"].asInt
        // Dora keeps a list of her own: her Lists tab keeps its old pages when its last list goes.
        StandInApi.TwitterUser("cdora").list("dora's own")

        val main = TeeHubRun.signInToTwitter("cdora")
        val page = TeeHubRun.userPageBySearch(main, "cbob")
        TeeHubRun.viewWithText(page, "@cbob")
        page.finish()

        TeeHubRun.leftMenu(main, R.string.left_menu_item_group)
        TeeHubRun.shownView(main, R.id.btn_find_group).performClick()
        val lists = TeeHubRun.next(main, GroupListActivity::class.java)
        TeeHubRun.tap(TeeHubRun.viewWithText(lists, "bob's picks"))
        val single = TeeHubRun.next(lists, TwitterSingleGroupActivity::class.java)
        TeeHubRun.viewWithText(single, "fay on bob's list")
        TeeHubRun.viewWithText(single, single.getString(R.string.common_create_subscription)).performClick()
        await("the subscription to land") { subscribers() == 1 }

        TeeHubRun.shownView(single, R.id.ll_top_bar).performClick()
        val members = TeeHubRun.next(single, TwitterGroupMemberListActivity::class.java)
        TeeHubRun.viewWithText(members, "cfay")
        TeeHubRun.viewWithText(members, members.getString(R.string.common_destroy_subscription)).performClick()
        await("the unsubscription to land") { subscribers() == 0 }
        TeeHubRun.viewWithText(members, members.getString(R.string.common_create_subscription)).performClick()
        await("the subscription to land again") { subscribers() == 1 }
    }
}
