/*
 * Lists one user's posts as Litho thumbnails, all driven by one view model. The user name comes
 * from the "user_name" argument. Once the view model exists, the fragment adds a hidden
 * InsUserTimelineWebView, hands the view model the name and a weak reference to that view, and
 * starts a refresh; the section reads from the same view model.
 */
package com.zenveria.teehub.instagram.user.timeline

import android.os.Bundle
import android.view.ViewGroup

import com.facebook.litho.sections.Section
import com.facebook.litho.sections.SectionContext
import com.zenveria.teehub.common.fragment.BaseLithoListFragment
import com.zenveria.teehub.instagram.user.timeline.model.InsPost
import java.lang.ref.WeakReference

class InsUserTimelineThumbnailListFragment : BaseLithoListFragment<InsPost, InsUserTimelineViewModel>() {
    companion object {
        private const val FRAGMENT_ARG_KEY_USERNAME = "user_name"
        fun newInstance(bundle: Bundle?) = InsUserTimelineThumbnailListFragment().apply {
            arguments = bundle
        }

        fun newInstance(userName: String) = newInstance(Bundle().apply {
            putString(FRAGMENT_ARG_KEY_USERNAME, userName)
        })
    }

    /**
     * A missing argument gives an empty string, not null, so the view model still receives a name.
     */
    val name: String
        get() = arguments?.getString(FRAGMENT_ARG_KEY_USERNAME) ?: ""

    override fun onViewModelCreated(viewModel: InsUserTimelineViewModel) {
        super.onViewModelCreated(viewModel)
        // The hidden feed page, whose own feed request gives the headers the timeline is read with.
        val webView = InsUserTimelineWebView(requireContext()).apply { alpha = 0f }
        // Index 0 puts the web view under the list. Full size with alpha 0 keeps it laid out and
        // loading while it stays unseen.
        viewBinding?.flRoot?.addView(webView, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        viewModel.name = name
        viewModel.requestWebView = WeakReference(webView)
        viewModel.refresh()
    }

    override fun onCreateSection(c: SectionContext): Section =
        InsUserTimelineSection.create(c)
            .viewModel(viewModel!!)
            .build()
}
