/*
 * Shows paged user search results from a UserSearchViewModel, with pull-to-refresh turned off. A
 * keyword from the arguments seeds the view model, and each keyword change clears the stored list;
 * the reload runs at once only if this page is resumed, otherwise onResume starts it when the page
 * becomes current with nothing shown.
 */
package com.zenveria.teehub.business.search

import android.os.Bundle
import android.view.View
import com.zenveria.teehub.business.model.User
import com.zenveria.teehub.common.component.WrapLinearLayoutManager
import com.zenveria.teehub.common.fragment.BaseXMLListViewFragment

class UserSearchResultListFragment : BaseXMLListViewFragment<User, UserSearchViewModel, SearchUserAdapter, WrapLinearLayoutManager>() {

    override fun onCreateLayoutManager(): WrapLinearLayoutManager {
        return WrapLinearLayoutManager(requireContext())
    }

    override fun onCreateAdapter(): SearchUserAdapter {
        return SearchUserAdapter()
    }

    override val viewModelBaseOnActivity: Boolean
        get() = true
    override var loadDataOnResume: Boolean = false

    override fun onViewModelCreated(viewModel: UserSearchViewModel) {
        super.onViewModelCreated(viewModel)
        viewModel.keyWordLiveData.value = arguments?.getString("search_key_word")
        // LiveData delivers its latest value to a new observer once the fragment starts, so the
        // seeded keyword also runs this callback; the fragment is not resumed yet then, leaving
        // the first request to onResume.
        viewModel.keyWordLiveData.observe(this, {
            viewModel.allDataList = ArrayList()
            if (this.isResumed) {
                viewBinding?.loadingIndicator?.visibility = View.VISIBLE
                viewModel.refresh()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.smartRefreshLayout?.setEnableRefresh(false)
    }

    override fun onResume() {
        super.onResume()
        // Skips reloading when results are already displayed, so returning to this tab keeps them.
        if (viewModel?.displayDataListLiveData?.value.isNullOrEmpty()) {
            if (!viewModel?.keyWordLiveData?.value.isNullOrEmpty()){
                viewBinding?.loadingIndicator?.visibility = View.VISIBLE
                viewModel?.refresh()
            }
        }
    }
}
