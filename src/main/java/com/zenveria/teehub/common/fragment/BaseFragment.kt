/*
 * Base for fragments that owns a handler and a disposable set, both cleaned up in onDestroy, and
 * listens to bus events until destroy. A share-transition event whose id matches turns into an
 * exit shared-element callback, and subclasses fill the map through the position/imageIndex
 * overload. Back presses and type lookups walk child fragments recursively, and isTopVisible
 * decides which children are offered the press.
 */
package com.zenveria.teehub.common.fragment

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.app.SharedElementCallback
import androidx.fragment.app.Fragment
import com.zenveria.teehub.baselib.activity.BaseActivity
import com.zenveria.teehub.common.rxbus.Event
import com.zenveria.teehub.common.rxbus.FragmentLifecycleProvider
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.common.video.videolayout.VideoPlayLayout
import com.trello.rxlifecycle2.android.FragmentEvent
import com.trello.rxlifecycle2.components.support.RxFragment
import io.reactivex.disposables.CompositeDisposable

/**
 * Base fragment.
 *
 */
open class BaseFragment : RxFragment() {

    val handler: Handler by lazy { Handler() }

    val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    open val destroyOnHidden = false

    open var shareTransitionId: Long = 0

    /**
     * A window frame beyond the screen edges means not visible. Otherwise the fragment must be
     * resumed and its parent, if any, must be a BaseFragment that is itself top visible. Only a
     * fragment outside a bottom sheet can pass with no parent.
     */
    open fun isTopVisible(): Boolean {
        val rect = Rect()
        view?.getWindowVisibleDisplayFrame(rect)
        if (rect.left < 0 || rect.right > ScreenTools.screenWidth) {
            return false
        }

        return if (isHostedInBottomSheet()) {
            isResumed && (parentFragment as? BaseFragment)?.isTopVisible() == true
        } else {
            ((this is BaseBottomSheetHostFragment)
                    || (context as? BaseActivity)?.supportFragmentManager?.findFragmentByTag("TAG_BOTTOM_SHEET_FRAGMENT") == null)
                    && isResumed
                    && parentFragment?.let { (it as? BaseFragment)?.isTopVisible() == true } != false
        }
    }

    private fun isHostedInBottomSheet(): Boolean {
        var pFragment: Fragment? = parentFragment
        while (pFragment != null && pFragment !is BaseBottomSheetHostFragment) {
            pFragment = pFragment.parentFragment
        }
        return pFragment is BaseBottomSheetHostFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription is given DESTROY as its end event, so notifications route to
        // onReceiveNotification during the fragment's life.
        RxBus.with(FragmentLifecycleProvider(this)).setEndEvent(FragmentEvent.DESTROY)
            .onNext { onReceiveNotification(it) }
            .create()
    }

    open fun onReceiveNotification(event: Event?) {
        if (event != null) {
            // The payload list's first item must equal this fragment's nonzero id. For example,
            // [42L, 3, 1] matches id 42 and later maps position 3, image 1.
            if (event.eventName == "EXTRA_SHARE_ELEMENT_TRANSITION_EXIT_INDEX"
                && shareTransitionId != 0L && (event.getObject() as? List<*>)?.first() == shareTransitionId
            ) {
                activity?.setExitSharedElementCallback(object : SharedElementCallback() {
                    override fun onMapSharedElements(
                        names: MutableList<String>?,
                        sharedElements: MutableMap<String, View>?
                    ) {
                        this@BaseFragment.onMapSharedElements(event, sharedElements)
                    }

                    override fun onSharedElementEnd(
                        sharedElementNames: MutableList<String>?,
                        sharedElements: MutableList<View>?,
                        sharedElementSnapshots: MutableList<View>?
                    ) {
                        super.onSharedElementEnd(
                            sharedElementNames,
                            sharedElements,
                            sharedElementSnapshots
                        )
                        // Transition names are cleared and the callback removed so these views and
                        // this callback stay out of later transitions.
                        sharedElements?.forEach { it.transitionName = null }
                        onExitSharedElementEnd(sharedElements)
                        (activity as? Activity)?.setExitSharedElementCallback(null)
                    }
                })
            }
        }
    }

    open fun onMapSharedElements(
        position: Int,
        imageIndex: Int,
        sharedElements: MutableMap<String, View>?
    ) {
        // no-op
    }

    /**
     * The payload is [id, position] or [id, position, imageIndex], and imageIndex falls back to 0
     * with two items. The map is emptied first, so only views the overload adds are shared.
     */
    open fun onMapSharedElements(event: Event?, sharedElements: MutableMap<String, View>?) {
        sharedElements?.clear()
        val position = (event?.getObject() as List<*>)[1] as Int
        val imageIndex = if ((event.getObject() as List<*>).size == 3) (event.getObject() as List<*>).last() as Int else 0
        onMapSharedElements(position, imageIndex, sharedElements)
    }

    /**
     * By default, playback resumes when the first shared view's direct parent is a
     * VideoPlayLayout.
     */
    open fun onExitSharedElementEnd(sharedElements: MutableList<View>?) {
        (sharedElements?.firstOrNull()?.parent as? VideoPlayLayout)?.play()
    }

    override fun onPause() {
        super.onPause()
        RxBus.send("EVENT_DISMISS_POP_UP_WINDOW")
    }

    open fun scrollToTop(animated: Boolean = true) {
    }

    open fun onActivityBackPressed(): Boolean {
        // Each top-visible BaseFragment child is asked in order, and the first one to consume the
        // press ends the loop. Without a host there are no children to ask.
        childFragmentManagerOrNull()?.run {
            fragments.forEach {
                if ((it as? BaseFragment)?.takeIf { it.isTopVisible() }?.onActivityBackPressed() == true) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Depth-first: this fragment is checked first, then each BaseFragment child's subtree in
     * order, and the first match is returned.
     */
    fun <T> findFragmentIsInstance(clazz: Class<T>): T? {
        return when {
            clazz.isInstance(this) -> {
                clazz.cast(this)
            }

            else -> {
                childFragmentManagerOrNull()?.run {
                    fragments.forEach {
                        (it as? BaseFragment)?.findFragmentIsInstance(clazz)?.apply { return this }
                    }
                }
                null
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Touching the lazy handler and set here creates them if they were never used before.
        handler.removeCallbacksAndMessages(null)
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.apply {
                dispose()
                clear()
            }
        }
    }
}
