/*
 * Shows download records for a set of groups as a paged list, on top of the download manager
 * screen it inherits. setupDataList asks the record database for a paged source for the current
 * group names. It wraps that source in LiveData of pages and sends each new page list to the
 * inherited adapter. onViewCreated removes the empty-data label from the layout.
 */
package com.zenveria.teehub.common.batchdownload

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.paging.LivePagedListBuilder
import com.zenveria.teehub.common.download.DownloadRecord
import com.zenveria.teehub.common.download.DownloadRecordDatabase
import com.zenveria.teehub.common.download.DownloadTaskManagerFragment
import com.zenveria.teehub.common.util.ScreenTools

class GroupDownloadTaskFragment : DownloadTaskManagerFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The parent builds the view first, then the empty-data label is detached from its parent
        // ViewGroup so it is never shown; a null binding or label leaves things unchanged.
        super.onViewCreated(view, savedInstanceState)

        (viewBinding?.tvEmptyData?.parent as? ViewGroup)?.removeView(viewBinding?.tvEmptyData)
    }

    override fun setupDataList() {
        // With no group names set, the default group list from DownloadRecord is used.
        val groupNames = this.groupNames ?: DownloadRecord.GROUP_LIST_DEFAULT
        // The third argument counts square cells one sixth of the screen width wide that fill the
        // real screen height, six per row: a 1080x2400 screen gives 2400 / 180 * 6 = 80.
        val groupDataSource = DownloadRecordDatabase.getGroupDownloads(
            groupNames,
            true,
            (ScreenTools.screenRealHeight / (ScreenTools.screenWidth / 6.0) * 6).toInt()
        )

        // The previous list's observers are removed before it is replaced, so a repeated setup
        // leaves only the new list observed.
        downloadRecordList?.removeObservers(requireActivity())
        // Pages of 200 records are loaded at a time.
        downloadRecordList =
            LivePagedListBuilder(groupDataSource, 200).build()

        // The activity, not the fragment's view, is the lifecycle owner, so these observers
        // outlive view recreation until they are removed at the next setup.
        downloadRecordList?.observe(requireActivity()) {
            adapter.submitList(it)
        }

    }
}
