/*
 * Type strings stored on each entry; the manager matches these exact values to choose the source
 * to fetch from.
 */
package com.zenveria.teehub.special

const val SPECIAL_FOLLOWING_TYPE_TWITTER = "twitter"
const val SPECIAL_FOLLOWING_TYPE_TWITTER_GROUP = "twitter_group"
const val SPECIAL_FOLLOWING_TYPE_TUMBLR = "tumblr"
