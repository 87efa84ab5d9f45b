/*
 * Blog list fragment bound to TumblrMyFollowingBlogViewModel; all behaviour is inherited.
 */
package com.zenveria.teehub.tumblr

class TumblrMyFollowingListFragment : TumblrBlogListFragment<TumblrMyFollowingBlogViewModel>()
