/*
 * Feeds WebUserTimelineV2Parser hand-built timeline_v2 pages and checks which tweets it keeps, the
 * bottom cursor it returns, and the Boolean telling whether it kept anything. A page is built from
 * one entry per tweet plus a Bottom cursor whose value is c1. The parser runs inside an
 * Observable, so its emitted WebTweetResult is taken with blockingFirst.
 */
package com.zenveria.teehub.twitter

import android.app.Application
import com.zenveria.teehub.business.model.WebUserTimelineV2Parser
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.h5.WebTweetResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A user's timeline page keeps only the user's own tweets; a page of others' tweets counts as empty. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserTimelineParserTest {

    /**
     * Builds a tweet entry whose author id is userId and whose screen name is u followed by that
     * id.
     */
    private fun entry(id: String, userId: String) = """{"entryId":"tweet-$id","content":{"entryType":"TimelineTimelineItem",
        "itemContent":{"tweet_results":{"result":{"rest_id":"$id","core":{"user_results":{"result":{"legacy":{"screen_name":"u$userId"}}}},
        "legacy":{"id_str":"$id","user_id_str":"$userId","full_text":"tweet $id"}}}}}}"""

    /**
     * Wraps the entries in one TimelineAddEntries instruction and always ends it with a Bottom
     * cursor whose value is c1.
     */
    private fun page(vararg entries: String) = """{"data":{"user":{"result":{"timeline_v2":{"timeline":{"instructions":[
        {"type":"TimelineAddEntries","entries":[${entries.joinToString(",")},
        {"entryId":"cursor-bottom-1","content":{"entryType":"TimelineTimelineCursor","cursorType":"Bottom","value":"c1"}}]}]}}}}}}"""

    @Before
    fun setUp() {
        BaseApplication.shareApplicationContext = RuntimeEnvironment.getApplication()
    }

    /** The parser's result for that page, and whether it kept any tweet. */
    private fun parse(cursor: String?, json: String): Pair<WebTweetResult, Boolean> {
        var kept = false
        // The parser is built for the given cursor and owner id 7; its return value goes to kept,
        // and its first emitted result is returned.
        val result = io.reactivex.Observable.create<WebTweetResult> { kept = WebUserTimelineV2Parser(cursor, "7").invoke(it, json) }.blockingFirst()
        return result to kept
    }

    @Test
    fun othersTweetsAreLeftOut() {
        // Ids 3 and 1 are by user 7 and id 2 is by user 8, so only 3 and 1 stay, in page order.
        val (mixed, keptMixed) = parse(null, page(entry("3", "7"), entry("2", "8"), entry("1", "7")))
        assertEquals(listOf("3", "1"), mixed.tweetList?.map { it.id_str })
        assertEquals("c1", mixed.nextCursor)
        assertEquals(true, keptMixed)

        // A page holding only user 8's tweet, asked for with cursor c0, gives an empty list and
        // false.
        val (others, keptOthers) = parse("c0", page(entry("5", "8")))
        assertEquals(emptyList<String>(), others.tweetList?.map { it.id_str })
        assertFalse(keptOthers)
    }
}
