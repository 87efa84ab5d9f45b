/*
 * Signs in to Twitter, Tumblr and Instagram through their login screens. Each outcome is checked
 * in the stored account, in the session headers or cookies, and in what the main screen and left
 * menu show. Two Twitter tests cover a session revoked outside the app, which must reopen the web
 * login and then load new content. They also cover a blank user name, which must leave nothing
 * stored. Database reads go through io(), which runs them on a separate thread and blocks for the
 * result.
 */
package com.zenveria.teehub.business.login

import android.content.Intent
import android.view.View
import android.webkit.CookieManager
import android.widget.LinearLayout
import android.widget.TextView
import com.zenveria.teehub.R
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.business.dashboard.TwitterMainFragment
import com.zenveria.teehub.business.model.db.TeehubDatabase
import com.zenveria.teehub.h5.TwitterCookieNetworkAgent
import com.zenveria.teehub.common.SplashActivity
import com.zenveria.teehub.instagram.InsWebLoginActivity
import com.zenveria.teehub.testing.StandInApi
import com.zenveria.teehub.testing.StandInBrowser
import com.zenveria.teehub.testing.TeeHubRun
import com.zenveria.teehub.tumblr.dashboard.TumblrMainFragment
import com.zenveria.teehub.tumblr.db.OkTumblrDatabase
import com.zenveria.teehub.testing.TeeHubRun.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class SignInTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

    /**
     * Submits the block to a new single-thread executor and blocks on get(). The caller receives
     * the value, or the block's exception wrapped in an ExecutionException.
     */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /** Also the README's second start: it saves the main screen with the left menu open. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun twitterSignInStoresTheAccountAndShowsTheUserInTheLeftMenu() {
        val main = TeeHubRun.signInToTwitter("alice")
        await("the Twitter main screen") {
            main.supportFragmentManager.findFragmentById(R.id.fl_fragment_container) is TwitterMainFragment
        }
        val stored = io { TeehubDatabase.getDatabase().myAccountDao.getCurrentAccount() }
        assertEquals("alice", stored.screen_name)
        assertTrue(stored.request_header_json!!.contains("auth_token"))
        // The stored request headers and TwitterCookieNetworkAgent's in-memory cookie header must
        // both carry auth_token, so the saved account and the live session agree.
        assertTrue(TwitterCookieNetworkAgent.headerMap["cookie"]!!.contains("auth_token="))
        assertEquals(R.id.tv_user_name, TeeHubRun.inLeftMenu(main, "the user's name") { it is TextView && it.text.toString() == "alice" }.id)
        assertEquals("@alice", TeeHubRun.shownView(main, R.id.tv_name).let { (it as TextView).text.toString() })
        // Following, followers and likes must all read "0" for this new account.
        assertEquals(listOf("0", "0", "0"), listOf(R.id.tv_followings, R.id.tv_followers, R.id.tv_likes)
            .map { (TeeHubRun.shownView(main, it) as TextView).text.toString() })
        TeeHubRun.saveScreen(main, "target/main-screen.png")
    }

    @Test
    fun tumblrSignInStoresTheAccountAndShowsItsBlogs() {
        val main = TeeHubRun.signInToTumblr("bella")
        await("the Tumblr main screen") {
            main.supportFragmentManager.findFragmentById(R.id.fl_fragment_container) is TumblrMainFragment
        }
        // getCurrentAccount may return null, hence the !!. The stored account must list exactly
        // one blog, named after the user.
        val stored = io { OkTumblrDatabase.database().getCurrentAccount() }
        assertEquals("bella", stored!!.name)
        assertEquals(listOf("bella"), stored.blogs!!.map { it.name })
        // The left menu fills in after the account loads. The account name and a single row in the
        // blog list are therefore awaited together.
        await("the left menu's account and blogs") {
            main.findViewById<TextView>(R.id.tv_account_name)?.text?.toString() == "bella" &&
                main.findViewById<LinearLayout>(R.id.ll_blog_list)?.childCount == 1
        }
    }

    @Test
    fun instagramSignInLeavesTheSessionCookies() {
        val app = RuntimeEnvironment.getApplication()
        TeeHubRun.open(InsWebLoginActivity::class.java, Intent(app, InsWebLoginActivity::class.java))
        TeeHubRun.browserShowing("instagram.com/explore/").signIn("carla")
        await("the signed-in explore page") { StandInBrowser.showing("instagram.com/explore/")!!.page.contains("carla") }
        // Cookies are read for a profile address other than the login and explore pages. The
        // session cookies must therefore apply beyond the pages that set them.
        val cookies = CookieManager.getInstance().getCookie("https://www.instagram.com/carla/feed/")
        assertTrue(cookies, cookies.contains("sessionid=") && cookies.contains("ds_user_id="))
    }

    @Test
    fun aRevokedSessionOpensTheTwitterLoginAgainAndThePageLoadsAfterSigningIn() {
        val fay = StandInApi.TwitterUser("sfay")
        fay.tweet("fay's words")
        StandInApi.TwitterUser("serin").follow("sfay")
        val main = TeeHubRun.signInToTwitter("serin")
        TeeHubRun.viewWithText(main, "Posts").performClick()
        TeeHubRun.viewWithText(main, "fay's words")
        // Logging out with the app's own cookie header ends the session without the app knowing.
        // The next pull-down must then open the web login.
        StandInApi.call("POST", "https://mobile.twitter.com/logout", TwitterCookieNetworkAgent.headerMap["cookie"])
        TeeHubRun.pullDown(main)
        val login = TeeHubRun.next(main, TwitterWebLoginActivity::class.java)
        TeeHubRun.browserShowing("twitter.com/login").signIn("serin")
        await("the sign-in to finish") { login.isFinishing }
        // The newer tweet is posted only after the sign-in finishes. Seeing it shows that the
        // second pull-down loaded with the new session.
        fay.tweet("fay's newer words")
        TeeHubRun.pullDown(main)
        TeeHubRun.viewWithText(main, "fay's newer words")
    }

    @Test
    fun anEmptyUserNameIsRefusedAndTheChooserStays() {
        val splash = TeeHubRun.next(TeeHubRun.launch(), SplashActivity::class.java)
        splash.findViewById<View>(R.id.btn_login_twitter)!!.performClick()
        val login = TeeHubRun.open(TwitterWebLoginActivity::class.java, shadowOf(splash).nextStartedActivityForResult.intent)
        val browser = TeeHubRun.browserShowing("twitter.com/login")
        // A single space counts as no name. The page must refuse it, leaving both activities open,
        // no account stored and no cookie header set.
        browser.signIn(" ")
        await("the refusal") { browser.page.contains("Enter your user name.") }
        assertFalse(login.isFinishing || splash.isFinishing)
        assertTrue(io { TeehubDatabase.getDatabase().myAccountDao.getAllAccounts() }.isEmpty())
        assertTrue(TwitterCookieNetworkAgent.headerMap.isEmpty())
    }
}
