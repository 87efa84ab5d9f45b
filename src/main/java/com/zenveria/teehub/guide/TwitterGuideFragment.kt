/*
 * Builds the guide screen as a grid from three independent feeds: discovered people, an all-trend
 * guide and a topic guide. Each feed is stored in a field and then followed by a section rebuild.
 * A cookie-ready event triggers a load, and so does the view model entering REFRESHING, which
 * ignores the cache. The people request finishes or fails before the two trend requests start. A
 * follow event patches the people list in place, and every subscription goes into
 * compositeDisposable.
 */
package com.zenveria.teehub.guide

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.litho.sections.Section
import com.facebook.litho.sections.SectionContext
import com.facebook.litho.sections.widget.GridRecyclerConfiguration
import com.facebook.litho.sections.widget.RecyclerConfiguration
import com.google.gson.JsonObject
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.business.model.User
import com.zenveria.teehub.common.fragment.BaseLithoListFragment
import com.zenveria.teehub.common.rxbus.Event
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.h5.H5TweetResultModel
import com.zenveria.teehub.h5.getEntryItemList
import com.zenveria.teehub.h5.getEntryItemUserId
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import kotlin.math.floor

class TwitterGuideFragment : BaseLithoListFragment<Tweet, GuideViewModel>() {

    var hotTweetList: List<Tweet>? = null
    var peopleDiscovery: MutableList<User>? = null
    var allTrendJson: JsonObject? = null

    override var createLithoComponentOnResume = true
    override val destroyOnHidden = true
    override var recyclerViewTopPadding = 0
    var hasLoadDta = false

    var guideJson: JsonObject? = null

    /**
     * The rebuild and trend fetch run in the completion Action. An error ends the loading state,
     * rebuilds and still fetches the trends, which do not depend on the people.
     */
    private fun loadData(ignoreCache: Boolean = false) {
        // Each entry's item ids are flattened in order into users from userMap, and ids missing
        // from the map are skipped. The result replaces the whole list, and this step alone does
        // not redraw.
        this.compositeDisposable.add(TwitterRequest.getPeopleDiscovery(ignoreCache).subscribe(Consumer<H5TweetResultModel> { model ->
            if (model is H5TweetResultModel) {
                val allUserList = mutableListOf<User>()
                val entryList = model.entryList
                entryList?.forEach { entry ->
                    val itemList = entry.getEntryItemList()
                    itemList?.forEach { item ->
                        val userId = item.getEntryItemUserId()
                        if (userId != null) {
                            val user = model.userMap?.get(userId)
                            if (user != null) {
                                allUserList.add(user)
                            }
                        }
                    }
                }
                this.peopleDiscovery = allUserList
            }
        }, Consumer<Throwable> {
            viewModel?.loadingStateLiveData?.value = BaseViewModel.ViewModelLoadingState.SUCCEEDED
            onCreateLithoListView()
            loadAllTrend(ignoreCache)
        }, Action {
            viewModel?.loadingStateLiveData?.value = BaseViewModel.ViewModelLoadingState.SUCCEEDED
            onCreateLithoListView()
            // 获取大家还在关注的趋势
            loadAllTrend(ignoreCache)
        }))
    }

    private fun loadAllTrend(ignoreCache: Boolean = false) {
        // Both guide requests run at once and each rebuilds on arrival, so the section can render
        // with only one of them loaded.
        this.compositeDisposable.add(TwitterRequest.getTwitterGuide(allTrend = true, ignoreCache = ignoreCache).subscribe(Consumer {
            this.allTrendJson = it
            onCreateLithoListView()
        }))
        // The guide without a candidate source holds the topics.
        this.compositeDisposable.add(TwitterRequest.getTwitterGuide(ignoreCache = ignoreCache).subscribe(Consumer {
            this.guideJson = it
            onCreateLithoListView()
        }))
    }

    override fun onCreateViewModel(): GuideViewModel? {
        val viewModel = super.onCreateViewModel()
        // Only REFRESHING starts a load. loadData then sets SUCCEEDED itself, which ends the
        // refresh.
        viewModel?.loadingStateLiveData?.observe(this, Observer {
            if (it == BaseViewModel.ViewModelLoadingState.REFRESHING) {
                loadData(true)
            }
        })
        return viewModel
    }

    override fun onReceiveNotification(event: Event?) {
        super.onReceiveNotification(event)
        if (event?.eventName == "EVENT_TWITTER_COOKIE_IS_READY") {
            loadData(false)
        } else if (event?.eventName == "EVENT_FOLLOW_USER_SUCCESS") {
            // Each discovered user with the same id_str is replaced by the followed object, which
            // is marked as following so the grid shows the new state.
            val followedUser = event.getObject() as? User?
            if (followedUser != null) {
                followedUser.isFollowing = true
                val followedId = followedUser.id_str
                // filter builds a separate list first, so set() changes peopleDiscovery without
                // changing the list being iterated.
                peopleDiscovery?.filter {
                    it.id_str == followedId
                }?.forEach { oldUser ->
                    peopleDiscovery?.let { list ->
                        val index = list.indexOf(oldUser)
                        if (index >= 0) {
                            peopleDiscovery?.set(index, followedUser)
                        }
                    }
                }
                onCreateLithoListView()
            }
        }
    }

    override fun onCreateRecyclerConfiguration(): RecyclerConfiguration {
        // Each column is at least 80 dp wide. For example, a 1080 px screen where dip2px(80f) is
        // 240 gives floor(4.5) = 4 columns.
        var spanCount = floor(ScreenTools.screenWidth.toFloat() / ScreenTools.dip2px(80f)).toInt()
        return GridRecyclerConfiguration.create().orientation(LinearLayoutManager.VERTICAL).numColumns(spanCount).build()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreateSection(c: SectionContext): Section {
        // A fresh copy of peopleDiscovery is passed on each build. viewModel must already exist
        // here, or the !! throws.
        return TwitterGuideSection.create(c).hotTweetList(hotTweetList).guideJson(guideJson).allTrendJson(allTrendJson).peopleDiscovery(peopleDiscovery?.toMutableList()).viewModel(viewModel!!).build()
    }

    override fun onCreateDecoration(): RecyclerView.ItemDecoration? {
        return null
    }
}
