/*
 * Full-screen host for an Instagram user page. It puts the user name in the intent extras and
 * passes those extras unchanged as the content fragment's arguments.
 */
package com.zenveria.teehub.instagram

import android.content.Intent
import android.os.Bundle
import com.zenveria.teehub.baselib.activity.BaseFullScreenFragmentActivity
import com.zenveria.teehub.common.fragment.BaseFragment
import com.zenveria.teehub.common.util.ActivityLifecycleManager

class InsUserActivity : BaseFullScreenFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateContentFragment(containerId: Int): BaseFragment {
        return InsUserFragment.newInstance(intent.extras)
    }

    companion object {
        /**
         * Starts from the top activity, so the call does nothing when none is tracked. The name is
         * stored under user_name, the key the fragment reads back.
         */
        fun showUser(userName: String) {
            ActivityLifecycleManager.getTopActivity()?.let { activity ->
                val intent = Intent(activity, InsUserActivity::class.java)

                val bundle = Bundle()
                bundle.putSerializable("user_name", userName)
                intent.putExtras(bundle)

                activity.startActivity(intent)
            }
        }
    }
}
