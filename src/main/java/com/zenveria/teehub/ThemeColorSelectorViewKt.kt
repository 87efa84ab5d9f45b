/*
 * Intent extra keys for the circular reveal centre coordinates.
 */
@file:JvmName("ThemeColorSelectorViewKt")

package com.zenveria.teehub

const val EXTRA_CIRCULAR_REVEAL_X = "EXTRA_CIRCULAR_REVEAL_X"

const val EXTRA_CIRCULAR_REVEAL_Y = "EXTRA_CIRCULAR_REVEAL_Y"
