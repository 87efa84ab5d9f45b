/*
 * Builds the shared user-profile screen: a collapsing header whose details fade into a toolbar
 * title as the app bar scrolls, with colors taken from AppUIManager and clicks routed through
 * onClick. Subclasses supply checkSpecialFollowingState and toggleSpecialFollowingState.
 * setUpUserLayout resets the header and then calls the check hook. The companion functions read or
 * change the SpecialFollowing state on an io thread and then set the notification icon on the main
 * thread. The bound views are reached through the nullable viewBinding, so each step silently does
 * nothing if a view is absent.
 */
package com.zenveria.teehub.baselib.fragment

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.zenveria.teehub.R
import com.zenveria.teehub.business.model.Group
import com.zenveria.teehub.business.model.db.TeehubDatabase
import com.zenveria.teehub.common.IntroduceManager
import com.zenveria.teehub.common.ProVersionManager
import com.zenveria.teehub.common.component.CircleCornerStrokeDrawable
import com.zenveria.teehub.common.component.RoundCornerViewOutlineProvider
import com.zenveria.teehub.common.fragment.BaseViewModelFragment
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.ui.setTextColor2
import com.zenveria.teehub.common.util.FullScreenUtils
import com.zenveria.teehub.common.util.NavigationBarUtils
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.common.util.statusbar.LightStatusBarCompat
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.databinding.FragmentBaseUserBinding
import com.zenveria.teehub.pro.UpgradeToProActivity
import com.zenveria.teehub.special.SpecialFollowing
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

abstract class BaseUserFragment<VM : BaseViewModel<*>> : BaseViewModelFragment<VM, FragmentBaseUserBinding>() {

    override val layoutResourceId: Int
        get() = R.layout.fragment_base_user

    /**
     * The view model is scoped to the host activity, so it is shared with that activity and
     * outlives this fragment's view.
     */
    override val viewModelBaseOnActivity: Boolean = true

    override fun onResume() {
        super.onResume()

        // Fullscreen is left and the bar colors are reapplied on every resume, so a screen that
        // changed them does not leave them wrong here.
        FullScreenUtils.exitFullScreen(activity)

        // If the context is not an Activity, the bar colors stay unchanged.
        val window = (context as? Activity)?.window
        window?.let {
            NavigationBarUtils.toggleNavigationColorMode(it, AppUIManager.uiProperty.isDarkMode)
            // The two bars take opposite flags: the navigation bar gets isDarkMode and the light
            // status bar mode gets its negation, so dark mode gives light status-bar content.
            LightStatusBarCompat.toggleStatusBarColorMode(it, AppUIManager.uiProperty.isDarkMode.not())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding?.bigAvatarMask?.let {
            // The gradient runs from the page background color at the bottom to fully transparent
            // at the top, so the large avatar blends into the page below it.
            val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(AppUIManager.uiProperty.backgroundColor, 0x00000000))
            gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            it.background = gradientDrawable
        }

        viewBinding?.ablBlog?.setBackgroundColor(AppUIManager.uiProperty.backgroundColor)
        viewBinding?.root?.setBackgroundColor(AppUIManager.uiProperty.backgroundColor)

        viewBinding?.btnArrowBack?.setOnClickListener { activity?.onBackPressed() }

        viewBinding?.appLogo?.imageTintList = ColorStateList.valueOf(AppUIManager.uiProperty.textColor1)
        viewBinding?.appRouteIcon?.imageTintList = ColorStateList.valueOf(AppUIManager.uiProperty.textColor1)

        viewBinding?.btnFollow?.clipToOutline = true
        // clipToOutline must be set, or the 19f rounded outline would not clip the button's
        // background.
        viewBinding?.btnFollow?.outlineProvider = RoundCornerViewOutlineProvider(19f)

        // All these views send clicks to this fragment's onClick. That method only acts on
        // btnUpdateNotification itself after calling super.onClick.
        viewBinding?.btnFollow?.setOnClickListener(this)
        viewBinding?.btnBatchDownload?.setOnClickListener(this)

        viewBinding?.tvFollowings?.setOnClickListener(this)
        viewBinding?.tvFollowers?.setOnClickListener(this)
        viewBinding?.btnUpdateNotification?.setOnClickListener(this)

        // verticalOffset is 0 when the bar is expanded and -totalScrollRange when it is collapsed.
        // With a range of 300 and an offset of -150, progress is 0.5, so the header details and
        // the avatar mask are at half alpha while the toolbar title fades in to the same 0.5.
        viewBinding?.ablBlog?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val offsetProgress: Float = -1.0f * verticalOffset / appBarLayout.totalScrollRange.toFloat()

            viewBinding?.tvBlogDescription?.let { it.alpha = 1 - offsetProgress }

            viewBinding?.tvFollowings?.let { it.alpha = 1 - offsetProgress }
            viewBinding?.tvFollowingTitle?.let { it.alpha = 1 - offsetProgress }
            viewBinding?.tvFollowers?.let { it.alpha = 1 - offsetProgress }
            viewBinding?.tvFollowerTitle?.let { it.alpha = 1 - offsetProgress }
            viewBinding?.tvPostTitle?.let { it.alpha = 1 - offsetProgress }
            viewBinding?.tvPots?.let { it.alpha = 1 - offsetProgress }

            viewBinding?.tvToolBarTitle?.let { it.alpha = offsetProgress }
            viewBinding?.bigAvatarMask?.let { it.alpha = 1 - offsetProgress }
        })

        // The toolbar height is known only after layout, so this listener waits for the first
        // global layout and then removes itself to run just once.
        viewBinding?.flToolBar?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val realToolBarHeight = viewBinding?.flToolBar?.measuredHeight ?: 0
                val avatarBottomMargin = ScreenTools.dip2px(45)

                // The collapsed header keeps room for the toolbar plus 45dp for the avatar. For
                // example, a 168px toolbar at density 3 gives 168 + 135 = 303px.
                viewBinding?.clHeader?.minimumHeight = realToolBarHeight + avatarBottomMargin

                viewBinding?.flToolBar?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })

        // Every scroll state change of the pager broadcasts the dismiss event, so any open pop-up
        // is closed as soon as paging starts, settles or stops.
        viewBinding?.vpContentContainer?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                RxBus.send("EVENT_DISMISS_POP_UP_WINDOW")
            }
        })

        viewBinding?.btnArrowBack?.setTextColor2()
        viewBinding?.tvToolBarTitle?.setTextColor2()
        viewBinding?.tvBlogTitle?.setTextColor2()
        viewBinding?.tvScreenName?.setTextColor2()
        viewBinding?.tvFollowerTitle?.setTextColor2()
        viewBinding?.tvFollowers?.setTextColor2()
        viewBinding?.tvFollowingTitle?.setTextColor2()
        viewBinding?.tvFollowings?.setTextColor2()
        viewBinding?.tvPostTitle?.setTextColor2()
        viewBinding?.tvPots?.setTextColor2()
        viewBinding?.tvBlogDescription?.setTextColor2()
        viewBinding?.iconUpdateNotification?.setTextColor2()
        viewBinding?.btnBatchDownload?.setTextColor2()

        // Unselected tabs use textColor2 and the selected tab uses the theme color.
        viewBinding?.tabLayout?.setTabTextColors(AppUIManager.uiProperty.textColor2, AppUIManager.uiProperty.themeColor)
    }

    /**
     * The button is enabled again in both states. Following shows a stroked outline with
     * textColor2 text; not following shows a filled theme-colored button with black text.
     */
    fun setUpFollowLayout(following: Boolean) {
        viewBinding?.btnFollow?.isEnabled = true
        if (following) {
            viewBinding?.btnFollow?.setText(R.string.common_following)

            viewBinding?.btnFollow?.background = CircleCornerStrokeDrawable()
            viewBinding?.btnFollow?.setTextColor(AppUIManager.uiProperty.textColor2)
        } else {
            viewBinding?.btnFollow?.setText(R.string.command_follow)

            viewBinding?.btnFollow?.setBackgroundColor(AppUIManager.uiProperty.themeColor)
            viewBinding?.btnFollow?.setTextColor(Color.BLACK)
        }
    }

    /**
     * If the app bar uses AppBarLayout.Behavior, a nonzero offset is reset to 0 so the header
     * shows fully expanded before the special-following state is checked.
     */
    open fun setUpUserLayout() {
        (viewBinding?.ablBlog?.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior?.let {
            if (it is AppBarLayout.Behavior) {
                if (it.topAndBottomOffset != 0) {
                    it.topAndBottomOffset = 0
                }
            }
        }

        checkSpecialFollowingState()
    }

    /**
     * Subclasses use this hook to show the current special-following state on the screen.
     */
    abstract fun checkSpecialFollowingState()

    /**
     * Subclasses use this hook to switch the special-following state when the notification button
     * is tapped.
     */
    abstract fun toggleSpecialFollowingState()

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v) {
            viewBinding?.btnUpdateNotification -> {
                // The introduction is offered before the state is toggled.
                v?.let { IntroduceManager.showSpecialFollowIntroduceIfNecessary(it) }

                toggleSpecialFollowingState()
            }
            else -> {
            }
        }
    }

    companion object {

        /**
         * The check and the change run on an io thread. A group that is already special-followed
         * is deleted, and false is emitted. Otherwise it is inserted with latestPost and true is
         * emitted. On the main thread, true sets the filled icon and plays the ring animation,
         * false sets the outline icon, and an error opens the upgrade screen.
         */
        fun toggleSpecialFollowingState(group: Any, latestPost: Any?,
                                        notificationBtn: ImageView?) {
            Observable.create<Boolean> {
                if (SpecialFollowing.checkSpecialFollow(group)) {
                    SpecialFollowing.deleteSpecialFollow(group)
                    it.onNext(false)
                } else {
                    // Without the pro version the number of special followings is limited and groups are not allowed
                    if (ProVersionManager.isProVersion.not() &&
                            (TeehubDatabase.getDatabase(). specialFollowingDao . getAllSpecialFollowingCount() > 5
                                    || group is Group)) {
                        // Without pro, the insert is refused when more than five special
                        // followings already exist or when the target is a Group. At a count of 5
                        // the insert still goes ahead and makes 6; the next attempt is refused.
                        // Any exception thrown inside this block also reaches the error consumer
                        // and so opens the upgrade screen.
                        it.onError(Throwable())
                    } else {
                        SpecialFollowing.insertSpecialFollowing(group, latestPost)
                        it.onNext(true)
                    }
                }
            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<Boolean> {
                        if (it) {
                            notificationBtn?.setImageResource(R.drawable.okmarcolib_ic_user_update_notification_full)
                            notificationBtn?.let { button ->
                                val animation = AnimationUtils.loadAnimation(button.context, R.anim.anim_ring)
                                button.startAnimation(animation)
                            }
                        } else {
                            notificationBtn?.setImageResource(R.drawable.okmarcolib_ic_user_update_notification)
                        }
                    }, Consumer { ex: Throwable? -> UpgradeToProActivity.show() })
        }

        /**
         * This only reads the state on an io thread and sets the matching icon on the main thread,
         * with no animation, so it suits refreshing the icon when the user layout is set up.
         */
        fun checkSpecialFollowingState(user: Any,
                                       notificationBtn: ImageView?) {
            Observable.create<Boolean> {
                if (SpecialFollowing.checkSpecialFollow(user)) {
                    it.onNext(true)
                } else {
                    it.onNext(false)
                }
            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<Boolean> {
                        if (it) {
                            notificationBtn?.setImageResource(R.drawable.okmarcolib_ic_user_update_notification_full)
                        } else {
                            notificationBtn?.setImageResource(R.drawable.okmarcolib_ic_user_update_notification)
                        }
                    })
        }
    }
}
