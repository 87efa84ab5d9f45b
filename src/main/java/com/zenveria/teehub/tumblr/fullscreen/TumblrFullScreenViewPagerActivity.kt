/*
 * Opens a fullscreen view of one post from a list, with an optional image view as the
 * shared-element origin. The companion's showFullscreen checks the index, picks a preview photo
 * URL by post kind, picks the target activity class, and passes all of it to another
 * showFullscreen overload whose Long result it returns. The activity itself lazily builds
 * TumblrFullscreenViewPagerFragment from its intent extras as content. It triggers a fullscreen
 * feed ad on each creation.
 */
package com.zenveria.teehub.tumblr.fullscreen

import android.os.Bundle
import android.widget.ImageView
import androidx.annotation.IdRes
import com.zenveria.teehub.baselib.activity.BaseShareElementTransitionActivity
import com.zenveria.teehub.common.ad.AdHelper
import com.zenveria.teehub.common.fragment.BaseFragment
import com.zenveria.teehub.tumblr.TumblrFullscreenViewPagerFragment
import com.zenveria.teehub.tumblr.getThumbnailPhotoSize
import com.zenveria.teehub.tumblr.model.post.PhotoPost
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.model.post.VideoPost

class TumblrFullScreenViewPagerActivity : BaseShareElementTransitionActivity() {

    private val fullScreenPageFragment by lazy {
        TumblrFullscreenViewPagerFragment.newInstance(intent.extras)
    }

    override fun onCreateContentFragment(@IdRes containerId: Int): BaseFragment {
        return fullScreenPageFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdHelper.showFullscreenFeedAutoAd()
    }

    companion object {

        fun showFullscreen(
            postList: List<*>,
            postIndex: Int,
            fromImageView: ImageView?,
            imageIndex: Int,
            showBlogPage: Boolean = false
        ): Long {
            // Returns 0 without launching for an empty list or an index outside 0..size-1, e.g.
            // index 3 in a 3-item list.
            if (postList.isEmpty() || postIndex < 0 || postIndex > postList.size - 1) {
                return 0
            }
            // The element must be a Post; any other type throws ClassCastException here.
            val post = postList[postIndex] as Post
            // photoUrl is null when imageIndex is out of range or a field is missing, and the
            // launch still goes ahead with null.
            val photoUrl = when(post) {
                is PhotoPost -> {
                    post.photos?.getOrNull(imageIndex)?.getThumbnailPhotoSize()?.url
                }
                is VideoPost -> {
                    post.thumbnail_url
                }
                else -> {
                    post.photoElementList?.getOrNull(imageIndex)?.original_size?.url
                }
            }
            // showBlogPage true opens this activity; otherwise the list activity opens.
            val clazz = if (showBlogPage) {
                TumblrFullScreenViewPagerActivity::class.java
            } else {
                TumblrFullScreenListActivity::class.java
            }
            return showFullscreen(clazz, postList, postIndex, imageIndex, fromImageView, photoUrl)
        }
    }
}
