/*
 * Feeds hand-written JSON to the app's Twitter parsers and checks the model objects they return. A
 * GraphQL tweet result with a nested retweet goes through tweetFromTweetResultsResult. A REST user
 * object goes through UserInfoParser, which emits into an RxJava Observable. Only the plain
 * Application runs here, and BaseApplication's shared context is set before each test.
 */
package com.zenveria.teehub.business.model

import android.app.Application
import com.google.gson.JsonParser
import com.zenveria.teehub.baselib.download.mediaDownloadUrl
import com.zenveria.teehub.common.application.BaseApplication
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A GraphQL tweet result and a REST user, parsed by the app's own parsers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TwitterModelParseTest {

    /**
     * One user object serves both tests: as the retweeted author in the first, and as the whole
     * input in the second.
     */
    private val userJson = """
        {"id":42,"id_str":"42","name":"Alice","screen_name":"alice","description":"hello there",
         "verified":true,"following":true,"protected":false,
         "profile_image_url_https":"https://pbs.twimg.com/profile_images/1/avatar_normal.jpg",
         "followers_count":1200,"friends_count":35,"statuses_count":980}
    """

    @Before
    fun setUp() {
        // Set before each test, so any code reading BaseApplication.shareApplicationContext finds
        // the Robolectric application.
        BaseApplication.shareApplicationContext = RuntimeEnvironment.getApplication()
    }

    @Test
    fun tweetResultBecomesTweetWithItsUserAndRetweet() {
        val original = """
            {"rest_id":"7","core":{"user_results":{"result":{"legacy":$userJson}}},
             "legacy":{"id_str":"7","user_id_str":"42","full_text":"original text","favorited":true,
               "created_at":"Wed Oct 10 20:19:24 +0000 2018",
               "extended_entities":{"media":[{"type":"photo",
                 "media_url_https":"https://pbs.twimg.com/media/p1.jpg"}]}}}
        """
        val retweet = """
            {"rest_id":"9","core":{"user_results":{"result":{"legacy":
               {"id_str":"50","name":"Bob","screen_name":"bob"}}}},
             "legacy":{"id_str":"9","user_id_str":"50","full_text":"RT @alice: original text",
               "retweeted_status_result":{"result":$original}}}
        """

        val tweet = JsonParser.parseString(retweet).tweetFromTweetResultsResult()!!

        assertEquals("bob", tweet.user?.screen_name)
        assertEquals(50L, tweet.user?.id)
        val main = tweet.mainTweet
        // mainTweet is the retweeted status itself, the same instance. The checks that follow read
        // the original's fields through it.
        assertSame(tweet.retweeted_status, main)
        assertEquals("7", main.id_str)
        assertEquals("original text", main.text)
        assertTrue(main.favorited)
        assertEquals("https://twitter.com/alice/status/7", main.tweetUrl())
        assertEquals("https://mobile.twitter.com/alice/status/7", main.h5Url())
        // The outer retweet carries no media of its own, so the download URL comes from the
        // original's photo, with name=large appended.
        assertEquals("https://pbs.twimg.com/media/p1.jpg?name=large", tweet.mediaDownloadUrl())
        // retweetContent is built from the retweeting user's display name: "Bob" becomes "@Bob".
        assertEquals("@Bob", tweet.retweetContent)
        val user = main.user!!
        assertEquals("Alice", user.name)
        assertTrue(user.isVerified)
        assertTrue(user.isFollowing)
        // avatarOriginalUrl drops the _normal suffix, so ".../avatar_normal.jpg" becomes
        // ".../avatar.jpg".
        assertEquals("https://pbs.twimg.com/profile_images/1/avatar.jpg", user.avatarOriginalUrl)
    }

    @Test
    fun userInfoParserReadsTheRestUser() {
        // Observable.create hands the emitter to the UserInfoParser constructor, which parses
        // there. blockingFirst waits for the first User emitted.
        val user = Observable.create<User> { UserInfoParser(it, userJson) }.blockingFirst()

        assertEquals(42L, user.id)
        assertEquals("alice", user.screen_name)
        assertEquals("hello there", user.description)
        assertEquals(1200L, user.followers_count)
        assertEquals(35L, user.friends_count)
        assertEquals(980L, user.statuses_count)
        assertTrue(user.isFollowing)
        // avatarLargeUrl replaces _normal with _400x400 in the same image address.
        assertEquals("https://pbs.twimg.com/profile_images/1/avatar_400x400.jpg", user.avatarLargeUrl)
    }
}
