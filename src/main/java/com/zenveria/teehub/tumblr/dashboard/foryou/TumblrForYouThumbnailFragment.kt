/*
 * Thumbnail list for For You that opens blog pages full screen and loads more automatically.
 */
package com.zenveria.teehub.tumblr.dashboard.foryou

import com.zenveria.teehub.tumblr.TumblrThumbnailListFragment

class TumblrForYouThumbnailFragment : TumblrThumbnailListFragment<TumblrForYouViewModel>() {
    override var showBlogPageInFullScreen = true
    override var loadMoreDataAutomatic: Boolean = true
}
