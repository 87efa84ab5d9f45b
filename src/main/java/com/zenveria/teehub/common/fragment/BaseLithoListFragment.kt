/*
 * Hosts a Litho RecyclerCollectionComponent inside the fragment's root layout and connects it to
 * the view model. onCreateView attaches one lazily built LithoView, onViewCreated waits for layout
 * to find the inner RecyclerView, and the first onResume builds the component from the subclass
 * hooks for configuration, decoration and section. After the component is set, each loading-state
 * change is forwarded to the section as a BaseDataLoadingEvent carrying a copy of the displayed
 * list. The recyclerView field is shared by the layout listener, the scroll listener and the
 * bottom-sheet tap handler.
 */
package com.zenveria.teehub.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.litho.LithoView
import com.facebook.litho.sections.Section
import com.facebook.litho.sections.SectionContext
import com.facebook.litho.sections.widget.RecyclerCollectionComponent
import com.facebook.litho.sections.widget.RecyclerConfiguration
import com.facebook.litho.widget.SectionsRecyclerView
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BottomSheetFrameLayout
import com.zenveria.teehub.common.component.SpaceDividerItemDecoration
import com.zenveria.teehub.common.litho.BaseDataLoadingEvent
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.databinding.FragmentBaseLithoListBinding

/**
 * Base fragment for display a litho list.
 */
abstract class BaseLithoListFragment<T, VM : BaseViewModel<T>> :
    BaseListFragment<VM, FragmentBaseLithoListBinding>() {

    /** recyclerView top padding. default is [AppUIManager.thumbnailGapInPx]. */
    open var recyclerViewTopPadding = AppUIManager.thumbnailGapInPx

    /** recyclerView bottom padding, you can override it if you want. default is 0. */
    open var recyclerViewBottomPadding = 0

    /** deactivate ptr if you want. default is false. */
    open var disablePTR = false

    override val layoutResourceId: Int = R.layout.fragment_base_litho_list

    /** set this to false to skip calling onCreateLithoListView on resume. */
    open var createLithoComponentOnResume = true

    /** litho section context */
    val sectionContext: SectionContext by lazy { SectionContext(context) }

    /** litho view */
    val lithoView: LithoView by lazy { LithoView(sectionContext) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        (lithoView.parent as? ViewGroup)?.removeView(lithoView)
        // The lazy LithoView outlives a recreated view, so the line above first detaches it from
        // any old parent; Android throws if a view that still has a parent is added again.
        viewBinding?.flRoot?.addView(lithoView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
        return view
    }

    /** create decoration by subclass */
    open fun onCreateDecoration(): RecyclerView.ItemDecoration? {
        // Default divider is one thumbnail gap tall in the feed divider color; returning null
        // leaves the component without a decoration, because onCreateLithoListView only sets a
        // non-null one.
        return SpaceDividerItemDecoration(
            height = AppUIManager.thumbnailGapInPx,
            color = AppUIManager.uiProperty.feedDividerColor
        )
    }

    /**
     * Null keeps the RecyclerCollectionComponent's own configuration, since onCreateLithoListView
     * applies only a non-null result.
     */
    open fun onCreateRecyclerConfiguration(): RecyclerConfiguration? {
        return null
    }

    /** find the recycler view once the litho view is laid out */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every layout pass until a RecyclerView is found, then starts delayed video
        // playback and removes itself, so both happen once per registration.
        lithoView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener{
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                if (recyclerView == null) {
                    if (lithoView.childCount > 0) {
                        val v = lithoView.getChildAt(0)
                        // The elvis binds tighter than the comparison, so a first child that is
                        // not a ViewGroup counts as zero children and is skipped.
                        if ((if (v is ViewGroup) v else null)?.childCount ?: 0 > 0) {
                            val firstChild = lithoView.getChildAt(0)
                            val recyclerV = (if (firstChild is ViewGroup) firstChild else null)
                                ?.getChildAt(0)
                            if (recyclerV is RecyclerView) {
                                // The RecyclerView is taken from the wrapping
                                // SectionsRecyclerView, not from the child just found, so this
                                // assigns only when that wrapper type matches.
                                recyclerView = (lithoView.getChildAt(0) as? SectionsRecyclerView)
                                    ?.recyclerView
                            }
                        }
                    }
                    // Covers a SectionsRecyclerView that is already the direct first child,
                    // whether or not the nested check above matched.
                    if (recyclerView == null && lithoView.childCount > 0 && lithoView.getChildAt(0) is SectionsRecyclerView) {
                        recyclerView = (lithoView.getChildAt(0) as SectionsRecyclerView).recyclerView
                    }
                    if (recyclerView != null) {
                        playFirstCompleteVisibleVideoDelay()
                        lithoView.removeOnLayoutChangeListener(this)
                    }
                }
            }
        })
        // process click listener to scroll recyclerView to top.
        var parent: View? = view
        // Walks up the ancestors to the nearest BottomSheetFrameLayout; if none exists, no tap
        // handler is installed.
        while (parent != null && parent !is BottomSheetFrameLayout) {
            parent = parent.parent as? View
        }
        if (parent is BottomSheetFrameLayout) {
            // A tap before the RecyclerView has been found does nothing, because recyclerView is
            // still null.
            parent.setOnClickListener { recyclerView?.smoothScrollToPosition(0) }
        }
    }

    override fun onResume() {
        super.onResume()
        // create LithoListView on onResume first time
        if (createLithoComponentOnResume) {
            // Cleared before building so later resumes keep the existing component; a subclass
            // that sets this false skips the build on resume.
            createLithoComponentOnResume = false
            onCreateLithoListView()
        }
    }

    open fun onCreateLithoListView() {
        lithoView.setComponentAsync(
            RecyclerCollectionComponent.create(sectionContext)
                .apply {
                    onCreateRecyclerConfiguration()?.let {
                        recyclerConfiguration(it)
                    }
                }
                .apply {
                    onCreateDecoration()?.let {
                        itemDecoration(it)
                    }
                }
                .scrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
                .topPaddingPx(recyclerViewTopPadding)
                .bottomPaddingPx(recyclerViewBottomPadding)
                .clipToPadding(false)
                .eventsController(viewModel?.eventsController)
                .refreshProgressBarColor(AppUIManager.uiProperty.themeColor)
                .refreshProgressBarBackgroundColor(AppUIManager.uiProperty.backgroundColor)
                .onScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Records the RecyclerView from scroll events too, which fills the field
                        // if the layout lookup did not.
                        this@BaseLithoListFragment.recyclerView = recyclerView
                        // Idle means scrolling has stopped; dragging and settling both count as a
                        // change.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            onScrollDidEnd()
                        } else {
                            onScrollDidChange()
                        }
                    }
                })
                .section(onCreateSection(sectionContext))
                .disablePTR(disablePTR)
                .build()
        )

        // dispatch the current list to the section every time the loading state changes.
        viewModel?.loadingStateLiveData?.observe(this) { loadState ->
            viewModel?.lithoUpdateHandler?.dispatchEvent(
                BaseDataLoadingEvent<List<T>>().apply {
                    this.loadingState = loadState
                    // A copied list is sent, so later changes to the view model's list do not
                    // alter the event's data.
                    dataList = getLithoDataList()
                })
        }
    }

    /**
     * Returns null when there is no value or it is not a List; otherwise a shallow copy.
     */
    open fun getLithoDataList(): List<T>? = (viewModel?.displayDataListLiveData?.value
            as? List<T>)?.toList()

    /**
     * Called each time onCreateLithoListView builds the component, to supply the list content.
     */
    abstract fun onCreateSection(c: SectionContext): Section
}
