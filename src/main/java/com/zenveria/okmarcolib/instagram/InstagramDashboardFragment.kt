/*
 * Shows Instagram feed items as a staggered thumbnail grid. Once the view model exists, it empties
 * the list and loads the Instagram home page in an embedded web view. That web view pushes feed
 * nodes into the view model, and the adapter renders them.
 */
package com.zenveria.okmarcolib.instagram

import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.JsonObject
import com.zenveria.okmarcolib.component.WrapStaggeredGridLayoutManager
import com.zenveria.okmarcolib.fragment.BaseXMLListViewFragment
import com.zenveria.okmarcolib.ui.AppUIManager
import com.zenveria.okmarcolib.util.ScreenTools

class InstagramDashboardFragment : BaseXMLListViewFragment<JsonObject, InstagramViewModel, InstagramThumbnailListAdapter, WrapStaggeredGridLayoutManager>() {

    /**
     * Off, because feed data arrives only through the web view's intercepted requests.
     */
    override var loadDataOnResume: Boolean = false

    /**
     * Built on first access, which also attaches it 300 dp tall to flRoot when the binding exists;
     * it needs a non-null context.
     */
    private val instagramWebView: InstagramRequestWebView by lazy {
        InstagramRequestWebView(context!!).also { webView ->
            webView.viewModel = this.viewModel
            webView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenTools.dip2px(300f))
            viewBinding?.flRoot?.addView(webView)
        }
    }

    override fun onCreateAdapter(): InstagramThumbnailListAdapter {
        return InstagramThumbnailListAdapter()
    }

    override fun onCreateLayoutManager(): WrapStaggeredGridLayoutManager {
        return WrapStaggeredGridLayoutManager(AppUIManager.thumbnailSpanCount, StaggeredGridLayoutManager.VERTICAL)
    }

    override fun onViewModelCreated(viewModel: InstagramViewModel) {
        super.onViewModelCreated(viewModel)
        // Starts from an empty list before the page load adds items.
        viewModel.allDataList = arrayListOf()
        instagramWebView.loadUrl("https://www.instagram.com")
    }
}
