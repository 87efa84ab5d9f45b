/*
 * Thumbnail grid for TumblrTimelineViewModel that keeps every inherited behavior unchanged.
 */
package com.zenveria.teehub.tumblr.litho.thumbnail

import com.zenveria.teehub.tumblr.dashboard.timeline.TumblrTimelineViewModel

class DashboardPostThumbnailLithoFragment: PostThumbnailLithoFragment<TumblrTimelineViewModel>() {

}
