/*
 * Shows one user's profile: a header with the user's details, follow controls and a five-tab pager
 * of that user's content. The fragment arguments supply either a serialized `User` or a
 * `user_id`/`screen_name` pair. `onActivityCreated` creates the two view models and then fetches
 * the user through `getUserWithUserId`; that request's `onNext` rewrites `user`, the view-model
 * ids, the header and the pager. Assigning `user` resets and runs the people-discovery check,
 * which also waits for `onResume`. Follow toggles update local state at once, and a failure event
 * later reverts it.
 */
package com.zenveria.teehub.business.user

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.tabs.TabLayout
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.fragment.BaseUserFragment
import com.zenveria.teehub.baselib.utils.WebUtils
import com.zenveria.teehub.business.likes.UserLikesTweetViewModel
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.TwitterNetworkAgent
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.business.model.User
import com.zenveria.teehub.business.user.follower.TwitterFollowerUserListActivity
import com.zenveria.teehub.business.user.following.TwitterFollowingUserListActivity
import com.zenveria.teehub.common.BlackWhiteTransformation
import com.zenveria.teehub.common.BottomSelectorFragment
import com.zenveria.teehub.common.ProVersionManager
import com.zenveria.teehub.common.batchdownload.BatchDownload
import com.zenveria.teehub.common.batchdownload.BatchDownloadActivity
import com.zenveria.teehub.common.component.WrapFragmentPageAdapter
import com.zenveria.teehub.common.fragment.BaseListFragment
import com.zenveria.teehub.common.fragment.childFragmentManagerOrNull
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.rxbus.Event
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.BaseUtils
import com.zenveria.teehub.common.util.BottomSheetUtils
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.common.util.ToastUtils
import com.zenveria.teehub.common.util.simple.BaseObserver
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.h5.WebTweetResult
import com.zenveria.teehub.litho.UserTweetLithoListFragment
import com.zenveria.teehub.pro.UpgradeToProActivity
import com.zenveria.teehub.twitter.TwitterOnlyPhotoListFragment
import com.zenveria.teehub.twitter.TwitterOnlyVideoListFragment
import com.zenveria.teehub.twitter.TwitterPeopleDiscoveryFragment
import io.reactivex.disposables.Disposable

open class TwitterUserFragment : BaseUserFragment<TwitterUserTimelineViewModel>() {
    /**
     * Feeds only the likes tab (the fifth page). Its `userId` is set wherever `viewModel.userId`
     * is set, so both tabs query the same account.
     */
    var userLikesViewModel: UserLikesTweetViewModel? = null

    /**
     * Handle of the pending user-info request. It is disposed before a new request starts, so an
     * older response can no longer reach `onNext` and overwrite newer data.
     */
    var getUserInfoRequest: Disposable? = null


    /**
     * Every assignment, including one with the same user, re-runs the discovery check and asks
     * `TwitterRequest` to collect group lists for the new id (possibly null).
     */
    open var user: User? = null
        set(value) {
            // Ids are compared rather than objects. A refreshed `User` for the same account keeps
            // the flag, so discovery is not requested twice; null to null also counts as
            // unchanged.
            if (value?.id_str != field?.id_str) {
                hasLoadPeopleDiscover = false
            }
            field = value
            loadPeopleDiscoveryIfNecessary()

            TwitterRequest.collectUserGroupList(value?.id_str)
        }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // `ViewModelProviders.of(this)` scopes both view models to this fragment. They are created
        // before `user` is assigned because the setter's discovery observer reads `viewModel`.
        viewModel = ViewModelProviders.of(this).get(TwitterUserTimelineViewModel::class.java)
        userLikesViewModel = ViewModelProviders.of(this).get(UserLikesTweetViewModel::class.java)
        // A missing argument, or one of another type, becomes null and falls through to the
        // id/name branch.
        val user = arguments?.getSerializable("user") as? User
        if (user != null) {
            this.user = user
            setUpUserLayout()
            setUpViewPager()
            viewModel?.userId = user.id_str
            userLikesViewModel?.userId = user.id_str
            // The cached user is rendered immediately; the refetch with `ignoreCache = true` then
            // replaces it with fresh counts and follow state.
            getUserWithUserId(user.id_str, user.screen_name, ignoreCache = true)
        } else {
            // 没有 user 对象时, 用 user_id / screen_name 参数获取用户信息
            val id_str = arguments?.getString("user_id")
            val screen_name = arguments?.getString("screen_name")
            // With neither identifier present, no request is made and the header and pager stay
            // unset.
            if (!id_str.isNullOrEmpty() || !screen_name.isNullOrEmpty()) {
                getUserWithUserId(id_str, screen_name)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        viewBinding?.run {
            appLogo.visibility = View.VISIBLE
            appRouteIcon.visibility = View.VISIBLE
            tvPostTitle.text = ResourceUtil.getString(R.string.app_tweet)
            appLogo.setImageResource(R.drawable.ic_login_twitter)
            // Both views open the profile page in the system browser. `user` is read at click
            // time, so later refreshes are reflected.
            arrayOf<View>(tvScreenName, appRouteIcon).forEach {
                it.setOnClickListener {
                    WebUtils.openUrlInSystem("https://twitter.com/" + user?.screen_name)
                }
            }
        }
    }

    /**
     * `ignoreCache` defaults to false, so only the serialized-user path forces a fresh fetch.
     */
    private fun getUserWithUserId(
        id_str: String?,
        screen_name: String?,
        ignoreCache: Boolean = false,
    ) {
        getUserInfoRequest?.dispose()
        TwitterRequest.getUserInfo(id_str, screen_name, ignoreCache)
            .subscribe(object : BaseObserver<User>() {
                override fun onSubscribe(d: Disposable) {
                    getUserInfoRequest = d
                    // Also added to `compositeDisposable`, so it is cleared along with the
                    // fragment's other subscriptions.
                    compositeDisposable.add(d)
                    viewBinding?.loadingIndicator?.visibility = View.VISIBLE
                }

                override fun onNext(user: User) {
                    viewBinding?.loadingIndicator?.visibility = View.GONE
                    // Assigning through the setter triggers the discovery check and group
                    // collection before the layout is redrawn.
                    this@TwitterUserFragment.user = user
                    viewModel?.userId = user.id_str
                    userLikesViewModel?.userId = user.id_str
                    setUpUserLayout()
                    // On the cached-argument path the adapter already exists, so this second call
                    // returns early and only the header is refreshed.
                    setUpViewPager()
                }

                override fun onError(e: Throwable) {
                    // `BaseObserver` handles the error first; this fragment only hides the spinner
                    // and toasts a non-empty message.
                    super.onError(e)

                    viewBinding?.loadingIndicator?.visibility = View.GONE
                    if (!e.message.isNullOrEmpty()) {
                        ToastUtils.showToast(e.message)
                    }
                }
            })
    }

    override fun setUpUserLayout() {
        viewBinding?.run {

            tvBlogTitle.text = user?.name
            tvScreenName.text = String.format("@%s", user?.screen_name)
            tvToolBarTitle.text = user?.name

            ivVerified.visibility = if (user?.isVerified == true) View.VISIBLE else View.GONE

            // Only a non-null empty description hides the view; a null description takes the
            // visible branch with null text.
            if (user?.description?.isEmpty() == true) {
                tvBlogDescription.visibility = View.GONE
            } else {
                tvBlogDescription.visibility = View.VISIBLE
                tvBlogDescription.text = user?.description
            }

            // Each count falls back to 0 when `user` is null before being formatted by
            // `BaseUtils.getCountString`.
            tvFollowings.text = BaseUtils.getCountString(user?.friends_count ?: 0)
            tvFollowers.text = BaseUtils.getCountString(user?.followers_count ?: 0)
            tvPots.text = BaseUtils.getCountString(user?.statuses_count ?: 0)
            // Requests a re-measure after the header text changes.
            coordinatorLayout.requestLayout()

            //是自己就隐藏 按钮等
            user?.id_str?.let {
                // With no current account the right side is null, which never equals this id, so
                // the follow and notification buttons are shown.
                if (it == TwitterNetworkAgent.currentTwitterAccount?.id_str) {
                    btnFollow.visibility = View.GONE
                    btnUpdateNotification.visibility = View.GONE
                } else {
                    setUpFollowLayout(user?.isFollowing == true)
                    btnFollow.visibility = View.VISIBLE
                    btnUpdateNotification.visibility = View.VISIBLE
                }
            }

            user?.id_str?.let { id_str ->
                rivBlogAvatar.setOnClickListener {
                    // The avatar tap only gets a listener when an id exists.
                    TwitterPeopleDiscoveryFragment.show(id_str)
                }
            }

            // The large background avatar is centre-cropped and desaturated. `with` may return
            // null, in which case the whole chain is skipped.
            OkHoGlideUtil.with(ivBigAvatar)
                ?.load(user?.avatarOriginalUrl)
                ?.centerCrop()
                ?.transform(BlackWhiteTransformation())
                ?.into(ivBigAvatar)

            // The small avatar uses the same original-size URL, circle-cropped, with the theme's
            // placeholder.
            OkHoGlideUtil.loadImageIntoView(
                rivBlogAvatar,
                user?.avatarOriginalUrl,
                AppUIManager.uiProperty.avatarPlaceHolderDrawable,
                circleCrop = true,
            )
        }

        // The base class runs after this class's own views are filled.
        super.setUpUserLayout()
    }

    override fun onResume() {
        super.onResume()
        // Retries discovery here because calls made from the setter before the fragment is resumed
        // return before sending anything.
        loadPeopleDiscoveryIfNecessary()
    }

    /**
     * Set when the request is sent, not when it succeeds, so a failed discovery query is not
     * retried until the user id changes.
     */
    private var hasLoadPeopleDiscover = false
    private fun loadPeopleDiscoveryIfNecessary() {
        if (hasLoadPeopleDiscover) {
            return
        }

        // The stroke is reset on every call that passes the flag check, even one that then stops
        // because the fragment is not resumed.
        viewBinding?.avatarStroke?.reset()
        if (!isResumed) {
            return
        }

        user?.id_str?.let { rest_id ->
            hasLoadPeopleDiscover = true
            TwitterRequest.peopleDiscovery(rest_id)
                .subscribe(
                    BaseViewModel.BaseViewModelRxObserver(viewModel)
                    { result: WebTweetResult?, throwable: Throwable? ->
                        if (throwable == null) {
                            val size = result?.tweetList?.size ?: 0
                            // For example, a result of 2 tweets starts the stroke animation, while
                            // 0 or 1 leaves it in its reset state.
                            if (size > 1) {
                                viewBinding?.avatarStroke?.startAnimate()
                            }
                        }
                    })
        }
    }

    internal fun setUpViewPager() {
        // The adapter is built at most once, so repeated user refreshes keep the existing pages
        // and their scroll state.
        if (viewBinding?.vpContentContainer?.adapter != null) {
            // 已设置过 adapter 时不再更新 ViewPager 的内容子项
            return
        }
        // Keeps two pages on each side of the current one alive.
        viewBinding?.vpContentContainer?.offscreenPageLimit = 2
        viewBinding?.tabLayout?.setupWithViewPager(viewBinding?.vpContentContainer)

        // Reselecting a tab scrolls every `BaseListFragment` child to the top, including those on
        // offscreen pages that are still alive.
        viewBinding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                val fs = this@TwitterUserFragment.childFragmentManagerOrNull()
                fs?.fragments?.forEach {
                    val baseListFragment = it as? BaseListFragment<*, *>
                    baseListFragment?.scrollToTop(true)
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}

        })

        // Without a child manager no adapter is set, so a later call passes the adapter check and
        // tries again.
        val fs = childFragmentManagerOrNull()
        if (fs == null) {
            return
        }
        viewBinding?.vpContentContainer?.adapter =
            object : WrapFragmentPageAdapter(fs, behavior = BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getItem(position: Int): Fragment {
                    // Pages 0 to 3 share the timeline view model; page 0 also receives this
                    // fragment's arguments. Any other position, in practice 4, gets the likes view
                    // model.
                    return when (position) {
                        0 -> {
                            UserTweetThumbnailListFragment().apply {
                                arguments = this@TwitterUserFragment.arguments
                                viewModel = this@TwitterUserFragment.viewModel
                            }
                        }
                        1 -> {
                            UserTweetLithoListFragment().apply {
                                viewModel = this@TwitterUserFragment.viewModel
                            }
                        }
                        2 -> {
                            TwitterOnlyPhotoListFragment().apply {
                                viewModel = this@TwitterUserFragment.viewModel
                            }
                        }
                        3 -> {
                            TwitterOnlyVideoListFragment().apply {
                                viewModel = this@TwitterUserFragment.viewModel
                            }
                        }

                        else -> {
                            UserLikesThumbnailListFragment().apply {
                                viewModel = this@TwitterUserFragment.userLikesViewModel
                            }
                        }
                    }
                }

                override fun getCount(): Int {
                    // The count of 5 must match the positions handled in `getItem` and
                    // `getPageTitle`.
                    return 5
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    return when (position) {
                        0 -> getString(R.string.command_show_tweet_thumbnail_list)
                        1 -> getString(R.string.command_show_tweet_thread)
                        2 -> getString(R.string.common_photo)
                        3 -> getString(R.string.common_video)
                        4 -> getString(R.string.activity_title_like)
                        else -> null
                    }
                }
            }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v == viewBinding?.btnFollow) {
            // The follow toggle is optimistic: it sends the request, flips `isFollowing` and
            // redraws without waiting for a result. `onReceiveNotification` undoes it on failure.
            user?: return
            if (user?.isFollowing == true) {
                TwitterRequest.unfollow(user?.id_str)
            } else {
                TwitterRequest.follow(user?.id_str)
            }
            user?.isFollowing = user?.isFollowing != true
            setUpFollowLayout(user?.isFollowing == true)
        } else if (v == viewBinding?.tvFollowings) {
            activity?.let {
                TwitterFollowingUserListActivity.showUserFollowing(
                    it,
                    user
                )
            }
        } else if (v == viewBinding?.tvFollowers) {
            activity?.let {
                TwitterFollowerUserListActivity.showUserFollowers(it, user)
            }
        } else if (v == viewBinding?.btnBatchDownload) {
            // Non-pro users are sent to the upgrade screen instead of the download sheet.
            if (ProVersionManager.isProVersion) {
                user?.let {
                    BottomSheetUtils.showBottomSheet(
                        BottomSelectorFragment(
                            listOf(
                                getString(R.string.batch_download_all),
                                getString(R.string.batch_download_all_image),
                                getString(R.string.batch_download_all_video),
                                getString(R.string.batch_download_original),
                                getString(R.string.batch_download_original_image),
                                getString(R.string.batch_download_original_video),
                            ),
                            { index: Int ->
                                // 选项序号对应的批量下载类型
                                var type = 0
                                // The selected row index maps to a type: 0 keeps 0, and indices 1
                                // to 5 give 2, 4, 6, 8 and 10. For example, the fifth row (index
                                // 4) yields type 8.
                                when (index) {
                                    1 -> type = 2
                                    2 -> type = 4
                                    3 -> type = 6
                                    4 -> type = 8
                                    5 -> type = 10
                                }
                                val batchDownload = BatchDownload().apply {
                                    this.type = type
                                    userId = it.id_str
                                    userName = it.screen_name
                                    userImage = it.avatarOriginalUrl
                                    // `total` is the user's status count converted to `Int`.
                                    total = it.statuses_count.toInt()
                                }

                                // The cast requires the host activity to be an
                                // `AppCompatActivity`.
                                BatchDownloadActivity.batchDownload(batchDownload, activity as AppCompatActivity)
                            }
                        ),
                    )
                }
            } else {
                UpgradeToProActivity.show()
            }
        }
    }



    override fun checkSpecialFollowingState() {
        // Only runs when a user is loaded; the base helper updates the notification icon.
        user?.let {
            BaseUserFragment.checkSpecialFollowingState(
                it,
                viewBinding?.iconUpdateNotification
            )
        }
    }

    override fun toggleSpecialFollowingState() {
        user?.let { item ->
            val lastTweet: Tweet? =
                viewModel?.displayDataListLiveData?.value?.find { !it.isPinned }

            BaseUserFragment.toggleSpecialFollowingState(
                item,
                lastTweet,
                viewBinding?.iconUpdateNotification
            )
        }
    }

    override fun onReceiveNotification(event: Event?) {
        super.onReceiveNotification(event)
        // Only the follow-failure event is handled here; it forces the not-following state
        // regardless of what was shown.
        if (event?.eventName == "EVENT_FOLLOW_USER_FAIL") {
            user?.isFollowing = false
            setUpFollowLayout(false)
        }
    }

    companion object {
        /**
         * Passes the bundle through unchanged, which suits the `user_id`/`screen_name` path.
         */
        fun newInstance(args: Bundle?): TwitterUserFragment {
            return TwitterUserFragment().apply {
                arguments = args
            }
        }

        /**
         * Stores the user under the "user" key that `onActivityCreated` reads back.
         */
        fun newInstance(user: User): TwitterUserFragment {
            val fragment = TwitterUserFragment()
            val args = Bundle()
            args.putSerializable("user", user)
            fragment.arguments = args
            return fragment
        }
    }
}
