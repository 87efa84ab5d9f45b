/*
 * Covers branches below the screens. A 401 status in an API answer ends TumblrRequest's RxJava
 * stream with an error. A 401 from Explore shows up as a toast. The video list adapter drops
 * legacy video posts whose video_type is not tumblr. The first test calls TumblrRequest directly
 * after setting OAuth credentials, the second ends the cookie session by logging out with the
 * session's own cookie, and the third parses JSON with TumblrRequest.gson and hands the result to
 * the adapter.
 */
package com.zenveria.teehub.tumblr

import com.google.gson.reflect.TypeToken
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.testing.StandInApi
import com.zenveria.teehub.testing.StandInServer
import com.zenveria.teehub.testing.TeeHubRun
import com.zenveria.teehub.testing.TeeHubRun.await
import com.zenveria.teehub.tumblr.fullscreen.TumblrFullscreenVideoListAdapter
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.network.TumblrCookieNetworkAgent
import com.zenveria.teehub.tumblr.network.TumblrOAuthNetworkAgent
import com.zenveria.teehub.tumblr.network.TumblrRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The branches the Tumblr jobs rest on: refused answers and the video posts that are not shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class TumblrErrorPathsTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

    /** An API answer of meta.status 401 (a token the service does not know) ends the stream with the service's message. */
    @Test
    fun anAnswerOfStatus401FailsTheStream() {
        StandInServer.start()
        // The server never issued these credentials, so the blog info request is answered with
        // status 401.
        TumblrOAuthNetworkAgent.setUpOAuth("a-token-never-issued", "its-secret")
        // test() subscribes a TestObserver, which records the values, errors and termination that
        // the checks below read.
        val observer = TumblrRequest.getBlogInfo("unknownto401").test()
        await("the stream to end") { observer.isTerminated }
        observer.assertNoValues()
        // Exactly one error must arrive, and its message is the service's text for the 401.
        assertEquals("Unauthorized", observer.errors().single().message)
    }

    /** The web session ended meanwhile: Explore's answer has status 401, and the page shows its message. */
    @Test
    fun exploreBlogsWithAStatusOtherThan200ShowsItsMessage() {
        StandInApi.TumblrUser("eanna")
        val main = TeeHubRun.signInToTumblr("ebella")
        // The cookie header must exist before the logout below, which ends the same session by
        // sending that cookie.
        await("the web session's headers") { TumblrCookieNetworkAgent.headerMap["cookie"] != null }
        // The logout is sent outside the app, so the app keeps a cookie that the service no longer
        // accepts.
        StandInApi.call("POST", "https://www.tumblr.com/logout", TumblrCookieNetworkAgent.headerMap["cookie"])
        TeeHubRun.viewWithText(main, "Explore").performClick()
        // The Explore failure is seen only as the latest toast, read through ShadowToast.
        await("the message") { ShadowToast.getTextOfLatestToast() == "Unauthorized" }
    }

    /** Of the legacy video posts that the Videos page reads, only those Tumblr hosts are shown: an embedded video is not. */
    @Test
    fun aLegacyVideoPostOfAnotherTypeIsNotShown() {
        // Two legacy video posts of one blog: id 301 has video_type tumblr and a video_url, and id
        // 302 has video_type youtube and only a permalink_url.
        val json = """
            [{"type": "video", "id": 301, "blog_name": "zeta", "video_type": "tumblr", "video_url": "https://media.example/301.mp4"},
             {"type": "video", "id": 302, "blog_name": "zeta", "video_type": "youtube", "permalink_url": "https://www.youtube.com/watch?v=302"}]
        """
        val posts: List<Post> = TumblrRequest.gson.fromJson(json, object : TypeToken<List<Post>>() {}.type)
        // Only setting dataList happens here, so the id list read back shows that the filtering
        // happens when the list is set.
        val adapter = TumblrFullscreenVideoListAdapter().apply { dataList = posts.toMutableList() }
        assertEquals(listOf(301L), adapter.dataList!!.map { it.id })
    }
}
