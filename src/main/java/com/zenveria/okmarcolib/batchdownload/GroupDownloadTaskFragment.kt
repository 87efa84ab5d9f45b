package com.zenveria.okmarcolib.batchdownload

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.paging.LivePagedListBuilder

import com.zenveria.okmarcolib.download.DownloadRecord
import com.zenveria.okmarcolib.download.DownloadRecordDatabase
import com.zenveria.okmarcolib.download.DownloadTaskManagerFragment
import com.zenveria.okmarcolib.util.ScreenTools

class GroupDownloadTaskFragment : DownloadTaskManagerFragment() {

    /**
     * Takes the empty-data label out of the layout, so this list never shows it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (viewBinding?.tvEmptyData?.parent as? ViewGroup)?.removeView(viewBinding?.tvEmptyData)
    }

    override fun setupDataList() {
        val groupNameList = this.groupNames ?: DownloadRecord.GROUP_LIST_DEFAULT
        // This is the number of square cells, six per row, that fill the screen height. For
        // example, a 1080x2340 screen gives 180px cells, 13 rows and 78 items.
        val dbFactory = DownloadRecordDatabase.getGroupDownloads(
                groupNames = groupNameList, deleted = true, limitNum = ((ScreenTools.screenRealHeight / (ScreenTools.screenWidth / 6.0)) * 6).toInt()
        )
        // Clearing the previous list's observers before it is replaced keeps repeated setup calls
        // from stacking them on the activity. The activity must be attached here, or the `!!` throws.
        downloadRecordList?.removeObservers(activity!!)
        downloadRecordList = LivePagedListBuilder(dbFactory, 200).build()

        downloadRecordList?.observe(activity!!, Observer {
            adapter.submitList(it)
        })
    }
}
