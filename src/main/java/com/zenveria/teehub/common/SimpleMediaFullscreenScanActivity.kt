/*
 * Shows a list of SimpleMedia full screen in a swipeable pager, with one
 * SimpleMediaFullscreenFragment per item and a "current / total" indicator in a top bar laid over
 * it. showFullscreen picks the transition image URL and hands everything to the base class's
 * launcher. The inherited dataList, defaultIndex and shareTransitionId drive the pager. onViewBind
 * builds the top bar and pager in code, opens on defaultIndex and keeps the indicator in step with
 * paging. Page changes, and the page that is open when back is pressed, are broadcast over RxBus
 * tagged with shareTransitionId.
 */
package com.zenveria.teehub.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseShareElementTransitionActivity
import com.zenveria.teehub.common.component.HackyViewPager
import com.zenveria.teehub.common.component.WrapFragmentPageAdapter
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.common.util.NavigationBarUtils
import com.zenveria.teehub.common.util.statusbar.LightStatusBarCompat
import com.zenveria.teehub.databinding.LayoutMediaFullscreenScanTopbarBinding

open class SimpleMediaFullscreenScanActivity : BaseShareElementTransitionActivity() {

    companion object {
        /**
         * Returns the base launcher's result unchanged. A null list or a defaultIndex outside it
         * makes the transition URL null.
         */
        fun showFullscreen(
            simpleMediaList: List<SimpleMedia>?,
            defaultIndex: Int,
            fromImageView: ImageView?,
            toActivity: Class<*> = SimpleMediaFullscreenScanActivity::class.java
        ): Long {
            return BaseShareElementTransitionActivity.showFullscreen(
                toActivity,
                simpleMediaList,
                defaultIndex,
                0,
                fromImageView,
                // Prefer the thumbnail for the transition, fall back to the full image
                simpleMediaList?.getOrNull(defaultIndex)?.thumbnailUrl.let {
                    // The let is called without a safe call, so it also runs on null, and
                    // isNullOrEmpty sends both null and "" to the imageUrl fallback.
                    if (it.isNullOrEmpty()) {
                        simpleMediaList?.getOrNull(defaultIndex)?.imageUrl
                    } else {
                        it
                    }
                }
            )
        }
    }

    /**
     * Both are set in onViewBind, and reading either before then throws
     * UninitializedPropertyAccessException. updateIndicator and onBackPressed depend on onViewBind
     * having run.
     */
    lateinit var viewPager: HackyViewPager
    lateinit var topBarBinding: LayoutMediaFullscreenScanTopbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NavigationBarUtils.toggleNavigationColorMode(window, toLight = true)
        LightStatusBarCompat.toggleStatusBarColorMode(window, toLight = false)
    }

    override fun onViewBind() {
        super.onViewBind()
        // The top bar is added first and the pager second, so the pager would cover it. The
        // bringChildToFront call at the end puts the bar back on top.
        topBarBinding = LayoutMediaFullscreenScanTopbarBinding.inflate(LayoutInflater.from(this)).also {
            viewBinding.flFragmentContainer.addView(
                it.root,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }

        viewPager = HackyViewPager(this).apply {
            // Page fragments are attached to their container by view id, so a pager created in
            // code needs one set here.
            id = R.id.view_pager
            viewBinding.flFragmentContainer.addView(
                this,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )

            adapter = object : WrapFragmentPageAdapter(
                supportFragmentManager,
                BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            ) {
                override fun getCount(): Int {
                    // A null dataList gives zero pages.
                    return dataList?.size ?: 0
                }

                override fun getItem(position: Int): Fragment {
                    return onCreateFragmentItem(position)
                }
            }

            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    updateIndicator()
                    // Only pages other than the starting one are reported, so swiping back to
                    // defaultIndex sends no event.
                    if (defaultIndex != position) {
                        RxBus.send(
                            "EVENT_FULLSCREEN_INDEX_DID_CHANGE",
                            listOf(shareTransitionId, position)
                        )
                    }
                }
            })
        }

        // This is set after the listener is attached. When defaultIndex is 0 no page change is
        // reported, so the indicator is filled in explicitly on the next line.
        viewPager.currentItem = defaultIndex
        updateIndicator()
        if ((dataList?.size ?: 0) <= 1) {
            topBarBinding.tvIndicator.visibility = View.GONE
        }

        viewBinding.flFragmentContainer.bringChildToFront(topBarBinding.root)
    }

    /**
     * Subclasses override this to supply their own page fragment. An index outside dataList gives
     * the fragment null media.
     */
    open fun onCreateFragmentItem(position: Int): SimpleMediaFullscreenFragment<out SimpleMedia> {
        return SimpleMediaFullscreenFragment<SimpleMedia>().apply {
            setMedia(dataList?.getOrNull(position) as SimpleMedia?)
            setPosition(position)
        }
    }

    open fun updateIndicator() {
        // Shows the 1-based page: for example, currentItem 2 with 5 items reads "3 / 5".
        topBarBinding.tvIndicator.text = "${viewPager.currentItem + 1} / ${dataList?.size ?: 0}"
    }

    override fun onBackPressed() {
        // This is sent before super.onBackPressed() begins finishing, so listeners receive the
        // page being left, keyed by shareTransitionId.
        RxBus.send(
            "EXTRA_SHARE_ELEMENT_TRANSITION_EXIT_INDEX",
            listOf(shareTransitionId, viewPager.currentItem)
        )
        super.onBackPressed()
    }

}
