/*
 * Returns the child fragment manager only while the fragment has a host, otherwise null.
 */
@file:JvmName("BaseFragmentKt")

package com.zenveria.okmarcolib.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun Fragment.childFragmentManagerOrNull(): FragmentManager? {
    return if (this.host != null) childFragmentManager else null
}
