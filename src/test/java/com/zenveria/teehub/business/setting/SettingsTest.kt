/*
 * Drives the settings screen through TeeHubRun as a person would: each test signs in from the
 * launcher, opens Settings from the left menu, acts on its views, then checks both the stored
 * preference keys and AppUIManager's fields. setUp must run first, since TeeHubRun.reset rebinds
 * the application context and the settings editor; tearDown destroys the started activities and
 * clears the databases. AppUIManager's values are process-wide, so a test that sets one directly
 * restores it in a finally block.
 */
package com.zenveria.teehub.business.setting

import android.graphics.drawable.ColorDrawable
import android.widget.CompoundButton
import android.widget.TextView
import com.zenveria.teehub.R
import com.zenveria.teehub.business.app.AppUIConfig
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.business.dashboard.MainActivity
import com.zenveria.teehub.common.ThemeColorSelectorLayout
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.ui.UIProperty
import com.zenveria.teehub.pro.UpgradeToProActivity
import com.zenveria.teehub.testing.TeeHubRun
import com.zenveria.teehub.testing.TeeHubRun.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Settings' switches and choices, stored and read back by AppUIManager, and the theme colour. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class SettingsTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

    /**
     * A getter, so each access reads configSharedPreferences again rather than keeping an instance
     * from before reset rebinds the application context.
     */
    private val prefs get() = BaseApplication.configSharedPreferences

    /**
     * The main screen is returned too, so a test can reopen Settings from it after finishing the
     * first one.
     */
    private fun settingsOf(user: String): Pair<MainActivity, SettingsActivity> {
        val main = TeeHubRun.signInToTwitter(user)
        TeeHubRun.leftMenu(main, R.string.left_menu_item_setting)
        return main to TeeHubRun.next(main, SettingsActivity::class.java)
    }

    /**
     * Casts to CompoundButton, so pass only switch or radio ids; shownView throws AssertionError
     * if no shown view has the id within 20 seconds.
     */
    private fun checked(settings: SettingsActivity, id: Int) = (TeeHubRun.shownView(settings, id) as CompoundButton).isChecked

    @Test
    fun eachChoiceIsStoredAndReadBackByAppUIManager() {
        val (main, settings) = settingsOf("stdora")
        listOf(R.id.switch_simple_post_layout, R.id.switch_round_corner, R.id.switch_auto_gif, R.id.rb_images_vertical, R.id.switch_file_path)
            .forEach { TeeHubRun.shownView(settings, it).performClick() }
        // The getBoolean defaults are the opposite of the expected value, so a key that was never
        // written fails the check.
        assertTrue(prefs.getBoolean("SHARE_KEY_SIMPLE_POST_LAYOUT", false) && AppUIManager.simpleTweetDetail)
        assertTrue(prefs.getBoolean("KEY_USER_ROUND_CORNER", false) && AppUIManager.useRoundCorner)
        assertTrue(prefs.getBoolean("SHARE_KEY_AUTO_PLAY_GIF", false) && AppUIManager.autoPlayGif)
        // A default of true means that only a stored false passes, proving the vertical choice
        // wrote the key.
        assertFalse(prefs.getBoolean("SHARE_KEY_POST_IMAGES_HORIZONTAL", true) || AppUIManager.detailImageLayoutHorizontal)
        assertFalse(prefs.getBoolean("SHARE_KEY_SAVE_FILE_PUBLIC", true) || AppUIManager.saveFilePublic)

        // Finishing and reopening gives a new SettingsActivity, so the checks below test values
        // read back from storage, not the old views' state.
        settings.finish()
        TeeHubRun.leftMenu(main, R.string.left_menu_item_setting)
        val again = TeeHubRun.next(main, SettingsActivity::class.java)
        listOf(R.id.switch_simple_post_layout, R.id.switch_round_corner, R.id.switch_auto_gif, R.id.rb_images_vertical)
            .forEach { assertTrue(checked(again, it)) }
        // Choosing vertical must also uncheck its horizontal partner.
        assertFalse(checked(again, R.id.rb_images_horizontal) || checked(again, R.id.switch_file_path))
    }

    /** The span count is pro: unpaid, a choice opens the upgrade screen; behind the check, the count is stored and shown. */
    @Test
    fun theSpanCountIsProAndStoredBehindTheCheck() {
        val (main, settings) = settingsOf("spandora")
        TeeHubRun.shownView(settings, R.id.ll_span).performClick()
        // Unpaid, choosing 5 goes to the upgrade screen instead of being stored, so the shown
        // value stays at the default 3.
        TeeHubRun.tap(TeeHubRun.viewWithText(settings, "5"))
        TeeHubRun.next(settings, UpgradeToProActivity::class.java)
        assertEquals("3", (TeeHubRun.shownView(settings, R.id.tv_span_value) as TextView).text.toString())
        settings.finish()

        try {
            // Setting the count directly stands in for the paid path and must write the
            // teehub_span_count key.
            AppUIManager.thumbnailSpanCount = 5
            assertEquals(5, prefs.getInt("teehub_span_count", 3))
            TeeHubRun.leftMenu(main, R.string.left_menu_item_setting)
            val again = TeeHubRun.next(main, SettingsActivity::class.java)
            assertEquals("5", (TeeHubRun.shownView(again, R.id.tv_span_value) as TextView).text.toString())
            // Made again with the selector open, as on a rotation, the screen comes back.
            TeeHubRun.shownView(again, R.id.ll_span).performClick()
            // Waits until the selector's options are shown, so that the recreate below happens
            // with it open.
            TeeHubRun.viewWithText(again, "6")
            assertEquals("5", (TeeHubRun.shownView(TeeHubRun.recreate(again), R.id.tv_span_value) as TextView).text.toString())
        } finally {
            AppUIManager.thumbnailSpanCount = 3 // the process-wide count back to the default for the other tests
        }
    }

    /**
     * Throws ClassCastException if the window background is not a plain ColorDrawable.
     */
    private fun background(activity: android.app.Activity) = (activity.window.decorView.background as ColorDrawable).color

    /**
     * The light swatch stores its theme and opens the transparent settings screen in its colours,
     * which closes the main screen once its reveal has run; back from it, the new main screen has them.
     */
    @Test
    fun aThemeColourIsStoredAndTheScreensThatFollowTakeItsColours() {
        val light = UIProperty.UI_PROPERTY_ARRAY[1]
        val (main, settings) = settingsOf("thdora")
        // Before any choice, the main screen uses theme 0.
        assertEquals(UIProperty.UI_PROPERTY_ARRAY[0].backgroundColor, background(main))
        var swatches: ThemeColorSelectorLayout? = null
        // The swatches are the second child of the label's parent; the safe cast yields null until
        // that child exists, which keeps the wait going.
        await("the theme swatches") { swatches = TeeHubRun.shownView(settings, R.id.tv_theme_color).let { (it.parent as android.view.ViewGroup).getChildAt(1) as? ThemeColorSelectorLayout }; swatches != null }
        // Swatch 1 must store theme index 1 and make AppUIManager hold that same UIProperty
        // instance.
        swatches!!.getChildAt(1).performClick()
        assertEquals(1, prefs.getInt("SHARE_KEY_APP_THEME", 0))
        assertSame(light, AppUIManager.uiProperty)

        val transparent = TeeHubRun.next(settings, TransparentSettingActivity::class.java)
        assertEquals(light.backgroundColor, (transparent.viewBinding.root.background as ColorDrawable).color)
        // The main screen finishes only after the reveal animation, which await drives frame by
        // frame.
        await("the reveal to close the main screen") { main.isFinishing }
        transparent.onBackPressed()
        val next = TeeHubRun.next(transparent, MainActivity::class.java)
        assertEquals(light.backgroundColor, background(next))
    }

    /** A theme chosen earlier is what AppUIConfig reads on the next start, and the main screen takes its colours. */
    @Test
    fun theChosenThemeIsReadBackByAppUIConfigOnTheNextStart() {
        val light = UIProperty.UI_PROPERTY_ARRAY[1]
        // commit writes synchronously, so initAppUI on the next line reads the stored 1.
        prefs.edit().putInt("SHARE_KEY_APP_THEME", 1).commit()
        // Set to theme 0 first, so assertSame proves initAppUI replaced it.
        AppUIManager.uiProperty = UIProperty.UI_PROPERTY_ARRAY[0]
        AppUIConfig.initAppUI()
        assertSame(light, AppUIManager.uiProperty)
        assertEquals(light.backgroundColor, background(TeeHubRun.signInToTwitter("thnext")))
    }
}
