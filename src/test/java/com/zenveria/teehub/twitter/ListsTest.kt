package com.zenveria.teehub.twitter

import android.view.ViewGroup
import com.zenveria.teehub.R
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.testing.StandInApi
import com.zenveria.teehub.testing.TeeHubRun
import com.zenveria.teehub.testing.TeeHubRun.await
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Lists tab from the left menu: a tab per list, with the list's tweets and its members' avatars. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class ListsTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

    @Test
    fun eachListShowsItsTweetsAndMembers() {
        StandInApi.TwitterUser("gbob").tweet("bob writes to the list")
        StandInApi.TwitterUser("gcarl").tweet("carl writes to the list")
        StandInApi.TwitterUser("geve").tweet("eve is not on the list")
        StandInApi.TwitterUser("gdora").list("friends", "gbob", "gcarl")

        val main = TeeHubRun.signInToTwitter("gdora")
        TeeHubRun.leftMenu(main, R.string.left_menu_item_group)
        TeeHubRun.viewWithText(main, "friends")
        await("the members' avatars") { (TeeHubRun.shownView(main, R.id.ll_members_container) as ViewGroup).childCount == 2 }
        TeeHubRun.viewWithText(main, "carl writes to the list")
        TeeHubRun.viewWithText(main, "bob writes to the list")
    }
}
