/*
 * Room entity recording one batch download per user and source type, unique on userId plus type.
 * Twitter types are the even type codes, and for them count and total are capped at 3200. State
 * changes and syncDB stamp lastDownload and write the row back through the batch download DAO.
 */
package com.zenveria.teehub.common.batchdownload

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.zenveria.teehub.common.download.DownloadRecordDatabase
import java.io.Serializable

@Entity(tableName = "batch_download", indices = [Index(value = ["userId", "type"], unique = true)])
class BatchDownload : Serializable {

  @PrimaryKey(autoGenerate = true)
  var id: Int? = null

  var sinceId: String? = null

  var maxId: String? = null

  var userId: String? = null

  var userName: String? = null

  var userImage: String? = null

  var type: Int? = 0

  /**
   * The cap reads the current type, so type must be set before count; for example, type 6 with
   * 5000 gives 3200, while type 1 keeps 5000.
   */
  var count: Int? = 0
    set(value) {
      field = if (value != null && isTwitterDownloadType(type)) {
        Math.min(value, 3200)
      } else {
        value
      }
    }

  var total: Int? = 0
    set(value) {
      field = if (value != null && isTwitterDownloadType(type)) {
        Math.min(value, 3200)
      } else {
        value
      }
    }

  var lastDownload: Long? = 0L

  var state: Int? = 0

  val groupName: String
    get() {
      // Only the Tumblr type maps to tumblr; a null userName yields, for example, twitter_null.
      val source = if (type != BATCH_DOWNLOAD_TYPE_TUMBLR_TIMELINE) "twitter" else "tumblr"
      return "${source}_$userName"
    }

  fun notifyStateDidChange(newState: Int) {
    // Skips the database write when the state is unchanged.
    if (state != newState) {
      state = newState
      syncDB()
    }
  }

  fun syncDB(): Unit {
    lastDownload = System.currentTimeMillis()
    DownloadRecordDatabase.database.batchDownloadDao.insertBatchDownload(this)
  }

  companion object {
    const val BATCH_DOWNLOAD_TYPE_TWITTER_TIMELINE = 0
    const val BATCH_DOWNLOAD_TYPE_TWITTER_TIMELINE_ORIGINAL = 6
    const val BATCH_DOWNLOAD_TYPE_TWITTER_TIMELINE_ORIGINAL_IMAGE = 8
    const val BATCH_DOWNLOAD_TYPE_TWITTER_TIMELINE_ORIGINAL_VIDEO = 10
    const val BATCH_DOWNLOAD_TYPE_TWITTER_TIMELINE_ALL_VIDEO = 4
    const val BATCH_DOWNLOAD_TYPE_TWITTER_TIMELINE_ALL_IMAGE = 2
    const val BATCH_DOWNLOAD_TYPE_TUMBLR_TIMELINE = 1


    const val BATCH_DOWNLOAD_STATE_NORMAL = 0
    const val BATCH_DOWNLOAD_STATE_WAIT = 1
    const val BATCH_DOWNLOAD_STATE_LOADING = 2
    const val BATCH_DOWNLOAD_STATE_COMPLETE = 3
    const val BATCH_DOWNLOAD_STATE_FAIL = 4
    const val BATCH_DOWNLOAD_STATE_CANCEL = 5

    fun isTwitterDownloadType(type: Int?): Boolean {
      // A null type counts as 0, so it is treated as Twitter.
      return (type ?: 0) % 2 == 0
    }
  }
}
