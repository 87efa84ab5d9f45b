/*
 * Hosts `TwitterUserFragment` full-screen with the toolbar and mask hidden, and plays a feed ad on
 * every creation. The companion functions are the entry points. An id or screen name is launched
 * from the application context, and a full `User` from a caller's activity. In both cases the
 * intent's extras are handed to the fragment unchanged, so the keys written here must match what
 * the fragment reads.
 */
package com.zenveria.teehub.business.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zenveria.teehub.baselib.activity.BaseFullScreenFragmentActivity
import com.zenveria.teehub.business.model.User
import com.zenveria.teehub.common.ad.playUserFeedAutoAd
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.fragment.BaseFragment
import java.io.Serializable

open class TwitterUserActivity : BaseFullScreenFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.llToolbar.visibility = View.GONE
        viewBinding.maskView.visibility = View.GONE
        playUserFeedAutoAd()
    }

    override fun onCreateContentFragment(containerId: Int): BaseFragment {
        // `intent?.extras` can be null when the activity was started without extras, and it is
        // passed on as is.
        return TwitterUserFragment.newInstance(intent?.extras)
    }

    companion object {

        fun showUserDetailWithUserId(userId: String, showNewPostIndicator: Boolean = false) {
            // The extra key itself tells the fragment whether it received an id or a screen name.
            showUserDetail("user_id", userId, showNewPostIndicator)
        }

        fun showUserDetailWithScreenName(screenName: String) {
            showUserDetail("screen_name", screenName, false)
        }

        // Starts from the application context, so a new task is required
        private fun showUserDetail(
            extraKey: String,
            screenNameOrUserId: String,
            showNewTweetIndicator: Boolean = false
        ) {
            val bundle = Bundle()
            // The value is stored as `Serializable` under the chosen key. Because a String is
            // Serializable, the cast cannot fail.
            bundle.putSerializable(extraKey, screenNameOrUserId as Serializable)
            bundle.putBoolean("EXTRA_SHOW_NEW_POST_INDICATOR", showNewTweetIndicator)
            val intent =
                Intent(BaseApplication.shareApplicationContext, TwitterUserActivity::class.java)
            intent.putExtras(bundle)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            BaseApplication.shareApplicationContext.startActivity(intent)
        }

        /**
         * This starts from the caller's activity, so no new-task flag is needed. The whole `User`
         * object travels in the extras under "user", and no new-post flag is set.
         */
        fun showUserDetail(
            activity: Activity,
            user: User,
        ) {
            val bundle = Bundle()
            bundle.putSerializable("user", user)
            val intent = Intent(activity, TwitterUserActivity::class.java)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }
}
