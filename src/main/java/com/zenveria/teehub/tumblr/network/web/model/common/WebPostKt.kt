/*
 * Checks a post's resolved content, trail fallback included, for video or image blocks.
 */
@file:JvmName("WebPostKt")

package com.zenveria.teehub.tumblr.network.web.model.common

fun WebPost.hasVideo(): Boolean = content?.find { it?.type == "video" } != null

fun WebPost.hasImage(): Boolean = content?.find { it?.type == "image" } != null
