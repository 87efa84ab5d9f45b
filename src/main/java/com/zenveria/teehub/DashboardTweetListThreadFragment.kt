/*
 * Shows the dashboard tweet screen as a list plus a thread view. It supplies the base
 * TweetListThreadFragment with a thumbnail list fragment and a Litho list fragment, each built
 * once and bound to this fragment's view model. The top bar is reworked: the more and
 * special-following buttons are hidden and a show-only-media switch is shown. The switch and the
 * view model's showOnlyMedia flag are kept in step in both directions.
 */
package com.zenveria.teehub

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton

import com.zenveria.okmarcolib.ui.AppUIManager
import com.zenveria.okmarcolib.ui.setTextColor3
import com.zenveria.teehub.business.dashboard.DashboardTweetThumbnailListFragment
import com.zenveria.teehub.litho.DashboardTweetLithoListFragment

class DashboardTweetListThreadFragment : TweetListThreadFragment<DashboardTweeViewModel>() {

    /**
     * Built on first access and reused afterwards; viewModel is read at that moment, so the view
     * model must be set before the base first asks for this fragment.
     */
    private val listFragment by lazy {
        val fragment = DashboardTweetThumbnailListFragment()
        fragment.viewModel = viewModel
        fragment
    }

    private val threadFragment by lazy {
        val fragment = DashboardTweetLithoListFragment()
        fragment.viewModel = viewModel
        fragment
    }

    override fun getListFragment(): DashboardTweetThumbnailListFragment {
        return listFragment
    }

    override fun getThreadFragment(): DashboardTweetLithoListFragment {
        return threadFragment
    }

    /**
     * Syncs the switch from the view model's flag; if the view is not created yet, viewBinding is
     * null and nothing is set.
     */
    override fun onViewModelCreated(viewModel: DashboardTweeViewModel) {
        super.onViewModelCreated(viewModel)

        viewBinding?.switchFilter?.isChecked = viewModel.showOnlyMedia
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the thread screen's other top-bar controls and shows the media filter label and
        // switch in their place.
        this.viewBinding?.btnMore?.visibility = View.GONE
        this.viewBinding?.btnSpecialFollowing?.visibility = View.GONE
        this.viewBinding?.tvShowOnlyMedia?.visibility = View.VISIBLE
        this.viewBinding?.switchFilter?.visibility = View.VISIBLE
        this.viewBinding?.tvShowOnlyMedia?.setTextColor3()
        this.viewBinding?.llTopBar?.setBackgroundColor(AppUIManager.uiProperty.getSecondBackgroundColor())
        this.viewBinding?.switchFilter?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Stores the new flag first so the re-assignments below already see it.
                viewModel?.showOnlyMedia = isChecked
                // allDataList and the loading state are set to their current values; for the
                // LiveData this notifies observers again, so the lists redraw with the new filter
                // without a reload.
                viewModel?.allDataList = viewModel?.allDataList
                viewModel?.loadingStateLiveData?.value = viewModel?.loadingStateLiveData?.value
            }
        })
    }

}
