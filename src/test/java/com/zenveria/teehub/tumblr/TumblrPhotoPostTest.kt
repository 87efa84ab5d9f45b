/*
 * Makes a photo post from the left menu and checks it on both sides. Photos are written into the
 * MediaStore through the application's ContentResolver, picked in AddPostActivity's grid, and sent
 * with a caption. The stored post is read back from StandInApi by downloading each of its image
 * URLs. The post is also checked on the blog page's Posts tab, which waits on TumblrBlogFragment's
 * loading state as well as its list count.
 */
package com.zenveria.teehub.tumblr

import android.content.ContentValues
import android.provider.MediaStore
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.teehub.R
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.testing.StandInApi
import com.zenveria.teehub.testing.TeeHubRun
import com.zenveria.teehub.testing.TeeHubRun.await
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A new photo post from the left menu, with photos picked from the device's media store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class TumblrPhotoPostTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

    /** The host's part: a photo taken on the device, in the media store. */
    private fun photoOnTheDevice(name: String, bytes: ByteArray) {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        // The insert creates the media row first; insert gives back null on failure, and the !!
        // then fails the test at once.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            // RELATIVE_PATH places the file under DCIM.
            put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM")
        })!!
        // The bytes go through the uri that insert returned, and use closes the stream even when
        // the write fails.
        resolver.openOutputStream(uri)!!.use { it.write(bytes) }
    }

    /**
     * The post button is off while the post is empty; two photos picked from the media store and a
     * caption go out as one photo post, whose photos the service keeps. The user's blog shows it,
     * and its Posts tab leaves out the user's earlier text post, which has no image or video.
     */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    fun aPhotoPostWithPhotosFromTheDeviceShowsOnTheUsersBlog() {
        val bella = StandInApi.TumblrUser("phbella")
        // An earlier text post with no image, which the Posts tab must leave out.
        bella.api("POST", "blog/phbella.tumblr.com/post", "type=text&body=only+words")
        // Two images of different sizes, compared byte for byte with what the service stores.
        val red = StandInApi.png(16, 12, 0xcc3333)
        val blue = StandInApi.png(12, 16, 0x3333cc)
        photoOnTheDevice("red.png", red)
        photoOnTheDevice("blue.png", blue)

        val main = TeeHubRun.signInToTumblr("phbella")
        TeeHubRun.inLeftMenu(main, "add new post") { it.id == R.id.add_new_post }.performClick()
        val add = TeeHubRun.next(main, AddPostActivity::class.java)
        assertFalse("an empty post can't be sent", TeeHubRun.shownView(add, R.id.btn_post).isEnabled)
        val photos = TeeHubRun.shownView(add, R.id.recycler_view) as RecyclerView
        await("the device's two photos") { photos.findViewHolderForAdapterPosition(1) != null }
        // Newest first: blue, then red; picked red first.
        for (position in listOf(1, 0)) {
            await("the photo at $position") { photos.findViewHolderForAdapterPosition(position) != null }
            // The order of the clicks sets the order of images in the post, which the assertions
            // expect as red, then blue.
            photos.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        (TeeHubRun.shownView(add, R.id.edit_text) as EditText).setText("two squares")
        TeeHubRun.shownView(add, R.id.btn_post).performClick()
        await("the post to be sent") { add.isFinishing }

        // Index 0 is taken as the photo post, since the text post was made before it.
        val post = bella.posts()[0].asJsonObject
        // Keeps only content blocks of type image and downloads the first media URL of each, so
        // the stored bytes can be compared with the originals.
        val images = post["content"].asJsonArray.filter { it.asJsonObject["type"].asString == "image" }
            .map { java.net.URL(it.asJsonObject["media"].asJsonArray[0].asJsonObject["url"].asString).readBytes() }
        assertEquals(2, images.size)
        assertArrayEquals(red, images[0])
        assertArrayEquals(blue, images[1])
        TeeHubRun.inLeftMenu(main, "the blog avatars") { it.id == R.id.ll_blog_list }.performClick()
        val blog = TeeHubRun.next(main, TumblrBlogPageActivity::class.java)
        (TeeHubRun.shownView(blog, R.id.tab_layout) as com.google.android.material.tabs.TabLayout).getTabAt(1)!!.select()
        TeeHubRun.viewWithText(blog, "two squares", onScreen = true)
        // Searches depth-first from a view for the first LithoRecyclerView and returns null when
        // there is none.
        fun list(view: android.view.View): RecyclerView? = view as? com.facebook.litho.widget.LithoRecyclerView
            ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { list(group.getChildAt(it)) } }
        // The list asks for the page after the post as it shows, with a footer item until that page comes.
        val posts = blog.supportFragmentManager.fragments.filterIsInstance<com.zenveria.teehub.tumblr.TumblrBlogFragment>().single().viewModel!!
        // NO_MORE together with a count of 1 means no next page remains and the list shows only
        // the photo post, with the text post left out.
        await("the Posts tab's one post, with no page after it") {
            posts.loadingStateLiveData.value == com.zenveria.teehub.common.viewmodel.BaseViewModel.ViewModelLoadingState.NO_MORE &&
                list(blog.window.decorView)!!.adapter!!.itemCount == 1
        }
    }
}
