/*
 * Hosts the follower list fragment for one blog under the follower title, and hands the launch
 * intent's extras straight to the fragment as its arguments.
 */
package com.zenveria.teehub.tumblr

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseSingleFragmentActivity

class TumblrBlogFollowerUserListActivity : BaseSingleFragmentActivity() {

    override var titleResourceId: Int? = R.string.common_follower

    override fun getContentFragment(containerId: Int): Fragment {
        return TumblrBlogFollowerUserListFragment().apply {
            arguments = intent.extras
        }
    }

    companion object {
        fun showBlogFollowerUserList(blogName: String?, activity: Activity) {
            val intent = Intent(activity, TumblrBlogFollowerUserListActivity::class.java)
            // The fragment reads the name back under this same key. A null name leaves its view
            // model with nothing to request.
            intent.putExtra("EXTRA_BLOG_NAME", blogName)
            activity.startActivity(intent)
        }
    }
}
