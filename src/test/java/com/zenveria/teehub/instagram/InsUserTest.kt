/*
 * Seeds Instagram posts in StandInApi, signs in through InsWebLoginActivity's browser page, then
 * opens InsUserActivity for one user by the "user_name" extra and waits for its list to hold that
 * user's posts and no others.
 */
package com.zenveria.teehub.instagram

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.teehub.R
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.testing.StandInApi
import com.zenveria.teehub.testing.TeeHubRun
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** An Instagram user's page, opened by its own intent after signing in, shows that user's posts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class InsUserTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

    @Test
    fun theUserPageShowsTheUsersPosts() {
        val ivy = StandInApi.InstagramUser("ivy")
        ivy.carousel("red and blue", listOf(StandInApi.png(30, 30, 0xcc0000), StandInApi.png(30, 30, 0x0000cc)))
        ivy.carousel("green twice", listOf(StandInApi.png(20, 40, 0x00cc00), StandInApi.png(20, 40, 0x00cc00)))
        // Another user's post, so the count of exactly two checked below means the page keeps the
        // named user's 2 posts out of the 3 seeded.
        StandInApi.InstagramUser("noa").carousel("not ivy's", listOf(StandInApi.png(10, 10, 0), StandInApi.png(10, 10, 0)))

        val app = RuntimeEnvironment.getApplication()
        TeeHubRun.open(InsWebLoginActivity::class.java, Intent(app, InsWebLoginActivity::class.java))
        TeeHubRun.browserShowing("instagram.com/explore/").signIn("ian")
        // Waits until the explore page shows the signed-in name, so the user page is opened only
        // with a session in place.
        TeeHubRun.await("the sign-in") { TeeHubRun.browserShowing("instagram.com/explore/").page.contains("ian") }

        val page = TeeHubRun.open(InsUserActivity::class.java, Intent(app, InsUserActivity::class.java).putExtra("user_name", "ivy"))
        // The adapter is null until the list is set up; the safe call keeps the condition false
        // until then instead of throwing.
        TeeHubRun.await("ivy's two posts") { (TeeHubRun.shownView(page, R.id.recycler_view) as RecyclerView).adapter?.itemCount == 2 }
    }
}
