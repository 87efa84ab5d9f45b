/*
 * Keeps weak references to activities in the order they were created, so the newest one still
 * alive can be reached as the top activity. The created callback appends an entry and the
 * destroyed callback removes the matching one, searching from the newest end. The storage check
 * reads whatever activity is on top at that moment to check, and if needed request, write
 * permission.
 */
package com.zenveria.okmarcolib.util

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.zenveria.okmarcolib.util.simple.SimpleActivityLifecycleCallbacks
import java.lang.ref.WeakReference

object ActivityLifecycleManager : SimpleActivityLifecycleCallbacks() {
    private val mutableActivityWeakReferences: MutableList<WeakReference<Activity>> = mutableListOf()

    /**
     * Hands out the backing list itself, not a copy, so changes callers make to it also change
     * what topActivity returns.
     */
    val activityWeakReferenceList get() = mutableActivityWeakReferences

    /**
     * Null when the list is empty or when the last entry's activity has been collected; it does
     * not fall back to an earlier live entry.
     */
    val topActivity get() = mutableActivityWeakReferences.lastOrNull()?.get()

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        activity?.let {
            mutableActivityWeakReferences.add(WeakReference(activity))
        }
    }

    override fun onActivityDestroyed(activity: Activity?) {
        super.onActivityDestroyed(activity)
        // Searching from the end finds recent activities quickly; only the first match is removed,
        // and entries whose activity was already collected stay in the list.
        var i: Int = mutableActivityWeakReferences.size
        while (--i >= 0) {
            val weakReference = mutableActivityWeakReferences[i]
            if (weakReference.get() != null && weakReference.get() == activity) {
                mutableActivityWeakReferences.remove(weakReference)
                break
            }
        }
    }

    /**
     * True only when permission is already held. When it is missing, a request with code 1 starts
     * and false is returned at once, so callers must check again after the user answers. With no
     * top activity the result is also false.
     */
    fun checkStoragePermission(): Boolean {
        topActivity?.apply {
            // check permission
            val permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // request Permission
                ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1)
            } else {
                return true
            }
        }
        return false
    }
}
