/*
 * Shows users from the people discovery request as a grid whose column count follows screen width.
 * Creating the view model starts a cached load, and a switch of its loading state to REFRESHING
 * starts a load that skips the cache. Each load stores the users in peopleDiscovery, sets the
 * state to SUCCEEDED and rebuilds the Litho list, whose section reads that field. Follow events
 * mark the user in place before a rebuild.
 */
package com.zenveria.teehub.guide

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.litho.sections.Section
import com.facebook.litho.sections.SectionContext
import com.facebook.litho.sections.widget.GridRecyclerConfiguration
import com.facebook.litho.sections.widget.RecyclerConfiguration
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.business.model.User
import com.zenveria.teehub.common.fragment.BaseLithoListFragment
import com.zenveria.teehub.common.rxbus.Event
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.h5.getEntryItemList
import com.zenveria.teehub.h5.getEntryItemUserId
import kotlin.math.floor

class TwitterExploreUserFragment :
    BaseLithoListFragment<User, TwitterExploreUserViewModel>() {
    override var recyclerViewTopPadding = 0
    override var createLithoComponentOnResume = true
    override val destroyOnHidden = true
    /**
     * Null until the first successful load; the section then gets no list and shows only its
     * footer.
     */
    var peopleDiscovery: MutableList<User>? = null

    override fun onCreateViewModel(): TwitterExploreUserViewModel? {
        val viewModel = super.onCreateViewModel()
        if (viewModel != null) {
            loadData(false)
            viewModel.loadingStateLiveData.observe(this) { state ->
                if (state == BaseViewModel.ViewModelLoadingState.REFRESHING) {
                    loadData(true)
                }
            }
        }
        return viewModel
    }

    override fun onReceiveNotification(event: Event?) {
        super.onReceiveNotification(event)
        // The cookie event reloads with the cache allowed, since loadData defaults ignoreCache to
        // false.
        if (event?.eventName == "EVENT_TWITTER_COOKIE_IS_READY") {
            loadData()
        } else if (event?.eventName == "EVENT_FOLLOW_USER_SUCCESS") {
            val user = event.getObject() as? User
            if (user != null) {
                user.isFollowing = true
                // filter builds a separate list, so replacing entries in peopleDiscovery does not
                // change the collection being iterated; matches by id_str get the event's user
                // object, already marked as following.
                peopleDiscovery?.filter { it.id_str == user.id_str }?.forEach { discoveryUser ->
                    val index = peopleDiscovery?.indexOf(discoveryUser)
                    if (index != null && index >= 0) {
                        peopleDiscovery?.set(index, user)
                    }
                }
                // Rebuilding hands the section a fresh copy of the updated list.
                onCreateLithoListView()
            }
        }
    }

    /**
     * Flattens entries into users in entry order. Item ids missing from userMap are dropped, and
     * duplicates are kept. On error the stack trace prints and the loading state is ended there,
     * because the completion callback does not run after an error.
     */
    private fun loadData(ignoreCache: Boolean = false) {
        val d = TwitterRequest.getPeopleDiscovery(ignoreCache).subscribe({ h5 ->
            h5?.let {
                val users = mutableListOf<User>()
                h5.entryList?.forEach { entry ->
                    entry.getEntryItemList()?.forEach { footItem ->
                        val id = footItem.getEntryItemUserId()
                        if (id != null) {
                            h5.userMap?.get(id)?.let { user ->
                                users.add(user)
                            }

                        }
                    }
                }
                peopleDiscovery = users
            }
        }, {
            it.printStackTrace()
            viewModel?.loadingStateLiveData?.value =
                BaseViewModel.ViewModelLoadingState.SUCCEEDED
            onCreateLithoListView()
        }, {
            viewModel?.loadingStateLiveData?.value =
                BaseViewModel.ViewModelLoadingState.SUCCEEDED
            onCreateLithoListView()
        })
        compositeDisposable.add(d)
    }

    override fun onCreateSection(c: SectionContext): Section {
        // toMutableList gives the section a copy, so later edits to peopleDiscovery reach the
        // screen only through another rebuild; viewModel must be set by now.
        return TwitterExploreUserListSection.create(c).dataList(peopleDiscovery?.toMutableList())
            .viewModel(viewModel!! as TwitterExploreUserViewModel).build()
    }

    override fun onCreateRecyclerConfiguration(): RecyclerConfiguration {
        // Column count is the screen width divided by the pixel width of 80 dp, rounded down: with
        // a width of 1080 and dip2px(80) returning 240, 1080 / 240 = 4.5 gives 4 columns.
        return GridRecyclerConfiguration.create().orientation(LinearLayoutManager.VERTICAL)
            .numColumns(floor(ScreenTools.screenWidth.toFloat() / ScreenTools.dip2px(80)).toInt()).build()
    }

    override fun onCreateDecoration(): RecyclerView.ItemDecoration? = null
}
