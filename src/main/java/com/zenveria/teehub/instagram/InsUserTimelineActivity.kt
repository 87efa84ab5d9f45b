/*
 * Full-screen screen that shows one user's post thumbnails. showUser starts it from the top
 * activity with the name stored under "user_name". onCreateContentFragment passes the same extras
 * to InsUserTimelineThumbnailListFragment, which reads that key back.
 */
package com.zenveria.teehub.instagram

import android.os.Bundle

import com.zenveria.teehub.baselib.activity.BaseFullScreenFragmentActivity
import com.zenveria.teehub.common.fragment.BaseFragment
import com.zenveria.teehub.common.util.ActivityLifecycleManager
import com.zenveria.teehub.instagram.user.timeline.InsUserTimelineThumbnailListFragment

import android.content.Intent

class InsUserTimelineActivity : BaseFullScreenFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateContentFragment(containerId: Int): BaseFragment {
        return InsUserTimelineThumbnailListFragment.newInstance(intent.extras)
    }

    companion object {
        fun showUser(userName: String) {
            // Nothing starts when there is no top activity.
            ActivityLifecycleManager.getTopActivity()?.let {
                it.startActivity(Intent(it, InsUserTimelineActivity::class.java).apply {
                    putExtras(Bundle().apply {
                        putSerializable("user_name", userName)
                    })
                })
            }
        }
    }
}
