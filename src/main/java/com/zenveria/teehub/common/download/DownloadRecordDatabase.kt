/*
 * Keeps a Room database of download records and batch downloads, and offers helpers that read and
 * write it. One shared instance is built in the companion object, and the helpers all go through
 * it. Migrations take older files step by step up to schema version 5. insertNewDownload derives a
 * record id from url and path with FileDownloadUtils. It then inserts a new record, or updates the
 * existing one, off the main thread. updateDownloadFinish finds the record by the same id and
 * marks it finished.
 */
package com.zenveria.teehub.common.download

import android.text.TextUtils
import androidx.paging.DataSource
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.liulishuo.filedownloader.util.FileDownloadUtils
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.batchdownload.BatchDownload
import com.zenveria.teehub.common.batchdownload.BatchDownloadDao
import com.zenveria.teehub.common.batchdownload.BatchDownloadStateTypeTypeConverter
import com.zenveria.teehub.common.batchdownload.BatchDownloadTypeTypeConverter
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

@Database(
    entities = [DownloadRecord::class, BatchDownload::class],
    version = 5
)
@TypeConverters(
    DownloadRecordTypeTypeConverters::class,
    BatchDownloadTypeTypeConverter::class,
    BatchDownloadStateTypeTypeConverter::class
)
abstract class DownloadRecordDatabase : RoomDatabase() {

    abstract val downloadRecordDao: DownloadRecordDao

    abstract val batchDownloadDao: BatchDownloadDao

    companion object {
        private const val DB_NAME = "download_record.db"

        /**
         * Room checks the migrated schema against the entities, so this index name must be the one
         * Room derives for the indexed group_name column.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "create index index_download_records_group_name on download_records(group_name)"
                )
            }
        }

        /**
         * The table and unique index must match the BatchDownload entity. The index allows one row
         * per userId and type pair.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `batch_download` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "`userId` TEXT, `userName` TEXT, `userImage` TEXT, " +
                        "`type` INTEGER, `count` INTEGER, `total` INTEGER, " +
                        "`sinceId` TEXT, `maxId` TEXT, " +
                        "`lastDownload` INTEGER, `state` INTEGER)")
                database.execSQL(
                    "CREATE UNIQUE INDEX " +
                            "`index_batch_download_userId_type` " +
                            "ON `batch_download` (`userId`, `type`)")
            }
        }

        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("alter table download_records add column `link` TEXT")
            }
        }

        /**
         * NOT NULL needs a default, so every existing row gets 0 (false) for private_path.
         */
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("alter table download_records add column `private_path` INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * Room runs the registered migrations in order, so a version 2 file goes through 2→3, 3→4
         * and 4→5. BaseApplication.shareApplicationContext must be set before the companion is
         * first used.
         */
        val database: DownloadRecordDatabase = Room
            .databaseBuilder(BaseApplication.shareApplicationContext,
                DownloadRecordDatabase::class.java,
                DB_NAME)
            .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5)
            .build()

        /**
         * Only the ascending query uses limit. With desc = true, limit is ignored.
         */
        fun getGroupDownloads(groupNames: List<String>, desc: Boolean, limit: Int): DataSource.Factory<Int, DownloadRecord> {
            return if (desc) {
                database.downloadRecordDao.getDownloadRecordsInGroups(groupNames)
            } else {
                database.downloadRecordDao.getDownloadRecordsInGroupsASC(groupNames, limit)
            }
        }

        /**
         * The Observable is cold: nothing is read or written until someone subscribes. An empty or
         * null groupName is stored as "item".
         */
        fun insertNewDownload(link: String? = null, url: String, path: String, type: String, groupName: String? = "item", privatePath: Boolean = false) = Observable
            .create<DownloadRecord> { emitter ->

                val downloadId = FileDownloadUtils.generateId(url, path)

                // Room refuses synchronous queries on the main thread unless told otherwise. The
                // subscribeOn(io) below moves this work to a background thread.
                val downloadRecord: DownloadRecord? = database.downloadRecordDao.getDownloadRecordById(downloadId)

                val item: DownloadRecord

                // An existing record is updated in place. Fields not assigned here, such as the
                // finish flag, keep their stored values.
                if (downloadRecord != null) {
                    item = downloadRecord
                    item.link = link
                    item.url = url
                    item.path = path
                    item.groupName = if (TextUtils.isEmpty(groupName)) "item" else groupName
                    item.type = type
                    item.isPrivatePath = privatePath
                    database.downloadRecordDao.updateDownloadRecord(item)
                } else {
                    item = DownloadRecord(downloadId, link, url, path, null, if (TextUtils.isEmpty(groupName)) "item" else groupName, type, privatePath)
                    database.downloadRecordDao.insertNewDownloadRecord(item)
                }

                emitter.onNext(item)
            }.subscribeOn(Schedulers.io())

        /**
         * Marks the record of a finished download (its id comes from url and path, as on insert)
         * finished. Runs on the calling thread.
         */
        fun updateDownloadFinish(url: String, path: String) {
            // If no record has this id, nothing is changed. Like the other helpers, this is a
            // synchronous DAO call and must run off the main thread.
            database.downloadRecordDao.getDownloadRecordById(FileDownloadUtils.generateId(url, path))?.let {
                it.isFinish = true
                database.downloadRecordDao.updateDownloadRecord(it)
            }
        }

    }
}
