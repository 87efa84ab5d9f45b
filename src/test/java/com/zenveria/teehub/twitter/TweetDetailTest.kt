/*
 * Opens tweet details from the Posts list and checks what the detail shows beyond the list: the
 * replies, the quote inside a quote, and a translation. Each test builds its users and tweets
 * through StandInApi, signs in one viewer and finds the expected text with TeeHubRun.viewWithText.
 */
package com.zenveria.teehub.twitter

import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.testing.StandInApi
import com.zenveria.teehub.testing.TeeHubRun
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A tweet's detail with its replies, opened from the Following list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class TweetDetailTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

    @Test
    fun aTapOnATweetShowsItsReplies() {
        val bob = StandInApi.TwitterUser("dbob")
        val question = bob.tweet("a question from bob")
        // replyTo links the answer to the question, so the answer belongs to that tweet's replies.
        StandInApi.TwitterUser("dcarl").tweet("@dbob an answer from carl", replyTo = question)
        StandInApi.TwitterUser("ddora").follow("dbob")

        val main = TeeHubRun.signInToTwitter("ddora")
        TeeHubRun.viewWithText(main, "Posts").performClick()
        TeeHubRun.tap(TeeHubRun.viewWithText(main, "a question from bob"))
        TeeHubRun.viewWithText(main, "an answer from carl")
    }

    /**
     * A quoted tweet that quotes again comes without its own quote, as the service sends it; a tap on
     * it looks that quote up through `statuses/lookup` before its detail opens.
     */
    @Test
    fun aQuotedTweetsOwnQuoteIsLookedUp() {
        val bob = StandInApi.TwitterUser("qlbob")
        val first = bob.tweet("the first words")
        val second = bob.tweet("the second words", quoteUrl = "https://twitter.com/qlbob/status/$first")
        StandInApi.TwitterUser("qlcarl").tweet("the third words", quoteUrl = "https://twitter.com/qlbob/status/$second")
        // The viewer follows only the quoting user, so only the third tweet reaches the list, with
        // the second tweet inside it.
        StandInApi.TwitterUser("qldora").follow("qlcarl")

        val main = TeeHubRun.signInToTwitter("qldora")
        TeeHubRun.viewWithText(main, "Posts").performClick()
        TeeHubRun.viewWithText(main, "the third words")
        // Before the tap the first tweet is absent, because the nested quote is not sent with the
        // list.
        assertFalse(TeeHubRun.isShowing(main, "the first words"))
        TeeHubRun.tap(TeeHubRun.viewWithText(main, "the second words"))
        TeeHubRun.viewWithText(main, "the first words")
    }

    /** On a phone set to French, an English tweet offers its translation into French. */
    @Test
    @Config(qualifiers = "fr")
    fun aTweetInAnotherLanguageShowsItsTranslation() {
        StandInApi.TwitterUser("trbob").tweet("good morning from bob")
        StandInApi.TwitterUser("trdora").follow("trbob")

        val main = TeeHubRun.signInToTwitter("trdora")
        TeeHubRun.viewWithText(main, "Posts").performClick()
        // The translate command is found by its label in the French strings, since the test runs
        // with the fr qualifier.
        TeeHubRun.tap(TeeHubRun.viewWithText(main, main.getString(com.zenveria.teehub.R.string.command_app_translate_tweet)))
        // The translation comes back with the target language in brackets before the text.
        TeeHubRun.viewWithText(main, "[fr] good morning from bob")
    }
}
