/*
 * Mutable holder for one media item's nullable thumbnail, image and video URLs.
 */
package com.zenveria.okmarcolib

open class SimpleMedia(var thumbnailUrl: String?, var imageUrl: String?, var videoUrl: String?)
