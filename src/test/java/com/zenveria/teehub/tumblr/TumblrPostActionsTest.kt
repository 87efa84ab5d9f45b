/*
 * Acts on posts through the app's screens and checks each effect at StandInApi. The grid's
 * long-press popup likes, unlikes, reblogs and downloads, and the blog page's detail button
 * deletes a post after a confirm. The full-screen pager likes, reblogs, opens the detail sheet and
 * the blog, starts activities from its more sheet, and blocks a blog. Two helpers search the view
 * tree: gridPhoto finds the first shown long-clickable view in the main grid, and detailButtons
 * collects every shown TumblrPostDetailButton. Results are read back as the user's likes, posts
 * and download records.
 */
package com.zenveria.teehub.tumblr

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.WebViewActivity
import com.zenveria.teehub.business.dashboard.HostTeeHubApplication
import com.zenveria.teehub.business.dashboard.MainActivity
import com.zenveria.teehub.common.fragment.BaseBottomSheetHostFragment
import com.zenveria.teehub.testing.StandInApi
import com.zenveria.teehub.testing.TeeHubRun
import com.zenveria.teehub.testing.TeeHubRun.await
import com.zenveria.teehub.tumblr.litho.TumblrPostDetailFragment
import com.zenveria.teehub.tumblr.litho.detail.TumblrPostDetailButton
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** What a person does with a Tumblr post: like, reblog, download, delete, block and open its page, each read back from the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTeeHubApplication::class)
class TumblrPostActionsTest {

    @Before
    fun setUp() = TeeHubRun.reset()

    @After
    fun tearDown() = TeeHubRun.finish()

    /** The first photo of the Following grid that takes a long press. */
    private fun gridPhoto(main: MainActivity): View {
        // Depth-first: a view that is long-clickable and shown is returned, otherwise its children
        // are searched in order, and null comes back when nothing matches.
        fun find(view: View): View? = when {
            view.isLongClickable && view.isShown -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var photo: View? = null
        // The grid is searched anew on each check, and the match is kept in photo for the return.
        await("a photo in the grid") { photo = find(TeeHubRun.shownView(main, R.id.recycler_view)); photo != null }
        return photo!!
    }

    /** A long press on a grid photo opens the popup: like, then unlike, reblog to the user's blog, and download. */
    @Test
    fun theGridPopupLikesUnlikesReblogsAndDownloads() {
        val anna = StandInApi.TumblrUser("panna")
        val photo = StandInApi.png(24, 18, 0x884422)
        val id = anna.photo("anna's photo", listOf(photo))
        val bella = StandInApi.TumblrUser("pbella")
        bella.follow("panna")
        // Counts the user's liked posts as the user/likes answer lists them.
        fun liked() = bella.api("GET", "user/likes").obj["response"].asJsonObject["liked_posts"].asJsonArray.size()

        val main = TeeHubRun.signInToTumblr("pbella")
        gridPhoto(main).performLongClick()
        // The like entry toggles: after one tap the post is liked, and after a fresh long press a
        // second tap unlikes it.
        TeeHubRun.tap(TeeHubRun.inPopup(R.id.ll_popup_like))
        await("the like to land") { liked() == 1 }
        gridPhoto(main).performLongClick()
        TeeHubRun.tap(TeeHubRun.inPopup(R.id.ll_popup_like))
        await("the unlike to land") { liked() == 0 }

        gridPhoto(main).performLongClick()
        TeeHubRun.tap(TeeHubRun.inPopup(R.id.ll_popup_reblog))
        // The reblog becomes the user's only post, and its reblogged_from_id must be the original
        // post's id.
        await("the reblog on bella's blog") { bella.posts().size() == 1 }
        assertEquals(id, bella.posts()[0].asJsonObject["reblogged_from_id"].asString)

        gridPhoto(main).performLongClick()
        TeeHubRun.tap(TeeHubRun.inPopup(R.id.ll_popup_download))
        // Only one download record may exist, and once it is finished its file must hold exactly
        // the posted image's bytes.
        await("the finished record") { TeeHubRun.downloadRecords().singleOrNull()?.isFinish == true }
        assertArrayEquals(photo, File(TeeHubRun.downloadRecords().single().path).readBytes())
    }

    /** The posts shown on the screen that have a like, reblog, download or delete button of the post detail. */
    private fun detailButtons(activity: android.app.Activity): List<TumblrPostDetailButton> {
        // Walks the whole window depth-first and keeps every shown button, so buttons anywhere on
        // screen are collected.
        val found = mutableListOf<TumblrPostDetailButton>()
        fun walk(view: View) {
            if (view is TumblrPostDetailButton && view.isShown) found.add(view)
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(activity.window.decorView)
        return found
    }

    /** The user's own blog from the left menu: its Posts tab deletes a post after the confirm, and the blog, opened again, no longer has it. */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    fun theDeleteButtonRemovesTheUsersOwnPost() {
        val bella = StandInApi.TumblrUser("dbella")
        bella.photo("a photo to keep", listOf(StandInApi.png(20, 20, 0x2288cc)))
        val id = bella.photo("a photo to delete", listOf(StandInApi.png(20, 20, 0xcc2288)))

        val main = TeeHubRun.signInToTumblr("dbella")
        // Opens the blog from the left menu, selects the second tab, and waits for the given post
        // text on screen before returning the page.
        fun openBlog(newest: String): TumblrBlogPageActivity {
            TeeHubRun.inLeftMenu(main, "the blog avatars") { it.id == R.id.ll_blog_list }.performClick()
            val blog = TeeHubRun.next(main, TumblrBlogPageActivity::class.java)
            (TeeHubRun.shownView(blog, R.id.tab_layout) as com.google.android.material.tabs.TabLayout).getTabAt(1)!!.select()
            TeeHubRun.viewWithText(blog, newest, onScreen = true)
            return blog
        }
        // The post to delete is the newer one, so it is the text looked for when the blog first
        // opens.
        val blog = openBlog("a photo to delete")
        var delete: TumblrPostDetailButton? = null
        // Picks the button whose type is 3 and whose post id matches the post to delete.
        await("the post's delete button") { delete = detailButtons(blog).firstOrNull { it.type == 3 && it.post?.id.toString() == id }; delete != null }
        delete!!.performClick()
        // The post is removed only after the confirm button in the popup is tapped.
        TeeHubRun.tap(TeeHubRun.inPopup(R.id.btn_confirm))
        // Both the service's post count and the page must drop the post.
        await("the post to leave the blog") { bella.posts().size() == 1 && !TeeHubRun.isShowing(blog, "a photo to delete") }
        blog.finish()
        // A fresh blog page, waited on through the kept post, must not bring the deleted post
        // back.
        val again = openBlog("a photo to keep")
        assertFalse(TeeHubRun.isShowing(again, "a photo to delete"))
    }

    /**
     * Full screen, opened from the grid: like and reblog; its "more" sheet reports in the in-app
     * browser, opens the post in the system browser, and blocks the blog, which closes the screen
     * and, pulled anew, leaves the blog's post out of the grid.
     */
    @Test
    fun theFullScreenLikesReblogsOpensThePostAndBlocksTheBlog() {
        val anna = StandInApi.TumblrUser("oanna")
        val id = anna.photo("anna's photo in full screen", listOf(StandInApi.png(30, 20, 0x4466aa)))
        val bella = StandInApi.TumblrUser("obella")
        bella.follow("oanna")
        // The post's web address, which both the report start and the open-link start must carry.
        val url = "https://oanna.tumblr.com/post/$id"

        val main = TeeHubRun.signInToTumblr("obella")
        // A tap, unlike the long press in the other test, opens the full-screen pager.
        TeeHubRun.tap(gridPhoto(main))
        val screen = TeeHubRun.next(main, com.zenveria.teehub.tumblr.fullscreen.TumblrFullScreenViewPagerActivity::class.java)
        TeeHubRun.shownView(screen, R.id.btn_like).performClick()
        await("the like to land") { bella.api("GET", "user/likes").obj["response"].asJsonObject["liked_posts"].asJsonArray.size() == 1 }
        TeeHubRun.shownView(screen, R.id.btn_reblog).performClick()
        await("the reblog on bella's blog") { bella.posts().size() == 1 }
        // btn_post opens the post's detail inside a BaseBottomSheetHostFragment.
        TeeHubRun.shownView(screen, R.id.btn_post).performClick()
        // True while any fragment is a bottom-sheet host whose hosted fragment is a
        // TumblrPostDetailFragment.
        fun detailShown() = screen.supportFragmentManager.fragments.any { (it as? BaseBottomSheetHostFragment)?.hostedFragment is TumblrPostDetailFragment }
        await("the post's detail") { detailShown() }
        // Back closes the sheet and not the screen, which the steps below still use.
        screen.onBackPressed()
        await("the detail to close") { !detailShown() }
        TeeHubRun.shownView(screen, R.id.tv_blog_name).performClick()
        val blog = TeeHubRun.next(screen, TumblrBlogPageActivity::class.java)
        TeeHubRun.viewWithText(blog, "oanna")
        blog.finish()

        // Opens the more sheet, taps the option by its text, and returns the next started intent,
        // looked for first on the application and then on the screen.
        fun more(option: String): android.content.Intent {
            TeeHubRun.shownView(screen, R.id.btn_more).performClick()
            TeeHubRun.tap(TeeHubRun.viewWithText(screen, option))
            var sent: android.content.Intent? = null
            await("the start for \"$option\"") { sent = shadowOf(screen.application).nextStartedActivity ?: shadowOf(screen).nextStartedActivity; sent != null }
            return sent!!
        }
        val report = more(screen.getString(R.string.button_report))
        // Report must start WebViewActivity with the post's address in EXTRA_URL.
        assertEquals(WebViewActivity::class.java.name to url, report.component?.className to report.getStringExtra("EXTRA_URL"))
        val system = more(screen.getString(R.string.command_open_link))
        // Open link must send ACTION_VIEW with the post's address as its data.
        assertEquals(android.content.Intent.ACTION_VIEW to url, system.action to system.dataString)

        TeeHubRun.shownView(screen, R.id.btn_more).performClick()
        // The block option's text is the block label followed by a space and the blog's handle
        // with @.
        TeeHubRun.tap(TeeHubRun.viewWithText(screen, screen.getString(R.string.button_block) + " @oanna"))
        await("the screen to close") { screen.isFinishing }
        // The grid is pulled down after the block, and only then must the blocked blog's post be
        // gone.
        TeeHubRun.pullDown(main)
        // Bella's reblog stays, as her own post.
        await("anna's post to leave the grid") {
            ((TeeHubRun.shownView(main, R.id.recycler_view) as RecyclerView).adapter as TumblrThumbnailAdapter).dataList?.map { it.blog_name } == listOf("obella")
        }
    }
}
