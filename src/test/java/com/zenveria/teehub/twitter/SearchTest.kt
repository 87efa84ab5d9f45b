package com.zenveria.teehub.twitter

import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.zenveria.teehub.R
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.business.search.TwitterSearchActivity
import com.zenveria.teehub.business.search.UserSearchViewModel
import com.zenveria.teehub.business.user.TwitterUserActivity
import com.zenveria.teehub.common.viewmodel.BaseViewModel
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
import org.robolectric.shadows.ShadowToast

/** Search from the left menu: users whose name contains the query, and a result opens the user's page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class SearchTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

    @Test
    fun theUsersTabFindsUsersByNameAndOpensTheirPage() {
        // Two names contain "bird" and one does not.
        StandInApi.TwitterUser("sbird_one")
        StandInApi.TwitterUser("sbird_two")
        StandInApi.TwitterUser("scat")

        val main = TeeHubRun.signInToTwitter("sdora")
        TeeHubRun.leftMenu(main, R.string.left_menu_item_search)
        val search = TeeHubRun.next(main, TwitterSearchActivity::class.java)
        (TeeHubRun.shownView(search, R.id.edit_text) as EditText).setText("bird")
        TeeHubRun.shownView(search, R.id.btn_search).performClick()
        TeeHubRun.viewWithText(search, "sbird_one")
        TeeHubRun.viewWithText(search, "sbird_two")
        assertFalse(TeeHubRun.isShowing(search, "scat"))

        TeeHubRun.tap(TeeHubRun.viewWithText(search, "sbird_two"))
        val page = TeeHubRun.next(search, TwitterUserActivity::class.java)
        // The user's page counts as loaded once its title reads the tapped name.
        await("the found user's page") { (TeeHubRun.shownView(page, R.id.tv_blog_title) as TextView).text.toString() == "sbird_two" }
    }

    /** Scrolling past the first 20 users asks for the next page, so the list grows by the users on it and repeats none. */
    @Test
    fun theUsersTabPagesOnToTheNextUsers() {
        (1..21).forEach { StandInApi.TwitterUser("spage_$it") }

        // Users spage_1 to spage_21: 20 come on the first page and the 21st only on the next.
        val main = TeeHubRun.signInToTwitter("spdora")
        TeeHubRun.leftMenu(main, R.string.left_menu_item_search)
        val search = TeeHubRun.next(main, TwitterSearchActivity::class.java)
        (TeeHubRun.shownView(search, R.id.edit_text) as EditText).setText("spage")
        TeeHubRun.shownView(search, R.id.btn_search).performClick()
        // A provider on the same activity returns the view model stored there for this class, so
        // this is the instance the screen fills.
        val users = ViewModelProvider(search)[UserSearchViewModel::class.java]
        await("the first page") { users.displayDataListLiveData.value?.size == 20 }
        // Scrolling repeats until the view model reports NO_MORE, its sign that no further page is
        // left.
        await("the end of the users") { TeeHubRun.scrollDown(search); users.loadingStateLiveData.value == BaseViewModel.ViewModelLoadingState.NO_MORE }
        // Set equality checks that all 21 names are there; the size check below then rules out
        // repeats, which a set alone would hide.
        assertEquals((1..21).map { "spage_$it" }.toSet(), users.displayDataListLiveData.value!!.map { it.screen_name }.toSet())
        assertEquals(21, users.displayDataListLiveData.value!!.size)
    }

    /** The tweets tab finds tweets by their words through the SearchTimeline capture. */
    @Test
    fun theTweetsTabFindsTweetsByTheirWords() {
        // Only Bob's tweet contains the query word.
        StandInApi.TwitterUser("sqbob").tweet("quokkas smile a lot")
        StandInApi.TwitterUser("sqcarl").tweet("nothing about that")

        val main = TeeHubRun.signInToTwitter("sqdora")
        TeeHubRun.leftMenu(main, R.string.left_menu_item_search)
        val search = TeeHubRun.next(main, TwitterSearchActivity::class.java)
        (TeeHubRun.shownView(search, R.id.edit_text) as EditText).setText("quokkas")
        TeeHubRun.shownView(search, R.id.btn_search).performClick()
        (TeeHubRun.shownView(search, R.id.tab_layout) as com.google.android.material.tabs.TabLayout).getTabAt(1)!!.view.performClick()
        // Tab index 1 is the tweets tab, picked after the search has run.
        TeeHubRun.viewWithText(search, "quokkas smile a lot", onScreen = true)
        assertFalse(TeeHubRun.isShowing(search, "nothing about that"))
    }

    /** Opened without a query, neither tab searches (a missing query would be searched as "null"). */
    @Test
    fun anEmptyQuerySearchesNothing() {
        // The tweet and the user name both contain "null", so a search for "null" would find them.
        StandInApi.TwitterUser("nullbob").tweet("null and void")

        val main = TeeHubRun.signInToTwitter("nulldora")
        TeeHubRun.leftMenu(main, R.string.left_menu_item_search)
        val search = TeeHubRun.next(main, TwitterSearchActivity::class.java)
        (TeeHubRun.shownView(search, R.id.tab_layout) as com.google.android.material.tabs.TabLayout).getTabAt(1)!!.view.performClick()
        // Nothing is shown to wait for, so await just passes three seconds before the absence
        // checks.
        val waited = System.currentTimeMillis() + 3000
        await("three seconds") { System.currentTimeMillis() > waited }
        assertFalse(TeeHubRun.isShowing(search, "null and void"))
        assertFalse(TeeHubRun.isShowing(search, "nullbob"))
    }

    /** The stand-in refuses to let a user follow themselves, and the app shows the service's message. */
    @Test
    fun aRefusedFollowShowsTheServicesMessage() {
        // Sself signs in and searches for their own name.
        val main = TeeHubRun.signInToTwitter("sself")
        TeeHubRun.leftMenu(main, R.string.left_menu_item_search)
        val search = TeeHubRun.next(main, TwitterSearchActivity::class.java)
        (TeeHubRun.shownView(search, R.id.edit_text) as EditText).setText("sself")
        TeeHubRun.shownView(search, R.id.btn_search).performClick()
        TeeHubRun.viewWithText(search, "sself")
        TeeHubRun.shownView(search, R.id.btn_follow).performClick()
        // The toast must match the service's message exactly, after the "Failed: " prefix.
        await("the refusal") { ShadowToast.getTextOfLatestToast() == "Failed: You can't follow that user." }
    }
}
