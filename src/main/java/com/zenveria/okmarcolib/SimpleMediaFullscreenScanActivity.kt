/*
 * Shows a list of SimpleMedia items as full-screen swipeable pages, with a "current / total"
 * indicator kept above them. The companion entry point hands the list, the start index, the tapped
 * ImageView and one image URL to the base class's showFullscreen. onViewBind adds the indicator
 * and a HackyViewPager to the fragment container. The pager's adapter gets each page from
 * onCreateFragmentItem. Page changes and the page being left on back are published over RxBus,
 * tagged with shareTransitionId. onCreate sets the navigation bar and status bar color modes.
 */
package com.zenveria.okmarcolib

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.zenveria.okmarcolib.activity.BaseShareElementTransitionActivity
import com.zenveria.okmarcolib.component.HackyViewPager
import com.zenveria.okmarcolib.component.WrapFragmentPageAdapter
import com.zenveria.okmarcolib.component.fitsystemwindow.FitsSystemWindowFrameLayout
import com.zenveria.okmarcolib.rxbus.RxBus
import com.zenveria.okmarcolib.util.NavigationBarUtils
import com.zenveria.okmarcolib.util.dip2px
import com.zenveria.okmarcolib.util.statusbar.LightStatusBarCompat

/**
 * 全屏观看页面Activity的示例实现
 */
open class SimpleMediaFullscreenScanActivity :
    BaseShareElementTransitionActivity() {

    companion object {

        fun showFullscreen(
            simpleMediaList: List<SimpleMedia>?,
            defaultIndex: Int,
            fromImageView: ImageView?,
            toActivity: Class<*> = SimpleMediaFullscreenScanActivity::class.java
        ): Long {
            // The URL passed is the thumbnailUrl of the item at defaultIndex when it is non-empty,
            // otherwise that item's imageUrl. It is null when the list is null or the index is out
            // of range. For example, an empty thumbnailUrl with a set imageUrl passes the
            // imageUrl.
            return BaseShareElementTransitionActivity.showFullscreen(
                toActivity,
                simpleMediaList,
                defaultIndex,
                0,
                fromImageView,
                simpleMediaList?.getOrNull<SimpleMedia>(defaultIndex)?.takeIf { !it.thumbnailUrl.isNullOrEmpty() }?.thumbnailUrl ?: simpleMediaList?.getOrNull<SimpleMedia>(
                    defaultIndex
                )?.imageUrl
            )
        }
    }

    lateinit var indicatorTextView: TextView
    lateinit var viewPager: HackyViewPager

    override fun onViewBind() {
        super.onViewBind()

        // The indicator sits inside its own wrapper layout spanning the container's width, with a
        // 15dp top padding. That wrapper is the view brought to the front at the end of
        // onViewBind.
        indicatorTextView = TextView(this).also { indicatorTextView ->
            FitsSystemWindowFrameLayout(this).also { fitsSystemWindowFrameLayout ->
                viewBinding.flFragmentContainer.addView(
                    fitsSystemWindowFrameLayout,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
                indicatorTextView.gravity = Gravity.CENTER
                fitsSystemWindowFrameLayout.addView(
                    indicatorTextView,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
            }
            indicatorTextView.textSize = 15f
            indicatorTextView.setPadding(0, dip2px(this, 15f), 0, 0)
            indicatorTextView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            indicatorTextView.setTextColor(Color.WHITE)
        }

        // The pager gets a fixed view id before it is added, because fragment-based pager adapters
        // attach their page fragments to the pager through that id.
        viewPager = HackyViewPager(this).apply {
            id = R.id.view_pager
            viewBinding.flFragmentContainer.addView(
                this,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }.also { viewPager ->
            viewPager.adapter =
                object : WrapFragmentPageAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

                    override fun getCount(): Int {
                        // A null dataList yields zero pages.
                        return dataList?.size ?: 0
                    }

                    override fun getItem(position: Int): Fragment {
                        return onCreateFragmentItem(position)
                    }
                }
            viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    updateIndicator()

                    // No event is sent when the user swipes back to the starting page. Otherwise
                    // the payload is [shareTransitionId, position].
                    if (defaultIndex != position) {
                        RxBus.send(
                            "EVENT_FULLSCREEN_INDEX_DID_CHANGE",
                            listOf(shareTransitionId, position)
                        )
                    }
                }
            })
        }

        // The indicator is also updated directly, so the text is set even when no page-selected
        // callback fires, as with defaultIndex 0.
        viewPager.currentItem = defaultIndex
        updateIndicator()

        // With zero or one item, the "1 / 1" style text is hidden.
        if ((dataList?.size ?: 0) <= 1) {
            indicatorTextView.visibility = View.GONE
        }

        // keep indicator as front view, avoid blocking by full screen fragments
        viewBinding.flFragmentContainer.bringChildToFront(indicatorTextView.parent as ViewGroup)
    }

    /**
     * Subclasses can override this to return their own fragment subtype. An out-of-range position
     * gives the fragment a null media.
     */
    open fun onCreateFragmentItem(position: Int): SimpleMediaFullscreenFragment<out SimpleMedia> {
        val mediaViewFragment = SimpleMediaFullscreenFragment<SimpleMedia>()
        mediaViewFragment.media = dataList?.getOrNull<SimpleMedia>(position)
        mediaViewFragment.position = position
        return mediaViewFragment
    }

    fun updateIndicator() {
        // The pager index is zero-based, so currentItem 2 of 5 items shows "3 / 5".
        indicatorTextView.text = "${viewPager.currentItem + 1} / ${dataList?.size ?: 0}"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        NavigationBarUtils.toggleNavigationColorMode(window, true)
        LightStatusBarCompat.toggleStatusBarColorMode(window, false)
    }

    /**
     * The current page index is published before super.onBackPressed runs, so listeners receive it
     * before the base back handling starts.
     */
    override fun onBackPressed() {
        // notify fragment exiting position
        RxBus.send(
            "EXTRA_SHARE_ELEMENT_TRANSITION_EXIT_INDEX",
            listOf(shareTransitionId, viewPager.currentItem)
        )

        super.onBackPressed()
    }
}
