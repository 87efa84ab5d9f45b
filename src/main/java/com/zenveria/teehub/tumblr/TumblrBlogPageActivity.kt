/*
 * Shows one or more Tumblr blogs as swipeable pages, each a TumblrBlogFragment built from a name
 * in the EXTRA_BLOG_NAME_LIST extra. onViewBind installs the pager adapter. With exactly one name
 * it hides the tab strip and stops there. Otherwise it links the TabLayout to the pager and
 * replaces each tab's content with an avatar-and-name view, and a selection listener restyles that
 * view. The companion helpers build the intent this activity reads, and onCreate starts an
 * automatic ad for users without the pro version.
 */
package com.zenveria.teehub.tumblr

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseViewBindingActivity
import com.zenveria.teehub.common.ProVersionManager
import com.zenveria.teehub.common.ad.playUserFeedAutoAd
import com.zenveria.teehub.common.component.RoundCornerViewOutlineProvider
import com.zenveria.teehub.common.component.ThemeCircleCornerDrawable
import com.zenveria.teehub.common.component.WrapFragmentPageAdapter
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.ui.setTextColor2
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.common.util.dip2px
import com.zenveria.teehub.databinding.ActivityTumblrBlogPageBinding
import com.zenveria.teehub.databinding.LayoutGroupTabBinding
import com.zenveria.teehub.tumblr.model.user.tumblrBlogAvatarUrl

class TumblrBlogPageActivity : BaseViewBindingActivity<ActivityTumblrBlogPageBinding>() {

    override fun getLayoutResourceId(): Int = R.layout.activity_tumblr_blog_page

    override fun onViewBind() {
        super.onViewBind()

        val blogNameList = intent.getStringArrayListExtra("EXTRA_BLOG_NAME_LIST")

        // behavior 1: only the visible page's fragment is resumed
        viewBinding.viewPager.adapter = object : WrapFragmentPageAdapter(supportFragmentManager, 1) {
            // Positions past the end of the list, or a null list, give the fragment a null blog
            // name instead of throwing.
            override fun getItem(position: Int): Fragment = TumblrBlogFragment.newInstance(blogNameList?.getOrNull(position))

            override fun getCount(): Int = blogNameList?.size ?: 0

            override fun getPageTitle(position: Int): CharSequence? = blogNameList?.getOrNull(position)
        }

        // Only a list of exactly one name takes this branch; null or empty lists fall through to
        // the tab setup, where the loop finds no tabs to customise.
        if (blogNameList?.size == 1) {
            viewBinding.tabLayout.visibility = View.GONE
            return
        } else {
            viewBinding.tabLayout.visibility = View.VISIBLE

            // The height is known only after layout, so the rounding waits for the first global
            // layout pass and then unregisters itself so it runs once; half the height gives round
            // ends, e.g. a 48 px tall strip gets a 24 px corner radius.
            viewBinding.tabLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewBinding.tabLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    viewBinding.tabLayout.clipToOutline = true
                    viewBinding.tabLayout.outlineProvider = RoundCornerViewOutlineProvider().apply {
                        radiusPx = viewBinding.tabLayout.measuredHeight / 2f
                    }
                }
            })

            viewBinding.tabLayout.setBackgroundColor(Color.TRANSPARENT)

            // This creates one tab per adapter page, so it must run before the loop below, which
            // walks tabCount.
            viewBinding.tabLayout.setupWithViewPager(viewBinding.viewPager)
            viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    // A tab losing selection returns to the same outlined drawable and text colour
                    // that every tab starts with in the loop below.
                    tab?.customView?.background = AppUIManager.uiProperty.circleCornerWithStrokeDrawable
                    tab?.customView?.findViewById<TextView?>(R.id.tv_group_name)?.setTextColor2()
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.customView?.background = ThemeCircleCornerDrawable()
                    tab?.customView?.findViewById<TextView?>(R.id.tv_group_name)
                            ?.setTextColor(ResourceUtil.getColor(R.color.textBlack))
                }

            })

            for (index in 0 until viewBinding.tabLayout.tabCount) {
                viewBinding.tabLayout.getTabAt(index)?.view?.setBackgroundColor(0)

                viewBinding.tabLayout.getTabAt(index)?.let {
                    val customBinding = LayoutGroupTabBinding.inflate(
                            LayoutInflater.from(this), viewBinding.tabLayout, false)
                    customBinding.tvGroupName.setTextColor2()
                    customBinding.tvGroupName.text = blogNameList?.getOrNull(index)
                    customBinding.root.background = AppUIManager.uiProperty.circleCornerWithStrokeDrawable
                    OkHoGlideUtil.loadImageIntoView(customBinding.ivGroupIcon,
                            blogNameList?.getOrNull(index)?.tumblrBlogAvatarUrl(128),
                            AppUIManager.uiProperty.avatarPlaceHolderDrawable,
                            circleCrop = true)
                    // After the custom view is laid out, its parent gets 15 dp of right padding;
                    // the listener removes itself so this happens once per tab.
                    customBinding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            (customBinding.root.parent as? ViewGroup)?.setPadding(0, 0, dip2px(15f), 0)
                            customBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    })

                    // The first tab is styled as selected here because the listener was attached
                    // after setupWithViewPager and reacts only to later selection changes.
                    if (index == 0) {
                        customBinding.root.background = ThemeCircleCornerDrawable()
                        customBinding.tvGroupName.setTextColor(ResourceUtil.getColor(R.color.textBlack))
                    }

                    it.customView = customBinding.root
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!ProVersionManager.isProVersion) {
            playUserFeedAutoAd()
        }
    }

    companion object {
        /**
         * A null name starts nothing; a single name opens the activity with one page and no tabs.
         */
        fun showBlogPage(context: Context?, blogName: String?, showNewPostIndicator: Boolean = false) {
            blogName?.let {
                showBlogPages(context, ArrayList<String>().apply { add(it) }, showNewPostIndicator)
            }
        }

        fun showBlogPages(context: Context?, blogNames: List<String>, showNewPostIndicator: Boolean = false) {
            val intent = Intent(context, TumblrBlogPageActivity::class.java)

            // Starting an activity from a context that is not an Activity, such as the application
            // context, needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            intent.putStringArrayListExtra("EXTRA_BLOG_NAME_LIST", blogNames as ArrayList<String>)
            intent.putExtra("EXTRA_SHOW_NEW_POST_INDICATOR", showNewPostIndicator)

            // With a null context the intent is built but never started.
            context?.startActivity(intent)
        }
    }
}
