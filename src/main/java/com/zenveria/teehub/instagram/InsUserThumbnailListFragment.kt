/*
 * A list fragment that shows a user's posts as thumbnails in a vertical staggered grid. The column
 * count comes from the app's UI settings, and the thumbnail adapter binds the rows.
 */
package com.zenveria.teehub.instagram

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.JsonElement
import com.zenveria.teehub.common.fragment.BaseXMLListViewFragment
import com.zenveria.teehub.common.ui.AppUIManager

class InsUserThumbnailListFragment : BaseXMLListViewFragment<JsonElement, InsUserTimelineViewModel, InsThumbnailListAdapter, StaggeredGridLayoutManager>() {

    override fun onCreateAdapter(): InsThumbnailListAdapter {
        return InsThumbnailListAdapter()
    }

    override fun onCreateLayoutManager(): StaggeredGridLayoutManager {
        return StaggeredGridLayoutManager(AppUIManager.thumbnailSpanCount, StaggeredGridLayoutManager.VERTICAL)
    }
}
