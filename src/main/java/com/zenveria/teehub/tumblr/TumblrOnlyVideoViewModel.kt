/*
 * Sets only the type to "video"; all loading is inherited unchanged.
 */
package com.zenveria.teehub.tumblr

/**
 * The blog's video posts only, for the blog page's video tab.
 */
class TumblrOnlyVideoViewModel : BlogPostListViewModel() {
    override var type: String? = "video"
}
