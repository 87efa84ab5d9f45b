/*
 * Signs in to Twitter as updora so that the main screen's update check meets a host with no Play
 * Store. It waits for PlayCore's logged onError(-9), then requires the fragment container still
 * shown, the activity not finishing and no other activity started.
 */
package com.zenveria.teehub.update

import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.testing.TeeHubRun
import com.zenveria.teehub.testing.TeeHubRun.await
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** The update check that MainActivity's base runs, with Play's update service a host not here. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class UpdateCheckTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

    /** Play's update service answers that there is no Play Store (PlayCore's onError(-9)); the main screen keeps running, with no update flow started. */
    @Test
    fun noUpdateServiceLeavesTheMainScreenRunning() {
        val main = TeeHubRun.signInToTwitter("updora")
        // Waiting on the logged answer rather than on time puts the checks below after the failure
        // has come back; made any sooner, they could pass before it arrived.
        await("the update service's answer") { ShadowLog.getLogsForTag("PlayCore").any { it.msg.endsWith("AppUpdateService : onError(-9)") } }
        TeeHubRun.shownView(main, com.zenveria.teehub.R.id.fl_fragment_container)
        assertFalse(main.isFinishing)
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
