/*
 * Hosts the three Tumblr dashboard pages under a reworked toolbar. The title is hidden in favor of
 * three center tab buttons, a drawer button, a store link and an account switch button that only
 * pro users with saved accounts see. The account list is read on the io scheduler and applied on
 * the main thread. That subscription is held in compositeDisposable. onCreateFragmentAtIndex
 * builds the page for each index.
 */
package com.zenveria.teehub.tumblr.dashboard

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.utils.WebUtils
import com.zenveria.teehub.business.login.AccountManager
import com.zenveria.teehub.business.model.db.TeehubDatabase
import com.zenveria.teehub.business.model.db.TwitterAccount
import com.zenveria.teehub.common.ProVersionManager
import com.zenveria.teehub.common.fragment.BaseFragment
import com.zenveria.teehub.common.fragment.BaseTitlePageFragment
import com.zenveria.teehub.common.ui.setTextColor2
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.common.util.setAsLeftDrawer
import com.zenveria.teehub.common.util.setVisibleText
import com.zenveria.teehub.common.util.simple.SimpleCompletableObserver
import com.zenveria.teehub.special.SpecialFollowingUpdateListView
import com.zenveria.teehub.tumblr.dashboard.explore.TumblrExploreFragment
import com.zenveria.teehub.tumblr.dashboard.foryou.TumblrForYouPageFragment
import com.zenveria.teehub.tumblr.dashboard.timeline.TumblrTimelinePageFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TumblrDashboardFragment : BaseTitlePageFragment() {

    /**
     * Page 0 is the timeline page built by onCreateFragmentAtIndex, so the dashboard opens on it.
     */
    override var defaultPageIndex = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // customize & setup toolbar
        viewBinding?.commonToolbar?.let { toolBarBinding ->
            toolBarBinding.tvTitle.visibility = View.GONE

            // Button suffixes 0, 1, 2 carry the following, recommend and explore labels, the same
            // indices onCreateFragmentAtIndex uses for the timeline, for-you and explore pages.
            toolBarBinding.btnNavCenter1.setVisibleText(getString(R.string.common_dashboard_recommend))
            toolBarBinding.btnNavCenter0.setVisibleText(getString(R.string.common_dashboard_following))
            toolBarBinding.btnNavCenter2.setVisibleText(getString(R.string.app_explore))

            toolBarBinding.btnNavMainLeft.setAsLeftDrawer()
            toolBarBinding.btnNavMainRight1.setTextColor2()
            toolBarBinding.btnNavMainRight1.setOnClickListener {
                WebUtils.openUrl("https://store.example/")
            }
            // Hidden up front; the account query below shows it only when saved accounts exist and
            // the pro version is active.
            toolBarBinding.btnNavMainRight.visibility = View.GONE
            // account switch button, only for pro users with saved accounts
            compositeDisposable.add(
                    Observable.create<List<TwitterAccount>> {
                        // The account list is emitted once, and only when it is non-null, and the
                        // stream never completes, so a null result leaves the button hidden.
                        TeehubDatabase.getDatabase().myAccountDao.getAllAccounts()?.let(it::onNext)
                    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe { userList ->
                                if (userList.isNullOrEmpty() || !ProVersionManager.isProVersion) {
                                    toolBarBinding.btnNavMainRight.visibility = View.GONE
                                } else {
                                    toolBarBinding.btnNavMainRight.visibility = View.VISIBLE
                                    // Insets the switch icon by 11dp on every side.
                                    toolBarBinding.btnNavMainRight.setPadding(ScreenTools.dip2px(11), ScreenTools.dip2px(11),
                                            ScreenTools.dip2px(11), ScreenTools.dip2px(11))
                                    toolBarBinding.btnNavMainRight.setImageResource(R.drawable.ic_account_switch)
                                    toolBarBinding.btnNavMainRight.setTextColor2()
                                    toolBarBinding.btnNavMainRight.setOnClickListener {
                                        // Tapping logs into the first account in the list;
                                        // onComplete is empty, so this screen takes no action
                                        // after the switch.
                                        AccountManager.loginAccount(userList.first())
                                                .subscribe(object : SimpleCompletableObserver() {
                                                    override fun onComplete() {
                                                    }
                                                })
                                    }
                                }
                            })

            // header buttons
            listOf(toolBarBinding.btnNavCenter0, toolBarBinding.btnNavCenter1, toolBarBinding.btnNavCenter2).forEach {
                // All three tab buttons get 18sp text.
                it.textSize = 18F
            }

            // also add following today's update view
            toolBarBinding.llRoot.addView(SpecialFollowingUpdateListView(requireContext()).apply {
                // Inserted at child index 1 of the toolbar root, at full width and 100dp high.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenTools.dip2px(100F))
            }, 1)
        }

        // A limit of 4 is above the 3 pages that exist, so every page stays created once the pager
        // has loaded it.
        viewBinding?.viewPager?.offscreenPageLimit = 4
    }

    override fun onCreateFragmentAtIndex(index: Int): BaseFragment {
        // Index 1, and any index other than 0 or 2, falls to the for-you page.
        return when (index) {
            0 -> TumblrTimelinePageFragment()
            2 -> TumblrExploreFragment()
            else -> TumblrForYouPageFragment()
        }
    }

    override fun fragmentPageCount() = 3
}
