/*
 * Checks that TwitterWebUrlHelper stores an operation's query id and full URL under the
 * operation's name and returns them, giving null for a name that was never set. The tests run on a
 * plain Application, with BaseApplication.shareApplicationContext set before each test.
 */
package com.zenveria.teehub.twitter

import android.app.Application
import com.zenveria.teehub.common.application.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Operations captured by the web views give their query id and full URL back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TwitterWebUrlHelperTest {

    @Before
    fun setUp() {
        BaseApplication.shareApplicationContext = RuntimeEnvironment.getApplication()
    }

    @Test
    fun capturedRequestGivesItsQueryIdAndFullUrl() {
        val fullUrl = "https://twitter.com/i/api/graphql/Qx81aB/ListLatestTweetsTimeline?variables=%7B%22listId%22%3A%221%22%7D"
        // Nothing is stored for this name before setUrl.
        assertNull(TwitterWebUrlHelper.getFullUrl("ListLatestTweetsTimeline"))

        TwitterWebUrlHelper.setUrl(
            "ListLatestTweetsTimeline",
            "https://twitter.com/i/api/graphql/Qx81aB/ListLatestTweetsTimeline",
            fullUrl
        )

        // The query id is the path segment between graphql and the operation name.
        assertEquals("Qx81aB", TwitterWebUrlHelper.getQueryId("ListLatestTweetsTimeline"))
        assertEquals(fullUrl, TwitterWebUrlHelper.getFullUrl("ListLatestTweetsTimeline"))
    }

    @Test
    fun queryIdReadFromThePageModulesIsKept() {
        // Only queryId is passed, by name, with no URL.
        TwitterWebUrlHelper.setUrl("CreateRetweet", queryId = "ojPdsZsimiJrUGLR1sjUtA")

        assertEquals("ojPdsZsimiJrUGLR1sjUtA", TwitterWebUrlHelper.getQueryId("CreateRetweet"))
        // Operations are kept apart by name, so a different one stays unset.
        assertNull(TwitterWebUrlHelper.getQueryId("DeleteRetweet"))
    }
}
