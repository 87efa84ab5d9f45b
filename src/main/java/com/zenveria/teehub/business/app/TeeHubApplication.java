/*
 * Performs app-wide startup: it stores an is_new_user flag in the config preferences if none is
 * stored yet, then initializes common and UI configuration and registers a lifecycle listener for
 * every activity.
 */
package com.zenveria.teehub.business.app;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenveria.teehub.common.application.BaseApplication;
import com.zenveria.teehub.common.util.ActivityLifecycleManager;

public class TeeHubApplication extends BaseApplication {

    @Override public void onCreate() {
        super.onCreate();

        // The -1 default means the key is absent; once 0 or 1 is stored, later launches skip this
        // block.
        if (BaseApplication.Companion.getConfigSharedPreferences().getInt("is_new_user", -1) == -1) {
            try {
                PackageInfo packageInfo =
                        getPackageManager().getPackageInfo(this.getPackageName(), 0);
                // Example: an install made 90 minutes ago gives 5,400,000 ms, which is over
                // 3,600,000, so 1 is stored.
                if (System.currentTimeMillis() - packageInfo.firstInstallTime > 60 * 60 * 1000) {
                    BaseApplication.Companion.getConfigSharedPreferences().edit().putInt("is_new_user", 1).apply();
                } else {
                    BaseApplication.Companion.getConfigSharedPreferences().edit().putInt("is_new_user", 0).apply();
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        AppCommonConfig.INSTANCE.initCommonConfig();
        AppUIConfig.INSTANCE.initAppUI();

        registerActivityLifecycleCallbacks(ActivityLifecycleManager.INSTANCE);
    }
}
