/*
 * Defines the Room database behind four SQLite tables: `my_accounts`, `batch_download`,
 * `special_following` and `twitter_group`. When the database is opened, `createOpenHelper` builds
 * an open helper whose delegate creates, drops or checks these tables, and it stores a fixed
 * identity hash so Room can detect a schema change. The invalidation tracker watches the same four
 * tables, and `clearAllTables` empties them inside one transaction. DAO instances are built
 * lazily, at most once per database object, and share this object as their connection owner. The
 * delegate's `onOpen` must run before any DAO query, because it stores the live database and
 * starts the tracker.
 */
package com.zenveria.teehub.business.model.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zenveria.teehub.business.group.GroupEntityDao;
import com.zenveria.teehub.business.group.GroupEntityDao_Impl;
import com.zenveria.teehub.special.SpecialFollowingDao;
import com.zenveria.teehub.special.SpecialFollowingDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The warnings are suppressed because the superclass exposes raw or deprecated Room members such
 * as `mCallbacks` and `mDatabase`, which this class reads and writes directly.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TeehubDatabase_Impl extends TeehubDatabase {
  // Each DAO field is written once under `synchronized(this)` in its getter and read without a
  // lock first. It is volatile so that a thread taking the unlocked fast path sees a fully built
  // DAO rather than a half-published one.
  private volatile MyAccountDao _myAccountDao;

  private volatile SpecialFollowingDao _specialFollowingDao;

  private volatile GroupEntityDao _groupEntityDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // Schema version 6 is passed to the delegate. RoomOpenHelper compares it, and the identity
    // hash passed after the delegate, with what the file already holds. Based on that comparison
    // it runs createAllTables, runs migrations or dropAllTables, or runs onValidateSchema. The
    // first hash argument must equal the value written into room_master_table below, or every open
    // will be treated as a schema mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // NOT NULL is set on every INTEGER column of this table, so the matching entity fields
        // cannot be null. `id` is a plain primary key without AUTOINCREMENT, so rows are keyed by
        // the account id the caller supplies, and inserting an existing id collides with the row
        // already stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_accounts` (`is_active` INTEGER NOT NULL, `oauth_token` TEXT, `oauth_token_secret` TEXT, `request_header_json` TEXT, `id` INTEGER NOT NULL, `name` TEXT, `screen_name` TEXT, `url` TEXT, `id_str` TEXT, `description` TEXT, `created_at` TEXT, `location` TEXT, `follow_request_sent` INTEGER NOT NULL, `is_translator` INTEGER NOT NULL, `profile_link_color` TEXT, `contributors_enabled` INTEGER NOT NULL, `lang` TEXT, `protectedX` INTEGER NOT NULL, `geo_enabled` INTEGER NOT NULL, `notifications` INTEGER NOT NULL, `default_profile` INTEGER NOT NULL, `profile_image_url` TEXT, `profile_text_color` TEXT, `profile_sidebar_border_color` TEXT, `profile_background_tile` INTEGER NOT NULL, `default_profile_image` INTEGER NOT NULL, `profile_image_url_https` TEXT, `profile_use_background_image` INTEGER NOT NULL, `profile_background_image_url` TEXT, `profile_background_image_url_https` TEXT, `profile_banner_url` TEXT, `profile_sidebar_fill_color` TEXT, `statuses_count` INTEGER NOT NULL, `friends_count` INTEGER NOT NULL, `favourites_count` INTEGER NOT NULL, `followers_count` INTEGER NOT NULL, `listed_count` INTEGER NOT NULL, `following` INTEGER NOT NULL, `verified` INTEGER NOT NULL, `show_all_inline_media` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // `id` here is INTEGER PRIMARY KEY AUTOINCREMENT with no NOT NULL. Inserting a null id
        // therefore makes SQLite assign the next rowid, and a deleted id is never handed out
        // again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `batch_download` (`type` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` TEXT, `userName` TEXT, `userImage` TEXT, `count` INTEGER, `total` INTEGER, `sinceId` TEXT, `maxId` TEXT, `lastDownload` INTEGER, `state` INTEGER)");
        // The unique index allows one download row per (userId, type) pair. For example, a second
        // insert of userId "7" with type 1 conflicts with the first. SQLite treats NULLs as
        // distinct in unique indexes, so rows with a null userId or type never conflict with each
        // other.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_batch_download_userId_type` ON `batch_download` (`userId`, `type`)");
        // This table has the same autoincrement id as `batch_download`. Here `type` is TEXT rather
        // than INTEGER, so the unique index below compares type strings exactly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `special_following` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT, `userId` TEXT, `userName` TEXT, `userAvatar` TEXT, `userJson` TEXT, `addedAt` INTEGER, `newUpdateCount` INTEGER, `latestPostId` TEXT, `latestUpdateAt` INTEGER, `lastFetchAt` INTEGER)");
        // Only one `special_following` row may exist per (userId, type) pair. As with the other
        // unique index, NULL values in either column do not count as duplicates.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_special_following_userId_type` ON `special_following` (`userId`, `type`)");
        // The primary key is `group_id_str`, and it is the only NOT NULL column. All the
        // user-profile columns are nullable here, unlike their NOT NULL counterparts in
        // `my_accounts`. The column `id` is an ordinary column in this table, not a key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `twitter_group` (`add_at` INTEGER, `has_viewed` INTEGER, `group_id_str` TEXT NOT NULL, `group_id` INTEGER, `slug` TEXT, `group_name` TEXT, `group_create_at` TEXT, `uri` TEXT, `subscriber_count` INTEGER, `member_count` INTEGER, `mode` TEXT, `full_name` TEXT, `group_description` TEXT, `id` INTEGER, `name` TEXT, `screen_name` TEXT, `url` TEXT, `id_str` TEXT, `description` TEXT, `created_at` TEXT, `location` TEXT, `follow_request_sent` INTEGER, `is_translator` INTEGER, `profile_link_color` TEXT, `contributors_enabled` INTEGER, `lang` TEXT, `protectedX` INTEGER, `geo_enabled` INTEGER, `notifications` INTEGER, `default_profile` INTEGER, `profile_image_url` TEXT, `profile_text_color` TEXT, `profile_sidebar_border_color` TEXT, `profile_background_tile` INTEGER, `default_profile_image` INTEGER, `profile_image_url_https` TEXT, `profile_use_background_image` INTEGER, `profile_background_image_url` TEXT, `profile_background_image_url_https` TEXT, `profile_banner_url` TEXT, `profile_sidebar_fill_color` TEXT, `statuses_count` INTEGER, `friends_count` INTEGER, `favourites_count` INTEGER, `followers_count` INTEGER, `listed_count` INTEGER, `following` INTEGER, `verified` INTEGER, `show_all_inline_media` INTEGER, PRIMARY KEY(`group_id_str`))");
        // room_master_table holds the identity hash that RoomOpenHelper reads on each open to
        // decide whether the on-disk schema is the one this code expects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id together with INSERT OR REPLACE keeps exactly one hash row. Running
        // createAllTables again therefore overwrites that row instead of adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '91d9ac90e832a70c7e9101ee679355c6')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // The four tables are dropped so that createAllTables can rebuild them from scratch. All
        // stored rows are lost. room_master_table is not dropped here; its hash row is replaced
        // when createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `my_accounts`");
        _db.execSQL("DROP TABLE IF EXISTS `batch_download`");
        _db.execSQL("DROP TABLE IF EXISTS `special_following`");
        _db.execSQL("DROP TABLE IF EXISTS `twitter_group`");
        // mCallbacks is null when no database callbacks were registered, so the loop is guarded.
        // Callbacks are told about the destructive migration only after every table is gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
        // The registered callbacks' onCreate runs after the tables exist, so a callback may insert
        // seed rows into them.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
        // The open database is stored before the tracker is initialised and before callbacks run.
        // The tracker and any callback that issues queries both depend on mDatabase being set.
        mDatabase = _db;
        // Sets up the tracker's bookkeeping on this connection. This must happen before any
        // observed query, or changes to the four tables would not reach observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers so that a migration can alter tables freely.
        // createAllTables defines no FTS tables, so there may be none to remove.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No extra work is needed after a migration, because no FTS triggers have to be recreated.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase _db) {
        // Validation builds the expected TableInfo for each table and compares it with what SQLite
        // reports. Each Column takes, in order: name, declared type, NOT NULL flag, primary-key
        // position (0 means not part of the key), default value, and origin. The map capacity of
        // 40 equals the column count of `my_accounts`.
        final HashMap<String, TableInfo.Column> _columnsMyAccounts = new HashMap<String, TableInfo.Column>(40);
        // The notNull value of true must match the NOT NULL in the CREATE statement. If a
        // migration leaves this column nullable, the comparison fails and the open is rejected.
        _columnsMyAccounts.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("oauth_token", new TableInfo.Column("oauth_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("oauth_token_secret", new TableInfo.Column("oauth_token_secret", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("request_header_json", new TableInfo.Column("request_header_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // `id` is not null and has key position 1, which means it is the first and only
        // primary-key column, matching PRIMARY KEY(`id`).
        _columnsMyAccounts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("screen_name", new TableInfo.Column("screen_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("id_str", new TableInfo.Column("id_str", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("follow_request_sent", new TableInfo.Column("follow_request_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("is_translator", new TableInfo.Column("is_translator", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("profile_link_color", new TableInfo.Column("profile_link_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("contributors_enabled", new TableInfo.Column("contributors_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("lang", new TableInfo.Column("lang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("protectedX", new TableInfo.Column("protectedX", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("geo_enabled", new TableInfo.Column("geo_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("notifications", new TableInfo.Column("notifications", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("default_profile", new TableInfo.Column("default_profile", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("profile_image_url", new TableInfo.Column("profile_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("profile_text_color", new TableInfo.Column("profile_text_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("profile_sidebar_border_color", new TableInfo.Column("profile_sidebar_border_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("profile_background_tile", new TableInfo.Column("profile_background_tile", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("default_profile_image", new TableInfo.Column("default_profile_image", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("profile_image_url_https", new TableInfo.Column("profile_image_url_https", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("profile_use_background_image", new TableInfo.Column("profile_use_background_image", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("profile_background_image_url", new TableInfo.Column("profile_background_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("profile_background_image_url_https", new TableInfo.Column("profile_background_image_url_https", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("profile_banner_url", new TableInfo.Column("profile_banner_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("profile_sidebar_fill_color", new TableInfo.Column("profile_sidebar_fill_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("statuses_count", new TableInfo.Column("statuses_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("friends_count", new TableInfo.Column("friends_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("favourites_count", new TableInfo.Column("favourites_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("followers_count", new TableInfo.Column("followers_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("listed_count", new TableInfo.Column("listed_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("following", new TableInfo.Column("following", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("verified", new TableInfo.Column("verified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAccounts.put("show_all_inline_media", new TableInfo.Column("show_all_inline_media", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because `my_accounts` declares no foreign keys and no indices. An
        // index added to the file without being listed here would make validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyAccounts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyAccounts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyAccounts = new TableInfo("my_accounts", _columnsMyAccounts, _foreignKeysMyAccounts, _indicesMyAccounts);
        // TableInfo.read queries SQLite's table metadata for the existing table, so the comparison
        // reflects the actual file rather than the CREATE statement above.
        final TableInfo _existingMyAccounts = TableInfo.read(_db, "my_accounts");
        // The first mismatching table returns immediately, so later tables are not checked. The
        // message names the table and its entity class, then prints the expected and the found
        // layouts to help locate the difference.
        if (!_infoMyAccounts.equals(_existingMyAccounts)) {
          return new RoomOpenHelper.ValidationResult(false, "my_accounts(com.zenveria.teehub.business.model.db.TwitterAccount).\n"
                  + " Expected:\n" + _infoMyAccounts + "\n"
                  + " Found:\n" + _existingMyAccounts);
        }
        final HashMap<String, TableInfo.Column> _columnsBatchDownload = new HashMap<String, TableInfo.Column>(11);
        _columnsBatchDownload.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The autoincrement primary key is declared nullable (false) with key position 1. That
        // matches the CREATE statement, which does not write NOT NULL for `id`.
        _columnsBatchDownload.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchDownload.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchDownload.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchDownload.put("userImage", new TableInfo.Column("userImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchDownload.put("count", new TableInfo.Column("count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchDownload.put("total", new TableInfo.Column("total", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchDownload.put("sinceId", new TableInfo.Column("sinceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchDownload.put("maxId", new TableInfo.Column("maxId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchDownload.put("lastDownload", new TableInfo.Column("lastDownload", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchDownload.put("state", new TableInfo.Column("state", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBatchDownload = new HashSet<TableInfo.ForeignKey>(0);
        // The capacity of 1 holds the single unique index. Its name, uniqueness, column list and
        // sort orders must all match the CREATE INDEX statement exactly.
        final HashSet<TableInfo.Index> _indicesBatchDownload = new HashSet<TableInfo.Index>(1);
        // Column order matters. An index on (type, userId) would not equal this one, even though
        // it covers the same columns.
        _indicesBatchDownload.add(new TableInfo.Index("index_batch_download_userId_type", true, Arrays.asList("userId","type"), Arrays.asList("ASC","ASC")));
        final TableInfo _infoBatchDownload = new TableInfo("batch_download", _columnsBatchDownload, _foreignKeysBatchDownload, _indicesBatchDownload);
        final TableInfo _existingBatchDownload = TableInfo.read(_db, "batch_download");
        if (!_infoBatchDownload.equals(_existingBatchDownload)) {
          return new RoomOpenHelper.ValidationResult(false, "batch_download(com.zenveria.teehub.common.batchdownload.BatchDownload).\n"
                  + " Expected:\n" + _infoBatchDownload + "\n"
                  + " Found:\n" + _existingBatchDownload);
        }
        // This check follows the same pattern as `batch_download`: eleven nullable columns, an
        // autoincrement `id` at key position 1, and one unique index on (userId, type).
        final HashMap<String, TableInfo.Column> _columnsSpecialFollowing = new HashMap<String, TableInfo.Column>(11);
        _columnsSpecialFollowing.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecialFollowing.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecialFollowing.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecialFollowing.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecialFollowing.put("userAvatar", new TableInfo.Column("userAvatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecialFollowing.put("userJson", new TableInfo.Column("userJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecialFollowing.put("addedAt", new TableInfo.Column("addedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecialFollowing.put("newUpdateCount", new TableInfo.Column("newUpdateCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecialFollowing.put("latestPostId", new TableInfo.Column("latestPostId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecialFollowing.put("latestUpdateAt", new TableInfo.Column("latestUpdateAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecialFollowing.put("lastFetchAt", new TableInfo.Column("lastFetchAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpecialFollowing = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpecialFollowing = new HashSet<TableInfo.Index>(1);
        // The unique index is compared by name, so renaming `index_special_following_userId_type`
        // in the CREATE statement alone would make validation fail.
        _indicesSpecialFollowing.add(new TableInfo.Index("index_special_following_userId_type", true, Arrays.asList("userId","type"), Arrays.asList("ASC","ASC")));
        final TableInfo _infoSpecialFollowing = new TableInfo("special_following", _columnsSpecialFollowing, _foreignKeysSpecialFollowing, _indicesSpecialFollowing);
        final TableInfo _existingSpecialFollowing = TableInfo.read(_db, "special_following");
        if (!_infoSpecialFollowing.equals(_existingSpecialFollowing)) {
          return new RoomOpenHelper.ValidationResult(false, "special_following(com.zenveria.teehub.special.SpecialFollowing).\n"
                  + " Expected:\n" + _infoSpecialFollowing + "\n"
                  + " Found:\n" + _existingSpecialFollowing);
        }
        // The capacity of 49 matches the column count of `twitter_group`, the widest table in this
        // schema.
        final HashMap<String, TableInfo.Column> _columnsTwitterGroup = new HashMap<String, TableInfo.Column>(49);
        _columnsTwitterGroup.put("add_at", new TableInfo.Column("add_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("has_viewed", new TableInfo.Column("has_viewed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // `group_id_str` is the only column expected to be NOT NULL, and it is the sole
        // primary-key column (position 1). This matches the TEXT primary key in the CREATE
        // statement.
        _columnsTwitterGroup.put("group_id_str", new TableInfo.Column("group_id_str", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("group_id", new TableInfo.Column("group_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("group_name", new TableInfo.Column("group_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("group_create_at", new TableInfo.Column("group_create_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("uri", new TableInfo.Column("uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("subscriber_count", new TableInfo.Column("subscriber_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("member_count", new TableInfo.Column("member_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("mode", new TableInfo.Column("mode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("full_name", new TableInfo.Column("full_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("group_description", new TableInfo.Column("group_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Here `id` has key position 0 and is nullable. The same column name carries different
        // constraints in this table than in `my_accounts`.
        _columnsTwitterGroup.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("screen_name", new TableInfo.Column("screen_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("id_str", new TableInfo.Column("id_str", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("follow_request_sent", new TableInfo.Column("follow_request_sent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("is_translator", new TableInfo.Column("is_translator", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("profile_link_color", new TableInfo.Column("profile_link_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("contributors_enabled", new TableInfo.Column("contributors_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("lang", new TableInfo.Column("lang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("protectedX", new TableInfo.Column("protectedX", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("geo_enabled", new TableInfo.Column("geo_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("notifications", new TableInfo.Column("notifications", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("default_profile", new TableInfo.Column("default_profile", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("profile_image_url", new TableInfo.Column("profile_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("profile_text_color", new TableInfo.Column("profile_text_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("profile_sidebar_border_color", new TableInfo.Column("profile_sidebar_border_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("profile_background_tile", new TableInfo.Column("profile_background_tile", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("default_profile_image", new TableInfo.Column("default_profile_image", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("profile_image_url_https", new TableInfo.Column("profile_image_url_https", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("profile_use_background_image", new TableInfo.Column("profile_use_background_image", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("profile_background_image_url", new TableInfo.Column("profile_background_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("profile_background_image_url_https", new TableInfo.Column("profile_background_image_url_https", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("profile_banner_url", new TableInfo.Column("profile_banner_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("profile_sidebar_fill_color", new TableInfo.Column("profile_sidebar_fill_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("statuses_count", new TableInfo.Column("statuses_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("friends_count", new TableInfo.Column("friends_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("favourites_count", new TableInfo.Column("favourites_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("followers_count", new TableInfo.Column("followers_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("listed_count", new TableInfo.Column("listed_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("following", new TableInfo.Column("following", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("verified", new TableInfo.Column("verified", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTwitterGroup.put("show_all_inline_media", new TableInfo.Column("show_all_inline_media", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTwitterGroup = new HashSet<TableInfo.ForeignKey>(0);
        // No indices are expected on `twitter_group`. Lookups other than by `group_id_str`
        // therefore scan the table.
        final HashSet<TableInfo.Index> _indicesTwitterGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTwitterGroup = new TableInfo("twitter_group", _columnsTwitterGroup, _foreignKeysTwitterGroup, _indicesTwitterGroup);
        final TableInfo _existingTwitterGroup = TableInfo.read(_db, "twitter_group");
        if (!_infoTwitterGroup.equals(_existingTwitterGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "twitter_group(com.zenveria.teehub.business.model.GroupEntity).\n"
                  + " Expected:\n" + _infoTwitterGroup + "\n"
                  + " Found:\n" + _existingTwitterGroup);
        }
        // This point is reached only when all four tables matched. The null message means there is
        // nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "91d9ac90e832a70c7e9101ee679355c6", "5f304d0bc1ba6cb64f3fae1550f483f8");
    // The configuration carries the database name from the Room builder. The callback is the
    // RoomOpenHelper above, which is how create, upgrade and validation hooks reach SQLite.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory from the configuration decides which SQLite implementation backs the helper.
    // This method only wires the callback into it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the real table names. Observers of a table not listed here would
    // never be notified of changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "my_accounts","batch_download","special_following","twitter_group");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries,
    // because the deletes and the VACUUM below can block for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes run in one transaction. Either every table is emptied, or, if any
      // statement throws, none of them is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `my_accounts`");
      _db.execSQL("DELETE FROM `batch_download`");
      _db.execSQL("DELETE FROM `special_following`");
      _db.execSQL("DELETE FROM `twitter_group`");
      // Marking success before the finally block lets endTransaction commit. If an exception skips
      // this line, endTransaction rolls the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // The transaction is ended before the checkpoint and the VACUUM, because neither can do its
      // work while this transaction is still open.
      super.endTransaction();
      // A full WAL checkpoint copies pending write-ahead-log pages into the main file. The
      // returned cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when an outer transaction is still
      // active, for example when this method is called from inside another transaction.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file to reclaim the pages freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type-converter classes its implementation needs. Room uses
    // this map to check that every required converter was supplied when the database was built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MyAccountDao.class, MyAccountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SpecialFollowingDao.class, SpecialFollowingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupEntityDao.class, GroupEntityDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is empty because the schema declares no auto-migration specs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are registered. Version changes rely on migrations supplied through
    // the builder, or on the destructive path in dropAllTables.
    return Arrays.asList();
  }

  @Override
  public MyAccountDao getMyAccountDao() {
    // This is double-checked locking. The unlocked read returns quickly once the DAO exists, and
    // the locked block handles the first call.
    if (_myAccountDao != null) {
      return _myAccountDao;
    } else {
      // The lock is the database object itself, which all three DAO getters share. Concurrent
      // first calls therefore serialise, and exactly one MyAccountDao_Impl is created.
      synchronized(this) {
        // The value is re-checked under the lock because another thread may have created the DAO
        // between the unlocked read and acquiring the lock.
        if(_myAccountDao == null) {
          _myAccountDao = new MyAccountDao_Impl(this);
        }
        return _myAccountDao;
      }
    }
  }

  @Override
  public SpecialFollowingDao getSpecialFollowingDao() {
    if (_specialFollowingDao != null) {
      return _specialFollowingDao;
    } else {
      // This getter follows the same double-checked pattern. The lock is shared with the other
      // getters, so only one DAO initialisation runs at a time.
      synchronized(this) {
        if(_specialFollowingDao == null) {
          _specialFollowingDao = new SpecialFollowingDao_Impl(this);
        }
        return _specialFollowingDao;
      }
    }
  }

  @Override
  public GroupEntityDao getGroupDao() {
    if (_groupEntityDao != null) {
      return _groupEntityDao;
    } else {
      // The group DAO is built once per database instance, and the new GroupEntityDao_Impl
      // receives this database as its owner.
      synchronized(this) {
        if(_groupEntityDao == null) {
          _groupEntityDao = new GroupEntityDao_Impl(this);
        }
        return _groupEntityDao;
      }
    }
  }
}
