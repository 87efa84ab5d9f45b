/*
 * Commits the transaction, printing and swallowing any exception instead of letting it propagate.
 */
@file:JvmName("BaseBottomSheetHostFragmentKt")

package com.zenveria.teehub.common.fragment

import androidx.fragment.app.FragmentTransaction

fun FragmentTransaction.commitOrIgnore() {
    try {
        commit()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
