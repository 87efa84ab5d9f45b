/*
 * Commits the transaction, printing and swallowing any exception instead.
 */
@file:JvmName("BaseBottomSheetHostFragmentKt")

package com.zenveria.okmarcolib.fragment

import androidx.fragment.app.FragmentTransaction

fun FragmentTransaction.commitOrIgnore() {
    try {
        commit()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
