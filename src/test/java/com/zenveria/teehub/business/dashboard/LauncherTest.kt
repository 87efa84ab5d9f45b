/*
 * Boots the app as the manifest declares it and follows a first start with no stored account. The
 * launch intent must name MainActivity, which hands off to SplashActivity and finishes. Each of
 * the splash's two login buttons must then start its own login screen for a result.
 * HostTeeHubApplication is the Application most of these tests are configured with. It only adds a
 * library folder before the normal start-up runs.
 */
package com.zenveria.teehub.business.dashboard

import android.content.Intent
import android.os.Looper
import android.view.View
import com.zenveria.teehub.R
import com.zenveria.teehub.business.app.TeeHubApplication
import com.zenveria.teehub.business.login.TwitterWebLoginActivity
import com.zenveria.teehub.common.SplashActivity
import com.zenveria.teehub.testing.TeeHubRun
import com.zenveria.teehub.tumblr.TumblrLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The manifest's Application as the host gives it: the JVM has no APK library folder, which
 * SoLoader.init reads, so one is named before TeeHubApplication.onCreate runs whole.
 */
class HostTeeHubApplication : TeeHubApplication() {
    override fun onCreate() {
        // mkdirs runs before the path is stored, so the folder exists by the time it is read.
        // apply returns the File itself, and repeated starts reuse the same folder.
        applicationInfo.nativeLibraryDir = File(filesDir, "lib").apply { mkdirs() }.path
        super.onCreate()
    }
}

/** The app starts as Android starts it: the manifest's Application, then its launcher activity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LauncherTest {

    /** Accounts that other tests stored stay in the process-wide databases; the first start has none. */
    @Before
    fun setUp() = TeeHubRun.reset()

    @Test
    fun withNoAccountTheLauncherOpensTheLoginChooser() {
        val app = RuntimeEnvironment.getApplication()
        // The non-null assertion fails the test at once if the package has no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // The account is looked up off the main thread; with none stored the chooser opens.
        val splashIntent = nextStartedActivity(main)
        assertEquals(SplashActivity::class.java.name, splashIntent.component?.className)
        // MainActivity must finish itself after starting the splash, so back from the chooser does
        // not return to an empty main screen.
        assertTrue(main.isFinishing)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, splashIntent).setup().get()
        val twitter = splash.findViewById<View>(R.id.btn_login_twitter)!!
        val tumblr = splash.findViewById<View>(R.id.btn_login_tumblr)!!
        assertTrue(twitter.isShown && tumblr.isShown)
        TeeHubRun.saveScreen(splash, "target/first-screen.png")

        twitter.performClick()
        // Each click is checked against the next queued start-for-result. Reading it consumes the
        // entry, so the Tumblr check below cannot see the Twitter one.
        val twitterLogin = shadowOf(splash).nextStartedActivityForResult
        assertEquals(TwitterWebLoginActivity::class.java.name, twitterLogin.intent.component?.className)
        assertEquals(1024, twitterLogin.requestCode)

        tumblr.performClick()
        val tumblrLogin = shadowOf(splash).nextStartedActivityForResult
        assertEquals(TumblrLoginActivity::class.java.name, tumblrLogin.intent.component?.className)
        assertEquals(1024, tumblrLogin.requestCode)
    }

    /**
     * Polls for MainActivity's next started intent for at most 10 seconds. Each pass runs the main
     * looper's pending work, takes the next intent, and sleeps 20 ms only if none came. The
     * account lookup runs off the main thread, so its result can arrive between passes. On
     * timeout, assertNotNull fails before the !! is reached.
     */
    private fun nextStartedActivity(activity: MainActivity): Intent {
        val deadline = System.currentTimeMillis() + 10_000
        var intent: Intent? = null
        while (intent == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            intent = shadowOf(activity).nextStartedActivity
            if (intent == null) Thread.sleep(20)
        }
        assertNotNull(intent)
        return intent!!
    }
}
