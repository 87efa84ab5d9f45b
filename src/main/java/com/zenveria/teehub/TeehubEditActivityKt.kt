@file:JvmName("TeehubEditActivityKt")

package com.zenveria.teehub

import android.widget.EditText

// Characters outside 0x00-0xff count as two
fun EditText.textByteLength(): Int =
    ((text ?: return 0).toString()).replace("[^\\x00-\\xff]".toRegex(), "00").length
