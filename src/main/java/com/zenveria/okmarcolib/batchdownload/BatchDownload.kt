/*
 * Holds a batch-download record for one user and saves it through the batch download DAO. Count
 * and total are capped at 3200 for Twitter types, and type decides the group name prefix. A state
 * change writes the record only when the state differs, and every save stamps lastDownload with
 * the current time.
 */
package com.zenveria.okmarcolib.batchdownload

import com.zenveria.okmarcolib.download.DownloadRecordDatabase

import java.io.Serializable

class BatchDownload : Serializable {
    var id: Int? = null
    var maxId: String? = null
    var sinceId: String? = null
    var userId: String? = null
    var userName: String? = null
    var userImage: String? = null
    var type: Int? = BATCH_DOWNLOAD_TYPE_TWITTER_TIMELINE
    /**
     * The cap reads type when the value is set, so set type first; with a Twitter type 5000
     * becomes 3200, and null stays null.
     */
    var count: Int? = 0
        set(value) {
            field = value?.let {
                Math.min(it, if (isTwitterDownloadType(type)) {
                    3200
                } else {
                    Int.MAX_VALUE
                })
            }
        }
    var total: Int? = 0
        set(value) {
            field = value?.let {
                Math.min(it, if (isTwitterDownloadType(type)) {
                    3200
                } else {
                    Int.MAX_VALUE
                })
            }
        }

    var lastDownload: Long? = 0L
    var state: Int? = BATCH_DOWNLOAD_STATE_NORMAL

    /**
     * Any type but Tumblr timeline, null included, gives the twitter prefix; a null userName
     * appears as "null".
     */
    val groupName: String
        get() {
            return "${if (type == BATCH_DOWNLOAD_TYPE_TUMBLR_TIMELINE) "tumblr" else "twitter"}_$userName"
        }

    /**
     * Repeated notifications with the same state skip the database write.
     */
    fun notifyStateDidChange(newState: Int) {
        if (state != newState) {
            state = newState
            syncDB()
        }
    }

    fun syncDB() {
        // Stamped before the insert so the saved row carries the new time.
        lastDownload = System.currentTimeMillis()
        DownloadRecordDatabase.getDatabase().getBatchDownloadDao().insertBatchDownload(this)
    }

    companion object {
        const val BATCH_DOWNLOAD_TYPE_TWITTER_TIMELINE = 0
        const val BATCH_DOWNLOAD_TYPE_TUMBLR_TIMELINE = 1
        const val BATCH_DOWNLOAD_TYPE_TWITTER_TIMELINE_ALL_IMAGE = 2
        const val BATCH_DOWNLOAD_TYPE_TWITTER_TIMELINE_ALL_VIDEO = 4
        const val BATCH_DOWNLOAD_TYPE_TWITTER_TIMELINE_ORIGINAL = 6
        const val BATCH_DOWNLOAD_TYPE_TWITTER_TIMELINE_ORIGINAL_IMAGE = 8
        const val BATCH_DOWNLOAD_TYPE_TWITTER_TIMELINE_ORIGINAL_VIDEO = 10

        const val BATCH_DOWNLOAD_STATE_NORMAL = 0
        const val BATCH_DOWNLOAD_STATE_WAIT = 1
        const val BATCH_DOWNLOAD_STATE_LOADING = 2
        const val BATCH_DOWNLOAD_STATE_COMPLETE = 3
        const val BATCH_DOWNLOAD_STATE_FAIL = 4
        const val BATCH_DOWNLOAD_STATE_CANCEL = 5

        // Twitter download types are even, a missing type counts as twitter
        fun isTwitterDownloadType(type: Int?): Boolean {
            return type.let { it ?: BATCH_DOWNLOAD_TYPE_TWITTER_TIMELINE } % 2 == 0
        }
    }
}
