/*
 * Post feed pane bound to the timeline view model type, adding nothing else.
 */
package com.zenveria.teehub.tumblr.dashboard.timeline

import com.zenveria.teehub.tumblr.litho.detail.PostLithoListFragment

class TumblrTimelineFeedFragment : PostLithoListFragment<TumblrTimelineViewModel>()
