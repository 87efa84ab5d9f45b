package com.zenveria.teehub.business.update

import android.os.Bundle
import com.zenveria.teehub.baselib.activity.BaseFullScreenFragmentActivity
import com.zenveria.teehub.common.update.AppUpdateManager

/**
 * Request code that marks results of the flexible update request.
 */
const val REQUEST_CODE_FLEXIBLE_UPDATE = 1024

/**
 * Full-screen fragment activity that asks Google Play for a flexible in-app update when it is
 * created.
 */
abstract class CheckUpdateActivity : BaseFullScreenFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUpdateManager().checkUpdate(this)
    }
}
