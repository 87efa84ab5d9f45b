/*
 * Sends plain text to OpenInTeehubActivity as an ACTION_SEND share and checks which screen each
 * kind of text leads to. The cases are a Tumblr blog link, a Twitter user link, a tweet link, an
 * Instagram link, plain text, and a link with no account signed in. Each test signs in through
 * TeeHubRun with accounts made in StandInApi and follows the started activities with
 * TeeHubRun.next.
 */
package com.zenveria.teehub.common

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.WebViewActivity
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.business.dashboard.MainActivity
import com.zenveria.teehub.business.user.TwitterUserActivity
import com.zenveria.teehub.testing.StandInApi
import com.zenveria.teehub.testing.TeeHubRun
import com.zenveria.teehub.testing.TeeHubRun.await
import com.zenveria.teehub.tumblr.TumblrBlogPageActivity
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Text shared from another app, signed in: each kind of link goes its own way. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class SharedLinkTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

    /**
     * Builds the share intent as another app would send it, explicit on OpenInTeehubActivity with
     * the text in EXTRA_TEXT, and opens the activity through TeeHubRun.
     */
    private fun share(text: String) = TeeHubRun.open(OpenInTeehubActivity::class.java,
        Intent(Intent.ACTION_SEND).setClass(RuntimeEnvironment.getApplication(), OpenInTeehubActivity::class.java)
            .setType("text/plain").putExtra(Intent.EXTRA_TEXT, text))

    @Test
    fun aBlogLinkOpensTheBlog() {
        StandInApi.TumblrUser("kanna").photo("anna's post", listOf(StandInApi.png(20, 20, 0xcc0000)))
        TeeHubRun.signInToTumblr("kbella")

        val blog = TeeHubRun.next(share("look at https://kanna.tumblr.com/"), TumblrBlogPageActivity::class.java)
        // The blog has one photo post, so a single item in its list shows the posts were loaded.
        await("anna's blog") { (TeeHubRun.shownView(blog, R.id.recycler_view) as RecyclerView).adapter?.itemCount == 1 }
    }

    @Test
    fun aUserLinkOpensTheUserAndPlainTextTheMainScreen() {
        StandInApi.TwitterUser("shkbob")
        TeeHubRun.signInToTwitter("shkdora")

        val user = TeeHubRun.next(share("follow https://twitter.com/shkbob"), TwitterUserActivity::class.java)
        await("bob's page") { (TeeHubRun.shownView(user, R.id.tv_blog_title) as TextView).text.toString() == "shkbob" }

        TeeHubRun.next(share("no link here"), MainActivity::class.java)
    }

    @Test
    fun aTweetLinkOpensTheMainScreenThenTheTweetAndAnInstagramLinkTheBrowser() {
        val tweet = StandInApi.TwitterUser("shlbob").tweet("a tweet shared from elsewhere")
        TeeHubRun.signInToTwitter("shldora")

        // The account's answer asks for MainActivity and then looks the tweet up; Android launches the
        // screen before the lookup's answer comes, so the host runs the main thread only up to that start.
        val shared = share("see https://twitter.com/shlbob/status/$tweet")
        val looper = shadowOf(android.os.Looper.getMainLooper())
        val until = System.currentTimeMillis() + 20_000
        // Runs one main-thread task at a time and sleeps when the looper is idle, stopping as soon
        // as the share screen has started an activity, for up to 20 seconds.
        while (shadowOf(shared).peekNextStartedActivity() == null && System.currentTimeMillis() < until) {
            if (looper.isIdle) Thread.sleep(2) else looper.runOneTask()
        }
        // The recorded MainActivity intent is opened by hand; the tweet's text appearing there
        // shows the lookup's result reached that screen.
        val main = TeeHubRun.open(MainActivity::class.java, shadowOf(shared).nextStartedActivity)
        TeeHubRun.viewWithText(main, "a tweet shared from elsewhere")

        TeeHubRun.next(share("https://www.instagram.com/accounts/login/"), WebViewActivity::class.java)
        // The web view's page must hold a form, which marks the login page as loaded.
        assertTrue(TeeHubRun.browserShowing("instagram.com/accounts/login/").page.contains("<form"))
    }

    @Test
    fun aLinkSharedWithNoAccountGoesToTheMainScreenThenTheLoginChooser() {
        val main = TeeHubRun.next(share("follow https://twitter.com/shlbob"), MainActivity::class.java)
        TeeHubRun.next(main, SplashActivity::class.java)
    }
}
