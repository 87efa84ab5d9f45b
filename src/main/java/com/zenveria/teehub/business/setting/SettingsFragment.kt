/*
 * Builds a settings screen that shows and saves display preferences held in AppUIManager, colours
 * its views from AppUIManager.uiProperty, and shows one Twitter and one Tumblr account. Adding an
 * account is allowed only when ProVersionManager.isProVersion is true; otherwise
 * UpgradeToProActivity is shown. Account rows are read from two databases on the io scheduler,
 * handled on the main thread, and tracked in compositeDisposable. The rows are rebuilt when the
 * activity is created, when an EVENT_ACCOUNT_LIST_DID_CHANGE notification arrives, and after a
 * successful login result has been saved through AccountManager.
 */
package com.zenveria.teehub.business.setting

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import com.zenveria.teehub.R
import com.zenveria.teehub.business.login.AccountManager
import com.zenveria.teehub.business.login.TwitterWebLoginActivity
import com.zenveria.teehub.business.model.db.TeehubDatabase
import com.zenveria.teehub.business.model.db.TwitterAccount
import com.zenveria.teehub.common.BottomSelectorFragment
import com.zenveria.teehub.common.ProVersionManager
import com.zenveria.teehub.common.fragment.BaseViewBindingFragment
import com.zenveria.teehub.common.rxbus.Event
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.ui.setTextColor2
import com.zenveria.teehub.common.ui.setTextColor3
import com.zenveria.teehub.common.util.BottomSheetUtils
import com.zenveria.teehub.common.util.ToastUtils
import com.zenveria.teehub.common.util.simple.SimpleCompletableObserver
import com.zenveria.teehub.databinding.FragmentSettingsBinding
import com.zenveria.teehub.pro.UpgradeToProActivity
import com.zenveria.teehub.tumblr.TumblrLoginActivity
import com.zenveria.teehub.tumblr.db.OkTumblrDatabase
import com.zenveria.teehub.tumblr.model.TumblrAccount
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SettingsFragment : BaseViewBindingFragment<FragmentSettingsBinding>() {
    override val layoutResourceId: Int get() {
        return R.layout.fragment_settings
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All theming and listener setup happens only when viewBinding is non-null; if it is null,
        // the screen is left unstyled and unwired.
        viewBinding?.let { binding ->
            binding.root.setBackgroundColor(AppUIManager.uiProperty.feedItemSecondBgNormalColor)
            // tvRoundCorner, tvPostImageLayout and tvPlayGif appear in both lists, so they get
            // setTextColor3 first and then setTextColor2.
            listOf(
                binding.tvTwitterAccountManager,
                binding.tvTumblrAccountManager,
                binding.tvUiSettings,
                binding.tvPostImageLayout,
                binding.tvRoundCorner,
                binding.tvPlayGif,
                binding.rbImagesHorizontal,
                binding.rbImagesVertical
            ).forEach { view ->
                view.setTextColor3()
            }
            listOf(
                binding.tvThemeColor,
                binding.tvRoundCorner,
                binding.tvPostImageLayout,
                binding.tvFilePath,
                binding.tvSimplePostLayout,
                binding.tvPlayGif,
                binding.iconTumblrAddAccount,
                binding.iconTwitterAddAccount,
                binding.tvTumblrAddAccount,
                binding.tvTwitterAddAccount,
                binding.tvSpanTitle,
                binding.tvSpanValue,
                binding.ivSpanArrow
            ).forEach {
                it.setTextColor2()
            }
            binding.llSpan.background = AppUIManager.uiProperty.feedItemBgDrawable
            binding.rbImagesVertical.buttonTintList =
                ColorStateList.valueOf(AppUIManager.uiProperty.textColor3)
            binding.rbImagesHorizontal.buttonTintList =
                ColorStateList.valueOf(AppUIManager.uiProperty.textColor3)
            // Both add-account buttons use request code 1024, so onActivityResult handles Twitter
            // and Tumblr logins through the same path.
            binding.flTumblrAddAccount.setOnClickListener {
                if (ProVersionManager.isProVersion) {
                    startActivityForResult(
                        Intent(activity, TumblrLoginActivity::class.java),
                        1024
                    )
                } else {
                    UpgradeToProActivity.show()
                }
            }
            binding.flTwitterAddAccount.setOnClickListener {
                if (ProVersionManager.isProVersion) {
                    startActivityForResult(
                        Intent(activity, TwitterWebLoginActivity::class.java),
                        1024
                    )
                } else {
                    UpgradeToProActivity.show()
                }
            }
            binding.tvSimplePostLayout.setTextColor2()
            // Each switch is given its stored value before its listener is attached, so this first
            // assignment does not write the preference back.
            binding.switchSimplePostLayout.isChecked = AppUIManager.simpleTweetDetail
            binding.switchSimplePostLayout.setOnCheckedChangeListener { _, isChecked ->
                AppUIManager.simpleTweetDetail = isChecked
            }
            binding.switchRoundCorner.isChecked = AppUIManager.useRoundCorner
            binding.switchRoundCorner.setOnCheckedChangeListener { _, isChecked ->
                AppUIManager.useRoundCorner = isChecked
            }
            binding.switchAutoGif.isChecked = AppUIManager.autoPlayGif
            binding.switchAutoGif.setOnCheckedChangeListener { _, isChecked ->
                AppUIManager.autoPlayGif = isChecked
            }
            binding.switchFilePath.isChecked = AppUIManager.saveFilePublic
            binding.switchFilePath.setOnCheckedChangeListener { _, isChecked ->
                AppUIManager.saveFilePublic = isChecked
            }
            // These two listeners are attached before the radio buttons are set at 118–119, so
            // those assignments can fire them. Both listeners compute the same value from their
            // own state: checking horizontal stores true, and checking vertical stores !true =
            // false.
            binding.rbImagesHorizontal.setOnCheckedChangeListener { _, isChecked ->
                AppUIManager.detailImageLayoutHorizontal = isChecked
            }
            binding.rbImagesVertical.setOnCheckedChangeListener { _, isChecked ->
                AppUIManager.detailImageLayoutHorizontal = !isChecked
            }
            // If the stored value is true, horizontal becomes checked (storing true) and vertical
            // becomes unchecked (storing !false = true), so any listener calls here write the
            // stored value back unchanged.
            binding.rbImagesHorizontal.isChecked = AppUIManager.detailImageLayoutHorizontal
            binding.rbImagesVertical.isChecked = !AppUIManager.detailImageLayoutHorizontal
            binding.flTumblrAddAccount.background = AppUIManager.uiProperty.feedItemBgDrawable
            binding.flTwitterAddAccount.background = AppUIManager.uiProperty.feedItemBgDrawable
            binding.tvSpanValue.text = AppUIManager.thumbnailSpanCount.toString()
            binding.llSpan.setOnClickListener {
                // The selector reports the index of the chosen label, not the label itself. For
                // example, picking "5" gives index 3, and 3 + 2 = 5. Without the pro version,
                // neither the label nor thumbnailSpanCount changes.
                BottomSheetUtils.showBottomSheet(
                    BottomSelectorFragment(listOf("2", "3", "4", "5", "6")) { select ->
                        // the selector starts at a span count of 2
                        if (ProVersionManager.isProVersion) {
                            binding.tvSpanValue.text = (select + 2).toString()
                            AppUIManager.thumbnailSpanCount = select + 2
                        } else {
                            UpgradeToProActivity.show()
                        }
                    },
                    false,
                    true
                )
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Accounts are loaded here, after the view setup above, so the account list views already
        // exist in viewBinding.
        layoutAccountList()
    }

    override fun onReceiveNotification(event: Event?) {
        super.onReceiveNotification(event)
        // Only this event name triggers a reload; a null event or any other name is ignored apart
        // from the superclass handling.
        if (event?.eventName == "EVENT_ACCOUNT_LIST_DID_CHANGE") {
            layoutAccountList()
        }
    }

    /**
     * Each call adds two new subscriptions to compositeDisposable, one per database. If a DAO
     * returns null, nothing is emitted, and that platform's rows and add button keep their current
     * state.
     */
    fun layoutAccountList() {
        val twitterObservable = Observable.create<List<TwitterAccount>> { emitter ->
            TeehubDatabase.getDatabase().myAccountDao.getAllAccounts()?.let {
                emitter.onNext(it)
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(
            twitterObservable.subscribe { accountList ->
                val twitterAccountList = accountList.map {
                    // Twitter names are shown with an "@" before the screen name. Mapping happens
                    // before filtering, so accounts whose name is null or empty are dropped from
                    // both the display and the active-account search.
                    TeehubAccount(it.is_active, it.name, "@" + it.screen_name,
                        it.avatarOriginalUrl, it)
                }.filter {
                    !it.name.isNullOrEmpty()
                }
                // Only one account is displayed. For [A inactive, B active] the row shows B; for
                // [A, B] with neither active, it shows A, the first in DAO order. An empty list
                // skips setAccountList, so the rows shown before stay on screen.
                val active = twitterAccountList.find { it.isActive == true }
                if (active == null) {
                    if (twitterAccountList.isNotEmpty()) {
                        viewBinding?.llTwitterAccountList?.setAccountList(
                            twitterAccountList.subList(0, 1)
                        )
                    }
                } else {
                    viewBinding?.llTwitterAccountList?.setAccountList(listOf(active))
                }
                // Visibility depends on what the view now holds, not on the fresh query. If the
                // query was empty but the view still shows an earlier account, the add button
                // stays hidden.
                val accounts = viewBinding?.llTwitterAccountList?.getAccountList()
                val addAccount = viewBinding?.flTwitterAddAccount
                if (accounts?.isNotEmpty() == true) {
                    addAccount?.visibility = View.GONE
                } else {
                    addAccount?.visibility = View.VISIBLE
                }
            }
        )
        // The Tumblr path mirrors the Twitter one, except that the second text comes from
        // allBlogNames and the avatar from avatar().
        val tumblrObservable = Observable.create<List<TumblrAccount>> { emitter ->
            OkTumblrDatabase.database().getGetAllAccounts()?.let {
                emitter.onNext(it)
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(
            tumblrObservable.subscribe { accountList ->
                val tumblrAccountList = accountList.map {
                    // The name filter below runs on the mapped TeehubAccount, so Tumblr accounts
                    // without a name never reach the view.
                    TeehubAccount(it.is_active, it.name, it.allBlogNames, it.avatar(), it)
                }.filter {
                    !it.name.isNullOrEmpty()
                }
                val active = tumblrAccountList.find { it.isActive == true }
                if (active == null) {
                    if (tumblrAccountList.isNotEmpty()) {
                        viewBinding?.llTumblrAccountList?.setAccountList(
                            tumblrAccountList.subList(0, 1)
                        )
                    }
                } else {
                    viewBinding?.llTumblrAccountList?.setAccountList(listOf(active))
                }
                val accounts = viewBinding?.llTumblrAccountList?.getAccountList()
                val addAccount = viewBinding?.flTumblrAddAccount
                if (accounts?.isNotEmpty() == true) {
                    addAccount?.visibility = View.GONE
                } else {
                    addAccount?.visibility = View.VISIBLE
                }
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both login activities come back through this single request code, so success is read
        // only from the returned extras.
        if (requestCode == 1024) {
            // Missing data or extras count as failure, so a cancelled login with no result intent
            // shows the failure toast.
            val loginSuccess = data?.extras?.getBoolean("EXTRA_LOGIN_SUCCESS") ?: false
            if (loginSuccess) {
                // When login succeeds but the account extra is absent, nothing happens: no account
                // is saved and no toast is shown.
                val account = data?.extras?.getSerializable("EXTRA_LOGIN_ACCOUNT")
                account?.let {
                    // The list is refreshed only after AccountManager finishes saving the login,
                    // so the new account is read from the databases. A failure shows the same
                    // toast as a failed login.
                    AccountManager.loginAccount(it)
                        .subscribe(object : SimpleCompletableObserver() {
                            override fun onComplete() {
                                layoutAccountList()
                            }

                            override fun onError(e: Throwable) {
                                ToastUtils.showToast("Fail to login")
                            }

                        })
                }
            } else {
                ToastUtils.showToast("Fail to login")
            }
        }
    }
}
