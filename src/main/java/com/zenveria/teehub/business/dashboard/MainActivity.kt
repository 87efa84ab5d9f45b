/*
 * Root activity that picks the main screen by the type of the current account and rebuilds it when
 * the account changes. On creation it checks the purchase state, listens to app-wide bus events
 * until destroy and finishes the other tracked activities. Behind a preference flag, it can first
 * delete stored Tumblr accounts before it builds the main fragment. Fragment setup removes the old
 * fragment at once, then loads the current account and installs a Tumblr or Twitter main fragment,
 * or goes to the splash screen on error.
 */
package com.zenveria.teehub.business.dashboard

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.TeehubMainFragment
import com.zenveria.teehub.business.login.AccountManager
import com.zenveria.teehub.business.update.CheckUpdateActivity
import com.zenveria.teehub.common.ProVersionManager
import com.zenveria.teehub.common.SplashActivity
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.fragment.BaseDrawerFragment
import com.zenveria.teehub.common.rxbus.ActivityLifecycleProvider
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.common.util.ActivityLifecycleManager
import com.zenveria.teehub.common.util.BaseFileDownloadUtil
import com.zenveria.teehub.common.util.IMAGE_LIST_LAYOUT_CACHE
import com.zenveria.teehub.common.video.PIPWindowManager
import com.zenveria.teehub.baselib.utils.WebUtils
import com.zenveria.teehub.pro.UpgradeToProActivity
import com.zenveria.teehub.special.SpecialFollowingManager
import com.zenveria.teehub.tumblr.dashboard.TumblrMainFragment
import com.zenveria.teehub.tumblr.db.OkTumblrDatabase
import com.zenveria.teehub.tumblr.model.TumblrAccount
import com.trello.rxlifecycle2.android.ActivityEvent

class MainActivity : CheckUpdateActivity() {
	private var mainFragment: BaseDrawerFragment? = null
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		ProVersionManager.checkPurchaseState()
		// Logout finishes this activity, an account change resets shared UI state and rebuilds the
		// main fragment, and the upgrade event opens the pro screen. The subscription ends at
		// DESTROY.
		RxBus.with(ActivityLifecycleProvider(this))
				.setEndEvent(ActivityEvent.DESTROY)
				.onNext {
					when (it?.eventName) {
						"EVENT_LOGOUT" -> {
							finish()
						}
						"EVENT_CURRENT_ACCOUNT_DID_CHANGE" -> {
							//release the image list layout cache
							IMAGE_LIST_LAYOUT_CACHE.evictAll()
							//dismiss pip window
							PIPWindowManager.dismiss(true)
							//reset ui
							setupMainFragmentByCurrentAccount()
						}
						"EVENT_LAUNCH_UPGRADE_PRO_ACTIVITY" -> {
							UpgradeToProActivity.show()
						}
					}
				}.create()
		// Leaves this as the only running tracked activity; collected references, this activity
		// and those already finishing are skipped.
		val iterator = ActivityLifecycleManager.activityWeakReferenceList.iterator()
		while (iterator.hasNext()) {
			val activity = iterator.next().get()
			if (activity != null && activity != this && !activity.isFinishing) {
				activity.finish()
			}
		}
		//clear all tumblr accounts once, then remember it in the config preferences
		val sharedPreferences = BaseApplication.shareApplicationContext.getSharedPreferences("config", 0)
		// The default of true means a missing key takes the deleting path.
		val hasChangeTumblrToken = sharedPreferences.getBoolean("SHARE_KEY_CHANGE_TUMBLR_TOKEN", true)
		if (hasChangeTumblrToken) {
			// Setup runs only in the completion callback, so the main fragment is built after the
			// accounts are deleted.
			OkTumblrDatabase.deleteAllAccounts()
					.subscribe {
						BaseApplication.shareApplicationContext.getSharedPreferences("config", 0).edit().putBoolean("SHARE_KEY_CHANGE_TUMBLR_TOKEN", false).apply()
						setupMainFragmentByCurrentAccount()
					}
		} else {
			setupMainFragmentByCurrentAccount()
		}

	}

	override fun onStart() {
		super.onStart()
		WebUtils.parseClipBoard()
	}

	override fun onViewBind() {
		super.onViewBind()
		viewBinding.llToolbar.isVisible = false
		viewBinding.maskView.isVisible = false
	}

	fun setupMainFragmentByCurrentAccount() {
		// Synchronous removal empties the container before the account lookup returns, so the old
		// account's fragment is gone while the new one loads.
		supportFragmentManager.findFragmentById(R.id.fl_fragment_container)?.let {
			supportFragmentManager.beginTransaction()
					.remove(it)
					.commitNowAllowingStateLoss()
		}
		AccountManager
				.getCurrentAccount()
				.subscribe({
					// Any account that isn't a TumblrAccount gets the Twitter screen.
					val mainFragment: TeehubMainFragment = when (it) {
						is TumblrAccount -> TumblrMainFragment()
						else -> TwitterMainFragment()
					}
					supportFragmentManager.beginTransaction()
							.replace(R.id.fl_fragment_container, mainFragment)
							.commitAllowingStateLoss()
					// Stored after the transaction is queued; commitAllowingStateLoss runs it
					// later, not at once.
					this.mainFragment = mainFragment
					BaseFileDownloadUtil.checkStoragePermission()
					SpecialFollowingManager.fetchSpecialFollowingUpdate()
				}, {
					// If the current account can't be loaded, the splash screen is started and
					// this activity closes.
					startActivity(Intent(this, SplashActivity::class.java))
					finish()
				})
	}

	/**
	 * Every finish path, logout included, also dismisses the picture-in-picture window.
	 */
	override fun finish() {
		super.finish()
		PIPWindowManager.dismiss()
	}
}
