package com.zenveria.teehub.twitter

import com.zenveria.teehub.common.fragment.BaseFragment
import android.os.Bundle
import android.view.View
import com.zenveria.teehub.business.dashboard.DashboardTweetThumbnailListFragment
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.ui.setTextColor3
import com.zenveria.teehub.litho.DashboardTweetLithoListFragment

/**
 * Dashboard version of the list/thread switcher that supplies a thumbnail fragment and a Litho
 * fragment over one shared view model. It also turns the top bar into a show-only-media toggle,
 * hiding the other buttons. Flipping the switch stores the choice in the view model and forces the
 * current data and loading state to be pushed out again.
 */
open class DashboardTweetListThreadFragment: TweetListThreadFragment<DashboardTweeViewModel>() {
    /**
     * Created lazily on first request and copies the view model at that moment, so viewModel must
     * already be set when getListFragment or getThreadFragment is first called.
     */
    private val dashboardListFragment: DashboardTweetThumbnailListFragment by lazy {
        DashboardTweetThumbnailListFragment().apply {
            viewModel = this@DashboardTweetListThreadFragment.viewModel
        }
    }
    private val dashboardThreadFragment: DashboardTweetLithoListFragment by lazy {
        DashboardTweetLithoListFragment().apply {
            viewModel = this@DashboardTweetListThreadFragment.viewModel
        }
    }

    override fun getListFragment(): BaseFragment = dashboardListFragment
    override fun getThreadFragment(): BaseFragment = dashboardThreadFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 推特 - 显示仅媒体, 移除其他几个按钮
        viewBinding?.btnMore?.visibility = View.GONE
        viewBinding?.btnSpecialFollowing?.visibility = View.GONE
        viewBinding?.tvShowOnlyMedia?.visibility = View.VISIBLE
        viewBinding?.switchFilter?.visibility = View.VISIBLE
        viewBinding?.tvShowOnlyMedia?.run {
            setTextColor3()
        }
        viewBinding?.llTopBar?.run {
            setBackgroundColor(AppUIManager.uiProperty.secondBackgroundColor)
        }
        // Assigning allDataList and the loading state back to themselves re-runs their setters.
        // LiveData's setValue notifies observers even for an unchanged value, so dependent views
        // refresh under the new showOnlyMedia.
        viewBinding?.switchFilter?.setOnCheckedChangeListener { _, isChecked ->
            viewModel?.showOnlyMedia = isChecked
            /// 设置数据
            viewModel?.allDataList = viewModel?.allDataList
            viewModel?.loadingStateLiveData.run {
                this?.value = viewModel?.loadingStateLiveData?.value
            }
        }
    }

    override fun onViewModelCreated(viewModel: DashboardTweeViewModel) {
        super.onViewModelCreated(viewModel)
        // Shows the stored preference. If the listener is already attached and the value differs,
        // the listener fires and writes the same value back, which the showOnlyMedia setter
        // ignores.
        viewBinding?.switchFilter?.isChecked = viewModel.showOnlyMedia
    }

}
