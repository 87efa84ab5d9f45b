package com.zenveria.teehub.baselib

import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle

import com.zenveria.teehub.R
import com.zenveria.teehub.common.fragment.BaseFragment
import com.zenveria.teehub.common.fragment.childFragmentManagerOrNull

const val FRAGMENT_TAG_DASHBOARD: String = "FRAGMENT_TAG_DASHBOARD"
const val FRAGMENT_TAG_GROUP: String = "FRAGMENT_TAG_GROUP"
const val FRAGMENT_TAG_VIDEO_LIST: String = "FRAGMENT_TAG_VIDEO_LIST"
const val FRAGMENT_TAG_HOT: String = "FRAGMENT_TAG_HOT"
const val FRAGMENT_TAG_FOR_YOU: String = "FRAGMENT_TAG_FOR_YOU"
const val FRAGMENT_TAG_THUMBNAIL: String = "FRAGMENT_TAG_THUMBNAIL"
const val FRAGMENT_TAG_DETAIL: String = "FRAGMENT_TAG_DETAIL"
const val FRAGMENT_TAG_MY_LIKES: String = "FRAGMENT_TAG_MY_LIKES"

/**
 * Shows the child fragment for fragmentTag in fl_fragment_container and hides or removes every
 * other fragment listed in fragmentTagList.
 */
fun BaseFragment.showFragmentOfTag(
    fragmentTag: String,
    fragmentTagList: List<String>,
    fragmentCreator: (String) -> BaseFragment
) {
    @Suppress("ktlint")
    var f = childFragmentManagerOrNull()?.findFragmentByTag(fragmentTag)

    // fragmentCreator runs only when no fragment with this tag exists yet, so each tag keeps at
    // most one instance.
    if (f == null) {
        f = fragmentCreator(fragmentTag)
    }
    val transaction = childFragmentManagerOrNull()?.beginTransaction()
        ?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)

    fragmentTagList.forEach {
        if (it != fragmentTag) {
            @Suppress("ktlint")
            childFragmentManagerOrNull()?.findFragmentByTag(it)?.let { fragment ->
                transaction?.hide(fragment)

                // Fragments flagged destroyOnHidden are removed, so showing their tag later builds
                // a fresh one.
                if ((fragment as? BaseFragment)?.destroyOnHidden == true) {
                    transaction?.remove(fragment)
                } else {
                    // Hidden fragments are capped at STARTED, so only the shown one reaches
                    // RESUMED.
                    transaction?.hide(fragment)?.setMaxLifecycle(
                        fragment, Lifecycle.State.STARTED
                    )
                }
            }
        }
    }

    // A fragment found by tag is already added and is only shown. With no child manager,
    // transaction is null and nothing changes.
    if (!f.isAdded && transaction != null) {
        transaction.add(R.id.fl_fragment_container, f, fragmentTag)
    }
    transaction?.show(f)?.setMaxLifecycle(f, Lifecycle.State.RESUMED)
    transaction?.commit()
}
