/*
 * Drives the Tumblr side menu: it supplies the fixed menu entries, loads the stored current
 * account from the local database on an IO thread, then refetches the user from the network and
 * saves it back. The order matters: getCurrentAccount_2 sets currentAccount before it calls
 * refreshCurrentAccount, because the refresh copies the OAuth token pair from that account onto
 * the fetched one. onCreateAccountLayout builds the header from currentAccount's blogs as a row of
 * overlapping avatars, plus a grayscale background taken from the first blog. Two switches in
 * onViewCreated change app-wide settings: one pushes a hide-liked-posts flag into the live
 * dashboard adapter, the other toggles low image resolution.
 */
package com.zenveria.teehub.tumblr

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.setPadding
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.fragment.TeehubLeftMenuFragment
import com.zenveria.teehub.business.dashboard.MainActivity
import com.zenveria.teehub.business.leftmenu.LeftMenuItem
import com.zenveria.teehub.business.setting.SettingsActivity
import com.zenveria.teehub.common.BlackWhiteTransformation
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.component.RoundCornerViewOutlineProvider
import com.zenveria.teehub.common.download.DownloadTasksManagerActivity
import com.zenveria.teehub.common.fragment.childFragmentManagerOrNull
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.ui.setTextColor2
import com.zenveria.teehub.common.util.BaseFileDownloadUtil
import com.zenveria.teehub.common.util.IMAGE_LIST_LAYOUT_CACHE
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.common.util.simple.BaseObserver
import com.zenveria.teehub.common.util.simple.SimpleCompletableObserver
import com.zenveria.teehub.databinding.FragmentTumblrLeftMenuBinding
import com.zenveria.teehub.tumblr.db.OkTumblrDatabase
import com.zenveria.teehub.tumblr.model.TumblrAccount
import com.zenveria.teehub.tumblr.network.TumblrRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TumblrLeftMenuFragment : TeehubLeftMenuFragment<TumblrAccount, FragmentTumblrLeftMenuBinding>() {
    override fun getLayoutResourceId() = R.layout.fragment_tumblr_left_menu

    /**
     * Built once per fragment instance and returned unchanged by getLeftMenuItemList, so entry
     * order here is fixed for the fragment's lifetime.
     */
    private val leftMenuItemList = listOf(
            LeftMenuItem(null, R.string.left_menu_item_dashboard, R.drawable.ic_account_dashboard),
            LeftMenuItem(null, R.string.left_menu_item_video, R.drawable.ic_left_menu_video),
            LeftMenuItem(null, R.string.left_menu_item_like, R.drawable.ic_left_menu_like),
            LeftMenuItem(TumblrMyFollowingActivity::class.java, R.string.common_follow, R.drawable.ic_left_menu_followers),
            LeftMenuItem(DownloadTasksManagerActivity::class.java, R.string.left_menu_item_download, R.drawable.ic_left_menu_download),
            LeftMenuItem(SettingsActivity::class.java, R.string.left_menu_item_setting, R.drawable.ic_left_menu_setting)
    )

    override fun getLeftMenuItemList(): List<LeftMenuItem> {
        return leftMenuItemList
    }

    /**
     * The emitter only emits when a stored account exists and never completes or errors, so with
     * no account the subscriber never runs and no refresh happens; the subscription is tracked in
     * compositeDisposable.
     */
    override fun getCurrentAccount_2() {
        compositeDisposable.add(
                Observable.create<TumblrAccount> { emitter ->
                    val account = OkTumblrDatabase.database().currentAccount
                    account?.let {
                        emitter.onNext(it)
                    }
                }.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { myAccount: TumblrAccount ->
                            currentAccount = myAccount
                            // Runs only after currentAccount is assigned, since the refresh reads
                            // its oauth_token and oauth_token_secret.
                            refreshCurrentAccount()
                        }
        )
    }

    /**
     * The fetched account gets the held tokens, is marked active and is saved through
     * loginAccount; currentAccount is replaced only once that save completes.
     */
    override fun refreshCurrentAccount() {
        TumblrRequest.getCurrentUserInfo()
                .subscribe(object : BaseObserver<TumblrAccount>() {
                    override fun onNext(myAccount: TumblrAccount) {
                        // If currentAccount is null at this point, both token fields are set to
                        // null before saving.
                        myAccount.oauth_token = currentAccount?.oauth_token
                        myAccount.oauth_token_secret = currentAccount?.oauth_token_secret
                        myAccount.is_active = true
                        OkTumblrDatabase.loginAccount(myAccount)
                                .subscribe(object : SimpleCompletableObserver() {
                                    override fun onComplete() {
                                        // Assigned only in onComplete, so a failed save leaves the
                                        // previous account in place.
                                        currentAccount = myAccount
                                    }
                                })
                    }
                })
    }

    override fun getLlLeftMenuItemContainer(): LinearLayout? {
        return viewBinding?.llLeftMenuItemContainer
    }

    override fun getBtnUpgradeToPro(): View? {
        return viewBinding?.btnUpgradeToPro
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.tvAccountName?.setTextColor2()
        viewBinding?.tvFilter?.setTextColor2()
        viewBinding?.tvLowImageResolution?.setTextColor2()
        // Rounded clipping needs both the outline provider and clipToOutline set on the view.
        viewBinding?.llFilter?.outlineProvider = RoundCornerViewOutlineProvider()
        viewBinding?.llFilter?.setClipToOutline(true)
        // 1. init UI with default values
        viewBinding?.swHideLikedPost?.isChecked = BaseApplication.shareApplicationContext.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("SHARE_KEY_HIDE_LIKED_POST", false)
        // 2. set listener
        viewBinding?.swHideLikedPost?.setOnCheckedChangeListener { _, isChecked ->
            (context as? MainActivity)
                    ?.supportFragmentManager
                    ?.fragments
                    ?.filterIsInstance<TumblrMainFragment>()
                    ?.firstOrNull()
                    ?.let { tumblrMainFragment ->
                        tumblrMainFragment.childFragmentManagerOrNull()
                                ?.findFragmentByTag("FRAGMENT_TAG_DASHBOARD")
                                ?.let { it as? DashboardPostListPageFragment }
                                ?.let { dashboardPostListPageFragment ->
                                    dashboardPostListPageFragment.host?.let { _ ->
                                        // Only update the dashboard while it is attached

                                        // Apply new filter for current loaded dashboard fragment
                                        dashboardPostListPageFragment.childFragmentManagerOrNull()
                                                ?.fragments
                                                ?.filterIsInstance<DashboardPostThumbnailListFragment>()
                                                ?.firstOrNull()
                                                ?.let { fragment ->
                                                    fragment.adapter
                                                            ?.let { it as? TumblrDashboardThumbnailAdapter }
                                                            ?.hideLikedPost = isChecked

                                                    // Re-submitting the view model's current display
                                                    // list makes the new hideLikedPost flag apply to
                                                    // posts already loaded. If any link in the chain
                                                    // (MainActivity, TumblrMainFragment, the dashboard
                                                    // tag, an attached host, the thumbnail fragment) is
                                                    // missing, the switch changes nothing here.
                                                    fragment.adapter?.setDataList(fragment.viewModel?.displayDataListLiveData?.value)
                                                }
                                    }
                                }
                    }
        }
        // The checked state is set before the listener is attached, so restoring the saved value
        // does not evict the layout cache.
        viewBinding?.swLowImageResolution?.isChecked = AppUIManager.getLowImageResolution()
        viewBinding?.swLowImageResolution?.setOnCheckedChangeListener { _, isChecked ->
            // clear cached image list layouts
            IMAGE_LIST_LAYOUT_CACHE.evictAll()

            // The cache is cleared before the setting is stored, so layouts computed at the old
            // resolution are not reused.
            AppUIManager.setLowImageResolution(isChecked)
        }

        // Add new post menu item
        viewBinding?.addNewPost?.setOnClickListener {
            // requires storage permission
            if (!BaseFileDownloadUtil.checkStoragePermission()) return@setOnClickListener

            // Reached only when the storage permission check returns true; otherwise the click
            // does nothing further.
            startActivity(Intent(activity, AddPostActivity::class.java))
        }
    }

    override fun onCreateAccountLayout() {
        viewBinding?.llBlogList?.setClipToOutline(true)
        viewBinding?.llBlogList?.outlineProvider = RoundCornerViewOutlineProvider(30f)

        // A null currentAccount leaves the name empty and skips both avatar blocks below.
        viewBinding?.tvAccountName?.text = currentAccount?.name
        // account user blog avatar list
        viewBinding?.llBlogList?.removeAllViews()
        // Each blog gets a 60dp square ImageView with a rounded outline, 5dp padding and the
        // theme's secondary background colour.
        currentAccount?.blogs
                ?.forEach { blog ->
                    val avatar = ImageView(context)
                    val layoutParams = LinearLayout.LayoutParams(ScreenTools.dip2px(60), ScreenTools.dip2px(60))
                    avatar.outlineProvider = RoundCornerViewOutlineProvider(30f)
                    avatar.setClipToOutline(true)
                    avatar.setBackgroundColor(AppUIManager.getUiProperty().feedItemSecondBgNormalColor)
                    avatar.setPadding(ScreenTools.dip2px(5))
                    // The position comes from indexOf. Index 0 keeps the default margin, and every
                    // later blog gets a -40 raw-pixel left margin (not dip-converted). For
                    // example, with three blogs the second and third each slide 40px over the one
                    // before.
                    currentAccount?.blogs?.indexOf(blog)?.let {
                        if (it > 0) {
                            layoutParams.leftMargin = -40
                        }
                    }
                    // The view is added before Glide starts loading, so the placeholder shows in
                    // the row until the avatar arrives.
                    viewBinding?.llBlogList?.addView(avatar, layoutParams)
                    OkHoGlideUtil.loadImageIntoView(avatar, blog.avatar(), R.drawable.bg_circle_tertiary_background_dark, false, true)
                }

        // black-and-white background from the first blog's avatar
        currentAccount?.blogs?.firstOrNull()?.let { mainBlog ->
            viewBinding?.ivBgAvatar?.let { ivBgAvatar ->
                OkHoGlideUtil.with(viewBinding?.ivBgAvatar)
                        ?.asBitmap()
                        ?.load(mainBlog.avatar())
                        ?.centerCrop()
                        ?.transform(BlackWhiteTransformation())
                        ?.transition(BitmapTransitionOptions.withCrossFade())
                        ?.into(ivBgAvatar)
            }
        }
    }

    override fun setOnClickListener() {
        super.setOnClickListener()
        // The blog row routes clicks to this fragment's onClick, alongside whatever the base class
        // registers.
        viewBinding?.llBlogList?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Views are matched by identity against the current binding, so only the account name and
        // the blog row open the blog pages.
        when (v) {
            viewBinding?.tvAccountName,
            viewBinding?.llBlogList -> {
                // Passes every blog name of the current account; a blog with a null name throws
                // NullPointerException here, and a null account passes a null list.
                TumblrBlogPageActivity.showBlogPages(
                        activity,
                        currentAccount?.blogs?.map { it.name ?: throw NullPointerException() })
            }
            else -> {
                // nothing
            }
        }
    }
}
