/*
 * Stores, removes and reads TwitterAccount rows in the SQLite table my_accounts through Room,
 * working against the one RoomDatabase given at construction. The constructor builds two write
 * adapters once. One is an insert-or-replace that binds all 40 columns by position; the other is a
 * delete that matches on id alone. Each write runs inside its own transaction. Reads copy each
 * cursor row column by column into a new TwitterAccount. They return either the first row with
 * is_active = 1 (once, or pushed again through an Observable whenever my_accounts changes) or
 * every row with active ones first.
 */
package com.zenveria.teehub.business.model.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements MyAccountDao over Room. It keeps no mutable state of its own: the three fields are
 * final and are set only in the constructor.
 */
public final class MyAccountDao_Impl implements MyAccountDao {
  /**
   * Database that every query, transaction and adapter here runs against. The adapters receive
   * this same instance in the constructor, so reads and writes always share one connection pool.
   */
  private final RoomDatabase __db;

  /**
   * Writer for whole TwitterAccount rows. Only insertMyAccount uses it.
   */
  private final EntityInsertionAdapter<TwitterAccount> __insertionAdapterOfTwitterAccount;

  /**
   * Writer that deletes by id. Only deleteAccount uses it; in this class it never performs an
   * update, despite the adapter type.
   */
  private final EntityDeletionOrUpdateAdapter<TwitterAccount> __deletionAdapterOfTwitterAccount;

  /**
   * Builds both adapters up front so that every later write reuses them rather than rebuilding the
   * SQL text. It must be given the same database the queries below use.
   */
  public MyAccountDao_Impl(RoomDatabase __db) {
    // Assigned before the adapters are created, although each adapter is also passed the database
    // directly as a constructor argument.
    this.__db = __db;
    // Each anonymous adapter pairs the SQL text from createQuery with a bind method. Room compiles
    // the text and calls bind once for each entity passed to insert.
    this.__insertionAdapterOfTwitterAccount = new EntityInsertionAdapter<TwitterAccount>(__db) {
      // The returned text decides both the conflict rule and the placeholder order that bind must
      // follow.
      @Override
      public String createQuery() {
        // OR REPLACE means an incoming row that clashes with a stored one on a key or unique
        // column removes the stored row and writes the new one. Re-inserting an account therefore
        // overwrites all 40 columns instead of throwing a constraint error. The column list fixes
        // the placeholder positions: position 1 is is_active, 5 is id, 18 is protectedX and 40 is
        // show_all_inline_media.
        return "INSERT OR REPLACE INTO `my_accounts` (`is_active`,`oauth_token`,`oauth_token_secret`,`request_header_json`,`id`,`name`,`screen_name`,`url`,`id_str`,`description`,`created_at`,`location`,`follow_request_sent`,`is_translator`,`profile_link_color`,`contributors_enabled`,`lang`,`protectedX`,`geo_enabled`,`notifications`,`default_profile`,`profile_image_url`,`profile_text_color`,`profile_sidebar_border_color`,`profile_background_tile`,`default_profile_image`,`profile_image_url_https`,`profile_use_background_image`,`profile_background_image_url`,`profile_background_image_url_https`,`profile_banner_url`,`profile_sidebar_fill_color`,`statuses_count`,`friends_count`,`favourites_count`,`followers_count`,`listed_count`,`following`,`verified`,`show_all_inline_media`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 40 placeholders from the entity's getters, index for index with the column list
      // in createQuery. If a column is added, removed or moved in one place and not the other,
      // values land in the wrong columns without any error being raised.
      @Override
      public void bind(SupportSQLiteStatement stmt, TwitterAccount value) {
        // Booleans are stored as integers: true binds 1 and false binds 0. The readers below turn
        // any non-zero stored value back into true, so a value written here round-trips unchanged.
        stmt.bindLong(1, value.isIs_active() ? 1 : 0);
        // Each String getter is checked for null and gets an explicit bindNull when absent. A
        // missing oauth_token thus becomes SQL NULL at position 2 and reads back as Java null
        // through the isNull branch in the readers.
        if (value.getOauth_token() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOauth_token());
        }
        if (value.getOauth_token_secret() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOauth_token_secret());
        }
        if (value.getRequest_header_json() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRequest_header_json());
        }
        // id is bound as a long with no null branch, so position 5 always receives a number; an
        // account with id 12345 writes the integer 12345.
        stmt.bindLong(5, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getScreen_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getScreen_name());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        if (value.getId_str() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId_str());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDescription());
        }
        if (value.getCreated_at() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreated_at());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLocation());
        }
        // Positions 13 and 14 are the first booleans after the run of text columns, and they
        // follow the same 1/0 rule as position 1.
        stmt.bindLong(13, value.isFollow_request_sent() ? 1 : 0);
        stmt.bindLong(14, value.isIs_translator() ? 1 : 0);
        if (value.getProfile_link_color() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getProfile_link_color());
        }
        stmt.bindLong(16, value.isContributors_enabled() ? 1 : 0);
        if (value.getLang() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLang());
        }
        // protectedX keeps that exact spelling as the column name, which is the name the readers
        // look up with getColumnIndexOrThrow.
        stmt.bindLong(18, value.isProtectedX() ? 1 : 0);
        stmt.bindLong(19, value.isGeo_enabled() ? 1 : 0);
        stmt.bindLong(20, value.isNotifications() ? 1 : 0);
        stmt.bindLong(21, value.isDefault_profile() ? 1 : 0);
        if (value.getProfile_image_url() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getProfile_image_url());
        }
        if (value.getProfile_text_color() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getProfile_text_color());
        }
        if (value.getProfile_sidebar_border_color() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getProfile_sidebar_border_color());
        }
        // Positions 25 and 26 are adjacent booleans. Moving either line without the matching
        // column name would swap the two flags on disk.
        stmt.bindLong(25, value.isProfile_background_tile() ? 1 : 0);
        stmt.bindLong(26, value.isDefault_profile_image() ? 1 : 0);
        if (value.getProfile_image_url_https() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getProfile_image_url_https());
        }
        stmt.bindLong(28, value.isProfile_use_background_image() ? 1 : 0);
        if (value.getProfile_background_image_url() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getProfile_background_image_url());
        }
        if (value.getProfile_background_image_url_https() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getProfile_background_image_url_https());
        }
        if (value.getProfile_banner_url() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getProfile_banner_url());
        }
        if (value.getProfile_sidebar_fill_color() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getProfile_sidebar_fill_color());
        }
        // The five counts are bound with bindLong from the int getters. An int widens to long
        // without loss, so 1500 followers is stored as 1500, and the readers bring the value back
        // with getInt.
        stmt.bindLong(33, value.getStatuses_count());
        stmt.bindLong(34, value.getFriends_count());
        stmt.bindLong(35, value.getFavourites_count());
        stmt.bindLong(36, value.getFollowers_count());
        stmt.bindLong(37, value.getListed_count());
        // Positions 38 to 40 are the last three booleans in the column list, again written as 1 or
        // 0.
        stmt.bindLong(38, value.isFollowing() ? 1 : 0);
        stmt.bindLong(39, value.isVerified() ? 1 : 0);
        // With this call all 40 placeholders are filled. The number of question marks in the query
        // must stay equal to the highest index bound here.
        stmt.bindLong(40, value.isShow_all_inline_media() ? 1 : 0);
      }
    };
    // Room runs this DELETE once for each entity passed to handle, binding only that entity's id.
    this.__deletionAdapterOfTwitterAccount = new EntityDeletionOrUpdateAdapter<TwitterAccount>(__db) {
      @Override
      public String createQuery() {
        // Only id is compared, so the other fields of the passed account may be stale or empty and
        // the row is still removed. An id with no stored row deletes nothing and raises no error.
        return "DELETE FROM `my_accounts` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TwitterAccount value) {
        // The single placeholder takes the id. None of the other 39 fields of the argument is
        // read.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  /**
   * Writes one account, replacing any clashing row, inside a transaction of its own so the write
   * either commits in full or leaves the table unchanged.
   */
  @Override
  public void insertMyAccount(final TwitterAccount account) {
    // Room's guard throws if this thread has inherited a suspending transaction that it is not
    // itself inside. It runs before beginTransaction, so in that case no transaction is opened.
    __db.assertNotSuspendingTransaction();
    // Begins the transaction. If the calling thread already holds one, Android SQLite nests this
    // one inside it, so the insert becomes part of that larger unit.
    __db.beginTransaction();
    try {
      // insert takes the adapter's compiled statement, calls bind with this account and executes
      // it. If anything throws here, the next line is skipped.
      __insertionAdapterOfTwitterAccount.insert(account);
      // Marks success only after insert has returned. Without this call, endTransaction would roll
      // the write back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike. It commits when the transaction was marked
      // successful and rolls back otherwise, so an exception from insert never leaves a
      // transaction open.
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id matches the argument, using the same guard, begin, mark and end
   * sequence as insertMyAccount.
   */
  @Override
  public void deleteAccount(final TwitterAccount account) {
    // Same guard as for inserts, checked before any transaction starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is zero when no row had this id. The
      // value is dropped here, so the caller cannot tell whether anything was removed.
      __deletionAdapterOfTwitterAccount.handle(account);
      // Reached only if handle did not throw; otherwise the delete is rolled back in the finally
      // block.
      __db.setTransactionSuccessful();
    } finally {
      // Commits or rolls back, and always closes the transaction begun above.
      __db.endTransaction();
    }
  }

  /**
   * Runs the active-account query once on the calling thread and maps the first row to a new
   * TwitterAccount, or returns null when no row has is_active = 1. If several rows are active,
   * only the first one the cursor yields is returned, and the query has no ORDER BY to decide
   * which that is.
   */
  @Override
  public TwitterAccount getCurrentAccount() {
    // Matches on the exact value 1, which is what bind writes for true. A row whose is_active held
    // some other non-zero number would read back as true, yet this filter would not find it.
    final String _sql = "SELECT * FROM my_accounts where is_active = 1";
    // Takes a pooled query object for SQL with zero arguments. It must be given back with release,
    // which the finally block does even if mapping throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same suspending-transaction guard as the writes, applied before the cursor opens.
    __db.assertNotSuspendingTransaction();
    // Opens the cursor on the database. false asks Room not to copy the cursor, and null passes no
    // cancellation signal, so the query cannot be cancelled from outside.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read, so the mapping does
      // not depend on the order SELECT * returns columns in. A missing column throws
      // IllegalArgumentException instead of yielding -1.
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfOauthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "oauth_token");
      final int _cursorIndexOfOauthTokenSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "oauth_token_secret");
      final int _cursorIndexOfRequestHeaderJson = CursorUtil.getColumnIndexOrThrow(_cursor, "request_header_json");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfIdStr = CursorUtil.getColumnIndexOrThrow(_cursor, "id_str");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfFollowRequestSent = CursorUtil.getColumnIndexOrThrow(_cursor, "follow_request_sent");
      final int _cursorIndexOfIsTranslator = CursorUtil.getColumnIndexOrThrow(_cursor, "is_translator");
      final int _cursorIndexOfProfileLinkColor = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_link_color");
      final int _cursorIndexOfContributorsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "contributors_enabled");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfProtectedX = CursorUtil.getColumnIndexOrThrow(_cursor, "protectedX");
      final int _cursorIndexOfGeoEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_enabled");
      final int _cursorIndexOfNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications");
      final int _cursorIndexOfDefaultProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "default_profile");
      final int _cursorIndexOfProfileImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_image_url");
      final int _cursorIndexOfProfileTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_text_color");
      final int _cursorIndexOfProfileSidebarBorderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_sidebar_border_color");
      final int _cursorIndexOfProfileBackgroundTile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_background_tile");
      final int _cursorIndexOfDefaultProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "default_profile_image");
      final int _cursorIndexOfProfileImageUrlHttps = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_image_url_https");
      final int _cursorIndexOfProfileUseBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_use_background_image");
      final int _cursorIndexOfProfileBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_background_image_url");
      final int _cursorIndexOfProfileBackgroundImageUrlHttps = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_background_image_url_https");
      final int _cursorIndexOfProfileBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_banner_url");
      final int _cursorIndexOfProfileSidebarFillColor = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_sidebar_fill_color");
      final int _cursorIndexOfStatusesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "statuses_count");
      final int _cursorIndexOfFriendsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "friends_count");
      final int _cursorIndexOfFavouritesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "favourites_count");
      final int _cursorIndexOfFollowersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "followers_count");
      final int _cursorIndexOfListedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "listed_count");
      final int _cursorIndexOfFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "following");
      final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
      // The last lookup covers the 40th column. The readers need one lookup for each column the
      // insert writes.
      final int _cursorIndexOfShowAllInlineMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "show_all_inline_media");
      // Declared final without a value, so each branch below must assign it exactly once: either a
      // filled account or null.
      final TwitterAccount _result;
      // moveToFirst is false on an empty result, which is the only path to a null return. When
      // true, it places the cursor on the first row, and any further rows are never visited.
      if(_cursor.moveToFirst()) {
        _result = new TwitterAccount();
        final boolean _tmpIs_active;
        // Any non-zero integer reads as true: a stored 1 gives true and a stored 0 gives false.
        _tmpIs_active = _cursor.getInt(_cursorIndexOfIsActive) != 0;
        _result.setIs_active(_tmpIs_active);
        final String _tmpOauth_token;
        // isNull is checked first so that a SQL NULL becomes a Java null. Every String column
        // below follows the same two-branch pattern.
        if (_cursor.isNull(_cursorIndexOfOauthToken)) {
          _tmpOauth_token = null;
        } else {
          _tmpOauth_token = _cursor.getString(_cursorIndexOfOauthToken);
        }
        _result.setOauth_token(_tmpOauth_token);
        final String _tmpOauth_token_secret;
        if (_cursor.isNull(_cursorIndexOfOauthTokenSecret)) {
          _tmpOauth_token_secret = null;
        } else {
          _tmpOauth_token_secret = _cursor.getString(_cursorIndexOfOauthTokenSecret);
        }
        _result.setOauth_token_secret(_tmpOauth_token_secret);
        final String _tmpRequest_header_json;
        if (_cursor.isNull(_cursorIndexOfRequestHeaderJson)) {
          _tmpRequest_header_json = null;
        } else {
          _tmpRequest_header_json = _cursor.getString(_cursorIndexOfRequestHeaderJson);
        }
        _result.setRequest_header_json(_tmpRequest_header_json);
        final long _tmpId;
        // id is read as a long with no null check, mirroring the bindLong used on write.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpScreen_name;
        if (_cursor.isNull(_cursorIndexOfScreenName)) {
          _tmpScreen_name = null;
        } else {
          _tmpScreen_name = _cursor.getString(_cursorIndexOfScreenName);
        }
        _result.setScreen_name(_tmpScreen_name);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpId_str;
        if (_cursor.isNull(_cursorIndexOfIdStr)) {
          _tmpId_str = null;
        } else {
          _tmpId_str = _cursor.getString(_cursorIndexOfIdStr);
        }
        _result.setId_str(_tmpId_str);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpCreated_at;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreated_at = null;
        } else {
          _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _result.setCreated_at(_tmpCreated_at);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.setLocation(_tmpLocation);
        final boolean _tmpFollow_request_sent;
        _tmpFollow_request_sent = _cursor.getInt(_cursorIndexOfFollowRequestSent) != 0;
        _result.setFollow_request_sent(_tmpFollow_request_sent);
        final boolean _tmpIs_translator;
        _tmpIs_translator = _cursor.getInt(_cursorIndexOfIsTranslator) != 0;
        _result.setIs_translator(_tmpIs_translator);
        final String _tmpProfile_link_color;
        if (_cursor.isNull(_cursorIndexOfProfileLinkColor)) {
          _tmpProfile_link_color = null;
        } else {
          _tmpProfile_link_color = _cursor.getString(_cursorIndexOfProfileLinkColor);
        }
        _result.setProfile_link_color(_tmpProfile_link_color);
        final boolean _tmpContributors_enabled;
        _tmpContributors_enabled = _cursor.getInt(_cursorIndexOfContributorsEnabled) != 0;
        _result.setContributors_enabled(_tmpContributors_enabled);
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        _result.setLang(_tmpLang);
        final boolean _tmpProtectedX;
        // Read through the protectedX index looked up above. The value maps to the setter of the
        // same name.
        _tmpProtectedX = _cursor.getInt(_cursorIndexOfProtectedX) != 0;
        _result.setProtectedX(_tmpProtectedX);
        final boolean _tmpGeo_enabled;
        _tmpGeo_enabled = _cursor.getInt(_cursorIndexOfGeoEnabled) != 0;
        _result.setGeo_enabled(_tmpGeo_enabled);
        final boolean _tmpNotifications;
        _tmpNotifications = _cursor.getInt(_cursorIndexOfNotifications) != 0;
        _result.setNotifications(_tmpNotifications);
        final boolean _tmpDefault_profile;
        _tmpDefault_profile = _cursor.getInt(_cursorIndexOfDefaultProfile) != 0;
        _result.setDefault_profile(_tmpDefault_profile);
        final String _tmpProfile_image_url;
        if (_cursor.isNull(_cursorIndexOfProfileImageUrl)) {
          _tmpProfile_image_url = null;
        } else {
          _tmpProfile_image_url = _cursor.getString(_cursorIndexOfProfileImageUrl);
        }
        _result.setProfile_image_url(_tmpProfile_image_url);
        final String _tmpProfile_text_color;
        if (_cursor.isNull(_cursorIndexOfProfileTextColor)) {
          _tmpProfile_text_color = null;
        } else {
          _tmpProfile_text_color = _cursor.getString(_cursorIndexOfProfileTextColor);
        }
        _result.setProfile_text_color(_tmpProfile_text_color);
        final String _tmpProfile_sidebar_border_color;
        if (_cursor.isNull(_cursorIndexOfProfileSidebarBorderColor)) {
          _tmpProfile_sidebar_border_color = null;
        } else {
          _tmpProfile_sidebar_border_color = _cursor.getString(_cursorIndexOfProfileSidebarBorderColor);
        }
        _result.setProfile_sidebar_border_color(_tmpProfile_sidebar_border_color);
        final boolean _tmpProfile_background_tile;
        _tmpProfile_background_tile = _cursor.getInt(_cursorIndexOfProfileBackgroundTile) != 0;
        _result.setProfile_background_tile(_tmpProfile_background_tile);
        final boolean _tmpDefault_profile_image;
        _tmpDefault_profile_image = _cursor.getInt(_cursorIndexOfDefaultProfileImage) != 0;
        _result.setDefault_profile_image(_tmpDefault_profile_image);
        final String _tmpProfile_image_url_https;
        if (_cursor.isNull(_cursorIndexOfProfileImageUrlHttps)) {
          _tmpProfile_image_url_https = null;
        } else {
          _tmpProfile_image_url_https = _cursor.getString(_cursorIndexOfProfileImageUrlHttps);
        }
        _result.setProfile_image_url_https(_tmpProfile_image_url_https);
        final boolean _tmpProfile_use_background_image;
        _tmpProfile_use_background_image = _cursor.getInt(_cursorIndexOfProfileUseBackgroundImage) != 0;
        _result.setProfile_use_background_image(_tmpProfile_use_background_image);
        final String _tmpProfile_background_image_url;
        if (_cursor.isNull(_cursorIndexOfProfileBackgroundImageUrl)) {
          _tmpProfile_background_image_url = null;
        } else {
          _tmpProfile_background_image_url = _cursor.getString(_cursorIndexOfProfileBackgroundImageUrl);
        }
        _result.setProfile_background_image_url(_tmpProfile_background_image_url);
        final String _tmpProfile_background_image_url_https;
        if (_cursor.isNull(_cursorIndexOfProfileBackgroundImageUrlHttps)) {
          _tmpProfile_background_image_url_https = null;
        } else {
          _tmpProfile_background_image_url_https = _cursor.getString(_cursorIndexOfProfileBackgroundImageUrlHttps);
        }
        _result.setProfile_background_image_url_https(_tmpProfile_background_image_url_https);
        final String _tmpProfile_banner_url;
        if (_cursor.isNull(_cursorIndexOfProfileBannerUrl)) {
          _tmpProfile_banner_url = null;
        } else {
          _tmpProfile_banner_url = _cursor.getString(_cursorIndexOfProfileBannerUrl);
        }
        _result.setProfile_banner_url(_tmpProfile_banner_url);
        final String _tmpProfile_sidebar_fill_color;
        if (_cursor.isNull(_cursorIndexOfProfileSidebarFillColor)) {
          _tmpProfile_sidebar_fill_color = null;
        } else {
          _tmpProfile_sidebar_fill_color = _cursor.getString(_cursorIndexOfProfileSidebarFillColor);
        }
        _result.setProfile_sidebar_fill_color(_tmpProfile_sidebar_fill_color);
        final int _tmpStatuses_count;
        // Counts are read with getInt and passed straight to the int setters, so a stored 1500
        // comes back as 1500.
        _tmpStatuses_count = _cursor.getInt(_cursorIndexOfStatusesCount);
        _result.setStatuses_count(_tmpStatuses_count);
        final int _tmpFriends_count;
        _tmpFriends_count = _cursor.getInt(_cursorIndexOfFriendsCount);
        _result.setFriends_count(_tmpFriends_count);
        final int _tmpFavourites_count;
        _tmpFavourites_count = _cursor.getInt(_cursorIndexOfFavouritesCount);
        _result.setFavourites_count(_tmpFavourites_count);
        final int _tmpFollowers_count;
        _tmpFollowers_count = _cursor.getInt(_cursorIndexOfFollowersCount);
        _result.setFollowers_count(_tmpFollowers_count);
        final int _tmpListed_count;
        _tmpListed_count = _cursor.getInt(_cursorIndexOfListedCount);
        _result.setListed_count(_tmpListed_count);
        final boolean _tmpFollowing;
        _tmpFollowing = _cursor.getInt(_cursorIndexOfFollowing) != 0;
        _result.setFollowing(_tmpFollowing);
        final boolean _tmpVerified;
        _tmpVerified = _cursor.getInt(_cursorIndexOfVerified) != 0;
        _result.setVerified(_tmpVerified);
        final boolean _tmpShow_all_inline_media;
        // Last of the 40 fields. At this point every setter has been called once on _result.
        _tmpShow_all_inline_media = _cursor.getInt(_cursorIndexOfShowAllInlineMedia) != 0;
        _result.setShow_all_inline_media(_tmpShow_all_inline_media);
      } else {
        // No active row, so the caller receives null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed whether mapping finished or threw, which frees its SQLite resources.
      _cursor.close();
      // Returns the query object to Room's pool, after which it must not be used again. This is
      // why each call acquires its own.
      _statement.release();
    }
  }

  /**
   * Uses the same query and row mapping as getCurrentAccount, but returns an Observable. The
   * Observable reruns the query whenever Room reports a change to my_accounts, so subscribers see
   * the active account again after each insert or delete made through Room.
   */
  @Override
  public Observable<TwitterAccount> getCurrentAccountAsObservable() {
    // Same filter as the one-shot read, so rows with is_active other than 1 are again invisible
    // here.
    final String _sql = "SELECT * FROM my_accounts where is_active = 1";
    // Acquired once here and shared by every rerun of the callable for the life of the Observable,
    // instead of once per query as in getCurrentAccount.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names what to watch: a write to my_accounts invalidates it and triggers call
    // again. false means the query does not run inside a transaction. RxRoom runs the callable on
    // Room's query executor and wraps its result so that a null result produces no item for that
    // run.
    return RxRoom.createObservable(__db, false, new String[]{"my_accounts"}, new Callable<TwitterAccount>() {
      @Override
      public TwitterAccount call() throws Exception {
        // Each run opens a new cursor from the shared statement. Only the cursor is closed at the
        // end of the run; the statement stays held.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up again on every run, because each run gets a new cursor.
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final int _cursorIndexOfOauthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "oauth_token");
          final int _cursorIndexOfOauthTokenSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "oauth_token_secret");
          final int _cursorIndexOfRequestHeaderJson = CursorUtil.getColumnIndexOrThrow(_cursor, "request_header_json");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIdStr = CursorUtil.getColumnIndexOrThrow(_cursor, "id_str");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfFollowRequestSent = CursorUtil.getColumnIndexOrThrow(_cursor, "follow_request_sent");
          final int _cursorIndexOfIsTranslator = CursorUtil.getColumnIndexOrThrow(_cursor, "is_translator");
          final int _cursorIndexOfProfileLinkColor = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_link_color");
          final int _cursorIndexOfContributorsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "contributors_enabled");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfProtectedX = CursorUtil.getColumnIndexOrThrow(_cursor, "protectedX");
          final int _cursorIndexOfGeoEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_enabled");
          final int _cursorIndexOfNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications");
          final int _cursorIndexOfDefaultProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "default_profile");
          final int _cursorIndexOfProfileImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_image_url");
          final int _cursorIndexOfProfileTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_text_color");
          final int _cursorIndexOfProfileSidebarBorderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_sidebar_border_color");
          final int _cursorIndexOfProfileBackgroundTile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_background_tile");
          final int _cursorIndexOfDefaultProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "default_profile_image");
          final int _cursorIndexOfProfileImageUrlHttps = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_image_url_https");
          final int _cursorIndexOfProfileUseBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_use_background_image");
          final int _cursorIndexOfProfileBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_background_image_url");
          final int _cursorIndexOfProfileBackgroundImageUrlHttps = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_background_image_url_https");
          final int _cursorIndexOfProfileBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_banner_url");
          final int _cursorIndexOfProfileSidebarFillColor = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_sidebar_fill_color");
          final int _cursorIndexOfStatusesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "statuses_count");
          final int _cursorIndexOfFriendsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "friends_count");
          final int _cursorIndexOfFavouritesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "favourites_count");
          final int _cursorIndexOfFollowersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "followers_count");
          final int _cursorIndexOfListedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "listed_count");
          final int _cursorIndexOfFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "following");
          final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
          final int _cursorIndexOfShowAllInlineMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "show_all_inline_media");
          final TwitterAccount _result;
          // An empty result leaves _result null, so this run emits nothing and subscribers keep
          // the last account they received.
          if(_cursor.moveToFirst()) {
            _result = new TwitterAccount();
            final boolean _tmpIs_active;
            // Each field maps exactly as in getCurrentAccount. A change to one mapping has to be
            // made in all three readers, or the Observable and the list would disagree with the
            // one-shot read.
            _tmpIs_active = _cursor.getInt(_cursorIndexOfIsActive) != 0;
            _result.setIs_active(_tmpIs_active);
            final String _tmpOauth_token;
            if (_cursor.isNull(_cursorIndexOfOauthToken)) {
              _tmpOauth_token = null;
            } else {
              _tmpOauth_token = _cursor.getString(_cursorIndexOfOauthToken);
            }
            _result.setOauth_token(_tmpOauth_token);
            final String _tmpOauth_token_secret;
            if (_cursor.isNull(_cursorIndexOfOauthTokenSecret)) {
              _tmpOauth_token_secret = null;
            } else {
              _tmpOauth_token_secret = _cursor.getString(_cursorIndexOfOauthTokenSecret);
            }
            _result.setOauth_token_secret(_tmpOauth_token_secret);
            final String _tmpRequest_header_json;
            if (_cursor.isNull(_cursorIndexOfRequestHeaderJson)) {
              _tmpRequest_header_json = null;
            } else {
              _tmpRequest_header_json = _cursor.getString(_cursorIndexOfRequestHeaderJson);
            }
            _result.setRequest_header_json(_tmpRequest_header_json);
            final long _tmpId;
            // id again comes back through getLong with no null branch.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpScreen_name;
            if (_cursor.isNull(_cursorIndexOfScreenName)) {
              _tmpScreen_name = null;
            } else {
              _tmpScreen_name = _cursor.getString(_cursorIndexOfScreenName);
            }
            _result.setScreen_name(_tmpScreen_name);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _result.setUrl(_tmpUrl);
            final String _tmpId_str;
            if (_cursor.isNull(_cursorIndexOfIdStr)) {
              _tmpId_str = null;
            } else {
              _tmpId_str = _cursor.getString(_cursorIndexOfIdStr);
            }
            _result.setId_str(_tmpId_str);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _result.setDescription(_tmpDescription);
            final String _tmpCreated_at;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreated_at = null;
            } else {
              _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _result.setCreated_at(_tmpCreated_at);
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            _result.setLocation(_tmpLocation);
            final boolean _tmpFollow_request_sent;
            _tmpFollow_request_sent = _cursor.getInt(_cursorIndexOfFollowRequestSent) != 0;
            _result.setFollow_request_sent(_tmpFollow_request_sent);
            final boolean _tmpIs_translator;
            _tmpIs_translator = _cursor.getInt(_cursorIndexOfIsTranslator) != 0;
            _result.setIs_translator(_tmpIs_translator);
            final String _tmpProfile_link_color;
            if (_cursor.isNull(_cursorIndexOfProfileLinkColor)) {
              _tmpProfile_link_color = null;
            } else {
              _tmpProfile_link_color = _cursor.getString(_cursorIndexOfProfileLinkColor);
            }
            _result.setProfile_link_color(_tmpProfile_link_color);
            final boolean _tmpContributors_enabled;
            _tmpContributors_enabled = _cursor.getInt(_cursorIndexOfContributorsEnabled) != 0;
            _result.setContributors_enabled(_tmpContributors_enabled);
            final String _tmpLang;
            if (_cursor.isNull(_cursorIndexOfLang)) {
              _tmpLang = null;
            } else {
              _tmpLang = _cursor.getString(_cursorIndexOfLang);
            }
            _result.setLang(_tmpLang);
            final boolean _tmpProtectedX;
            // Read from the protectedX column with the same non-zero test as the other flags.
            _tmpProtectedX = _cursor.getInt(_cursorIndexOfProtectedX) != 0;
            _result.setProtectedX(_tmpProtectedX);
            final boolean _tmpGeo_enabled;
            _tmpGeo_enabled = _cursor.getInt(_cursorIndexOfGeoEnabled) != 0;
            _result.setGeo_enabled(_tmpGeo_enabled);
            final boolean _tmpNotifications;
            _tmpNotifications = _cursor.getInt(_cursorIndexOfNotifications) != 0;
            _result.setNotifications(_tmpNotifications);
            final boolean _tmpDefault_profile;
            _tmpDefault_profile = _cursor.getInt(_cursorIndexOfDefaultProfile) != 0;
            _result.setDefault_profile(_tmpDefault_profile);
            final String _tmpProfile_image_url;
            if (_cursor.isNull(_cursorIndexOfProfileImageUrl)) {
              _tmpProfile_image_url = null;
            } else {
              _tmpProfile_image_url = _cursor.getString(_cursorIndexOfProfileImageUrl);
            }
            _result.setProfile_image_url(_tmpProfile_image_url);
            final String _tmpProfile_text_color;
            if (_cursor.isNull(_cursorIndexOfProfileTextColor)) {
              _tmpProfile_text_color = null;
            } else {
              _tmpProfile_text_color = _cursor.getString(_cursorIndexOfProfileTextColor);
            }
            _result.setProfile_text_color(_tmpProfile_text_color);
            final String _tmpProfile_sidebar_border_color;
            if (_cursor.isNull(_cursorIndexOfProfileSidebarBorderColor)) {
              _tmpProfile_sidebar_border_color = null;
            } else {
              _tmpProfile_sidebar_border_color = _cursor.getString(_cursorIndexOfProfileSidebarBorderColor);
            }
            _result.setProfile_sidebar_border_color(_tmpProfile_sidebar_border_color);
            final boolean _tmpProfile_background_tile;
            _tmpProfile_background_tile = _cursor.getInt(_cursorIndexOfProfileBackgroundTile) != 0;
            _result.setProfile_background_tile(_tmpProfile_background_tile);
            final boolean _tmpDefault_profile_image;
            _tmpDefault_profile_image = _cursor.getInt(_cursorIndexOfDefaultProfileImage) != 0;
            _result.setDefault_profile_image(_tmpDefault_profile_image);
            final String _tmpProfile_image_url_https;
            if (_cursor.isNull(_cursorIndexOfProfileImageUrlHttps)) {
              _tmpProfile_image_url_https = null;
            } else {
              _tmpProfile_image_url_https = _cursor.getString(_cursorIndexOfProfileImageUrlHttps);
            }
            _result.setProfile_image_url_https(_tmpProfile_image_url_https);
            final boolean _tmpProfile_use_background_image;
            _tmpProfile_use_background_image = _cursor.getInt(_cursorIndexOfProfileUseBackgroundImage) != 0;
            _result.setProfile_use_background_image(_tmpProfile_use_background_image);
            final String _tmpProfile_background_image_url;
            if (_cursor.isNull(_cursorIndexOfProfileBackgroundImageUrl)) {
              _tmpProfile_background_image_url = null;
            } else {
              _tmpProfile_background_image_url = _cursor.getString(_cursorIndexOfProfileBackgroundImageUrl);
            }
            _result.setProfile_background_image_url(_tmpProfile_background_image_url);
            final String _tmpProfile_background_image_url_https;
            if (_cursor.isNull(_cursorIndexOfProfileBackgroundImageUrlHttps)) {
              _tmpProfile_background_image_url_https = null;
            } else {
              _tmpProfile_background_image_url_https = _cursor.getString(_cursorIndexOfProfileBackgroundImageUrlHttps);
            }
            _result.setProfile_background_image_url_https(_tmpProfile_background_image_url_https);
            final String _tmpProfile_banner_url;
            if (_cursor.isNull(_cursorIndexOfProfileBannerUrl)) {
              _tmpProfile_banner_url = null;
            } else {
              _tmpProfile_banner_url = _cursor.getString(_cursorIndexOfProfileBannerUrl);
            }
            _result.setProfile_banner_url(_tmpProfile_banner_url);
            final String _tmpProfile_sidebar_fill_color;
            if (_cursor.isNull(_cursorIndexOfProfileSidebarFillColor)) {
              _tmpProfile_sidebar_fill_color = null;
            } else {
              _tmpProfile_sidebar_fill_color = _cursor.getString(_cursorIndexOfProfileSidebarFillColor);
            }
            _result.setProfile_sidebar_fill_color(_tmpProfile_sidebar_fill_color);
            final int _tmpStatuses_count;
            _tmpStatuses_count = _cursor.getInt(_cursorIndexOfStatusesCount);
            // The counts in this copy also use getInt, which matches the int values bind wrote.
            _result.setStatuses_count(_tmpStatuses_count);
            final int _tmpFriends_count;
            _tmpFriends_count = _cursor.getInt(_cursorIndexOfFriendsCount);
            _result.setFriends_count(_tmpFriends_count);
            final int _tmpFavourites_count;
            _tmpFavourites_count = _cursor.getInt(_cursorIndexOfFavouritesCount);
            _result.setFavourites_count(_tmpFavourites_count);
            final int _tmpFollowers_count;
            _tmpFollowers_count = _cursor.getInt(_cursorIndexOfFollowersCount);
            _result.setFollowers_count(_tmpFollowers_count);
            final int _tmpListed_count;
            _tmpListed_count = _cursor.getInt(_cursorIndexOfListedCount);
            _result.setListed_count(_tmpListed_count);
            final boolean _tmpFollowing;
            _tmpFollowing = _cursor.getInt(_cursorIndexOfFollowing) != 0;
            _result.setFollowing(_tmpFollowing);
            final boolean _tmpVerified;
            _tmpVerified = _cursor.getInt(_cursorIndexOfVerified) != 0;
            _result.setVerified(_tmpVerified);
            final boolean _tmpShow_all_inline_media;
            _tmpShow_all_inline_media = _cursor.getInt(_cursorIndexOfShowAllInlineMedia) != 0;
            _result.setShow_all_inline_media(_tmpShow_all_inline_media);
          } else {
            // Null is returned from call and becomes no emission, not an error on the stream.
            _result = null;
          }
          // Handed back to RxRoom, which emits it to subscribers when it is not null.
          return _result;
        } finally {
          // Only the cursor is closed on each run, so the shared statement can serve the next
          // rerun.
          _cursor.close();
        }
      }

      // Gives the shared statement back once the garbage collector finalizes this callable, which
      // can only happen after nothing references the Observable chain any more. Until then, the
      // pooled statement stays taken.
      @Override
      protected void finalize() {
        // This is the one release for the statement acquired in getCurrentAccountAsObservable. It
        // pairs with that single acquire, not with each run.
        _statement.release();
      }
    });
  }

  /**
   * Returns every stored account as a new list, with active rows first. An empty table yields an
   * empty list, never null.
   */
  @Override
  public List<TwitterAccount> getAllAccounts() {
    // DESC on is_active puts rows holding 1 before rows holding 0, and rows with the same
    // is_active value come in no set order. For rows whose is_active values are 0, 1 and 0, the
    // result starts with the row holding 1.
    final String _sql = "SELECT * FROM my_accounts order by is_active DESC";
    // Zero arguments, as with the other queries; it is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same guard as the other synchronous calls, so this read also runs on the calling thread.
    __db.assertNotSuspendingTransaction();
    // Opened without a cancellation signal, so the whole table is read before the method returns.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are found once per call and reused for every row in the loop below, rather than
      // being looked up per row.
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfOauthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "oauth_token");
      final int _cursorIndexOfOauthTokenSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "oauth_token_secret");
      final int _cursorIndexOfRequestHeaderJson = CursorUtil.getColumnIndexOrThrow(_cursor, "request_header_json");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfIdStr = CursorUtil.getColumnIndexOrThrow(_cursor, "id_str");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfFollowRequestSent = CursorUtil.getColumnIndexOrThrow(_cursor, "follow_request_sent");
      final int _cursorIndexOfIsTranslator = CursorUtil.getColumnIndexOrThrow(_cursor, "is_translator");
      final int _cursorIndexOfProfileLinkColor = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_link_color");
      final int _cursorIndexOfContributorsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "contributors_enabled");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfProtectedX = CursorUtil.getColumnIndexOrThrow(_cursor, "protectedX");
      final int _cursorIndexOfGeoEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_enabled");
      final int _cursorIndexOfNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications");
      final int _cursorIndexOfDefaultProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "default_profile");
      final int _cursorIndexOfProfileImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_image_url");
      final int _cursorIndexOfProfileTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_text_color");
      final int _cursorIndexOfProfileSidebarBorderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_sidebar_border_color");
      final int _cursorIndexOfProfileBackgroundTile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_background_tile");
      final int _cursorIndexOfDefaultProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "default_profile_image");
      final int _cursorIndexOfProfileImageUrlHttps = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_image_url_https");
      final int _cursorIndexOfProfileUseBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_use_background_image");
      final int _cursorIndexOfProfileBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_background_image_url");
      final int _cursorIndexOfProfileBackgroundImageUrlHttps = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_background_image_url_https");
      final int _cursorIndexOfProfileBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_banner_url");
      final int _cursorIndexOfProfileSidebarFillColor = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_sidebar_fill_color");
      final int _cursorIndexOfStatusesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "statuses_count");
      final int _cursorIndexOfFriendsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "friends_count");
      final int _cursorIndexOfFavouritesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "favourites_count");
      final int _cursorIndexOfFollowersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "followers_count");
      final int _cursorIndexOfListedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "listed_count");
      final int _cursorIndexOfFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "following");
      final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
      final int _cursorIndexOfShowAllInlineMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "show_all_inline_media");
      // Sized from getCount so the list need not grow. With three rows it starts with capacity 3
      // and ends holding three items.
      final List<TwitterAccount> _result = new ArrayList<TwitterAccount>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext reaches row one, and it
      // returns false after the last row, which ends the loop. With no rows, the body never runs.
      while(_cursor.moveToNext()) {
        final TwitterAccount _item;
        // A new object for each row, so no two list entries share state.
        _item = new TwitterAccount();
        final boolean _tmpIs_active;
        // Uses the same field mapping as the single-row readers, applied to the current row.
        _tmpIs_active = _cursor.getInt(_cursorIndexOfIsActive) != 0;
        _item.setIs_active(_tmpIs_active);
        final String _tmpOauth_token;
        if (_cursor.isNull(_cursorIndexOfOauthToken)) {
          _tmpOauth_token = null;
        } else {
          _tmpOauth_token = _cursor.getString(_cursorIndexOfOauthToken);
        }
        _item.setOauth_token(_tmpOauth_token);
        final String _tmpOauth_token_secret;
        if (_cursor.isNull(_cursorIndexOfOauthTokenSecret)) {
          _tmpOauth_token_secret = null;
        } else {
          _tmpOauth_token_secret = _cursor.getString(_cursorIndexOfOauthTokenSecret);
        }
        _item.setOauth_token_secret(_tmpOauth_token_secret);
        final String _tmpRequest_header_json;
        if (_cursor.isNull(_cursorIndexOfRequestHeaderJson)) {
          _tmpRequest_header_json = null;
        } else {
          _tmpRequest_header_json = _cursor.getString(_cursorIndexOfRequestHeaderJson);
        }
        _item.setRequest_header_json(_tmpRequest_header_json);
        final long _tmpId;
        // Each item's id is read as a long, just as in the single-row readers.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpScreen_name;
        if (_cursor.isNull(_cursorIndexOfScreenName)) {
          _tmpScreen_name = null;
        } else {
          _tmpScreen_name = _cursor.getString(_cursorIndexOfScreenName);
        }
        _item.setScreen_name(_tmpScreen_name);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpId_str;
        if (_cursor.isNull(_cursorIndexOfIdStr)) {
          _tmpId_str = null;
        } else {
          _tmpId_str = _cursor.getString(_cursorIndexOfIdStr);
        }
        _item.setId_str(_tmpId_str);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpCreated_at;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreated_at = null;
        } else {
          _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item.setCreated_at(_tmpCreated_at);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.setLocation(_tmpLocation);
        final boolean _tmpFollow_request_sent;
        _tmpFollow_request_sent = _cursor.getInt(_cursorIndexOfFollowRequestSent) != 0;
        _item.setFollow_request_sent(_tmpFollow_request_sent);
        final boolean _tmpIs_translator;
        _tmpIs_translator = _cursor.getInt(_cursorIndexOfIsTranslator) != 0;
        _item.setIs_translator(_tmpIs_translator);
        final String _tmpProfile_link_color;
        if (_cursor.isNull(_cursorIndexOfProfileLinkColor)) {
          _tmpProfile_link_color = null;
        } else {
          _tmpProfile_link_color = _cursor.getString(_cursorIndexOfProfileLinkColor);
        }
        _item.setProfile_link_color(_tmpProfile_link_color);
        final boolean _tmpContributors_enabled;
        _tmpContributors_enabled = _cursor.getInt(_cursorIndexOfContributorsEnabled) != 0;
        _item.setContributors_enabled(_tmpContributors_enabled);
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        _item.setLang(_tmpLang);
        final boolean _tmpProtectedX;
        // The same protectedX column and the same non-zero test as elsewhere.
        _tmpProtectedX = _cursor.getInt(_cursorIndexOfProtectedX) != 0;
        _item.setProtectedX(_tmpProtectedX);
        final boolean _tmpGeo_enabled;
        _tmpGeo_enabled = _cursor.getInt(_cursorIndexOfGeoEnabled) != 0;
        _item.setGeo_enabled(_tmpGeo_enabled);
        final boolean _tmpNotifications;
        _tmpNotifications = _cursor.getInt(_cursorIndexOfNotifications) != 0;
        _item.setNotifications(_tmpNotifications);
        final boolean _tmpDefault_profile;
        _tmpDefault_profile = _cursor.getInt(_cursorIndexOfDefaultProfile) != 0;
        _item.setDefault_profile(_tmpDefault_profile);
        final String _tmpProfile_image_url;
        if (_cursor.isNull(_cursorIndexOfProfileImageUrl)) {
          _tmpProfile_image_url = null;
        } else {
          _tmpProfile_image_url = _cursor.getString(_cursorIndexOfProfileImageUrl);
        }
        _item.setProfile_image_url(_tmpProfile_image_url);
        final String _tmpProfile_text_color;
        if (_cursor.isNull(_cursorIndexOfProfileTextColor)) {
          _tmpProfile_text_color = null;
        } else {
          _tmpProfile_text_color = _cursor.getString(_cursorIndexOfProfileTextColor);
        }
        _item.setProfile_text_color(_tmpProfile_text_color);
        final String _tmpProfile_sidebar_border_color;
        if (_cursor.isNull(_cursorIndexOfProfileSidebarBorderColor)) {
          _tmpProfile_sidebar_border_color = null;
        } else {
          _tmpProfile_sidebar_border_color = _cursor.getString(_cursorIndexOfProfileSidebarBorderColor);
        }
        _item.setProfile_sidebar_border_color(_tmpProfile_sidebar_border_color);
        final boolean _tmpProfile_background_tile;
        _tmpProfile_background_tile = _cursor.getInt(_cursorIndexOfProfileBackgroundTile) != 0;
        _item.setProfile_background_tile(_tmpProfile_background_tile);
        final boolean _tmpDefault_profile_image;
        _tmpDefault_profile_image = _cursor.getInt(_cursorIndexOfDefaultProfileImage) != 0;
        _item.setDefault_profile_image(_tmpDefault_profile_image);
        final String _tmpProfile_image_url_https;
        if (_cursor.isNull(_cursorIndexOfProfileImageUrlHttps)) {
          _tmpProfile_image_url_https = null;
        } else {
          _tmpProfile_image_url_https = _cursor.getString(_cursorIndexOfProfileImageUrlHttps);
        }
        _item.setProfile_image_url_https(_tmpProfile_image_url_https);
        final boolean _tmpProfile_use_background_image;
        _tmpProfile_use_background_image = _cursor.getInt(_cursorIndexOfProfileUseBackgroundImage) != 0;
        _item.setProfile_use_background_image(_tmpProfile_use_background_image);
        final String _tmpProfile_background_image_url;
        if (_cursor.isNull(_cursorIndexOfProfileBackgroundImageUrl)) {
          _tmpProfile_background_image_url = null;
        } else {
          _tmpProfile_background_image_url = _cursor.getString(_cursorIndexOfProfileBackgroundImageUrl);
        }
        _item.setProfile_background_image_url(_tmpProfile_background_image_url);
        final String _tmpProfile_background_image_url_https;
        if (_cursor.isNull(_cursorIndexOfProfileBackgroundImageUrlHttps)) {
          _tmpProfile_background_image_url_https = null;
        } else {
          _tmpProfile_background_image_url_https = _cursor.getString(_cursorIndexOfProfileBackgroundImageUrlHttps);
        }
        _item.setProfile_background_image_url_https(_tmpProfile_background_image_url_https);
        final String _tmpProfile_banner_url;
        if (_cursor.isNull(_cursorIndexOfProfileBannerUrl)) {
          _tmpProfile_banner_url = null;
        } else {
          _tmpProfile_banner_url = _cursor.getString(_cursorIndexOfProfileBannerUrl);
        }
        _item.setProfile_banner_url(_tmpProfile_banner_url);
        final String _tmpProfile_sidebar_fill_color;
        if (_cursor.isNull(_cursorIndexOfProfileSidebarFillColor)) {
          _tmpProfile_sidebar_fill_color = null;
        } else {
          _tmpProfile_sidebar_fill_color = _cursor.getString(_cursorIndexOfProfileSidebarFillColor);
        }
        _item.setProfile_sidebar_fill_color(_tmpProfile_sidebar_fill_color);
        final int _tmpStatuses_count;
        // The per-row counts use getInt, the same as in the other readers.
        _tmpStatuses_count = _cursor.getInt(_cursorIndexOfStatusesCount);
        _item.setStatuses_count(_tmpStatuses_count);
        final int _tmpFriends_count;
        _tmpFriends_count = _cursor.getInt(_cursorIndexOfFriendsCount);
        _item.setFriends_count(_tmpFriends_count);
        final int _tmpFavourites_count;
        _tmpFavourites_count = _cursor.getInt(_cursorIndexOfFavouritesCount);
        _item.setFavourites_count(_tmpFavourites_count);
        final int _tmpFollowers_count;
        _tmpFollowers_count = _cursor.getInt(_cursorIndexOfFollowersCount);
        _item.setFollowers_count(_tmpFollowers_count);
        final int _tmpListed_count;
        _tmpListed_count = _cursor.getInt(_cursorIndexOfListedCount);
        _item.setListed_count(_tmpListed_count);
        final boolean _tmpFollowing;
        _tmpFollowing = _cursor.getInt(_cursorIndexOfFollowing) != 0;
        _item.setFollowing(_tmpFollowing);
        final boolean _tmpVerified;
        _tmpVerified = _cursor.getInt(_cursorIndexOfVerified) != 0;
        _item.setVerified(_tmpVerified);
        final boolean _tmpShow_all_inline_media;
        _tmpShow_all_inline_media = _cursor.getInt(_cursorIndexOfShowAllInlineMedia) != 0;
        _item.setShow_all_inline_media(_tmpShow_all_inline_media);
        // Items are appended in cursor order, which keeps the is_active DESC ordering in the
        // returned list.
        _result.add(_item);
      }
      // The finally block still closes the cursor and releases the statement before the caller
      // receives the list.
      return _result;
    } finally {
      // Closed even if a lookup or a setter threw partway through the rows.
      _cursor.close();
      // Returns the query object to Room's pool, as in getCurrentAccount.
      _statement.release();
    }
  }

  /**
   * Lists the type converter classes this DAO needs. It is empty because every column maps to a
   * primitive or a String, which Room binds and reads directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList returns an immutable shared list, so callers cannot add to it.
    return Collections.emptyList();
  }
}
