/*
 * Plain unit tests that read literal Tumblr JSON through TumblrRequest.gson and check the post
 * models it yields. The first test reads an API list of posts, which gson turns into PhotoPost or
 * VideoPost per element by its type field, and checks the photo sizes, the photo elements taken
 * from the reblog trail's HTML and the derived ratios. The second reads a web timeline Result,
 * checks its status and paging cursor, and turns its elements into posts with toPostList, which
 * drops posts that have no media.
 */
package com.zenveria.teehub.tumblr

import com.google.gson.reflect.TypeToken
import com.zenveria.teehub.tumblr.model.post.PhotoPost
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.model.post.VideoPost
import com.zenveria.teehub.tumblr.network.TumblrRequest
import com.zenveria.teehub.tumblr.network.toPostList
import com.zenveria.teehub.tumblr.network.web.model.explore.foryou.Result
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Tumblr JSON is read into the app's post models. */
class TumblrPostParsingTest {

    @Test
    fun apiPostsAreParsedByTypeWithTheirPhotosAndSizes() {
        // A photo post with an original size, two alt sizes and a reblog tree holding one image
        // with its original width and height, then a video post with a thumbnail size.
        val json = """
            [{"type": "photo", "id": 101, "blog_name": "alpha", "post_url": "https://alpha.tumblr.com/post/101",
              "photos": [{"original_size": {"url": "https://media.example/101_1280.jpg", "width": 1280, "height": 960},
                          "alt_sizes": [{"url": "https://media.example/101_1280.jpg", "width": 1280, "height": 960},
                                        {"url": "https://media.example/101_500.jpg", "width": 500, "height": 375}]}],
              "reblog": {"comment": "<p>nice</p>",
                         "tree_html": "<p><img src=\"https://media.example/tree.jpg\" data-orig-width=\"800\" data-orig-height=\"400\"></p>"}},
             {"type": "video", "id": 102, "blog_name": "beta", "video_type": "tumblr",
              "video_url": "https://media.example/102.mp4", "thumbnail_url": "https://media.example/102.jpg",
              "thumbnail_width": 640, "thumbnail_height": 360}]
        """
        // The anonymous TypeToken keeps the List<Post> element type at runtime; the casts below
        // show that each element comes back as the subclass its type field names.
        val posts: List<Post> = TumblrRequest.gson.fromJson(json, object : TypeToken<List<Post>>() {}.type)

        val photoPost = posts[0] as PhotoPost
        assertEquals(101L, photoPost.id)
        assertEquals("alpha", photoPost.blog_name)
        val photo = photoPost.photos!!.single()
        assertEquals("https://media.example/101_1280.jpg", photo.original_size!!.url)
        assertEquals(1280, photo.original_size!!.width)
        assertEquals(960, photo.original_size!!.height)
        // The alt sizes keep the JSON's order, largest first.
        assertEquals(listOf(1280, 500), photo.alt_sizes!!.map { it.width })
        assertEquals("https://media.example/101_500.jpg", photo.alt_sizes!![1].url)
        // The ratio comes from the original size: 1280 / 960 is about 1.333.
        assertEquals(1280.0 / 960, photo.w2hRatio, 1e-9)
        // Images in the reblog trail become photo elements with their original sizes.
        val element = photoPost.photoElementList!!.single()
        // The element's URL is the img src inside tree_html.
        assertEquals("https://media.example/tree.jpg", element.original_size!!.url)
        // 800 / 400 from the img's data-orig-width and data-orig-height gives 2.0.
        assertEquals(2.0, element.w2hRatio, 1e-9)

        val videoPost = posts[1] as VideoPost
        assertEquals(102L, videoPost.id)
        assertEquals("tumblr", videoPost.video_type)
        assertEquals("https://media.example/102.mp4", videoPost.video_url)
        assertEquals("https://media.example/102.jpg", videoPost.thumbnail_url)
        // videoRatio is a Float from the thumbnail size: 640 / 360 is about 1.778.
        assertEquals(640f / 360f, videoPost.videoRatio, 1e-6f)
    }

    @Test
    fun webApiResultBecomesPosts() {
        // The web format uses camelCase keys and typed content blocks; post 201 has a text block
        // and an image with two media sizes, post 202 a video with a poster, and post 203 text
        // alone.
        val json = """
            {"meta": {"status": 200, "msg": "OK"},
             "response": {"timeline": {
               "elements": [
                 {"objectType": "post", "id": 201, "blogName": "gamma", "postUrl": "https://gamma.tumblr.com/post/201",
                  "noteCount": 7, "liked": true, "reblogKey": "k201",
                  "content": [{"type": "text", "text": "two pictures"},
                              {"type": "image", "media": [{"url": "https://media.example/201_1280.jpg", "width": 1280, "height": 720},
                                                          {"url": "https://media.example/201_640.jpg", "width": 640, "height": 360}]}]},
                 {"objectType": "post", "id": 202, "blogName": "delta",
                  "content": [{"type": "video", "provider": "tumblr",
                               "media": {"url": "https://media.example/202.mp4", "width": 720, "height": 1280},
                               "poster": [{"url": "https://media.example/202.jpg"}]}]},
                 {"objectType": "post", "id": 203, "blogName": "epsilon",
                  "content": [{"type": "text", "text": "words only"}]}],
               "links": {"next": {"queryParams": {"cursor": "next-page"}}}}}}
        """
        val result = TumblrRequest.gson.fromJson(json, Result::class.java)
        assertEquals(200, result.meta!!.status)
        // The next page's cursor sits under the timeline's links, not beside the elements.
        assertEquals("next-page", result.response!!.timeline!!.links!!.next!!.queryParams!!.cursor)

        // The posts come from the timeline's elements only; meta and links stay on the Result.
        val posts = result.response!!.timeline!!.elements!!.toPostList()

        // The text-only post has no media and is left out.
        assertEquals(listOf(201L, 202L), posts.map { it.id })

        val photoPost = posts[0] as PhotoPost
        assertEquals("gamma", photoPost.blog_name)
        assertEquals(7L, photoPost.note_count)
        assertTrue(photoPost.liked)
        assertEquals("k201", photoPost.reblog_key)
        // content keeps both blocks, the text one included, while photos below holds only the
        // image block.
        assertEquals(2, photoPost.content!!.size)
        val photo = photoPost.photos!!.single()
        // The first media entry, 1280 wide, becomes the original size, and alt_sizes keeps both
        // entries.
        assertEquals("https://media.example/201_1280.jpg", photo.original_size!!.url)
        assertEquals(listOf(1280, 640), photo.alt_sizes!!.map { it.width })

        val videoPost = posts[1] as VideoPost
        assertEquals("delta", videoPost.blog_name)
        assertEquals("tumblr", videoPost.video_type)
        assertEquals("https://media.example/202.mp4", videoPost.video_url)
        assertEquals("https://media.example/202.jpg", videoPost.thumbnail_url)
        // The thumbnail size is the video media's 720 by 1280, since the poster entry carries no
        // size.
        assertEquals(720, videoPost.thumbnail_width)
        assertEquals(1280, videoPost.thumbnail_height)
    }
}
