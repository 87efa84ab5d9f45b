/*
 * Shared intent extra key for the default image index.
 */
package com.zenveria.okmarcolib.activity

internal const val EXTRA_DEFAULT_IMAGE_INDEX = "EXTRA_DEFAULT_IMAGE_INDEX"
