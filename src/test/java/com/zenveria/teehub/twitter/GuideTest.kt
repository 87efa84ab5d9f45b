package com.zenveria.teehub.twitter

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.zenveria.teehub.business.common.TweetFullScreenPagerActivity
import android.widget.EditText
import com.zenveria.teehub.R
import com.zenveria.teehub.TwitterGuideActivity
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.business.search.TwitterSearchActivity
import com.zenveria.teehub.guide.TwitterGuideFragment
import com.zenveria.teehub.guide.page.TopicTweetPageFragment
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.h5.TwitterCookieNetworkAgent
import androidx.fragment.app.Fragment
import com.zenveria.teehub.testing.StandInApi
import com.zenveria.teehub.testing.TeeHubRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The explore guide, opened by its own intent as by the dashboard's shared-element start: trends and topics from the stored hashtags, their sheets, and its search box. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class GuideTest {

    /**
     * Runs before each test so that every test starts from TeeHubRun's reset state.
     */
    @Before
    fun setUp() = TeeHubRun.reset()

    /**
     * Runs after each test and pairs with the reset in setUp.
     */
    @After
    fun tearDown() = TeeHubRun.finish()

    /**
     * Signs gdora in, then starts the guide with an intent built from the signed-in main activity.
     * The enter transition is ended before the guide is returned, so callers get the guide with
     * its transition already run.
     */
    private fun openGuide(): TwitterGuideActivity {
        val main = TeeHubRun.signInToTwitter("gdora")
        return TeeHubRun.open(TwitterGuideActivity::class.java, Intent(main, TwitterGuideActivity::class.java)).also { TeeHubRun.endEnterTransition(it) }
    }

    @Test
    fun aTrendOpensItsTweets() {
        // Three tweets: #zebras appears twice and #zoo once, so the trend row for #zebras counts
        // 2.
        val bob = StandInApi.TwitterUser("gbob")
        bob.tweet("#zebras are striped")
        bob.tweet("more #zebras")
        bob.tweet("a #zoo")

        val guide = openGuide()
        TeeHubRun.viewWithText(guide, guide.getString(R.string.guide_trends))
        // The label comes from the two #zebras tweets posted above.
        TeeHubRun.viewWithText(guide, "2 Tweets")
        TeeHubRun.tap(TeeHubRun.viewWithText(guide, "#zebras"))
        // "more #zebras" on screen after the tap shows that the trend's tweets were loaded.
        TeeHubRun.viewWithText(guide, "more #zebras")
    }

    /** The guide holds a topic's newest tweets; its sheet asks guide/topic.json for the rest. */
    @Test
    fun aTopicOpensItsTweets() {
        // Six tweets numbered 0 to 5, where note 0 is the oldest and note 5 the newest.
        val kim = StandInApi.TwitterUser("gkim")
        (0..5).forEach { kim.tweet("#okapis note $it") }

        val guide = openGuide()
        // Scrolled only once the topics have come, so that the list's end does not pass above them.
        TeeHubRun.await("the guide's topics") { guide.supportFragmentManager.fragments.filterIsInstance<TwitterGuideFragment>().singleOrNull()?.guideJson != null }
        TeeHubRun.await("the topic below the people") { TeeHubRun.scrollDown(guide); TeeHubRun.isShowing(guide, "Topic #okapis") }
        // The oldest tweet is not yet visible, so the guide has shown only part of the topic's six
        // tweets.
        assertFalse(TeeHubRun.isShowing(guide, "#okapis note 0"))
        // Tapping the newest tweet opens the topic's sheet.
        TeeHubRun.tap(TeeHubRun.viewWithText(guide, "#okapis note 5"))
        // Note 0 shows only after scrolling pulls the sheet's further tweets.
        TeeHubRun.await("the topic's oldest tweet") { TeeHubRun.scrollDown(guide); TeeHubRun.isShowing(guide, "#okapis note 0") }
    }

    /** The session ended meanwhile: the topic sheet's next page fails, and its loading ends as failed. */
    @Test
    fun aTopicsFailedNextPageEndsItsLoading() {
        val kim = StandInApi.TwitterUser("gfkim")
        (0..5).forEach { kim.tweet("#gnus note $it") }

        val guide = openGuide()
        TeeHubRun.await("the guide's topics") { guide.supportFragmentManager.fragments.filterIsInstance<TwitterGuideFragment>().singleOrNull()?.guideJson != null }
        TeeHubRun.await("the topic below the people") { TeeHubRun.scrollDown(guide); TeeHubRun.isShowing(guide, "Topic #gnus") }
        StandInApi.call("POST", "https://mobile.twitter.com/logout", TwitterCookieNetworkAgent.headerMap["cookie"])
        TeeHubRun.tap(TeeHubRun.viewWithText(guide, "#gnus note 5"))
        // Collects every fragment depth first, together with all its child fragments, because the
        // topic page can sit inside another fragment.
        fun pages(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + pages(it.childFragmentManager.fragments) }
        TeeHubRun.await("the failed page") {
            TeeHubRun.scrollDown(guide)
            // The condition holds only when exactly one TopicTweetPageFragment exists and its
            // loading state is FAILED. singleOrNull yields null for none or several, which keeps
            // await polling.
            pages(guide.supportFragmentManager.fragments).filterIsInstance<TopicTweetPageFragment>().singleOrNull()?.viewModel?.loadingStateLiveData?.value == BaseViewModel.ViewModelLoadingState.FAILED
        }
    }

    @Test
    fun theSearchBoxOpensTheSearch() {
        val guide = openGuide()
        (TeeHubRun.shownView(guide, R.id.edit_text) as EditText).setText("zeb")
        // The search button is clicked with "zeb" already in the box.
        TeeHubRun.shownView(guide, R.id.btn_search).performClick()
        val search = TeeHubRun.next(guide, TwitterSearchActivity::class.java)
        // The typed text reaches the search screen unchanged in the "search_key_word" extra.
        assertEquals("zeb", search.intent.getStringExtra("search_key_word"))
    }

    /** A #hashtag tapped in a tweet's text, here in full screen from the Following grid, opens the hashtag's sheet of tweets. */
    @Test
    fun aHashtagInATweetOpensItsTweets() {
        val bob = StandInApi.TwitterUser("gtbob")
        bob.tweet("older news of #tapirs")
        bob.tweet("spotted #tapirs today")
        // gtdora follows gtbob so that his tweets appear in her Following grid.
        StandInApi.TwitterUser("gtdora").follow("gtbob")

        val main = TeeHubRun.signInToTwitter("gtdora")
        TeeHubRun.tap(TeeHubRun.viewWithText(main, "spotted #tapirs today"))
        // Tapping the tweet in the grid starts the full-screen pager, which the test picks up as
        // the next activity.
        val screen = TeeHubRun.next(main, TweetFullScreenPagerActivity::class.java)
        val content = TeeHubRun.viewWithText(screen, "spotted #tapirs today") as TextView
        // The link's tap, as the text's LinkMovementMethod hands it on.
        val text = content.text as Spanned
        // Takes the one ClickableSpan whose covered text is exactly "#tapirs". single throws if
        // there is no such span or more than one.
        text.getSpans(0, text.length, ClickableSpan::class.java).single { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == "#tapirs" }.onClick(content)
        // The older #tapirs tweet, which is not the one tapped, must appear on screen, so the
        // sheet loaded the hashtag's tweets.
        TeeHubRun.viewWithText(screen, "older news of #tapirs", onScreen = true)
    }
}
