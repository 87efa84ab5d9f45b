/*
 * Stores a JSON response in DiskLruCacheHelper under a full request URL, then checks that a fresh
 * helper on the same folder name reads it back. The misses that follow show the key is the exact
 * URL string: adding a query parameter finds nothing. A helper on another folder name finds
 * nothing either, so each folder keeps its own entries.
 */
package com.zenveria.teehub.common

import android.app.Application
import com.zenveria.teehub.common.util.DiskLruCacheHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The network agents' disk cache keeps a response under its request URL, across instances. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiskLruCacheHelperTest {

    @Test
    fun keepsAResponseUnderItsUrlAndReturnsItLater() {
        val context = RuntimeEnvironment.getApplication()
        val url = "https://api.example.com/1.1/statuses/home_timeline.json?count=20&since_id=1"
        val json = """{"data":"[1,2,3]","createdAt":1700000000}"""

        DiskLruCacheHelper(context, "twitter").put(url, json)

        // A new helper on the same folder, as after a restart, reads the stored response back.
        val reopened = DiskLruCacheHelper(context, "twitter")
        assertEquals(json, reopened.getAsString(url))
        assertNull(reopened.getAsString("$url&page=2"))
        assertNull(DiskLruCacheHelper(context, "tumblr").getAsString(url))
    }
}
