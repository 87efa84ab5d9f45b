package com.zenveria.teehub.twitter

import android.content.ClipboardManager
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.facebook.litho.ComponentHost
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.WebViewActivity
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.business.common.TweetFullScreenPagerActivity
import com.zenveria.teehub.common.fragment.BaseDialogFragment
import com.zenveria.teehub.twitter.TwitterWebUrlHelper
import com.zenveria.teehub.h5.TwitterCookieNetworkAgent
import com.zenveria.teehub.litho.TweetDetailBottomBarLayout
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

/** Writing to Twitter from the app: a new tweet, a reply, likes, retweets, a quote and a delete, each read back from the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class TweetActionsTest {

    /**
     * Each test starts from TeeHubRun's reset state.
     */
    @Before
    fun setUp() = TeeHubRun.reset()

    /**
     * Pairs with the reset in setUp.
     */
    @After
    fun tearDown() = TeeHubRun.finish()

    private fun homeTimelineOf(user: StandInApi.TwitterUser) =
        user.get("https://api.twitter.com/1.1/statuses/home_timeline.json").json.asJsonArray.map { it.asJsonObject["full_text"].asString }

    @Test
    fun aNewTweetFromTheLeftMenuReachesAFollowersHomeTimeline() {
        StandInApi.TwitterUser("tapdora")
        val bob = StandInApi.TwitterUser("tapbob")
        // Because bob follows only dora and posts nothing himself, his home timeline can hold no
        // tweet but hers.
        bob.follow("tapdora")

        val main = TeeHubRun.signInToTwitter("tapdora")
        TeeHubRun.inLeftMenu(main, "the tweet row") { it.id == R.id.ll_tweet }.performClick()
        val compose = TeeHubRun.next(main, AddTweetActivity::class.java)
        val post = TeeHubRun.shownView(compose, R.id.btn_post)
        val text = TeeHubRun.shownView(compose, R.id.edit_text) as EditText
        assertFalse("Post is off before typing", post.isEnabled)
        // Typing and then clearing checks that Post turns off again after text has been removed,
        // not only in its starting state.
        text.setText("x")
        text.setText("")
        assertFalse("an empty tweet can't be sent", post.isEnabled)
        // 275 narrow characters leave 5, which implies a limit of 280.
        text.setText("a".repeat(275))
        assertEquals("5", (TeeHubRun.shownView(compose, R.id.tv_left_length) as android.widget.TextView).text.toString())
        // Each of these wide characters counts as two, so 141 of them count 282, which is 2 over
        // the 280 limit.
        text.setText("\u5b57".repeat(141))
        assertFalse("141 wide characters count 282, over the limit", post.isEnabled)
        text.setText("hello from dora")
        post.performClick()
        // The compose screen finishing is taken as the sign that the tweet was sent.
        await("the tweet to be sent") { compose.isFinishing }
        // The list must be exactly one entry, so the tweet arrived once and nothing else reached
        // bob.
        assertEquals(listOf("hello from dora"), homeTimelineOf(bob))
    }

    @Test
    fun aReplyFromTheReplyBoxShowsInTheReplies() {
        val bob = StandInApi.TwitterUser("rbob")
        bob.tweet("what do you think?")
        StandInApi.TwitterUser("rdora").follow("rbob")
        // bob follows rdora back so that her reply reaches his home timeline.
        bob.follow("rdora")

        val main = TeeHubRun.signInToTwitter("rdora")
        // The Posts tab lists the followed user's tweets; tapping one opens its detail with the
        // reply box.
        TeeHubRun.viewWithText(main, "Posts").performClick()
        TeeHubRun.tap(TeeHubRun.viewWithText(main, "what do you think?"))
        val box = TeeHubRun.shownView(main, R.id.edit_add_reply) as EditText
        // The button already exists in the layout but is not shown until the box has text.
        assertFalse("Reply is hidden before typing", main.findViewById<View>(R.id.btn_commit_reply)!!.isShown)
        box.setText("I agree")
        TeeHubRun.shownView(main, R.id.btn_commit_reply).performClick()
        await("the box to clear") { box.text.isEmpty() }
        TeeHubRun.viewWithText(main, "I agree")
        // The reply is sent with the replied-to user's handle in front, and it is the first entry
        // on bob's home timeline.
        assertEquals("@rbob I agree", homeTimelineOf(bob).first())
    }

    @Test
    fun theBottomBarLikesAndUnlikesATweet() {
        val bob = StandInApi.TwitterUser("lbob")
        val tweet = bob.tweet("a tweet to like")
        StandInApi.TwitterUser("ldora").follow("lbob")
        fun likes() = bob.get("https://api.twitter.com/1.1/statuses/lookup.json?id=$tweet").json.asJsonArray[0].asJsonObject["favorite_count"].asInt

        val main = TeeHubRun.signInToTwitter("ldora")
        TeeHubRun.viewWithText(main, "Posts").performClick()
        TeeHubRun.viewWithText(main, "a tweet to like")
        // The Litho bottom bar is found by its tag, which is its own class name.
        val bar = main.window.decorView.findViewWithTag<TweetDetailBottomBarLayout>(TweetDetailBottomBarLayout::class.java.name)
        bar.tvLike.performClick()
        await("the like to land") { likes() == 1 }
        // After the like lands, the bar's like label shows the new count.
        assertEquals("1", bar.tvLike.text.toString())
        bar.tvLike.performClick()
        await("the unlike to land") { likes() == 0 }
    }

    /** A long press on a tweet of the Following grid opens its popup, whose like marks the tweet in the grid. */
    @Test
    fun theGridPopupLikesATweet() {
        val bob = StandInApi.TwitterUser("taubob")
        val tweet = bob.tweet("a tweet to like from the grid")
        StandInApi.TwitterUser("taudora").follow("taubob")

        val main = TeeHubRun.signInToTwitter("taudora")
        fun cell(): View {
            var view: View = TeeHubRun.viewWithText(main, "a tweet to like from the grid")
            // Climbs from the text view through its parents to the first long-clickable ancestor,
            // which is the grid cell.
            while (!view.isLongClickable) view = view.parent as View
            return view
        }
        cell().performLongClick()
        TeeHubRun.tap(TeeHubRun.inPopup(R.id.ll_popup_like))
        await("the like to land") { bob.get("https://api.twitter.com/1.1/statuses/lookup.json?id=$tweet").json.asJsonArray[0].asJsonObject["favorite_count"].asInt == 1 }
        // cell() searches again on each poll instead of reusing the view found earlier.
        await("the grid's like mark") { cell().findViewById<View>(R.id.iv_liked)!!.isShown }
    }

    /** In full screen, opened from the grid, a long press on like likes and retweets at once; a tap on like then unlikes. */
    @Test
    fun aLongPressOnTheFullScreenLikeLikesAndRetweets() {
        val bob = StandInApi.TwitterUser("fsbob")
        val tweet = bob.tweet("a tweet in full screen")
        StandInApi.TwitterUser("fsdora").follow("fsbob")
        // Returns the tweet's (likes, retweets) pair, so both counts can be compared in a single
        // check.
        fun counts() = bob.get("https://api.twitter.com/1.1/statuses/lookup.json?id=$tweet").json.asJsonArray[0].asJsonObject
            .let { it["favorite_count"].asInt to it["retweet_count"].asInt }

        val main = TeeHubRun.signInToTwitter("fsdora")
        TeeHubRun.tap(TeeHubRun.viewWithText(main, "a tweet in full screen"))
        val screen = TeeHubRun.next(main, TweetFullScreenPagerActivity::class.java)
        val likes = TeeHubRun.shownView(screen, R.id.tv_favorite_count) as TextView
        val retweets = TeeHubRun.shownView(screen, R.id.tv_retweet_count) as TextView
        TeeHubRun.shownView(screen, R.id.btn_like).performLongClick()
        assertEquals("the counts shown at once", "1" to "1", likes.text.toString() to retweets.text.toString())
        await("the like and the retweet to land") { counts() == 1 to 1 }
        TeeHubRun.shownView(screen, R.id.btn_like).performClick()
        // A plain tap undoes only the like, so the pair goes from 1 to 1 to 0 to 1.
        await("the unlike to land") { counts() == 0 to 1 }
    }

    @Test
    fun theBottomBarRetweetsAfterItsFirstUseHintAndUndoes() {
        val bob = StandInApi.TwitterUser("tatbob")
        val tweet = bob.tweet("a tweet to retweet")
        StandInApi.TwitterUser("tatdora").follow("tatbob")
        fun retweets() = bob.get("https://api.twitter.com/1.1/statuses/lookup.json?id=$tweet").json.asJsonArray[0].asJsonObject["retweet_count"].asInt

        val main = TeeHubRun.signInToTwitter("tatdora")
        TeeHubRun.viewWithText(main, "Posts").performClick()
        TeeHubRun.viewWithText(main, "a tweet to retweet")
        val bar = main.window.decorView.findViewWithTag<TweetDetailBottomBarLayout>(TweetDetailBottomBarLayout::class.java.name)
        bar.tvRetweet.performClick()
        // The first tap only shows a hint, so no request is sent and the count stays 0.
        assertEquals("the first tap only shows the long-press hint", 0, retweets())
        bar.tvRetweet.performClick()
        await("the retweet to land") { retweets() == 1 }

        // Taps retweet on an already retweeted tweet, waits for the last visible
        // BaseDialogFragment to have a view, then confirms it.
        fun confirmUndo() {
            bar.tvRetweet.performClick()
            var dialog: BaseDialogFragment? = null
            await("the undo dialog") { dialog = main.supportFragmentManager.fragments.filterIsInstance<BaseDialogFragment>().lastOrNull { it.isVisible }; dialog?.view != null }
            dialog!!.requireView().findViewById<View>(R.id.btn_confirm)!!.performClick()
        }
        confirmUndo()
        // The undo counts as done only when the server count is back to 0 and the success toast
        // has appeared.
        await("the undo to land") { retweets() == 0 && ShadowToast.getTextOfLatestToast() == main.getString(R.string.event_undo_retweet_success) }
        await("the bar's count to follow the undo") {
            main.window.decorView.findViewWithTag<TweetDetailBottomBarLayout>(TweetDetailBottomBarLayout::class.java.name).tvRetweet.text.toString() == "0"
        }

        // Retweeted again, then undone elsewhere: the app's undo finds nothing to undo, says so, and changes nothing.
        bar.tvRetweet.performClick()
        await("the second retweet to land") { retweets() == 1 }
        // Builds the DeleteRetweet GraphQL address from the query id that TwitterWebUrlHelper
        // gives for that operation. It is posted with tatdora's own cookie, so the retweet is
        // removed outside the app.
        val deleteRetweet = "https://twitter.com/i/api/graphql/${TwitterWebUrlHelper.getQueryId("DeleteRetweet")}/DeleteRetweet"
        StandInApi.call("POST", deleteRetweet, StandInApi.TwitterUser("tatdora").cookie, "application/json",
            """{"variables":{"source_tweet_id":"$tweet"}}""".toByteArray())
        // The retweet is gone on the server before the app tries its own undo.
        assertEquals(0, retweets())
        confirmUndo()
        // The app reports the common failure message, and the count stays at 0.
        await("the refusal") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.common_action_fail) }
        assertEquals(0, retweets())
    }

    @Test
    fun aLongPressOnRetweetQuotesTheTweetWithAComment() {
        val bob = StandInApi.TwitterUser("qbob")
        val tweet = bob.tweet("a tweet to quote")
        val dora = StandInApi.TwitterUser("qdora")
        dora.follow("qbob")

        val main = TeeHubRun.signInToTwitter("qdora")
        TeeHubRun.viewWithText(main, "Posts").performClick()
        TeeHubRun.viewWithText(main, "a tweet to quote")
        main.window.decorView.findViewWithTag<TweetDetailBottomBarLayout>(TweetDetailBottomBarLayout::class.java.name).tvRetweet.performLongClick()
        val quote = TeeHubRun.next(main, ReTweetWithReplyActivity::class.java)
        // After a long press the introduction flag is stored as false. The default of true makes
        // the assertion fail if the flag was never written.
        assertFalse(BaseApplication.configSharedPreferences.getBoolean("SHARE_KEY_INTRODUCE_LONG_PRESS_TO_RETWEET_WITH_COMMENT", true))
        (TeeHubRun.shownView(quote, R.id.edit_text) as EditText).setText("dora's comment")
        TeeHubRun.shownView(quote, R.id.btn_commit).performClick()
        await("the quote to land") {
            dora.get("https://api.twitter.com/1.1/statuses/home_timeline.json").json.asJsonArray.any {
                // A quote is matched by a text prefix and by a quoted_status whose id_str equals
                // the tweet's id. The safe calls skip entries that quote nothing.
                it.asJsonObject["full_text"].asString.startsWith("dora's comment") && it.asJsonObject["quoted_status"]?.asJsonObject?.get("id_str")?.asString == tweet
            }
        }
    }

    @Test
    fun aLikeWithoutASessionShowsTheServicesMessage() {
        StandInApi.TwitterUser("nbob").tweet("a tweet liked too late")
        StandInApi.TwitterUser("ndora").follow("nbob")

        val main = TeeHubRun.signInToTwitter("ndora")
        TeeHubRun.viewWithText(main, "Posts").performClick()
        TeeHubRun.viewWithText(main, "a tweet liked too late")
        StandInApi.call("POST", "https://mobile.twitter.com/logout", TwitterCookieNetworkAgent.headerMap["cookie"])
        main.window.decorView.findViewWithTag<TweetDetailBottomBarLayout>(TweetDetailBottomBarLayout::class.java.name).tvLike.performClick()
        // The toast shows the service's own error text after the "Failed: " prefix.
        await("the refusal") { ShadowToast.getTextOfLatestToast() == "Failed: Could not authenticate you." }
    }

    /** The tweet's "more" arrow: the one Litho host that holds only a drawable and takes taps. */
    private fun moreArrow(view: View): View? = when {
        // Searches depth first and returns the first clickable ComponentHost that holds exactly
        // one mounted item, that item being a Drawable. Any other ViewGroup is searched through
        // its children in order, and null means no match anywhere below the view.
        view is ComponentHost && view.isClickable && view.mountItemCount == 1 && view.getMountItemAt(0).content is Drawable -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { moreArrow(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theMoreMenuCopiesTheLinkReportsOpensTheBrowserUnfollowsAndBlocks() {
        val bob = StandInApi.TwitterUser("obob")
        val tweet = bob.tweet("a tweet with a menu")
        val dora = StandInApi.TwitterUser("odora")
        dora.follow("obob")
        // Waits until the arrow is mounted, clicks it, then taps the menu option with the given
        // text.
        fun more(main: android.app.Activity, option: String) {
            await("the more arrow") { moreArrow(main.window.decorView) != null }
            moreArrow(main.window.decorView)!!.performClick()
            TeeHubRun.tap(TeeHubRun.viewWithText(main, option))
        }

        val main = TeeHubRun.signInToTwitter("odora")
        TeeHubRun.viewWithText(main, "Posts").performClick()
        TeeHubRun.viewWithText(main, "a tweet with a menu")
        more(main, main.getString(R.string.command_copy_link))
        val clipboard = main.application.getSystemService(ClipboardManager::class.java)!!
        // The copied link uses the twitter.com/<screen_name>/status/<id> form.
        await("the link in the clipboard") { clipboard.primaryClip?.getItemAt(0)?.text?.toString() == "https://twitter.com/obob/status/$tweet" }
        more(main, main.getString(R.string.button_report))
        val browser = TeeHubRun.next(main, WebViewActivity::class.java)
        TeeHubRun.browserShowing("twitter.com/obob/status/$tweet")
        // The in-app browser is closed so the next menu opens on the main screen.
        browser.finish()
        more(main, main.getString(R.string.command_open_link))
        // The app starts the system browser from its own context, outside any screen.
        var sent: android.content.Intent? = null
        // Started from the application context, the intent is recorded on the application's
        // shadow, not on the activity's.
        await("the browser's intent") { sent = org.robolectric.Shadows.shadowOf(main.application).nextStartedActivity; sent != null }
        assertEquals(android.content.Intent.ACTION_VIEW to "https://twitter.com/obob/status/$tweet", sent!!.action to sent!!.dataString)
        // The unfollow and block options carry the tweet author's handle after their label.
        more(main, main.getString(R.string.command_stop_following) + " @obob")
        // dora was obob's only follower, so the unfollow brings his count to 0.
        await("the unfollow to land") { bob.get("https://api.twitter.com/1.1/users/show.json?screen_name=obob").obj["followers_count"].asInt == 0 }
        more(main, main.getString(R.string.button_block) + " @obob")
        await("the tweet to leave the list") { !TeeHubRun.isShowing(main, "a tweet with a menu") }
        await("the block to land") { homeTimelineOf(dora).isEmpty() }
    }

    @Test
    fun theOwnersDeleteIconRemovesTheTweetAfterConfirming() {
        val dora = StandInApi.TwitterUser("xdora")
        val tweet = dora.tweet("a tweet to delete")

        val main = TeeHubRun.signInToTwitter("xdora")
        TeeHubRun.viewWithText(main, "Posts").performClick()
        TeeHubRun.viewWithText(main, "a tweet to delete")
        val bar = main.window.decorView.findViewWithTag<TweetDetailBottomBarLayout>(TweetDetailBottomBarLayout::class.java.name)
        bar.getChildAt(7).performClick()
        var dialog: BaseDialogFragment? = null
        // Takes the first BaseDialogFragment and waits until its view exists before clicking
        // confirm.
        await("the confirm dialog") { dialog = main.supportFragmentManager.fragments.filterIsInstance<BaseDialogFragment>().firstOrNull(); dialog?.view != null }
        dialog!!.requireView().findViewById<android.view.View>(R.id.btn_confirm)!!.performClick()
        // A deleted tweet makes lookup return an empty array, and the tweet must also have left
        // the screen.
        await("the tweet to go") { dora.get("https://api.twitter.com/1.1/statuses/lookup.json?id=$tweet").json.asJsonArray.isEmpty && !TeeHubRun.isShowing(main, "a tweet to delete") }
    }
}
