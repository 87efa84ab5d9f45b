/*
 * Drives the Tumblr drawer menu: the fixed menu entries, two display switches, a button for a new
 * post, and the account header with the user's blog avatars. getCurrentAccount reads the stored
 * account from the database on an io thread. On the main thread it sets currentAccount and then
 * calls refreshCurrentAccount. That method fetches fresh user info from the network, copies the
 * stored OAuth token and secret onto it, saves it as the active login, and only then replaces
 * currentAccount. onCreateAccountLayout draws the header from whatever currentAccount holds. Taps
 * on the name or the avatar row open the blog pages for all of the account's blogs.
 */
package com.zenveria.teehub.tumblr.dashboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.zenveria.teehub.tumblr.AddPostActivity
import com.zenveria.teehub.tumblr.TumblrBlogPageActivity
import com.zenveria.teehub.tumblr.TumblrMyFollowingActivity
import com.zenveria.teehub.tumblr.dashboard.timeline.TumblrDashboardThumbnailAdapter
import com.zenveria.teehub.tumblr.dashboard.timeline.TumblrTimelinePageFragment
import com.zenveria.teehub.tumblr.dashboard.timeline.TumblrTimelineThumbnailFragment
import com.zenveria.teehub.tumblr.db.OkTumblrDatabase
import com.zenveria.teehub.tumblr.model.TumblrAccount
import com.zenveria.teehub.tumblr.network.TumblrRequest
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TumblrLeftMenuFragment : TeehubLeftMenuFragment<TumblrAccount, FragmentTumblrLeftMenuBinding>() {

    /**
     * Only the last three entries name an activity class; the first three pass null for it.
     */
    override val leftMenuItemList: List<LeftMenuItem> =
            listOf(
                    LeftMenuItem(null, R.string.left_menu_item_dashboard, R.drawable.ic_account_dashboard),
                    LeftMenuItem(null, R.string.left_menu_item_video, R.drawable.ic_left_menu_video),
                    LeftMenuItem(null, R.string.left_menu_item_like, R.drawable.ic_left_menu_like),
                    LeftMenuItem(TumblrMyFollowingActivity::class.java, R.string.common_follow, R.drawable.ic_left_menu_followers),
                    LeftMenuItem(DownloadTasksManagerActivity::class.java, R.string.left_menu_item_download, R.drawable.ic_left_menu_download),
                    LeftMenuItem(SettingsActivity::class.java, R.string.left_menu_item_setting, R.drawable.ic_left_menu_setting)
            )

    override val btnUpgradeToPro: View?
        get() = viewBinding?.btnUpgradeToPro

    override val llLeftMenuItemContainer: LinearLayout?
        get() = viewBinding?.llLeftMenuItemContainer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding?.tvAccountName?.setTextColor2()
        viewBinding?.tvFilter?.setTextColor2()
        viewBinding?.tvLowImageResolution?.setTextColor2()

        viewBinding?.llFilter?.let {
            it.outlineProvider = RoundCornerViewOutlineProvider()
            it.clipToOutline = true
        }

        // The initial state comes from the "config" preferences and is false when the key was
        // never written.
        viewBinding?.swHideLikedPost?.let {
            it.isChecked =
                BaseApplication.shareApplicationContext
                    .getSharedPreferences("config", Context.MODE_PRIVATE)
                    .getBoolean("SHARE_KEY_HIDE_LIKED_POST", false)
            // The listener walks from MainActivity to the first TumblrMainFragment, then to its
            // child tagged FRAGMENT_TAG_DASHBOARD, and only if that fragment still has a host, to
            // its first TumblrTimelineThumbnailFragment. If any link is missing or of the wrong
            // type, the chain yields null and the switch changes nothing on screen.
            it.setOnCheckedChangeListener { _, isChecked ->
                ((context as? MainActivity)?.supportFragmentManager?.fragments
                    ?.filterIsInstance<TumblrMainFragment>()
                    ?.firstOrNull()
                    ?.childFragmentManagerOrNull()
                    ?.findFragmentByTag("FRAGMENT_TAG_DASHBOARD") as? TumblrTimelinePageFragment)
                    ?.takeIf { fragment -> fragment.host != null }
                    ?.childFragmentManagerOrNull()
                    ?.fragments
                    ?.filterIsInstance<TumblrTimelineThumbnailFragment>()
                    ?.firstOrNull()
                    ?.let { fragment ->
                        (fragment.adapter as? TumblrDashboardThumbnailAdapter)
                            ?.hideLikedPost = isChecked
                        // The list currently shown by the view model is handed back to the adapter
                        // as a fresh mutable copy after the flag changes. If the live data holds
                        // no value, dataList becomes null.
                        fragment.adapter?.dataList = fragment.viewModel?.displayDataListLiveData?.value?.toMutableList()
                    }
            }
        }

        viewBinding?.swLowImageResolution?.let {
            it.isChecked = AppUIManager.lowImageResolution
            it.setOnCheckedChangeListener { _, isChecked ->
                IMAGE_LIST_LAYOUT_CACHE.evictAll()
                AppUIManager.lowImageResolution = isChecked
            }
        }

        viewBinding?.addNewPost?.setOnClickListener {
            // Without storage permission the tap does nothing and no activity starts.
            if (!BaseFileDownloadUtil.checkStoragePermission()) {
                return@setOnClickListener
            }
            startActivity(Intent(activity as Context, AddPostActivity::class.java))
        }
    }

    override fun getCurrentAccount() {
        // The emitter sends at most one item and never completes. When the database has no current
        // account, nothing is emitted, currentAccount keeps its value and no network refresh
        // happens.
        compositeDisposable.add(
                Observable
                        .create(ObservableOnSubscribe<TumblrAccount> { emitter ->
                            OkTumblrDatabase.database().getCurrentAccount()?.let {
                                emitter.onNext(it)
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { tumblrAccount ->
                            currentAccount = tumblrAccount
                            refreshCurrentAccount()
                        })
    }

    override fun refreshCurrentAccount() {
        TumblrRequest.getCurrentUserInfo()
                .subscribe(object : BaseObserver<TumblrAccount>() {
                    override fun onNext(myAccount: TumblrAccount) {
                        // The fetched account inherits the token pair of the stored account. If
                        // currentAccount is null, both fields become null before the save.
                        myAccount.oauth_token = currentAccount?.oauth_token
                        myAccount.oauth_token_secret = currentAccount?.oauth_token_secret
                        myAccount.is_active = true
                        OkTumblrDatabase.loginAccount(myAccount)
                                .subscribe(object : SimpleCompletableObserver() {
                                    override fun onComplete() {
                                        // currentAccount is replaced only after the database save
                                        // completes, so a failed save leaves the previous account
                                        // in place.
                                        currentAccount = myAccount
                                    }
                                })
                    }
                })
    }

    override fun onCreateAccountLayout() {
        viewBinding?.llBlogList?.let {
            it.clipToOutline = true
            it.outlineProvider = RoundCornerViewOutlineProvider(30f)
        }

        viewBinding?.tvAccountName?.let {
            it.text = currentAccount?.name
        }

        viewBinding?.llBlogList?.let {
            // Old avatars are removed first, so repeated calls rebuild the row instead of
            // appending to it.
            it.removeAllViews()
            // Each blog gets a 60dp square view with 5dp padding. Every view after the first gets
            // a raw -40 px left margin, so the avatars overlap. For example, with three blogs the
            // second and third are each pulled 40 px over the one before.
            currentAccount?.blogs?.forEach { blog ->
                val imageView = ImageView(context)
                val layoutParams =
                    LinearLayout.LayoutParams(
                        ScreenTools.dip2px(60), ScreenTools.dip2px(60))
                imageView
                    .apply {
                        this.outlineProvider = RoundCornerViewOutlineProvider(30f)
                        clipToOutline = true
                        this.setBackgroundColor(AppUIManager.uiProperty.feedItemSecondBgNormalColor)
                        val padding = ScreenTools.dip2px(5)
                        setPadding(padding, padding, padding, padding)
                    }
                    .also {
                        // indexOf returns the first equal element, so a blog equal to the first
                        // one also gets index 0 and no negative margin.
                        val index = currentAccount?.blogs?.indexOf(blog) ?: 0
                        if (index > 0) {
                            layoutParams.leftMargin = -40
                        }
                    }
                it.addView(imageView, layoutParams)
                OkHoGlideUtil.loadImageIntoView(
                    imageView, blog.avatar(), R.drawable.bg_circle_tertiary_background_dark)
            }
        }

        // The blurred header background uses only the first blog's avatar, center-cropped and
        // turned black and white with a cross-fade. When there are no blogs, the background is
        // left as it was.
        currentAccount?.blogs?.firstOrNull()?.let {
            viewBinding?.ivBgAvatar?.let { imageView ->
                OkHoGlideUtil.with(viewBinding?.ivBgAvatar)
                    ?.asBitmap()
                    ?.load(it.avatar())
                    ?.centerCrop()
                    ?.transform(BlackWhiteTransformation())
                    ?.transition(BitmapTransitionOptions.withCrossFade())
                    ?.into(imageView)
            }
        }
    }

    override val layoutResourceId: Int
        get() = R.layout.fragment_tumblr_left_menu

    override fun setOnClickListener() {
        super.setOnClickListener()
        // The account name and the avatar row are registered here so their taps reach onClick.
        viewBinding?.tvAccountName?.setOnClickListener(this)
        viewBinding?.llBlogList?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v) {
            // Both registered views lead to the same action.
            viewBinding?.tvAccountName,
            viewBinding?.llBlogList -> {
                // Every blog must have a non-null name, because the !! throws on a null one. With
                // no account, an empty list is passed.
                TumblrBlogPageActivity.showBlogPages(
                    activity as? Context,
                    currentAccount?.blogs?.map { it.name!! }.orEmpty())
            }
        }
    }
}
