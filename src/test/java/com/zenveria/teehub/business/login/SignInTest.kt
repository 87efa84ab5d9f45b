package com.zenveria.teehub.business.login

import android.widget.TextView
import com.zenveria.teehub.R
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.business.dashboard.TwitterMainFragment
import com.zenveria.teehub.business.model.db.TeehubDatabase
import com.zenveria.teehub.h5.TwitterCookieNetworkAgent
import com.zenveria.teehub.testing.TeeHubRun
import com.zenveria.teehub.testing.TeeHubRun.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class SignInTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun twitterSignInStoresTheAccountAndShowsTheUserInTheLeftMenu() {
        val main = TeeHubRun.signInToTwitter("alice")
        await("the Twitter main screen") {
            main.supportFragmentManager.findFragmentById(R.id.fl_fragment_container) is TwitterMainFragment
        }
        val stored = io { TeehubDatabase.getDatabase().myAccountDao.getCurrentAccount() }
        assertEquals("alice", stored.screen_name)
        assertTrue(stored.request_header_json!!.contains("auth_token"))
        assertTrue(TwitterCookieNetworkAgent.headerMap["cookie"]!!.contains("auth_token="))
        await("the left menu's user") {
            main.findViewById<TextView>(R.id.tv_user_name)?.text?.toString() == "alice"
        }
    }
}
