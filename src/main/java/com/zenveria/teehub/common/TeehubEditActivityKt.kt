/*
 * Counts text length, weighting each character above U+00FF as two.
 */
@file:JvmName("TeehubEditActivityKt")

package com.zenveria.teehub.common

import android.widget.EditText

fun EditText.textByteLength(): Int =
    text?.toString()?.replace("[^\\x00-\\xff]".toRegex(), "00")?.length ?: 0
