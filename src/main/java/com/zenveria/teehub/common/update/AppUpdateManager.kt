/*
 * Asks Google Play for this app's update info. When an update is available and the flexible type
 * is allowed, it starts Play's flexible update flow over the given activity. The check is
 * asynchronous, so nothing happens until the success listener runs. Only a success listener is
 * attached.
 */
package com.zenveria.teehub.common.update

import androidx.appcompat.app.AppCompatActivity

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.zenveria.teehub.common.application.BaseApplication

class AppUpdateManager {

    fun checkUpdate(activity: AppCompatActivity) {
        // A new manager is created on every call, built from the application context rather than
        // the activity.
        val appUpdateManager = AppUpdateManagerFactory.create(BaseApplication.shareApplicationContext)
        val appUpdateInfo = appUpdateManager.appUpdateInfo
        appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                // The activity's result callback receives request code 0 for this flow.
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    activity,
                    0
                )
            }
        }
    }
}
