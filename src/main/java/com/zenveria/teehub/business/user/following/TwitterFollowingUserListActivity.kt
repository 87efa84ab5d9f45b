/*
 * Shows the list of accounts one user follows. showUserFollowing packs the User into the intent,
 * and the activity casts it back on first use. It hands the user's id_str to the fragment under
 * "user_id" and builds the toolbar title from the name.
 */
package com.zenveria.teehub.business.user.following

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseSingleFragmentActivity
import com.zenveria.teehub.business.model.User
import com.zenveria.teehub.common.util.setVisibleText

class TwitterFollowingUserListActivity : BaseSingleFragmentActivity() {

    override var titleResourceId: Int? = R.string.activity_title_following

    private val user by lazy {
        // Gives null if the "user" extra is absent or holds another type.
        intent.extras?.getSerializable("user")
            ?.let { it as? User }
    }

    override fun getContentFragment(containerId: Int): Fragment {
        return TwitterFollowingUserListFragment().apply {
            arguments = Bundle().apply {
                putString("user_id", user?.id_str)
            }
        }
    }

    override fun onViewBind() {
        super.onViewBind()
        val name = user?.name
        // The title is the name followed by the app_whose and common_follow strings, and it is set
        // only when a name exists.
        if (name != null) {
            viewBinding.commonToolbar.tvTitle.setVisibleText(
                "$name${getString(R.string.app_whose)}${getString(R.string.common_follow)}"
            )
        }
    }

    companion object {
        fun showUserFollowing(activity: Activity, user: User?) {
            activity.startActivity(
                Intent(activity, TwitterFollowingUserListActivity::class.java).apply {
                    putExtras(
                        Bundle().apply {
                            // This key must match the one read back in the lazy user property.
                            putSerializable("user", user)
                        }
                    )
                }
            )
        }
    }
}
