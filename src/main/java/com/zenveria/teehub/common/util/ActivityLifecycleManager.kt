/*
 * Tracks live activities in creation order and forwards start and stop events to Tapjoy. Each
 * created activity is appended as a weak reference, so the last entry counts as the top activity,
 * and destruction removes the newest entry that points to that same instance.
 */
package com.zenveria.teehub.common.util

import android.app.Activity
import android.os.Bundle
import com.zenveria.teehub.common.util.simple.SimpleActivityLifecycleCallbacks
import com.tapjoy.Tapjoy
import java.lang.ref.WeakReference

object ActivityLifecycleManager : SimpleActivityLifecycleCallbacks() {

    /**
     * Newest entry is last. A reference whose activity has been collected stays in the list until
     * a destroy call removes it.
     */
    val activityWeakReferenceList = mutableListOf<WeakReference<Activity>>()

    /**
     * Returns null when the list is empty or when the last entry's activity has already been
     * collected.
     */
    fun getTopActivity(): Activity? = activityWeakReferenceList.lastOrNull()?.get()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        activityWeakReferenceList.add(WeakReference(activity))
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        // Scans from the end and compares by identity, so only the most recent entry for that
        // activity is removed.
        for (i in activityWeakReferenceList.size - 1 downTo 0) {
            val weakActivity = activityWeakReferenceList[i]
            if (weakActivity.get() != null && weakActivity.get() === activity) {
                activityWeakReferenceList.remove(weakActivity)
                break
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        // TapJoy
        Tapjoy.onActivityStart(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        // Tapjoy is told about the stop before the base callback runs, the reverse of the start
        // order.
        Tapjoy.onActivityStop(activity)
        super.onActivityStopped(activity)
    }
}
