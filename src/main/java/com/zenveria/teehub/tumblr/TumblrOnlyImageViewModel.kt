/*
 * Sets only the type to "photo"; all loading is inherited unchanged.
 */
package com.zenveria.teehub.tumblr

/**
 * The blog's photo posts only, for the blog page's photo tab.
 */
class TumblrOnlyImageViewModel : BlogPostListViewModel() {
    override var type: String? = "photo"
}
