/*
 * String keys shared across the app. The prefixes group them as extras, event names and
 * stored-setting keys, and each value must stay unique within its group to avoid collisions.
 */
package com.zenveria.teehub.common

const val EXTRA_TWEET_ID = "tweet_id"
const val EXTRA_USER_ID = "user_id"
const val EXTRA_SEARCH_KEY_WORD = "search_key_word"
const val EXTRA_TWITTER_TWEET = "tweet"
const val EXTRA_TWEET_REPLY_LIST_SHOW_TWEET = "show_tweet"
const val EXTRA_USER_LIST = "user_list"
const val EXTRA_IS_FROM_FULLSCREEN_LIST = "is_from_fullscreen_list"
const val EXTRA_GROUP = "group"
const val EXTRA_SHOW_NEW_POST_INDICATOR = "EXTRA_SHOW_NEW_POST_INDICATOR"
const val EXTRA_USER = "user"
const val EXTRA_USER_SCREEN_NAME = "screen_name"
const val EXTRA_USER_NAME = "user_name"

const val EVENT_USER_CLICK = "EVENT_USER_CLICK"
const val EVENT_TWITTER_COOKIE_IS_READY = "EVENT_TWITTER_COOKIE_IS_READY"
const val EVENT_TWITTER_SUBSCRIPTION_CHANGE = "EVENT_TWITTER_SUBSCRIPTION_CHANGE"
const val EVENT_TUMBLR_POST_DELETE = "EVENT_TUMBLR_POST_DELETE"
const val EVENT_POST_RETWEET_STATE_DID_CHANGE = "EVENT_POST_RETWEET_STATE_DID_CHANGE"
const val EVENT_CREATE_NEW_POST_SUCCESS = "EVENT_CREATE_NEW_POST_SUCCESS"

const val KEY_SHOW_LONG_CLICK_LIKE = "show_long_click_like"
const val SHARE_KEY_SHOW_ONLY_MEDIA = "SHARE_KEY_SHOW_ONLY_MEDIA"
const val SHARE_KEY_SHOW_DASHBOARD_HOT_TWEET = "SHARE_KEY_SHOW_DASHBOARD_HOT_TWEET"
/**
 * BaseTweetPageFragment reads this key to restore the pager's page and writes it on every
 * selection.
 */
const val SHARE_KEY_TWEET_PAGE_INDEX = "SHARE_KEY_TWEET_PAGE_INDEX"
