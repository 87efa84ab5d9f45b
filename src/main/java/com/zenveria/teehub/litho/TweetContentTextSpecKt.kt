/*
 * Defines the translation state codes that TweetContentTextSpec stores and checks.
 */
@file:JvmName("TweetContentTextSpecKt")

package com.zenveria.teehub.litho

const val TWEET_TRANSLATED_STATE_NONE = 0
const val TWEET_TRANSLATED_STATE_TRANSLATING = 1
const val TWEET_TRANSLATED_STATE_TRANSLATED = 2
