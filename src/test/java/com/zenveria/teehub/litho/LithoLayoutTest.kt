/*
 * Mounts the DiscoveryPeopleItem component with isLast set in a bare Activity under a plain
 * Application, so the wiring TeeHubApplication would do is done by hand first. The view is
 * measured at an exact width of 300 with an unspecified height and laid out, then checked for its
 * texts and its one clickable tile, whose click must start UpgradeToProActivity.
 */
package com.zenveria.teehub.litho

import android.app.Activity
import android.app.Application
import android.view.View
import com.facebook.litho.ComponentContext
import com.facebook.litho.LithoView
import com.zenveria.teehub.business.model.User
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.util.ActivityLifecycleManager
import com.zenveria.teehub.guide.DiscoveryPeopleItem
import com.zenveria.teehub.pro.UpgradeToProActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The people strip's last cell, generated from DiscoveryPeopleItemSpec, is laid out by Yoga and mounted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LithoLayoutTest {

    @Test
    fun lastPeopleCellShowsTheUpgradeTileAndOpensUpgradeToPro() {
        val application = RuntimeEnvironment.getApplication()
        // Under a plain Application nothing sets the shared context, so the test sets it before
        // any component needs it.
        BaseApplication.shareApplicationContext = application
        // As TeeHubApplication does, so the spec's click handler finds the top activity.
        application.registerActivityLifecycleCallbacks(ActivityLifecycleManager)
        // setup() takes the activity through create, start and resume, so it is the top activity
        // when the click runs.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        val c = ComponentContext(activity)
        val user = User().apply { name = "Ada"; id_str = "42" }
        // isLast(true) selects the last cell, the one with the "More" and "Upgrade" texts checked
        // below.
        val lithoView = LithoView.create(c, DiscoveryPeopleItem.create(c).user(user).isLast(true).build())
        activity.setContentView(lithoView)
        // Width is EXACTLY 300 and height UNSPECIFIED, so Yoga keeps the width and picks the
        // height, hence the checks for 300 and for a height above zero.
        lithoView.measure(
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        lithoView.layout(0, 0, lithoView.measuredWidth, lithoView.measuredHeight)

        assertEquals(300, lithoView.width)
        assertTrue("height ${lithoView.height}", lithoView.height > 0)
        // Litho draws text without TextViews, so the texts are read from the LithoView's
        // textContentText.
        val texts = lithoView.textContentText.map { it.toString() }
        assertTrue("texts $texts", "More" in texts && "Upgrade" in texts)

        // Only the upgrade tile carries a click handler; Litho mounts it in its own host view.
        val tile = (0 until lithoView.childCount).map { lithoView.getChildAt(it) }.single { it.isClickable }
        assertTrue(tile.width > 0 && tile.height > 0)
        tile.performClick()
        val started = shadowOf(application).nextStartedActivity
        assertEquals(UpgradeToProActivity::class.java.name, started.component?.className)
    }
}
