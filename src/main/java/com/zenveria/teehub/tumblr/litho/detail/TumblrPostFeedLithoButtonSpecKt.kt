/*
 * Holds a like tag string and integer button codes 0 to 3, and JvmName fixes the Java class name
 * to TumblrPostFeedLithoButtonSpecKt.
 */
@file:JvmName("TumblrPostFeedLithoButtonSpecKt")

package com.zenveria.teehub.tumblr.litho.detail

const val TUMBLR_FEED_LITHO_BUTTON_LIKE_TAG = "TUMBLR_FEED_LITHO_BUTTON_LIKE_TAG"

const val TUMBLR_FEED_LITHO_BUTTON_REBLOG = 0

const val TUMBLR_FEED_LITHO_BUTTON_LIKE = 1

const val TUMBLR_FEED_LITHO_BUTTON_DOWNLOAD = 2

const val TUMBLR_FEED_LITHO_BUTTON_DELETE = 3
