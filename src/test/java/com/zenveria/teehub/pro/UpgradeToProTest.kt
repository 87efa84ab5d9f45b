/*
 * Signs in to Twitter and opens UpgradeToProActivity from the left menu's upgrade button. With
 * billing unable to connect, it presses a purchase button and "recover purchase", then checks that
 * nothing started, the screen stays open, and both ProVersionManager.isProVersion and the stored
 * "remove_ads" flag remain off.
 */
package com.zenveria.teehub.pro

import android.content.Context
import android.widget.TextView
import com.zenveria.teehub.R
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.common.ProVersionManager
import com.zenveria.teehub.testing.TeeHubRun
import com.zenveria.teehub.testing.TeeHubRun.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The upgrade screen, with Play Billing a host not here: it answers unavailable, and the app stays unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class UpgradeToProTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

    /**
     * The left menu's upgrade button opens the screen; no price shows, a purchase press starts no
     * purchase, "recover purchase" finds nothing, and checkPurchaseState leaves the app unpaid.
     */
    @Test
    fun theUpgradeScreenFindsNoBillingAndLeavesTheAppUnpaid() {
        val main = TeeHubRun.signInToTwitter("prodora")
        TeeHubRun.tap(TeeHubRun.inLeftMenu(main, "the upgrade button") { it.id == R.id.btn_upgrade_to_pro })
        val screen = TeeHubRun.next(main, UpgradeToProActivity::class.java)

        // The first toast is taken as billing's answer; the checks below wait for it so they run
        // after billing has replied.
        await("billing's answer") { ShadowToast.shownToastCount() > 0 }
        // The buttons keep their plain labels, which shows no price was filled in.
        assertEquals("3 months", (TeeHubRun.shownView(screen, R.id.btn_3_months) as TextView).text.toString())
        assertEquals("Forever", (TeeHubRun.shownView(screen, R.id.btn_forever) as TextView).text.toString())
        TeeHubRun.shownView(screen, R.id.btn_3_months).performClick()
        TeeHubRun.shownView(screen, R.id.btn_recover).performClick()
        await("recover's answer") { ShadowToast.getTextOfLatestToast() == "Failed to connect to Google Play" }
        // No activity was started, so neither press launched a purchase flow.
        assertNull(shadowOf(screen).nextStartedActivity)
        assertFalse(screen.isFinishing)
        assertFalse(ProVersionManager.isProVersion)
        // The default true makes this pass only when "remove_ads" is stored as false, not when it
        // is missing.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("remove_ads", true))
    }
}
