/*
 * Runs the Google Photos upload end to end under Robolectric. fullScreenOf builds a Following grid
 * holding one tweet's media and opens that tweet's full-screen pager. uploadSignedIn clicks the
 * upload button there, confirms the explanation fragment and calls handBackSignIn, which answers
 * the pending sign-in request with a GoogleSignInAccount rebuilt from a parcel. The tests then
 * check what the upload leaves behind: the stored token, the private Pictures/tmp folder, the
 * progress popup and the URL the jump button opens. The 401 test skips the dialog and steps the
 * main looper by hand until sign-in is requested again.
 */
package com.zenveria.teehub.google

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcel
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.zenveria.teehub.R
import com.zenveria.teehub.business.common.TweetFullScreenPagerActivity
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.common.util.BaseFileDownloadUtil
import com.zenveria.teehub.google.photo.GooglePhotoFragment
import com.zenveria.teehub.google.photo.GooglePhotoManager
import com.zenveria.teehub.google.photo.GooglePhotoUploadView
import com.zenveria.teehub.pro.UpgradeToProActivity
import com.zenveria.teehub.testing.StandInApi
import com.zenveria.teehub.testing.TeeHubRun
import com.zenveria.teehub.testing.TeeHubRun.await
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/** Upload to Google Photos from a tweet's full screen and the grid's popup: pro, so the paid path's test begins behind the check. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class GooglePhotoUploadTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

    /** Signed in as <prefix>dora, who follows <prefix>bob, whose tweet holds the media; its full screen from the Following grid. */
    private fun fullScreenOf(prefix: String, media: ByteArray): TweetFullScreenPagerActivity {
        // The prefix makes each test's accounts distinct, so tests with prefixes such as "gp" and
        // "gpr" never see each other's users.
        val main = TeeHubRun.followingGridWithPhoto(prefix, media)
        // The !! fails the test at once if the grid shows no photo list; the tap on it is what
        // starts the full screen.
        TeeHubRun.tap(main.window.decorView.findViewById(R.id.ll_photo_list)!!)
        return TeeHubRun.next(main, TweetFullScreenPagerActivity::class.java)
    }

    /**
     * The tap opens the explanation; behind the check its sign-in button's action runs (pro shows
     * that button), and Google Sign-In, a host not here, hands back the signed-in account with its
     * server auth code, as the library reads it from the result.
     */
    private fun uploadSignedIn(screen: TweetFullScreenPagerActivity, authCode: String): GooglePhotoUploadView {
        val button = TeeHubRun.shownView(screen, R.id.btn_google_photo) as GooglePhotoUploadView
        button.performClick()
        var explanation: GooglePhotoFragment? = null
        // The fragment is added after the click, so the condition polls the fragment manager and
        // keeps the first explanation it finds.
        await("the explanation") { explanation = screen.supportFragmentManager.fragments.filterIsInstance<GooglePhotoFragment>().firstOrNull(); explanation != null }
        // Calling onConfirm directly takes the place of pressing the dialog's button; a null
        // handler fails the test here.
        explanation!!.onConfirm!!.invoke()
        handBackSignIn(screen, authCode)
        return button
    }

    /** Google Sign-In, a host not here, hands back the signed-in account with its server auth code, as the library reads it from the result. */
    private fun handBackSignIn(screen: TweetFullScreenPagerActivity, authCode: String) {
        val signIn = shadowOf(screen).nextStartedActivityForResult
        assertEquals(9003, signIn.requestCode)
        // The account's fields as the library writes and reads them: version, id, email, server
        // auth code, expiry, obfuscated id and granted scopes.
        val parcel = Parcel.obtain()
        // beginObjectHeader reserves the header whose length finishObjectHeader fills in
        // afterwards, so every field must be written between the two calls.
        val header = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeInt(parcel, 1, 3)
        SafeParcelWriter.writeString(parcel, 2, "1077", false)
        SafeParcelWriter.writeString(parcel, 4, "dora@example.com", false)
        SafeParcelWriter.writeString(parcel, 7, authCode, false)
        // Epoch seconds, one hour (3600 s) after now.
        SafeParcelWriter.writeLong(parcel, 8, System.currentTimeMillis() / 1000 + 3600)
        SafeParcelWriter.writeString(parcel, 9, "1077", false)
        // The only scope granted is the Photos Library append-only scope.
        SafeParcelWriter.writeTypedList(parcel, 10, listOf(Scope("https://www.googleapis.com/auth/photoslibrary.appendonly")), false)
        SafeParcelWriter.finishObjectHeader(parcel, header)
        // Rewinds the parcel so createFromParcel reads from the header; without it the read would
        // start after the last written byte.
        parcel.setDataPosition(0)
        val account = GoogleSignInAccount.CREATOR.createFromParcel(parcel)
        // Answers the sign-in request with RESULT_OK and the account under the extra the library
        // reads, as a finished sign-in activity would.
        shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
    }

    /**
     * The code is exchanged for a token, kept in the preference; the photo is downloaded into
     * Pictures/tmp and uploaded, the progress passing the download's half, and the banner leads to
     * the new item, which holds the photo's bytes.
     */
    @Test
    fun aSignedInUploadPutsThePhotoInGooglePhotos() {
        // A photo of noise, a few of the upload's 2 KB steps long, so that the upload's progress shows.
        val noise = java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB)
        // The fixed seed gives the same pixels on every run; random colours barely compress, so
        // the PNG stays near the 40 × 40 × 3 = 4800 raw bytes, a little over two 2 KB steps.
        java.util.Random(7).let { random -> for (x in 0 until 40) for (y in 0 until 40) noise.setRGB(x, y, random.nextInt()) }
        val photo = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(noise, "png", it) }.toByteArray()
        val screen = fullScreenOf("gp", photo)
        val button = uploadSignedIn(screen, "code-for-gpdora")

        // The jump button belongs to the banner shown after the upload; it is looked up before the
        // checks below read what the upload left.
        val jump = TeeHubRun.shownView(screen, R.id.btn_jump)
        val token = RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).getString("SHARE_KEY_GOOGLE_ACCESS_TOKEN", null)
        assertNotNull(token)
        // Progress 0.5 is where the download's half ends, so a value above it shows the upload
        // itself advanced.
        assertTrue(button.progressPopupWindow.progress > 0.5)
        // isNullOrEmpty also passes when the tmp folder is missing; the downloaded copy must be
        // gone either way.
        assertTrue(File(BaseFileDownloadUtil.privatePicturesDir(), "tmp").list().isNullOrEmpty())
        jump.performClick()
        val productUrl = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString!!
        assertTrue(productUrl, productUrl.startsWith("https://photos.google.com/"))
        // Fetching the URL must return the original PNG byte for byte.
        assertArrayEquals(photo, URL(productUrl).readBytes())
    }

    /**
     * Behind the check (pro, a stored token, a signed-in account) the button's click goes straight
     * to the download and upload. The stored token is one the stand-in never issued, so v1/uploads
     * answers 401: sign-in runs again, and the retry lands the photo at the new item.
     */
    @Test
    fun anUploadRefusedWith401SignsInAgainAndRetries() {
        val photo = StandInApi.png(12, 12, 0x55aa33)
        val screen = fullScreenOf("gpr", photo)
        val button = TeeHubRun.shownView(screen, R.id.btn_google_photo) as GooglePhotoUploadView
        // The token is set directly as if a sign-in had stored it; the server never issued it, so
        // the upload is refused with 401.
        GooglePhotoManager.accessToken = "a-token-never-issued"
        // downloadMedia is private, so reflection makes it accessible and runs it on the button,
        // starting the download and upload without any dialog.
        GooglePhotoUploadView::class.java.getDeclaredMethod("downloadMedia").apply { isAccessible = true }.invoke(button)
        // The main looper runs one task at a time up to the new sign-in, as the existing path hands
        // back its result before the looper runs on: Google's client, left to connect, finds no Play services.
        val main = shadowOf(android.os.Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 30_000
        while (shadowOf(screen).peekNextStartedActivityForResult() == null) {
            check(System.currentTimeMillis() < deadline) { "no sign-in after the 401" }
            // A zero next-task time means the queue holds nothing yet, so the test waits 10 ms for
            // background work to post; otherwise it runs exactly one task and checks again for the
            // sign-in.
            if (main.nextScheduledTaskTime == java.time.Duration.ZERO) Thread.sleep(10) else main.runOneTask()
        }
        handBackSignIn(screen, "code-for-gprdora")

        TeeHubRun.shownView(screen, R.id.btn_jump).performClick()
        // The refused token must have been replaced by the one from the new sign-in.
        assertNotEquals("a-token-never-issued", GooglePhotoManager.accessToken)
        val productUrl = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString!!
        assertArrayEquals(photo, URL(productUrl).readBytes())
    }

    /** A file that is no photo or video is refused at batchCreate, whose result then has no productUrl: the upload ends with "Failed", the downloaded copy kept. */
    @Test
    fun anUploadWithoutAProductUrlShowsFailed() {
        val screen = fullScreenOf("gpf", "no picture inside".toByteArray())
        uploadSignedIn(screen, "code-for-gpfdora")
        await("the failure") { ShadowToast.getTextOfLatestToast() == "Failed" }
        // Only a created item removes the downloaded copy.
        assertArrayEquals("no picture inside".toByteArray(), File(BaseFileDownloadUtil.privatePicturesDir(), "tmp").listFiles()!!.single().readBytes())
    }

    /** Unpaid, the grid popup's button opens the explanation with only the upgrade button, which opens the upgrade screen. */
    @Test
    fun unpaidThePopupsButtonLeadsToTheUpgradeScreen() {
        val main = TeeHubRun.followingGridWithPhoto("gpu", StandInApi.png(10, 10, 0x3344aa))
        // The photo list itself may not carry the long-press handler, so the loop climbs its
        // parents to the first long-clickable view; climbing past the window's root would fail the
        // cast.
        var cell: android.view.View = main.window.decorView.findViewById<android.view.View>(R.id.ll_photo_list)!!
        while (!cell.isLongClickable) cell = cell.parent as android.view.View
        cell.performLongClick()
        TeeHubRun.tap(TeeHubRun.inPopup(R.id.iv_popup_google_photo))
        // Unpaid, btn_auth in the explanation must be GONE, leaving only the upgrade button.
        assertEquals(android.view.View.GONE, TeeHubRun.inPopup(R.id.root_layout).findViewById<android.view.View>(R.id.btn_auth)!!.visibility)
        TeeHubRun.tap(TeeHubRun.inPopup(R.id.btn_upgrade_to_pro))
        TeeHubRun.next(main, UpgradeToProActivity::class.java)
    }
}
