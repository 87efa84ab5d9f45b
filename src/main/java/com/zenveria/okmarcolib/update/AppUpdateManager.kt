package com.zenveria.okmarcolib.update

import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.zenveria.okmarcolib.application.BaseApplication

class AppUpdateManager {
    fun checkUpdate(activity: AppCompatActivity) {
        // Creates instance of the manager.
        val appUpdateManager = AppUpdateManagerFactory.create(BaseApplication.shareApplicationContext)
        // Returns a task that you use to check for an update.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            val appUpdateAvailable = UpdateAvailability.UPDATE_AVAILABLE

            // The update is only started when an update exists and the flexible flow is allowed.
            // Otherwise nothing happens.
            if (appUpdateInfo.updateAvailability() == appUpdateAvailable
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                // The flexible flow lets the app stay usable while the update downloads. The
                // result returns to the activity with request code 0.
                appUpdateManager.startUpdateFlowForResult(
                    // the update info returned by the check
                    appUpdateInfo,
                    // a flexible update
                    AppUpdateType.FLEXIBLE,
                    // the current activity making the update request
                    activity,
                    // Include a request code to later monitor this update request.
                    0)
            }
        }
    }
}
