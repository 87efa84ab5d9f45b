/*
 * Seeds two users' posts with one like between them, signs in through InsWebLoginActivity, and
 * opens InsUserTimelineActivity for one user by the "user_name" extra. It checks the like count,
 * that the other user's post stays hidden, and that tapping a caption opens
 * SimpleMediaFullscreenScanActivity at the first of the post's two images.
 */
package com.zenveria.teehub.instagram

import android.content.Intent
import android.widget.TextView
import com.zenveria.teehub.R
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.common.SimpleMediaFullscreenScanActivity
import com.zenveria.teehub.testing.StandInApi
import com.zenveria.teehub.testing.TeeHubRun
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** An Instagram user's timeline, opened by its own intent after signing in: the posts read through the feed page's own feed request. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class InsUserTimelineTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

    @Test
    fun theTimelineShowsTheUsersPostsAndATapShowsThemFullScreen() {
        val ivy = StandInApi.InstagramUser("itivy")
        val post = ivy.carousel("red and blue of ivy", listOf(StandInApi.png(30, 30, 0xcc0000), StandInApi.png(30, 30, 0x0000cc)))
        val noa = StandInApi.InstagramUser("itnoa")
        // One like from the other user, so the timeline must show the count "1 Likes".
        noa.like(post)
        // This post belongs to the other user and must not appear on the timeline.
        noa.carousel("not ivy's", listOf(StandInApi.png(10, 10, 0), StandInApi.png(10, 10, 0)))

        val app = RuntimeEnvironment.getApplication()
        TeeHubRun.open(InsWebLoginActivity::class.java, Intent(app, InsWebLoginActivity::class.java))
        TeeHubRun.browserShowing("instagram.com/explore/").signIn("itian")
        TeeHubRun.await("the sign-in") { TeeHubRun.browserShowing("instagram.com/explore/").page.contains("itian") }

        val page = TeeHubRun.open(InsUserTimelineActivity::class.java, Intent(app, InsUserTimelineActivity::class.java).putExtra("user_name", "itivy"))
        // viewWithText finds the count text; the like above is the only one, hence 1.
        TeeHubRun.viewWithText(page, "1 Likes")
        assertFalse(TeeHubRun.isShowing(page, "not ivy's"))
        TeeHubRun.tap(TeeHubRun.viewWithText(page, "red and blue of ivy"))
        val viewer = TeeHubRun.next(page, SimpleMediaFullscreenScanActivity::class.java)
        // The indicator reads position over image count, so "1 / 2" is the first image of the
        // two-image carousel.
        TeeHubRun.await("the viewer at the first of two") { (TeeHubRun.shownView(viewer, R.id.tv_indicator) as TextView).text.toString() == "1 / 2" }
    }
}
