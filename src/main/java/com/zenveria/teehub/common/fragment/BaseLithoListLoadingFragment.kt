/*
 * Swaps the parent's layout for FragmentBaseListBinding, removing its smartRefreshLayout and
 * placing the shared LithoView in flRoot while keeping a reference to the loading indicator. Once
 * the view model exists, every loading-state change hides the indicator, then shows it only while
 * refreshing with no displayed data.
 */
package com.zenveria.teehub.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.databinding.FragmentBaseListBinding

abstract class BaseLithoListLoadingFragment<T, VM : BaseViewModel<T>> : BaseLithoListFragment<T, VM>() {

    var loadingIndicatorView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // An existing view is returned as-is, skipping inflation and the parent's onCreateView.
        if (view != null) return view // reuse the existing view instead of recreating it.
        val binding = FragmentBaseListBinding.inflate(inflater, container, false).apply {
            flRoot.removeView(smartRefreshLayout)
            flRoot.addView(lithoView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
            loadingIndicatorView = loadingIndicator
        }
        return binding.root
    }

    override fun onViewModelCreated(viewModel: VM) {
        super.onViewModelCreated(viewModel)
        // observe the loading indicator view
        viewModel.loadingStateLiveData.observe(this) { state ->
            loadingIndicatorView?.visibility = View.GONE
            // display the loading indicator view when refreshing without any data.
            if (state == BaseViewModel.ViewModelLoadingState.REFRESHING) {
                // A null or empty list counts as no data; refreshing with, say, 3 items keeps the
                // indicator hidden.
                if ((viewModel.displayDataListLiveData.value as Collection<*>?).isNullOrEmpty()) {
                    loadingIndicatorView?.visibility = View.VISIBLE
                }
            }
        }
    }
}
