/*
 * Holds a single string constant shared within the tumblr package.
 */
@file:JvmName("AddPostActivityKt")

package com.zenveria.teehub.tumblr

const val MEDIA_POSTER_VIDEO_BOUNDARY = "[&^^BOUNDARY^^&]"
