/*
 * Hosts the following-blog list fragment for one blog under the follow title, and passes the
 * launch intent's extras unchanged as the fragment's arguments.
 */
package com.zenveria.teehub.tumblr

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseSingleFragmentActivity

class TumblrBlogFollowingBlogListActivity : BaseSingleFragmentActivity() {

    override var titleResourceId: Int? = R.string.common_follow

    override fun getContentFragment(containerId: Int): Fragment {
        return TumblrBlogFollowingBlogListFragment().apply { arguments = intent.extras }
    }

    companion object {
        fun showBlogFollowingBlogList(blogName: String?, activity: Activity) {
            val intent = Intent(activity, TumblrBlogFollowingBlogListActivity::class.java)
            // The name travels under this key inside the extras handed to the fragment. A null
            // name is stored as a null extra.
            intent.putExtra("EXTRA_BLOG_NAME", blogName)
            activity.startActivity(intent)
        }
    }
}
