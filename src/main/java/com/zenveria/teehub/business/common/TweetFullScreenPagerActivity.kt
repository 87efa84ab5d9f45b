/*
 * Opens a full-screen pager over a list of tweets, starting at a chosen post and image, with a
 * shared-element transition from a tapped image view when one is given. The companion entry point
 * checks the index, picks the image URL for the transition and passes everything to the base class
 * launcher. The activity builds its content fragment from the launch intent's extras and asks for
 * a feed ad when created.
 */
package com.zenveria.teehub.business.common

import android.os.Bundle
import android.widget.ImageView
import com.zenveria.teehub.baselib.activity.BaseShareElementTransitionActivity
import com.zenveria.teehub.business.fullscreen.FullscreenTweetPagerFragment
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.user.TwitterUserPostFullScreenListActivity
import com.zenveria.teehub.common.ad.AdHelper
import com.zenveria.teehub.common.fragment.BaseFragment
import kotlin.math.max
import kotlin.math.min

class TweetFullScreenPagerActivity : BaseShareElementTransitionActivity() {

	companion object {
		fun showFullscreen(
				postList: List<Tweet>?,
				postIndex: Int,
				fromImageView: ImageView? = null,
				imageIndex: Int = 0,
				showBlogPage: Boolean = false): Long {
			if (postList.isNullOrEmpty()) {
				return 0L
			}
			// An out-of-range index returns 0 without launching anything, just like an empty or
			// null list; with 3 posts only indexes 0 to 2 pass.
			if (postIndex < 0 || postIndex > postList.size - 1) {
				return 0L
			}
			fun getImageUrlByIndex(post: Tweet, imageIndex: Int): String? {
				val mainPost = post.mainTweet
				val imageWrapperIndex = imageIndex
				if (!mainPost.hasMedia) {
					return null
				} else {
					if (mainPost.hasVideo) {
						return mainPost.extended_entities?.mediaList?.firstOrNull()?.media_url_https
					} else {
						// Clamps the requested index into the media list, so with 3 images an
						// index of -1 gives the first and 7 gives the third. An empty list clamps
						// to -1, and getOrNull then gives null. Videos use the first media item's
						// media_url_https instead of a thumbnail.
						return mainPost.extended_entities?.mediaList?.getOrNull(min(max(0, imageWrapperIndex), mainPost.extended_entities?.mediaList?.lastIndex ?: 0))?.thumbnailUrl
					}
				}
			}
			val shareElementUrl = getImageUrlByIndex(postList[postIndex], imageIndex)
			// When showBlogPage is false, the user-post list activity is opened rather than this
			// class.
			return BaseShareElementTransitionActivity.showFullscreen(
					if (!showBlogPage) TwitterUserPostFullScreenListActivity::class.java else TweetFullScreenPagerActivity::class.java,
					postList, postIndex, imageIndex, fromImageView, shareElementUrl)
		}
	}

	/**
	 * Lazy, so the fragment is built once, on first request, from the extras the launcher put into
	 * the intent.
	 */
	private val fullScreenPageFragment by lazy {
		FullscreenTweetPagerFragment.newInstance(intent.extras)
	}

	override fun onCreateContentFragment(containerId: Int): BaseFragment {
		return fullScreenPageFragment
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		AdHelper.showFullscreenFeedAutoAd()
	}


}
