/*
 * Runs the Twitter drawer menu that shows the signed-in account and its shortcuts.
 * getCurrentAccount reads the stored account from the local database on the io scheduler and sets
 * currentAccount on the main thread. It then calls refreshCurrentAccount, which fetches verified
 * credentials and hands them to AccountManager.loginAccount with the stored tokens copied over, so
 * currentAccount must be set before that call. onCreateAccountLayout fills the name, handle and
 * counts and loads the avatar twice, once as a round icon and once as a grey banner. Taps route to
 * user detail, the follower or following lists, or likes, and every click then reaches the base
 * class.
 */
package com.zenveria.teehub.business.leftmenu

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.fragment.TeehubLeftMenuFragment
import com.zenveria.teehub.business.likes.TwitterLikesActivity
import com.zenveria.teehub.business.login.AccountManager
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.business.model.db.TeehubDatabase
import com.zenveria.teehub.business.model.db.TwitterAccount
import com.zenveria.teehub.business.setting.SettingsActivity
import com.zenveria.teehub.business.user.TwitterUserActivity
import com.zenveria.teehub.business.user.follower.TwitterFollowerUserListActivity
import com.zenveria.teehub.business.user.following.TwitterFollowingUserListActivity
import com.zenveria.teehub.common.BlackWhiteTransformation
import com.zenveria.teehub.common.download.DownloadTasksManagerActivity
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.BaseUtils
import com.zenveria.teehub.common.util.simple.BaseObserver
import com.zenveria.teehub.databinding.FragmentTwitterLeftMenuBinding
import com.zenveria.teehub.twitter.AddTweetActivity
import com.zenveria.teehub.business.search.TwitterSearchActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TwitterLeftMenuFragment : TeehubLeftMenuFragment<TwitterAccount, FragmentTwitterLeftMenuBinding>() {
    /**
     * Only search, download and settings name a target activity for LeftMenuItem.launch; the
     * dashboard, video and group entries pass null for it.
     */
    override val leftMenuItemList: List<LeftMenuItem> = listOf(
            LeftMenuItem(null, R.string.left_menu_item_dashboard, R.drawable.ic_account_dashboard),
            LeftMenuItem(null, R.string.left_menu_item_video, R.drawable.ic_left_menu_video),
            LeftMenuItem(null, R.string.left_menu_item_group, R.drawable.ic_left_menu_group),
            LeftMenuItem(TwitterSearchActivity::class.java, R.string.left_menu_item_search, R.drawable.ic_nav_search),
            LeftMenuItem(DownloadTasksManagerActivity::class.java, R.string.left_menu_item_download, R.drawable.ic_left_menu_download),
            LeftMenuItem(SettingsActivity::class.java, R.string.left_menu_item_setting, R.drawable.ic_left_menu_setting)
    )
    /**
     * These getters read viewBinding on every access, so they return null whenever the binding is
     * null.
     */
    override val btnUpgradeToPro: View?
        get() = viewBinding?.btnUpgradeToPro

    override val llLeftMenuItemContainer: LinearLayout?
        get() = viewBinding?.llLeftMenuItemContainer

    override fun getCurrentAccount() {
        // The emitter fires only when the DAO returns a non-null account and never completes, so
        // with no stored account the subscriber never runs; the disposable is tracked in
        // compositeDisposable.
        compositeDisposable.add(Observable.create<TwitterAccount> {
            TeehubDatabase.getDatabase().myAccountDao.getCurrentAccount()?.also { it1 -> it.onNext(it1) }

        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe{
                    // This assignment must come before refreshCurrentAccount, because that method
                    // copies the tokens from currentAccount.
                    currentAccount = it
                    refreshCurrentAccount()
                })
    }

    override fun refreshCurrentAccount() {
        // The verified account is a fresh object, so the stored OAuth token, token secret and
        // request header are copied from currentAccount before it is logged in again as the active
        // account.
        TwitterRequest.getVerifyCredentials().subscribe(object: BaseObserver<TwitterAccount>(){
            override fun onNext(myAccount: TwitterAccount) {
                myAccount.id_str == currentAccount?.id_str
                myAccount.oauth_token = currentAccount?.oauth_token
                myAccount.oauth_token_secret = currentAccount?.oauth_token_secret
                myAccount.request_header_json = currentAccount?.request_header_json
                myAccount.is_active = true
                // The result of loginAccount is subscribed without handlers, so its outcome is not
                // observed here.
                AccountManager.loginAccount(myAccount).subscribe()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All eight labels take the same textColor2 from the current AppUIManager UI property.
        viewBinding?.tvUserName?.setTextColor(AppUIManager.uiProperty.textColor2)
        viewBinding?.tvName?.setTextColor(AppUIManager.uiProperty.textColor2)
        viewBinding?.tvFollowers?.setTextColor(AppUIManager.uiProperty.textColor2)
        viewBinding?.tvFollowerTitle?.setTextColor(AppUIManager.uiProperty.textColor2)
        viewBinding?.tvFollowings?.setTextColor(AppUIManager.uiProperty.textColor2)
        viewBinding?.tvFollowingTitle?.setTextColor(AppUIManager.uiProperty.textColor2)
        viewBinding?.tvLikes?.setTextColor(AppUIManager.uiProperty.textColor2)
        viewBinding?.tvLikesTitle?.setTextColor(AppUIManager.uiProperty.textColor2)
        // Tapping the tweet area starts composing through AddTweetActivity.createTweet, which
        // takes no context from this fragment.
        viewBinding?.llTweet?.setOnClickListener{
            AddTweetActivity.createTweet()
        }
    }

    override fun onCreateAccountLayout() {
        viewBinding?.tvUserName?.setText(currentAccount?.name)
        viewBinding?.tvName?.setText("@" + currentAccount?.screen_name)
        // Each count is formatted by BaseUtils.getCountString only when it is non-null; a null
        // count gives null text, which TextView shows as empty.
        viewBinding?.tvFollowings?.setText(currentAccount?.friends_count?.let { BaseUtils.getCountString(it) })
        viewBinding?.tvFollowers?.setText(currentAccount?.followers_count?.let { BaseUtils.getCountString(it) })
        viewBinding?.tvLikes?.setText(currentAccount?.favourites_count?.let { BaseUtils.getCountString(it) })
        // The avatar is circle-cropped with the theme placeholder and cross-faded into ivUserIcon.
        viewBinding?.ivUserIcon?.also {
            OkHoGlideUtil.with(viewBinding?.ivBanner)
                    ?.asBitmap()
                    ?.load(currentAccount?.avatarOriginalUrl)
                    ?.placeholder(AppUIManager.uiProperty.avatarPlaceHolderDrawable)
                    ?.circleCrop()
                    ?.transition(BitmapTransitionOptions.withCrossFade())
                    ?.into(it)
        }
        // The banner reuses the same avatar URL, center-cropped and passed through
        // BlackWhiteTransformation instead of a separate banner image.
        viewBinding?.ivBanner?.also {
            OkHoGlideUtil.with(viewBinding?.ivBanner)
                    ?.asBitmap()
                    ?.load(currentAccount?.avatarOriginalUrl)
                    ?.centerCrop()
                    ?.transform(BlackWhiteTransformation())
                    ?.transition(BitmapTransitionOptions.withCrossFade())
                    ?.into(it)
        }
    }

    override fun setOnClickListener() {
        // The base registrations run first, then this fragment becomes the listener for the name,
        // icon and the three count views.
        super.setOnClickListener()
        viewBinding?.tvUserName?.setOnClickListener(this)
        viewBinding?.ivUserIcon?.setOnClickListener(this)
        viewBinding?.tvFollowers?.setOnClickListener(this)
        viewBinding?.tvFollowings?.setOnClickListener(this)
        viewBinding?.tvLikes?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The name and the icon both open user detail, but only when both an account and a host
        // activity are present.
        if (v == viewBinding?.tvUserName || v == viewBinding?.ivUserIcon) {
            currentAccount?.also { account ->
                activity?.also {
                    TwitterUserActivity.showUserDetail(it, account)
                }
            }
        } else if (v == viewBinding?.tvFollowings) {
            activity?.startActivity(Intent(context, TwitterFollowingUserListActivity::class.java))
        } else if (v == viewBinding?.tvFollowerTitle) {
            activity?.startActivity(Intent(context, TwitterFollowerUserListActivity::class.java))
        } else if (v == viewBinding?.tvFollowers) {
            activity?.startActivity(Intent(context, TwitterFollowerUserListActivity::class.java))
        } else if (v == viewBinding?.tvLikes) {
            activity?.startActivity(Intent(context, TwitterLikesActivity::class.java))
        }
        // Every click, whether or not a branch above matched it, is then passed to the base class
        // handler.
        super.onClick(v)
    }

    override val layoutResourceId: Int
        get() = R.layout.fragment_twitter_left_menu
}
