/*
 * Pairs an image URL with its width divided by its height.
 */
package com.zenveria.okmarcolib.util

data class ImageRatioUrl(var url: String?, var w2hRatio: Double)
