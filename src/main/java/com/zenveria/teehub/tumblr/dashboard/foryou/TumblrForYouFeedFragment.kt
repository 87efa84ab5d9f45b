/*
 * Shows For You posts as a post list, reusing the shared list fragment unchanged.
 */
package com.zenveria.teehub.tumblr.dashboard.foryou

import com.zenveria.teehub.tumblr.litho.detail.PostLithoListFragment

class TumblrForYouFeedFragment : PostLithoListFragment<TumblrForYouViewModel>()
