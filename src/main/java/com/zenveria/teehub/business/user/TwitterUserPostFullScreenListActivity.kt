/*
 * Shows one user's posts in a full-screen tweet list fragment with shared-element transitions.
 * onCreate reads "user_id", and the fragment's user-click callback compares each clicked user's
 * id_str against it. While resumed, the activity listens on the RxBus for "EVENT_USER_CLICK" and
 * opens that user's detail page.
 */
package com.zenveria.teehub.business.user

import android.os.Bundle
import com.zenveria.teehub.baselib.activity.BaseShareElementTransitionActivity
import com.zenveria.teehub.business.fullscreen.video.TweetTransitionFullscreenListFragment
import com.zenveria.teehub.business.model.User
import com.zenveria.teehub.common.fragment.BaseFragment
import com.zenveria.teehub.common.rxbus.ActivityLifecycleProvider
import com.zenveria.teehub.common.rxbus.RxBus
import com.trello.rxlifecycle2.android.ActivityEvent

class TwitterUserPostFullScreenListActivity : BaseShareElementTransitionActivity() {
  var userId: String? = null

  override fun onCreateContentFragment(containerId: Int): BaseFragment {
    return postFullscreenListFragment
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    userId = intent.getStringExtra("user_id")
  }

  override fun onResume() {
    super.onResume()

    val lifecycleProvider = ActivityLifecycleProvider(this)

    // A new subscription is made on every resume and ends at the PAUSE event, so repeated resumes
    // do not leave listeners stacked.
    RxBus.with(lifecycleProvider).setEndEvent(ActivityEvent.PAUSE)
      .onNext {
        if (it.eventName == "EVENT_USER_CLICK") {
          // The payload is cast without a check, so any other type here throws ClassCastException.
          val user = it.getObject() as User
          TwitterUserActivity.showUserDetail(this, user)
        }
      }
      .create()
  }

  private val postFullscreenListFragment by lazy {
    TweetTransitionFullscreenListFragment.newInstance(intent.extras).also {
      // The callback reads userId when a click happens, not when the fragment is built. It returns
      // true only after going back for the list's own user.
      it.onUserClick = onUserClick@{ user ->
        if (user.id_str == userId) { //提出自己
          onBackPressed()
          return@onUserClick true
        }
        return@onUserClick false
      }
    }
  }
}
