/*
 * Records once whether the app is within a day of its first install, saved in preferences as 1 or
 * 0, with -1 meaning not yet checked. isNewInstall is fixed when the object initializes, and that
 * happens before checkIfIsNewInstall's body runs. A value written by the first check therefore
 * shows only in a later process.
 */
package com.zenveria.teehub.common.manager

import com.zenveria.teehub.common.application.BaseApplication

object NewInstallManager {

    private val newInstallStatus: Int
        get() = BaseApplication.configSharedPreferences.getInt(SHARE_KEY_IS_NEW_INSTALL, -1)

    fun checkIfIsNewInstall() {
        val appInfoStatus = newInstallStatus
        // A stored 0 or 1 is final, so later launches never re-evaluate.
        if (appInfoStatus != -1) {
            return
        }

        val context = BaseApplication.shareApplicationContext
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val firstInstallTime = packageInfo.firstInstallTime
            val currentTime = System.currentTimeMillis()

            var isNewInstall = 0
            // 认为一天以内都是新安装的用户
            if (currentTime - firstInstallTime < 24 * 60 * 60 * 1000) {
                isNewInstall = 1
            }

            BaseApplication.configSharedPreferences.edit().putInt(SHARE_KEY_IS_NEW_INSTALL, isNewInstall).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // 只在对象初始化时读取一次
    val isNewInstall: Boolean = newInstallStatus == 1
}
