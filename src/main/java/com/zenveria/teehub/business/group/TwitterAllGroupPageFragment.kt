/*
 * Shows a user's Twitter lists (groups) as a scrollable row of pill-shaped tabs above a pager that
 * holds one TwitterGroupPageFragment per group. When the view is created, the fragment styles the
 * header and watches two database counts that control the new-group badge and the find-group
 * button. It then adds an invisible web view and asks it for the list-timeline API URL before it
 * loads groups. Group results are applied at once if the fragment is resumed, and otherwise wait
 * for onResume through reloadViewPagerOnResume. Every Rx subscription goes into
 * compositeDisposable.
 */
package com.zenveria.teehub.business.group

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import com.google.android.material.tabs.TabLayout
import com.zenveria.teehub.R
import com.zenveria.teehub.business.model.Group
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.business.model.db.TeehubDatabase
import com.zenveria.teehub.common.ProVersionManager
import com.zenveria.teehub.common.component.DismissPopupWindowViewPager
import com.zenveria.teehub.common.component.RoundCornerViewOutlineProvider
import com.zenveria.teehub.common.component.ThemeCircleCornerDrawable
import com.zenveria.teehub.common.component.WrapFragmentPageAdapter
import com.zenveria.teehub.common.fragment.BaseViewBindingFragment
import com.zenveria.teehub.common.fragment.childFragmentManagerOrNull
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.rxbus.Event
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.ui.setTextColor2
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.common.util.setAsLeftDrawer
import com.zenveria.teehub.common.util.simple.BaseObserver
import com.zenveria.teehub.databinding.ActivityGroupBinding
import com.zenveria.teehub.databinding.LayoutGroupTabBinding
import com.zenveria.teehub.twitter.TwitterWebUrlHelper
import com.zenveria.teehub.twitter.TwitterWebUrlWebView

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Group List Page
 */
class TwitterAllGroupPageFragment : BaseViewBindingFragment<ActivityGroupBinding>() {

    /**
     * Passed unchanged to TwitterRequest.getGroupList on every load.
     */
    var userId: String? = null

    /**
     * Holds the latest result from loadData. The pager adapter and the tab setup read this field
     * directly, so replacing it changes what the adapter returns on its next getCount or getItem
     * call.
     */
    var groupList: List<Group> = listOf()

    override val destroyOnHidden: Boolean get() = true

    /**
     * Stays null when no context is available in onViewCreated, and then
     * loadWebUrlIfNeededAndLoadData is never called.
     */
    var urlWebView: TwitterWebUrlWebView? = null

    override val layoutResourceId = R.layout.activity_group

    /**
     * Created once per fragment and reused across pager rebuilds. The indicator is removed because
     * the selected tab is shown by swapping its custom view's background instead.
     */
    private val tabLayout: TabLayout by lazy {
        TabLayout(requireContext()).apply {
            tabMode = TabLayout.MODE_SCROLLABLE
            tabGravity = TabLayout.GRAVITY_FILL
            setSelectedTabIndicator(null)
            clipChildren = true
        }
    }

    /**
     * ignoreCache is forwarded to the request. onNext stores the list before checking state, so a
     * deferred rebuild in onResume finds the data already in groupList.
     */
    private fun loadData(ignoreCache: Boolean = false) {
        TwitterRequest.getGroupList(userId, ignoreCache)
            .subscribe(object : BaseObserver<List<Group>>() {
                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onNext(list: List<Group>) {
                    groupList = list
                    // Views are rebuilt only while the fragment is resumed. Otherwise the rebuild
                    // is flagged and done once in onResume.
                    if (isResumed) {
                        loadGroupListComplete(list)
                    } else {
                        reloadViewPagerOnResume = true
                    }
                }
            })
    }

    /**
     * Cleared before the rebuild, so each pending result triggers exactly one rebuild.
     */
    var reloadViewPagerOnResume = false
    override fun onResume() {
        super.onResume()
        if (reloadViewPagerOnResume) {
            reloadViewPagerOnResume = false
            loadGroupListComplete(groupList)
        }
    }

    override fun onReceiveNotification(event: Event?) {
        super.onReceiveNotification(event)
        // A subscription change fetches the groups again while bypassing the cache.
        if (event?.eventName == "EVENT_TWITTER_SUBSCRIPTION_CHANGE") {
            loadData(true)
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            appBarLayout.setBackgroundColor(AppUIManager.uiProperty.backgroundColor)
            btnNavMainLeft.setAsLeftDrawer()
            tvTitle.setTextColor(AppUIManager.uiProperty.textColor2)
            flTabContainer.setBackgroundColor(AppUIManager.uiProperty.backgroundColor)
            // -1 is MATCH_PARENT. The container clips the tab layout to a rounded outline with
            // radius 17.5f.
            flTabContainer.addView(tabLayout, ViewGroup.LayoutParams(-1, -1))
            flTabContainer.clipToOutline = true
            flTabContainer.outlineProvider = RoundCornerViewOutlineProvider(17.5f)
            // Swaps the tab's look on selection changes: the selected tab gets a theme pill and
            // black text, and an unselected tab gets the stroked pill and textColor2.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.customView?.background = ThemeCircleCornerDrawable()
                    tab?.customView?.findViewById<TextView>(R.id.tv_group_name)?.setTextColor(ResourceUtil.getColor(R.color.textBlack))
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.customView?.background = AppUIManager.uiProperty.circleCornerWithStrokeDrawable
                    tab?.customView?.findViewById<TextView>(R.id.tv_group_name)?.setTextColor2()
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
            btnFindGroup.setTextColor2()
        }

        TeehubDatabase.getDatabase()
            .groupDao
            .newGroupCount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The badge appears only when the count is above zero and the pro version is
                // active. The text is updated in either case.
                viewBinding?.tvNewGroupCount?.visibility = if (it > 0 && ProVersionManager.isProVersion) View.VISIBLE else View.GONE
                viewBinding?.tvNewGroupCount?.text = it.toString()
            }
            .also { compositeDisposable.add(it) }

        TeehubDatabase.getDatabase()
            .groupDao
            .allGroupCount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The find-group button is shown only when at least one group is stored.
                viewBinding?.btnFindGroup?.visibility = if (it > 0) View.VISIBLE else View.GONE
            }
            .also { compositeDisposable.add(it) }

        viewBinding?.btnFindGroup?.setOnClickListener {
            startActivity(Intent(activity, GroupListActivity::class.java))
        }

        // Invisible web view used to resolve the web API url before loading groups
        context?.also {
            // Inserted at index 0 so it sits behind the other children of flRoot, 500 px tall.
            // Alpha 0 hides it while it still takes part in layout.
            val webView = TwitterWebUrlWebView(it)
            viewBinding?.flRoot?.addView(webView, 0, FrameLayout.LayoutParams(-1, 500))
            webView.alpha = 0f
            urlWebView = webView
            loadWebUrlIfNeededAndLoadData()
        }
    }

    private fun loadWebUrlIfNeededAndLoadData() {
        // If a full URL is already known, the URL is requested without a callback and groups load
        // at once. If not, loading waits for the callback and runs only when the URL is non-empty,
        // so a null or empty result leaves the loading view in place.
        val url = TwitterWebUrlHelper.getFullUrl("ListLatestTweetsTimeline")
        if (url != null) {
            urlWebView?.getWebApiUrl(
                apiTag = "ListLatestTweetsTimeline",
                pageUrl = "https://twitter.com/i/lists/1207354259852820480"
            )
            loadData()
        } else {
            urlWebView?.getWebApiUrl(
                apiTag = "ListLatestTweetsTimeline",
                pageUrl = "https://twitter.com/i/lists/1207354259852820480"
            ) {
                if (!it.isNullOrEmpty()) {
                    loadData()
                }
            }
        }
    }

    /**
     * Hides the loading view in both branches. The parameter shadows the field, and
     * onCreateViewPager reads the field. From onNext the two hold the same list.
     */
    fun loadGroupListComplete(groupList: List<Group>?) {
        viewBinding?.loadingView?.visibility = View.GONE
        if (!groupList.isNullOrEmpty()) {
            viewBinding?.flTabContainer?.visibility = View.VISIBLE
            viewBinding?.tvTitle?.visibility = View.INVISIBLE
            onCreateViewPager()
        } else {
            viewBinding?.flTabContainer?.visibility = View.GONE
            viewBinding?.tvTitle?.visibility = View.VISIBLE
            // The old pager's adapter reads the now empty groupList, so the pager and its pages go.
            viewBinding?.viewPagerContainer?.removeAllViews()
            // commitNow removes each child page before the method returns.
            childFragmentManagerOrNull()?.apply { fragments.forEach { beginTransaction().remove(it).commitNow() } }
        }
    }

    /**
     * Returns early on an empty list. Old child fragments are removed synchronously before the new
     * pager is added. The new pager reuses the view id R.id.view_pager, so FragmentPagerAdapter
     * would otherwise find and reattach the old pages by tag instead of creating new ones.
     */
    private fun onCreateViewPager() {
        if (groupList.isEmpty()) return
        childFragmentManagerOrNull()?.also { transaction ->
            val fragments = transaction.fragments
            fragments.forEach {
                transaction.beginTransaction().remove(it).commitNow()
            }
            viewBinding?.viewPagerContainer?.removeAllViews()
            val context = requireContext()
            val viewPager = DismissPopupWindowViewPager(context).also {
                // FragmentPagerAdapter needs its container to have an id.
                it.id = R.id.view_pager
                viewBinding?.viewPagerContainer?.addView(it, ViewGroup.LayoutParams(-1, -1))
            }
            // Linked before the adapter is set, so the TabLayout fills its tabs when the adapter
            // is assigned.
            tabLayout.setupWithViewPager(viewPager)
            viewPager.adapter =
                object : WrapFragmentPageAdapter(transaction, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                    override fun getCount(): Int {
                        // The count is capped at 10. For example, with 14 groups there are 10 tabs
                        // and pages, and groups at index 10 and above are not shown.
                        return groupList.size.coerceAtMost(10)
                    }

                    override fun getItem(position: Int): Fragment {
                        return TwitterGroupPageFragment.newInstance(group = groupList[position])
                    }
                }
            viewPager.currentItem = 0
            // Makes the default tab backgrounds transparent so that only the custom view's pill
            // drawable is visible.
            for (i in 0 until tabLayout.tabCount) {
                tabLayout.getTabAt(i)?.view?.setBackgroundColor(Color.TRANSPARENT)
            }
            // tabCount equals the adapter's count, at most 10, so groupList[i] stays in range
            // while the list is unchanged.
            for (i in 0 until tabLayout.tabCount) {
                tabLayout.getTabAt(i)?.also { tab ->
                    val tabBinding = LayoutGroupTabBinding.inflate(LayoutInflater.from(context), tabLayout, false).apply {
                        tvGroupName.setTextColor2()
                        tvGroupName.text = groupList[i].name
                        root.background = AppUIManager.uiProperty.circleCornerWithStrokeDrawable
                        OkHoGlideUtil.loadImageIntoView(
                            imageView = ivGroupIcon,
                            url = groupList[i].user?.avatarLargeUrl,
                            placeholder = AppUIManager.uiProperty.avatarPlaceHolderDrawable,
                            circleCrop = true
                        )
                        // After the first layout, adds 15dp of right padding to the tab's parent
                        // view to space the pills apart. The listener then removes itself, so the
                        // padding is applied only once.
                        root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                ((root.parent as? ViewGroup)?.apply {
                                    setPadding(
                                        0, 0,
                                        ScreenTools.dip2px(15f),
                                        0
                                    )
                                })
                                root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            }
                        })
                        // Tab 0 is already selected before its custom view is attached, so the
                        // selection listener never styles it. Its selected look is set here by
                        // hand.
                        if (i == 0) {
                            root.background = ThemeCircleCornerDrawable()
                            tvGroupName.setTextColor(ResourceUtil.getColor(R.color.textBlack))
                        }
                    }
                    tab.customView = tabBinding.root
                }
            }
        }
    }
}
