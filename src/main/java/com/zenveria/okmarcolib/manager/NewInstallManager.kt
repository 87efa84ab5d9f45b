/*
 * Decides once per install whether the app counts as new and stores 1 or 0 under a preferences
 * key. isNewInstall reads that stored value only once, when the object is first initialized.
 */
package com.zenveria.okmarcolib.manager

import com.zenveria.okmarcolib.application.BaseApplication

object NewInstallManager {
    /**
     * Evaluated during object initialization, which runs before the first call into
     * checkIfIsNewInstall, so a value that call writes is only seen in a later process.
     */
    val isNewInstall: Boolean = getNewInstallStatus() == 1

    private fun getNewInstallStatus(): Int {
        return BaseApplication.configSharedPreferences.getInt(SHARE_KEY_IS_NEW_INSTALL, -1)
    }

    fun checkIfIsNewInstall() {
        // -1 is the default for a missing key, so the check runs only until a 1 or 0 has been
        // stored.
        if (getNewInstallStatus() != -1) return

        BaseApplication.shareApplicationContext.apply {
            try {
                // Installed less than one day ago counts as a new install
                val isNew = (System.currentTimeMillis() - packageManager.getPackageInfo(
                    packageName,
                    0
                ).firstInstallTime < 86400000).let {
                    if (it) 1 else 0
                }

                BaseApplication.configSharedPreferences.edit().putInt(
                    SHARE_KEY_IS_NEW_INSTALL,
                    isNew
                ).apply()
            } catch (e: Exception) {
                // On failure nothing is stored, so the next call retries the check.
                e.printStackTrace()
            }
        }
    }
}
