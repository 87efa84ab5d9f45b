/*
 * Defines the app's Room database of saved accounts, batch downloads, special follows and groups,
 * and hands out one shared instance. That instance is built lazily by a holder class from the
 * application context. Upgrades from schema version 2 onward run through chained migrations, and
 * each step adds one table or one column. The DAO getters are implemented by Room on that
 * instance.
 */
package com.zenveria.teehub.business.model.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zenveria.teehub.business.group.GroupEntityDao;
import com.zenveria.teehub.business.model.GroupEntity;
import com.zenveria.teehub.common.batchdownload.BatchDownload;
import com.zenveria.teehub.common.application.BaseApplication;
import com.zenveria.teehub.special.SpecialFollowing;
import com.zenveria.teehub.special.SpecialFollowingDao;

/**
 * Raising version requires registering a Migration from the previous number in the builder.
 * Without it, Room throws when it opens an older database file.
 */
@Database(entities = {TwitterAccount.class, BatchDownload.class, SpecialFollowing.class, GroupEntity.class}, version = 6)
public abstract class TeehubDatabase extends RoomDatabase {


    // Each migration's SQL must produce exactly the schema Room derives from the entity classes.
    // Room validates the tables after migrating and throws on any mismatch.
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `batch_download` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` TEXT, `userName` TEXT, `userImage` TEXT, `type` INTEGER, `count` INTEGER, `total` INTEGER, `sinceId` TEXT, `maxId` TEXT, `lastDownload` INTEGER, `state` INTEGER)");
            // The unique index allows one download row per userId and type pair. A second row with
            // the same pair violates it.
            database.execSQL("CREATE UNIQUE INDEX `index_batch_download_userId_type` ON `batch_download` (`userId`, `type`)");
        }
    };

    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `special_following` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT, `userId` TEXT, `userName` TEXT, `userAvatar` TEXT, `userJson` TEXT, `addedAt` INTEGER, `newUpdateCount` INTEGER, `latestPostId` TEXT, `latestUpdateAt` INTEGER, `lastFetchAt` INTEGER)");
            // The same rule holds for special follows: one row per userId and type.
            database.execSQL("CREATE UNIQUE INDEX `index_special_following_userId_type` ON `special_following` (`userId`, `type`)");
        }
    };

    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // group_id_str is the non-null primary key, so groups are keyed by their string id.
            // All remaining columns sit flat in the same row.
            database.execSQL("CREATE TABLE IF NOT EXISTS `twitter_group` (`add_at` INTEGER, `has_viewed` INTEGER, `group_id_str` TEXT NOT NULL, `group_id` INTEGER, `slug` TEXT, `group_name` TEXT, `group_create_at` TEXT, `uri` TEXT, `subscriber_count` INTEGER, `member_count` INTEGER, `mode` TEXT, `full_name` TEXT, `group_description` TEXT, `id` INTEGER, `name` TEXT, `screen_name` TEXT, `url` TEXT, `id_str` TEXT, `description` TEXT, `created_at` TEXT, `location` TEXT, `follow_request_sent` INTEGER, `is_translator` INTEGER, `profile_link_color` TEXT, `contributors_enabled` INTEGER, `lang` TEXT, `protectedX` INTEGER, `geo_enabled` INTEGER, `notifications` INTEGER, `default_profile` INTEGER, `profile_image_url` TEXT, `profile_text_color` TEXT, `profile_sidebar_border_color` TEXT, `profile_background_tile` INTEGER, `default_profile_image` INTEGER, `profile_image_url_https` TEXT, `profile_use_background_image` INTEGER, `profile_background_image_url` TEXT, `profile_background_image_url_https` TEXT, `profile_banner_url` TEXT, `profile_sidebar_fill_color` TEXT, `statuses_count` INTEGER, `friends_count` INTEGER, `favourites_count` INTEGER, `followers_count` INTEGER, `listed_count` INTEGER, `following` INTEGER, `verified` INTEGER, `show_all_inline_media` INTEGER, PRIMARY KEY(`group_id_str`))");
        }
    };

    private static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Existing account rows get NULL in the new column, so code reading
            // request_header_json must handle null.
            database.execSQL("ALTER TABLE `my_accounts` ADD COLUMN `request_header_json` TEXT");
        }
    };

    // File name Room opens in the app's database directory; changing it would open a different,
    // empty database.
    private static final String DB_NAME = "teehub.db";

    // The first call triggers HOLDER's class initialization, which the JVM runs once and
    // thread-safely, so every caller gets the same instance.
    public static TeehubDatabase getDatabase() {
        return HOLDER.INSTANCE;
    }

    public abstract MyAccountDao getMyAccountDao();

    public abstract GroupEntityDao getGroupDao();

    public abstract SpecialFollowingDao getSpecialFollowingDao();

    private static final class HOLDER {
        /**
         * Built on first access, so BaseApplication.shareApplicationContext must already be set by
         * then. Room opens the file lazily on the first query, and that is when the migrations
         * run.
         */
        private static final TeehubDatabase INSTANCE =
                Room.databaseBuilder(BaseApplication.shareApplicationContext, TeehubDatabase.class, TeehubDatabase.DB_NAME)
                        .addMigrations(MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6)
                        .build();
    }
}
