/*
 * Hosts the download manager fragment and drives its editing mode from the toolbar. The fragment
 * gets the "group_names" extra, and the first group name becomes the title. The right toolbar
 * button posts the opposite of the adapter's current editing state on RxBus. While the activity is
 * resumed, it listens for that same event and swaps the button icon. Back leaves editing mode
 * before it closes the screen.
 */
package com.zenveria.teehub.common.download

import androidx.fragment.app.Fragment
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseSingleFragmentActivity
import com.zenveria.teehub.common.rxbus.ActivityLifecycleProvider
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.common.ui.setTextColor2
import com.zenveria.teehub.common.util.setVisibleImage
import com.zenveria.teehub.common.util.setVisibleText
import com.zenveria.teehub.databinding.ActivityBaseSingleFragmentBinding
import com.trello.rxlifecycle2.android.ActivityEvent

class DownloadTasksManagerActivity : BaseSingleFragmentActivity() {

    override var titleResourceId: Int? = R.string.activity_title_download_manager

    /**
     * Built on first access, which reads the intent. If the list is null or empty, the title is
     * left unchanged.
     */
    private val downloadTaskFragment: DownloadTaskManagerFragment by lazy {

        val groupNames: ArrayList<String>? = intent.getStringArrayListExtra("group_names")

        groupNames?.firstOrNull()?.also { name ->
            val tvTitle = viewBinding.commonToolbar.tvTitle
            tvTitle.setVisibleText(name)
        }

        DownloadTaskManagerFragment.newInstance(groupNames)
    }

    override fun onViewBind() {
        super.onViewBind()
        viewBinding.commonToolbar.btnNavMainRight.setTextColor2()
        viewBinding.commonToolbar.btnNavMainRight.setVisibleImage(R.drawable.ic_file_edit)

        viewBinding.commonToolbar.btnNavMainRight.setOnClickListener {

            // When the list has no items, the button does nothing, so editing mode cannot start.
            if (downloadTaskFragment.adapter.itemCount <= 0) {
                return@setOnClickListener
            }

            RxBus.send("EVENT_DOWNLOAD_EDITING_STATE_DID_CHANGE", !downloadTaskFragment.adapter.isEditing)
        }
    }

    override fun onResume() {
        super.onResume()

        // The subscription ends at PAUSE and is made again on each resume, so subscriptions never
        // pile up across resume cycles.
        RxBus.with(ActivityLifecycleProvider(this))
            .setEndEvent(ActivityEvent.PAUSE)
            .onNext {
                if (it.eventName == "EVENT_DOWNLOAD_EDITING_STATE_DID_CHANGE") {
                    // The payload is cast to Boolean, matching the values this activity sends.
                    val isEditing = it.getObject() as Boolean
                    viewBinding.commonToolbar.btnNavMainRight.setVisibleImage(if (isEditing) R.drawable.ic_close else R.drawable.ic_file_edit)
                }
            }
            .create()
    }

    override fun getContentFragment(containerId: Int): Fragment = downloadTaskFragment

    override fun onBackPressed() {
        // In editing mode, Back only sends false to leave that mode, and the activity stays open.
        if (downloadTaskFragment.adapter.isEditing) {
            RxBus.send("EVENT_DOWNLOAD_EDITING_STATE_DID_CHANGE", false)
        } else {
            super.onBackPressed()
        }
    }

}
