/*
 * Adapts Application.ActivityLifecycleCallbacks with seven callbacks that do nothing. A subclass
 * registered with registerActivityLifecycleCallbacks hears every activity's lifecycle only through
 * the few callbacks it overrides.
 */
package com.zenveria.teehub.common.util.simple

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * All callbacks are empty, so subclasses override only the ones they need.
 */
open class SimpleActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
