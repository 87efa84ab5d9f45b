/*
 * Shares the extra key for the starting image index.
 */
package com.zenveria.teehub.baselib.activity

const val EXTRA_DEFAULT_IMAGE_INDEX = "EXTRA_DEFAULT_IMAGE_INDEX"
