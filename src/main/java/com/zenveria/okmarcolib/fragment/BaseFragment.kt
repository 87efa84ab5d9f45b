/*
 * A base RxFragment that decides whether it is the topmost visible fragment, sends back presses
 * and class lookups down its child fragment tree, and sets up shared-element exit transitions from
 * bus events. In onCreate it subscribes to RxBus until the DESTROY event. A matching event
 * installs an exit SharedElementCallback on the activity. That callback calls the position-based
 * mapping hook, runs the end hook, and then removes itself. The handler and disposables are torn
 * down in onDestroy.
 */
package com.zenveria.okmarcolib.fragment

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.app.SharedElementCallback
import androidx.fragment.app.Fragment
import com.zenveria.okmarcolib.activity.BaseActivity
import com.zenveria.okmarcolib.rxbus.Event
import com.zenveria.okmarcolib.rxbus.FragmentLifecycleProvider
import com.zenveria.okmarcolib.rxbus.RxBus
import com.zenveria.okmarcolib.util.ScreenTools
import com.zenveria.okmarcolib.video.videolayout.VideoPlayLayout
import com.trello.rxlifecycle2.android.FragmentEvent
import com.trello.rxlifecycle2.components.support.RxFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

open class BaseFragment : RxFragment() {

    /**
     * Zero means the fragment takes no part in transitions; onReceiveNotification reacts only when
     * the event's first list item equals this id.
     */
    var shareTransitionId: Long = 0

    val handler: Handler by lazy { Handler() }

    val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    var destroyOnHidden: Boolean = false
        private set

    open fun isTopVisible(): Boolean {
        val rect = Rect()
        view?.getWindowVisibleDisplayFrame(rect)
        // If the window's visible display frame reaches outside 0 to the screen width, the
        // fragment is treated as not visible before any other check.
        if (rect.left < 0 || rect.right > ScreenTools.getScreenWidth()) {
            return false
        }
        return when {
            // Inside a bottom sheet host, the parent chain decides; without a BaseFragment parent
            // the answer is false.
            isHostedInBottomSheet() -> {
                when {
                    !isResumed -> false
                    parentFragment is BaseFragment -> (parentFragment as BaseFragment).isTopVisible()
                    else -> false
                }
            }
            this is BaseBottomSheetHostFragment -> {
                when {
                    !isResumed -> false
                    // A resumed host with no parent counts as top-visible.
                    parentFragment != null -> (parentFragment as? BaseFragment)?.isTopVisible() == true
                    else -> true
                }
            }
            else -> {
                // Any fragment under this tag in the activity's manager hides every fragment that
                // is not inside a bottom sheet.
                val bottomSheetFragment = (context as? BaseActivity)?.supportFragmentManager?.findFragmentByTag("TAG_BOTTOM_SHEET_FRAGMENT")
                when {
                    bottomSheetFragment != null -> false
                    !isResumed -> false
                    parentFragment != null -> (parentFragment as? BaseFragment)?.isTopVisible() == true
                    else -> true
                }
            }
        }
    }

    /**
     * Walks up through the parents until a BaseBottomSheetHostFragment is found or the chain ends;
     * this fragment itself is not checked.
     */
    private fun isHostedInBottomSheet(): Boolean {
        var fragment: Fragment? = this.parentFragment
        while (fragment != null && fragment !is BaseBottomSheetHostFragment) {
            fragment = fragment.parentFragment
        }
        return fragment is BaseBottomSheetHostFragment
    }

    open fun scrollToTop(animated: Boolean = true) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RxBus.with(FragmentLifecycleProvider(this))
            .setEndEvent(FragmentEvent.DESTROY)
            .onNext(Consumer { onReceiveNotification(it) })
            .create()
    }

    // The event object is a list of [transitionId, position] or [transitionId, position, imageIndex].
    open fun onMapSharedElements(event: Event?, sharedElements: MutableMap<String, View>?) {
        sharedElements?.clear()
        val position = (event?.`object` as List<*>)[1] as Int
        var imageIndex = 0
        // For [id, 4, 2] this maps position 4 with image 2; for [id, 4] the image index stays 0.
        if ((event?.`object` as List<*>).size == 3) {
            imageIndex = (event?.`object` as List<*>).last() as Int
        }
        onMapSharedElements(position, imageIndex, sharedElements)
    }

    /**
     * Subclasses put views into sharedElements; after the earlier clear, the default leaves
     * nothing shared.
     */
    open fun onMapSharedElements(position: Int, imageIndex: Int, sharedElements: MutableMap<String, View>?) {

    }

    /**
     * Resumes playback when the first returned view sits directly inside a VideoPlayLayout.
     */
    open fun onExitSharedElementEnd(sharedElements: List<View>?) {
        (sharedElements?.firstOrNull()?.parent as? VideoPlayLayout)?.play()
    }

    open fun onReceiveNotification(event: Event?) {
        event?.let {
            if (it.eventName == "EXTRA_SHARE_ELEMENT_TRANSITION_EXIT_INDEX" && shareTransitionId != 0L && (it.`object` as? List<*>)?.first() == shareTransitionId) {
                activity?.setExitSharedElementCallback(object : SharedElementCallback() {
                    override fun onMapSharedElements(names: MutableList<String>?, sharedElements: MutableMap<String, View>?) {
                        this@BaseFragment.onMapSharedElements(it, sharedElements)
                    }

                    override fun onSharedElementEnd(sharedElementNames: MutableList<String>?, sharedElements: MutableList<View>?, sharedElementSnapshots: MutableList<View>?) {
                        super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots)
                        // Transition names are cleared from the returned views, then the hook
                        // runs, and the callback unregisters itself so it applies to this one
                        // transition only.
                        sharedElements?.forEach {
                            it.transitionName = null
                        }
                        this@BaseFragment.onExitSharedElementEnd(sharedElements)
                        (activity as? Activity)?.setExitSharedElementCallback(null)
                    }
                })
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Every pause broadcasts a request to dismiss popup windows.
        RxBus.send("EVENT_DISMISS_POP_UP_WINDOW")
    }

    open fun onActivityBackPressed(): Boolean {
        host?.let {
            // Children are asked in manager order, but only those that report top-visible; the
            // first one that consumes the press stops the walk.
            childFragmentManagerOrNull()?.fragments?.forEach {
                val fragment = (it as? BaseFragment)
                if (fragment?.isTopVisible() == true && fragment.onActivityBackPressed()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Depth-first search that checks this fragment, then each BaseFragment child subtree in order,
     * and returns the first match or null.
     */
    fun <T> findFragmentIsInstance(clazz: Class<T>): T? {
        if (clazz.isInstance(this)) {
            return this as T
        }
        host?.let {
            childFragmentManagerOrNull()?.fragments?.forEach {
                (it as? BaseFragment)?.findFragmentIsInstance(clazz)?.let { return it }
            }
        }
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes all pending callbacks and messages, so none run after destroy.
        handler.removeCallbacksAndMessages(null)
        if (!compositeDisposable.isDisposed) {
            // Once disposed, the container also disposes anything added to it later.
            compositeDisposable.dispose()
            compositeDisposable.clear()
        }
    }

}
