/*
 * Signs in to Twitter, opens Settings from the left menu, and checks the Twitter and Tumblr
 * account lists there. It also checks which service the main screen follows, the unpaid
 * add-account path, and deleting the only account. Paid-only actions are reached by calling what
 * they would call directly: startActivityForResult on the SettingsFragment, and
 * AccountManager.loginAccount. The rest of the flow then runs as the app runs it.
 */
package com.zenveria.teehub.business.setting

import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.TextView
import com.zenveria.teehub.R
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.business.dashboard.MainActivity
import com.zenveria.teehub.business.dashboard.TwitterMainFragment
import com.zenveria.teehub.business.login.AccountManager
import com.zenveria.teehub.business.model.db.TeehubDatabase
import com.zenveria.teehub.common.SplashActivity
import com.zenveria.teehub.pro.UpgradeToProActivity
import com.zenveria.teehub.testing.TeeHubRun
import com.zenveria.teehub.testing.TeeHubRun.await
import com.zenveria.teehub.tumblr.TumblrLoginActivity
import com.zenveria.teehub.tumblr.dashboard.TumblrMainFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

/** Settings' account lists, switching the main screen between the services, and deleting an account. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class AccountsTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * The fragment in the main container shows which service the main screen is on.
     */
    private fun mainFragment(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.fl_fragment_container)

    /** Signed in to Twitter, Settings opened from the left menu. */
    private fun settingsOf(user: String): Pair<MainActivity, SettingsActivity> {
        val main = TeeHubRun.signInToTwitter(user)
        await("the Twitter main screen") { mainFragment(main) is TwitterMainFragment }
        TeeHubRun.leftMenu(main, R.string.left_menu_item_setting)
        return main to TeeHubRun.next(main, SettingsActivity::class.java)
    }

    /**
     * Returns the name in the first row of the given list. It returns null when the list has no
     * rows or the row has no name view.
     */
    private fun shownAccount(settings: SettingsActivity, list: Int): String? =
        (settings.findViewById<ViewGroup>(list)!!.getChildAt(0))?.findViewById<TextView>(R.id.tv_name)?.text?.toString()

    @Test
    fun bothAccountsAreListedAndTheMainScreenFollowsTheCurrentOne() {
        val (main, settings) = settingsOf("dora")
        // Behind the pro check: what the add button starts for a paid user.
        val fragment = settings.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        // Signing in to Tumblr from Settings makes that account the current one. The main screen
        // must then switch to the Tumblr fragment with no further step.
        TeeHubRun.loginFor(settings, TumblrLoginActivity::class.java, {
            fragment.startActivityForResult(android.content.Intent(settings, TumblrLoginActivity::class.java), 1024)
        }) { TeeHubRun.browserShowing("/oauth/authorize").signIn("erin") }

        await("both accounts in Settings") {
            shownAccount(settings, R.id.ll_twitter_account_list) == "dora" && shownAccount(settings, R.id.ll_tumblr_account_list) == "erin"
        }
        await("the Tumblr main screen") { mainFragment(main) is TumblrMainFragment }

        // Behind the pro check: what the Tumblr dashboard's switch button does.
        AccountManager.loginAccount(io { TeehubDatabase.getDatabase().myAccountDao.getAllAccounts() }.first()).subscribe()
        await("the Twitter main screen again") { mainFragment(main) is TwitterMainFragment }
    }

    @Test
    fun addingAnAccountUnpaidOpensTheUpgradeScreen() {
        val (_, settings) = settingsOf("gina")
        // An unpaid tap on add goes to the upgrade screen instead of a login screen.
        settings.findViewById<View>(R.id.fl_tumblr_add_account)!!.performClick()
        assertEquals(UpgradeToProActivity::class.java.name, shadowOf(settings).nextStartedActivity?.component?.className)
    }

    @Test
    fun deletingTheLastAccountClearsItsSessionAndTheNextStartShowsTheChooser() {
        val (_, settings) = settingsOf("fay")
        assertTrue(CookieManager.getInstance().getCookie("https://twitter.com/")!!.contains("auth_token="))
        settings.findViewById<ViewGroup>(R.id.ll_twitter_account_list)!!.getChildAt(0).findViewById<View>(R.id.btn_delete)!!.performClick()
        // The delete may finish after the click returns, so the database is polled through io()
        // until it is empty.
        await("the account to go") { io { TeehubDatabase.getDatabase().myAccountDao.getAllAccounts() }.isEmpty() }
        // Deleting the last account must also remove the Twitter cookie. A fresh launch then lands
        // on the login chooser.
        assertNull(CookieManager.getInstance().getCookie("https://twitter.com/"))
        TeeHubRun.next(TeeHubRun.launch(), SplashActivity::class.java)
    }
}
