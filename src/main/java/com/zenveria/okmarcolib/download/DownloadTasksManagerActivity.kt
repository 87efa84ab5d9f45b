/*
 * Hosts a download task list fragment and drives its edit mode through RxBus events. The fragment
 * is built lazily from the "group_names" extra. The toolbar's right button sends the negated
 * editing state. While the activity is resumed, a subscriber relabels that button from each
 * editing-state event. Back presses leave edit mode before closing the screen.
 */
package com.zenveria.okmarcolib.download

import androidx.fragment.app.Fragment

import com.zenveria.okmarcolib.R
import com.zenveria.okmarcolib.activity.BaseSingleFragmentActivity
import com.zenveria.okmarcolib.rxbus.ActivityLifecycleProvider
import com.zenveria.okmarcolib.rxbus.Event
import com.zenveria.okmarcolib.rxbus.RxBus
import com.zenveria.okmarcolib.util.setVisibleText
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.functions.Consumer

class DownloadTasksManagerActivity : BaseSingleFragmentActivity() {

    override var titleResourceId: Int? = R.string.activity_title_download_manager

    /**
     * Built on first access, so the title update runs once, when the fragment is first needed.
     */
    private val downloadTaskFragment by lazy {
        val groupNames = intent.getStringArrayListExtra("group_names")
        // The first group name, if any, becomes the toolbar title
        groupNames?.firstOrNull()?.let {
            viewBinding.commonToolbar.tvTitle.setVisibleText(it)
        }
        DownloadTaskManagerFragment.newInstance(groupNames)
    }

    override fun onViewBind() {
        super.onViewBind()

        with(viewBinding.commonToolbar.btnNavRight0) {
            setVisibleText(getString(R.string.command_edit))
            setOnClickListener {
                // An empty list ignores clicks; otherwise the state flips, so isEditing false
                // sends true and the label becomes "Cancel".
                if (downloadTaskFragment.adapter.itemCount > 0) {
                    RxBus.send("EVENT_DOWNLOAD_EDITING_STATE_DID_CHANGE",
                            !downloadTaskFragment.adapter.isEditing)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The subscription ends on PAUSE, so re-subscribing on each resume never leaves two
        // listeners.
        RxBus.with(ActivityLifecycleProvider(this))
                .setEndEvent(ActivityEvent.PAUSE)
                .onNext(Consumer<Event> { event ->
                    when (event.eventName) {
                        "EVENT_DOWNLOAD_EDITING_STATE_DID_CHANGE" -> {
                            // Both send sites pass a Boolean, which this cast relies on.
                            viewBinding.commonToolbar.btnNavRight0.setVisibleText(if (event.`object` as Boolean) {
                                "Cancel"
                            } else {
                                "Edit"
                            })
                        }
                    }
                })
                .create()
    }

    override fun getContentFragment(containerId: Int): Fragment {
        return downloadTaskFragment
    }

    override fun onBackPressed() {
        // In edit mode, back only sends false to leave editing and keeps the activity open.
        if (downloadTaskFragment.adapter.isEditing) {
            RxBus.send("EVENT_DOWNLOAD_EDITING_STATE_DID_CHANGE", false)
        } else {
            super.onBackPressed()
        }
    }
}
