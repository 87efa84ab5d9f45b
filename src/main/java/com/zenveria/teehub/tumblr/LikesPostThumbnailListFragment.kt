/*
 * Thumbnail list of liked posts backed by MyLikesPostViewModel, with showBlogPageInFullScreen set
 * to true.
 */
package com.zenveria.teehub.tumblr

class LikesPostThumbnailListFragment : TumblrThumbnailListFragment<MyLikesPostViewModel>() {
    override var showBlogPageInFullScreen: Boolean = true
}
