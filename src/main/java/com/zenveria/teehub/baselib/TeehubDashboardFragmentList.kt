/*
 * Base for a dashboard list screen that loads cached items first and then remote items, through a
 * view model of type VM that the subclass creates. setUpViewPager clears the view model's list and
 * starts the cached load. The subclass reports back through loadDataFromLocalComplete, which
 * triggers the remote load, and then through loadPostFromRemoteComplete or onLoadError. When
 * cached items exist, fresh remote items are not merged silently: the leading new ones are offered
 * through a new-post button that slides in and hides itself after three seconds. The view model's
 * allDataList is the shared state that every step reads or replaces.
 */
package com.zenveria.teehub.baselib

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.zenveria.teehub.R
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.fragment.BaseTitlePageFragment
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.common.util.setVisibleText
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.databinding.FragmentBaseTitlePageBinding
import java.util.ArrayList
import java.util.Locale

abstract class TeehubDashboardFragmentList<T, VM : BaseViewModel<T>> : BaseTitlePageFragment() {
    var viewModel: VM? = null
    /**
     * Held as one instance so the same callback can be posted with a delay and later removed when
     * the button is tapped.
     */
    private val hideNewPostBtnRunnable = Runnable { hideNewPostBtn() }

    open val newPostResourceId: Int = R.string.app_new_post
    open val newPostCountResourceId: Int = R.string.app_new_post_count

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Created before the superclass setup runs, so the view model already exists for anything
        // done inside super.onViewCreated.
        viewModel = onCreateViewModel()
        super.onViewCreated(view, savedInstanceState)

        // setup UI components by default
        viewBinding?.commonToolbar?.tvTitle?.setVisibleText(R.string.left_menu_item_dashboard)

        viewBinding?.loadingIndicator?.let {
            it.indeterminateDrawable?.setColorFilter(
                ContextCompat.getColor(BaseApplication.shareApplicationContext, R.color.colorYellow),
                PorterDuff.Mode.SRC_IN
            )
        }

        // Retry hides itself, shows the spinner again and repeats only the remote load, so the
        // cached list is kept.
        viewBinding?.btnRetry?.setOnClickListener {
            viewBinding?.btnRetry?.visibility = View.GONE
            viewBinding?.loadingIndicator?.visibility = View.VISIBLE
            loadRemoteData()
        }

        viewBinding?.commonToolbar?.btnNavMainRight?.setOnClickListener { v -> searchBtnClicked(v) }
    }

    abstract fun onCreateViewModel(): VM

    override fun setUpViewPager() {
        viewBinding?.loadingIndicator?.visibility = View.VISIBLE
        // Resets the list before each cache load so results from an earlier load are not compared
        // against.
        viewModel?.allDataList = ArrayList()
        loadCachedData()
        super.setUpViewPager()
    }

    /**
     * The base versions only mark the view model as refreshing; overrides start the real load and
     * report back through the completion methods below.
     */
    open fun loadCachedData() {
        viewModel?.loadingStateLiveData?.value =
            BaseViewModel.ViewModelLoadingState.REFRESHING
    }

    open fun loadRemoteData() {
        viewModel?.loadingStateLiveData?.value =
            BaseViewModel.ViewModelLoadingState.REFRESHING
    }

    /**
     * Stores the cached result as the current list and always chains straight into the remote
     * load.
     */
    fun loadDataFromLocalComplete(resultList: List<T>?) {
        viewBinding?.loadingIndicator?.visibility = View.GONE
        viewModel?.allDataList = resultList as MutableList<T>?
        loadRemoteData()
    }

    fun loadPostFromRemoteComplete(resultPostList: List<T>?) {
        viewBinding?.loadingIndicator?.visibility = View.GONE

        // With nothing cached the remote result is handed over directly; otherwise each item is
        // compared against the first cached item.
        val needToShowNewPostHint = viewModel?.allDataList.isNullOrEmpty().not()
        if (!needToShowNewPostHint) {
            viewModel?.refreshComplete(resultPostList)
        } else {
            // collect the leading items that differ from the first cached item, then show hint button
            val list = ArrayList<T>()
            if (resultPostList != null) {
                val it = ArrayList<T>().apply {
                    for (t in resultPostList) {
                        // Example: the cached list starts with A and the remote list is [X, Y, A,
                        // B]. X and Y differ, and A stops the scan, so list is [X, Y]. If the
                        // remote list starts with A, list stays empty and no button appears.
                        if (isItemIsDifferent(t, viewModel?.allDataList?.firstOrNull())) {
                            add(t)
                        } else {
                            break
                        }
                    }
                }
                it.let { list.addAll(it) }
            }

            if (list.isNotEmpty()) {
                // A shorter list means the scan met the cached head, so only the new items are
                // passed on and the button shows their count (2 in the example). If every remote
                // item differed, no count is shown and the list is swapped in only on tap.
                if (list.size < (resultPostList?.size ?: 0)) {
                    viewBinding?.btnNewPost?.text = String.format(
                        Locale.US,
                        requireActivity().getString(newPostCountResourceId), list.size
                    )

                    viewModel?.refreshComplete(list, false)
                    viewBinding?.btnNewPost?.setOnClickListener {
                        hideNewPostBtn()
                        handler.removeCallbacks(hideNewPostBtnRunnable)
                        scrollToTop(true)
                    }
                } else {
                    viewBinding?.btnNewPost?.text = activity?.getString(newPostResourceId)
                    viewBinding?.btnNewPost?.setOnClickListener {
                        // Tapping cancels any request still running, then replaces the whole list
                        // with the remote items, dropping the cached ones.
                        viewModel?.cancelCurrentRequest()

                        viewModel?.allDataList = list
                        hideNewPostBtn()
                        handler.removeCallbacks(hideNewPostBtnRunnable)
                        scrollToTop(true)
                    }
                }
                showNewPostBtn()
            }
            viewModel?.loadingStateLiveData?.value =
                BaseViewModel.ViewModelLoadingState.SUCCEEDED
        }
    }

    abstract fun isItemIsDifferent(item1: T, item2: T?): Boolean

    fun onLoadError(e: Throwable) {
        viewBinding?.loadingIndicator?.visibility = View.GONE
        viewModel?.loadDataFail(e)
        // Retry appears only when the list is non-null and empty; with data on screen the error is
        // left to the view model.
        if (viewModel?.allDataList?.isEmpty() == true) {
            viewBinding?.btnRetry?.visibility = View.VISIBLE
        }
    }

    private fun showNewPostBtn() {
        viewBinding?.btnNewPost?.let {
            // Starts 60 dp below its place and transparent, then slides up while fading in; the
            // hide is scheduled 3000 ms later.
            it.alpha = 0f
            it.visibility = View.VISIBLE
            it.translationY = ScreenTools.dip2px(60f).toFloat()
            it.animate().translationY(0f)
                .alpha(1f)
        }

        handler.postDelayed(hideNewPostBtnRunnable, 3000)
    }

    private fun hideNewPostBtn() {
        // Skips the animation once the fragment has no activity, for example when the delayed hide
        // fires after the screen was left.
        if (activity == null) {
            return
        }
        viewBinding?.btnNewPost?.animate()
            ?.translationY(ScreenTools.dip2px(60f).toFloat())
            ?.alpha(0f)
            ?.withEndAction { viewBinding?.btnNewPost?.visibility = View.GONE }
    }

    abstract fun searchBtnClicked(button: View)
}
