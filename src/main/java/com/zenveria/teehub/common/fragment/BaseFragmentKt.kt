/*
 * Returns the child fragment manager only while the fragment has a host, otherwise null.
 */
@file:JvmName("BaseFragmentKt")

package com.zenveria.teehub.common.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun Fragment.childFragmentManagerOrNull(): FragmentManager? =
    if (host != null) childFragmentManager else null
