package com.zenveria.teehub.twitter

import com.zenveria.teehub.R
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.business.dashboard.TwitterMainFragment
import com.zenveria.teehub.testing.StandInApi
import com.zenveria.teehub.testing.TeeHubRun
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The dashboard's three pages, signed in to Twitter, with other users' tweets set up at the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class HomeTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

    @Test
    fun followingShowsTheTweetsOfFollowedUsers() {
        // Bob posts a text tweet and then a tweet with a 40 by 30 image; Carl's tweet is set up
        // but Dora follows only Bob.
        val bob = StandInApi.TwitterUser("hbob")
        val carl = StandInApi.TwitterUser("hcarl")
        bob.tweet("first words from bob")
        bob.tweet("a red square from bob", listOf(bob.upload(StandInApi.png(40, 30, 0xcc0000))))
        carl.tweet("carl is not followed")
        StandInApi.TwitterUser("hdora").follow("hbob")

        val main = TeeHubRun.signInToTwitter("hdora")
        TeeHubRun.viewWithText(main, "Posts").performClick()
        // Bob's newer tweet is found before any scrolling and the older one after it.
        TeeHubRun.viewWithText(main, "a red square from bob")
        TeeHubRun.scrollDown(main)
        TeeHubRun.viewWithText(main, "first words from bob")
    }

    @Test
    fun activityShowsTheFollowsAndLikesTheUserReceived() {
        // Dora receives a follow from Carl and then a like from Bob.
        val dora = StandInApi.TwitterUser("adora")
        val tweet = dora.tweet("dora's words")
        StandInApi.TwitterUser("acarl").follow("adora")
        StandInApi.TwitterUser("abob").like(tweet)

        val main = TeeHubRun.signInToTwitter("adora")
        // The centre navigation button opens the activity page.
        TeeHubRun.shownView(main, R.id.btn_nav_center2).performClick()
        // The like, set up last, is found before scrolling; the follow only after it.
        TeeHubRun.viewWithText(main, "abob liked your Tweet")
        TeeHubRun.scrollDown(main)
        TeeHubRun.viewWithText(main, "acarl followed you")
    }

    @Test
    fun activityShowsTrendsCountedFromHashtags() {
        // Zdora follows nobody, so the trend comes from the stored hashtags alone: #zebras is
        // counted twice, giving "2 Tweets".
        val bob = StandInApi.TwitterUser("zbob")
        bob.tweet("#zebras are striped")
        bob.tweet("more #zebras")
        bob.tweet("a #zoo")

        val main = TeeHubRun.signInToTwitter("zdora")
        TeeHubRun.shownView(main, R.id.btn_nav_center2).performClick()
        TeeHubRun.viewWithText(main, main.getString(R.string.guide_trends))
        TeeHubRun.viewWithText(main, "#zebras")
        TeeHubRun.viewWithText(main, "2 Tweets")
    }

    /** The HOT tab, which the app opens only through showFragment, lists people not followed; one is followed from there. */
    @Test
    fun theHotTabListsPeopleNotFollowedAndFollowsOne() {
        StandInApi.TwitterUser("pbob")
        val carl = StandInApi.TwitterUser("pcarl")
        // Dora follows Bob but not Carl, so only Carl belongs in the HOT tab's people list.
        StandInApi.TwitterUser("pdora").follow("pbob")

        val main = TeeHubRun.signInToTwitter("pdora")
        // showFragment is called only once the container holds TwitterMainFragment, since the cast
        // below would fail before that.
        TeeHubRun.await("the Twitter main screen") { main.supportFragmentManager.findFragmentById(R.id.fl_fragment_container) is TwitterMainFragment }
        (main.supportFragmentManager.findFragmentById(R.id.fl_fragment_container) as TwitterMainFragment).showFragment("FRAGMENT_TAG_HOT")
        TeeHubRun.viewWithText(main, main.getString(R.string.guide_user_explore))
        TeeHubRun.viewWithText(main, "pcarl")
        assertFalse("already followed", TeeHubRun.isShowing(main, "pbob"))
        // The follow button is tagged with the user's id and appears only once the list has been
        // bound.
        TeeHubRun.await("carl's follow button") { main.window.decorView.findViewWithTag<android.view.View>("Follow_Button_${carl.id}") != null }
        main.window.decorView.findViewWithTag<android.view.View>("Follow_Button_${carl.id}").performClick()
        TeeHubRun.await("the follow to land") { carl.get("https://api.twitter.com/1.1/users/show.json?screen_name=pcarl").obj["followers_count"].asInt == 1 }
    }

    /** For You: the HomeTimeline capture gives page 1, and the list's end asks for each next page by POST with the last cursor. */
    @Test
    fun forYouPagesOnByItsCursor() {
        // 45 tweets, each with an upload of the same 20 by 20 image; note 44 is the newest.
        val bob = StandInApi.TwitterUser("fbob")
        val photo = StandInApi.png(20, 20, 0x3366cc)
        (0 until 45).forEach { bob.tweet("fbob's note $it", listOf(bob.upload(photo))) }

        val main = TeeHubRun.signInToTwitter("fdora")
        // center0 selects For You; the newest note shows on the first page, and note 0 shows only
        // after later pages have been asked for by cursor.
        TeeHubRun.shownView(main, R.id.btn_nav_center0).performClick()
        TeeHubRun.viewWithText(main, "Posts", onScreen = true).performClick()
        TeeHubRun.viewWithText(main, "fbob's note 44")
        TeeHubRun.await("the oldest note") { TeeHubRun.scrollDown(main); TeeHubRun.isShowing(main, "fbob's note 0") }
    }

    /** Following asks 200 tweets a page; the list's end asks the next page by max_id. */
    @Test
    fun followingPagesOnByMaxId() {
        // 201 tweets, notes 0 to 200; at 200 a page the newest 200 fill the first page and note 0
        // comes alone on the second.
        val bob = StandInApi.TwitterUser("mbob")
        (0..200).forEach { bob.tweet("mbob's note $it") }
        StandInApi.TwitterUser("mdora").follow("mbob")

        val main = TeeHubRun.signInToTwitter("mdora")
        TeeHubRun.viewWithText(main, "Posts").performClick()
        TeeHubRun.viewWithText(main, "mbob's note 200")
        // The wait gets a larger limit, 60, since many scrolls pass before note 0 is reached.
        TeeHubRun.await("the oldest note", 60) { TeeHubRun.scrollDown(main); TeeHubRun.isShowing(main, "mbob's note 0") }
    }
}
