/*
 * Hosts a drawer with a left menu and a content area that switches between child fragments
 * identified by string tags. On creation it fills the drawer and shows the first tag in
 * fragmentTagList. Later switches go through showFragmentAtPosition or showFragment, which
 * delegates to the showFragmentOfTag extension and then sets the system bar colour modes. Back
 * presses return to the dashboard when another page is in front, and an RxBus event can open the
 * drawer.
 */
package com.zenveria.teehub.baselib

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.zenveria.teehub.R
import com.zenveria.teehub.common.fragment.BaseDrawerFragment
import com.zenveria.teehub.common.fragment.BaseFragment
import com.zenveria.teehub.common.fragment.childFragmentManagerOrNull
import com.zenveria.teehub.common.rxbus.Event
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.NavigationBarUtils
import com.zenveria.teehub.common.util.statusbar.LightStatusBarCompat
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle

abstract class TeehubMainFragment : BaseDrawerFragment() {
    /**
     * Positions passed to showFragmentAtPosition index this list, and the back-press logic looks
     * up the dashboard tag but shows position 0, so the dashboard tag is expected first.
     */
    open val fragmentTagList: List<String> = listOf("FRAGMENT_TAG_DASHBOARD",
        "FRAGMENT_TAG_VIDEO_LIST",
        "FRAGMENT_TAG_MY_LIKES")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding?.drawerLayout?.addDrawerListener(
            object : DrawerLayout.SimpleDrawerListener() {
                override fun onDrawerStateChanged(newState: Int) {
                    // Runs on every drawer state change, not only on close, whenever the left
                    // drawer is not reported open, so pop-ups are dismissed while the drawer
                    // moves.
                    if (viewBinding?.drawerLayout?.isDrawerOpen(Gravity.LEFT) == false) {
                        RxBus.send("EVENT_DISMISS_POP_UP_WINDOW")
                    }
                }
            })
        childFragmentManagerOrNull()?.beginTransaction()?.replace(R.id.rl_left_drawer_container, leftMenuFragment)?.commit()

        showFragmentAtPosition(0)
    }

    open fun showFragmentAtPosition(position: Int) {
        viewBinding?.drawerLayout?.closeDrawer(Gravity.LEFT)
        // A position outside fragmentTagList throws IndexOutOfBoundsException.
        showFragment(fragmentTagList[position])
    }

    fun showFragment(fragmentTag: String) {
        showFragmentOfTag(fragmentTag, fragmentTagList) { fragmentTag1: String -> getFragmentForTag(fragmentTag1) }

        // adjust status and navigation bar color mode for the shown page
        val activity = context as? Activity
        if (activity != null) {
            // The video list page forces one fixed bar look regardless of theme; every other page
            // follows the dark-mode flag, with opposite values for the two bars.
            if (fragmentTag == "FRAGMENT_TAG_VIDEO_LIST") {
                NavigationBarUtils.toggleNavigationColorMode(activity.window, true)
                LightStatusBarCompat.toggleStatusBarColorMode(activity.window, false)
            } else {
                NavigationBarUtils.toggleNavigationColorMode(activity.window,
                    AppUIManager.uiProperty.isDarkMode)
                LightStatusBarCompat.toggleStatusBarColorMode(activity.window,
                    !AppUIManager.uiProperty.isDarkMode)
            }
        }
    }

    override fun onReceiveNotification(event: Event?) {
        super.onReceiveNotification(event)
        if (event == null) return
        when (event.eventName) {
            "EVENT_OPEN_LEFT_DRAWER" -> openDrawer()
        }
    }

    override fun onActivityBackPressed(): Boolean {
        if (host == null) {
            return false
        }
        // The superclass gets the first chance to consume the press.
        if (super.onActivityBackPressed()) {
            return true
        }
        val fragment = childFragmentManagerOrNull()?.findFragmentByTag("FRAGMENT_TAG_DASHBOARD") as? BaseFragment
        // If the dashboard exists but is not in front, back switches to position 0 instead of
        // leaving; otherwise the dashboard handles it, and false is returned when it is missing.
        if (fragment != null && !fragment.isTopVisible()) {
            showFragmentAtPosition(0)
            return true
        } else return fragment?.onActivityBackPressed() ?: false
    }

    abstract val leftMenuFragment: BaseFragment

    abstract fun getFragmentForTag(fragmentTag: String): BaseFragment
}

/**
 * These values repeat the string literals used above, so changing one without the other breaks tag
 * lookups.
 */
const val FRAGMENT_TAG_DASHBOARD: String = "FRAGMENT_TAG_DASHBOARD"
const val FRAGMENT_TAG_GROUP: String = "FRAGMENT_TAG_GROUP"
const val FRAGMENT_TAG_VIDEO_LIST: String = "FRAGMENT_TAG_VIDEO_LIST"
const val FRAGMENT_TAG_HOT: String = "FRAGMENT_TAG_HOT"
const val FRAGMENT_TAG_FOR_YOU: String = "FRAGMENT_TAG_FOR_YOU"
const val FRAGMENT_TAG_THUMBNAIL: String = "FRAGMENT_TAG_THUMBNAIL"
const val FRAGMENT_TAG_DETAIL: String = "FRAGMENT_TAG_DETAIL"
const val FRAGMENT_TAG_MY_LIKES: String = "FRAGMENT_TAG_MY_LIKES"

fun BaseFragment.showFragmentOfTag(
    fragmentTag: String,
    fragmentTagList: List<String>,
    fragmentCreator: (String) -> BaseFragment
) {
    @Suppress("ktlint")
    var f = childFragmentManagerOrNull()?.findFragmentByTag(fragmentTag)

    // An existing fragment with this tag is reused and keeps its state; the creator is called only
    // when none is found.
    if (f == null) {
        f = fragmentCreator(fragmentTag)
    }
    val transaction = childFragmentManagerOrNull()?.beginTransaction()
        ?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)

    // Only tags in fragmentTagList are hidden; a fragment added under any other tag stays visible.
    fragmentTagList.forEach {
        if (it != fragmentTag) {
            @Suppress("ktlint")
            childFragmentManagerOrNull()?.findFragmentByTag(it)?.let { fragment ->
                transaction?.hide(fragment)

                // Fragments flagged destroyOnHidden are removed so they are built again next time;
                // the rest are kept but capped at STARTED so they do not stay resumed while
                // hidden.
                if ((fragment as? BaseFragment)?.destroyOnHidden == true) {
                    transaction?.remove(fragment)
                } else {
                    transaction?.hide(fragment)?.setMaxLifecycle(
                        fragment, Lifecycle.State.STARTED
                    )
                }
            }
        }
    }

    // Without a fragment manager the transaction is null and nothing is changed or committed,
    // though the creator may already have built a fragment.
    if (!f.isAdded && transaction != null) {
        transaction.add(R.id.fl_fragment_container, f, fragmentTag)
    }
    // The shown fragment is allowed back up to RESUMED, lifting the STARTED cap from an earlier
    // switch.
    transaction?.show(f)?.setMaxLifecycle(f, Lifecycle.State.RESUMED)
    transaction?.commit()
}
