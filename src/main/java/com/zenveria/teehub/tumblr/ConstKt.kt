/*
 * Shared string keys for the tumblr module's intent extras, event names and shared preference
 * entries. Each value is spelled exactly like its constant name, so keys stay distinct as long as
 * the names do. Renaming a value breaks any reader that stored or matches the old string.
 */
@file:JvmName("ConstKt")

package com.zenveria.teehub.tumblr

/**
 * Extra Key for tumblr module
 * */
const val EXTRA_POST = "EXTRA_POST"
const val EXTRA_POST_ID = "EXTRA_POST_ID"
const val EXTRA_BLOG = "EXTRA_BLOG"
const val EXTRA_BLOG_NAME = "EXTRA_BLOG_NAME"
const val EXTRA_BLOG_NAME_LIST = "EXTRA_BLOG_NAME_LIST"
const val EXTRA_IMAGE_INDEX = "EXTRA_IMAGE_INDEX"
const val EXTRA_SHOW_HEAD_POST = "EXTRA_SHOW_HEAD_POST"
const val EXTRA_POST_INDEX = "EXTRA_POST_INDEX"
const val EXTRA_DATA_KEY = "EXTRA_DATA_KEY"

/**
 * Event Key for tumblr module
 */
const val EVENT_PLAY_VIDEO_IN_POST = "EVENT_PLAY_VIDEO_IN_POST"
const val EVENT_SHOW_BLOG_PAGE = "EVENT_SHOW_BLOG_PAGE"
const val EVENT_REMOVE_TWEET = "EVENT_REMOVE_TWEET"
const val EVENT_POST_LIKE_STATE_DID_CHANGE = "EVENT_POST_LIKE_STATE_DID_CHANGE"

/**
 * Shared Preferences Key for tumblr module
 */
const val SHARE_KEY_HIDE_LIKED_POST = "SHARE_KEY_HIDE_LIKED_POST"
