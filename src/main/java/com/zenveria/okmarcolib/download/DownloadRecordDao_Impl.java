/*
 * Maps DownloadRecord objects to and from the download_records table through Room. It covers
 * writes, one-shot reads and paged reads. Writes go through statement objects built once in the
 * constructor and then reused: entity adapters for insert, delete-by-id and full-row update, and
 * shared statements for deleting by group or deleting everything; each write method runs inside
 * its own transaction. Reads either build a full list from a cursor straight away or return a
 * DataSource.Factory whose data sources run the prepared query page by page. Every read rebuilds a
 * DownloadRecord the same way: six values go into the constructor, and name, created time and the
 * finish flag are set afterwards by setters.
 */
package com.zenveria.okmarcolib.download;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class DownloadRecordDao_Impl implements DownloadRecordDao {
  /**
   * Single database handle; every adapter, shared statement, query and transaction below is tied
   * to it, so all of them share its connection and transaction state.
   */
  private final RoomDatabase __db;

  /**
   * Reused INSERT OR REPLACE statement that binds the nine columns in the order listed in its
   * query.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDownloadRecord;

  /**
   * Reused DELETE statement keyed on id alone.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDownloadRecord;

  /**
   * Reused UPDATE statement that rewrites every column of the row whose id matches.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDownloadRecord;

  /**
   * Reused delete-by-group statement; it is acquired before use and released afterwards so the
   * next call can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDownloadRecords;

  /**
   * Reused statement that empties the table; it follows the same acquire and release rule.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only stores the database and creates the helper objects; no SQL runs here, and each query
   * string is handed out through createQuery.
   */
  public DownloadRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadRecord = new EntityInsertionAdapter<DownloadRecord>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that would break a uniqueness constraint removes the conflicting
        // row first instead of failing the insert. The column list fixes the placeholder order, so
        // indices 1 to 9 in bind must follow it exactly.
        return "INSERT OR REPLACE INTO `download_records`(`id`,`name`,`path`,`url`,`thumbnail`,`group_name`,`type`,`created_at`,`finish`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadRecord value) {
        // The id is bound as a plain number, never NULL, so whatever id the record holds is the id
        // written.
        stmt.bindLong(1, value.getId());
        // Each nullable text field binds SQL NULL when it is null instead of calling bindString,
        // which does not accept a null value.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPath());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThumbnail());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGroupName());
        }
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getType());
        }
        // Created time is stored as a 64-bit integer with no conversion.
        stmt.bindLong(8, value.getCreatedAt());
        final int _tmp;
        // The flag is stored as 1 for true and 0 for false; the finish = 0 filter in
        // getUnfinishedDownloadRecords and the != 0 check on read both depend on this encoding.
        _tmp = value.isFinish() ? 1 : 0;
        stmt.bindLong(9, _tmp);
      }
    };
    this.__deletionAdapterOfDownloadRecord = new EntityDeletionOrUpdateAdapter<DownloadRecord>(__db) {
      @Override
      public String createQuery() {
        // Only the id decides which row goes; the other fields of the passed record are ignored,
        // and an id with no row deletes nothing.
        return "DELETE FROM `download_records` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadRecord value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDownloadRecord = new EntityDeletionOrUpdateAdapter<DownloadRecord>(__db) {
      @Override
      public String createQuery() {
        // Every column, id included, is overwritten from the record; OR ABORT makes a constraint
        // violation fail the statement with an exception instead of changing the row.
        return "UPDATE OR ABORT `download_records` SET `id` = ?,`name` = ?,`path` = ?,`url` = ?,`thumbnail` = ?,`group_name` = ?,`type` = ?,`created_at` = ?,`finish` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadRecord value) {
        // Indices 1 to 9 are bound exactly as in the insert adapter.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPath());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThumbnail());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGroupName());
        }
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getType());
        }
        stmt.bindLong(8, value.getCreatedAt());
        final int _tmp;
        _tmp = value.isFinish() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        // Index 10 fills the WHERE clause with the same id as index 1, so the id column keeps its
        // value; if no row has that id, the update changes nothing.
        stmt.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfDeleteDownloadRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of one group in a single statement, however many rows it holds.
        final String _query = "DELETE FROM download_records WHERE group_name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so all rows are removed and there are no arguments to bind.
        final String _query = "DELETE FROM download_records";
        return _query;
      }
    };
  }

  @Override
  public void insertNewDownloadRecord(DownloadRecord downloadRecord) {
    // Each write method follows the same pattern: begin, run, mark successful, then end in
    // finally. An exception skips the success mark, and endTransaction then rolls the change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadRecord.insert(downloadRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertNewDownloadRecordList(List<DownloadRecord> records) {
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so if any record fails, the records already
      // written from the list are rolled back too; a later record that conflicts with an earlier
      // one replaces it by the OR REPLACE rule.
      __insertionAdapterOfDownloadRecord.insert(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDownloadRecords(List<DownloadRecord> records) {
    __db.beginTransaction();
    try {
      // Runs the id-based delete once per record inside one transaction, so either every listed
      // row is removed or none is.
      __deletionAdapterOfDownloadRecord.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDownloadFinish(DownloadRecord record) {
    __db.beginTransaction();
    try {
      // Despite the method's name, the update adapter writes every column of the record, not only
      // the finish flag, so the passed object must hold all current values.
      __updateAdapterOfDownloadRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDownloadRecords(String groupName) {
    // The shared statement is taken before the transaction starts and released only in the finally
    // block, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDownloadRecords.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null group binds NULL, and group_name = NULL is never true in SQL, so a null argument
      // deletes no rows, not even rows whose group is NULL.
      if (groupName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, groupName);
      }
      // The count of deleted rows returned here is dropped; the method gives the caller no result.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returning the statement lets the next call reuse it instead of compiling a new one.
      __preparedStmtOfDeleteDownloadRecords.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Executes the table-wide delete in its own transaction, with the same rollback behaviour as
      // the other writes.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<DownloadRecord> getAllDownloadRecords() {
    // There is no ORDER BY, so the order of the returned list is whatever order SQLite yields and
    // should not be relied on.
    final String _sql = "SELECT * FROM download_records";
    // Pooled query object sized for zero arguments; it must be released once the cursor is done,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop; a missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
      final int _cursorIndexOfGroupName = _cursor.getColumnIndexOrThrow("group_name");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfFinish = _cursor.getColumnIndexOrThrow("finish");
      // The list is sized to the row count up front; an empty table gives an empty list, never
      // null.
      final List<DownloadRecord> _result = new ArrayList<DownloadRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadRecord _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpThumbnail;
        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        final String _tmpGroupName;
        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        // The constructor takes url before path, unlike the table's column order, so the two
        // locals must be passed in this order or the fields swap.
        _item = new DownloadRecord(_tmpId,_tmpUrl,_tmpPath,_tmpThumbnail,_tmpGroupName,_tmpType);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        // Name, created time and the finish flag are not constructor parameters, so setters fill
        // them in after the object exists.
        _item.setName(_tmpName);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        final boolean _tmpFinish;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFinish);
        // Any non-zero stored value reads back as true; the writers only ever store 1 or 0.
        _tmpFinish = _tmp != 0;
        _item.setFinish(_tmpFinish);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to its pool, and both happen even
      // if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DataSource.Factory<Integer, DownloadRecord> getDownloadRecordsInGroups(
      List<String> groupNames) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM download_records WHERE group_name IN (");
    final int _inputSize = groupNames.size();
    // appendPlaceholders writes one ? per group name, joined by commas; for two names the SQL
    // becomes SELECT * FROM download_records WHERE group_name IN (?,?) order by created_at DESC,
    // with an argument count of 2.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by created_at DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Names are bound in list order starting at index 1; a null entry binds NULL, which IN never
    // matches, so it adds no rows.
    for (String _item : groupNames) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The factory captures this one bound query object, so every data source it creates, including
    // ones made after an invalidation, runs the same SQL with the arguments fixed at call time;
    // later changes to the caller's list have no effect.
    return new DataSource.Factory<Integer, DownloadRecord>() {
      @Override
      public LimitOffsetDataSource<DownloadRecord> create() {
        // The table name ties the data source to changes in download_records so it gets
        // invalidated when that table changes, and false means page loads are not wrapped in a
        // transaction.
        return new LimitOffsetDataSource<DownloadRecord>(__db, _statement, false, "download_records") {
          @Override
          protected List<DownloadRecord> convertRows(Cursor cursor) {
            // convertRows maps one loaded page; column positions are looked up again on each
            // page's cursor because every page comes from a fresh query.
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfPath = cursor.getColumnIndexOrThrow("path");
            final int _cursorIndexOfUrl = cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfThumbnail = cursor.getColumnIndexOrThrow("thumbnail");
            final int _cursorIndexOfGroupName = cursor.getColumnIndexOrThrow("group_name");
            final int _cursorIndexOfType = cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfCreatedAt = cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfFinish = cursor.getColumnIndexOrThrow("finish");
            // The page cursor holds only the rows of the requested range, so this list is one
            // page, not the whole result.
            final List<DownloadRecord> _result = new ArrayList<DownloadRecord>(cursor.getCount());
            while(cursor.moveToNext()) {
              final DownloadRecord _item_1;
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              final String _tmpPath;
              _tmpPath = cursor.getString(_cursorIndexOfPath);
              final String _tmpUrl;
              _tmpUrl = cursor.getString(_cursorIndexOfUrl);
              final String _tmpThumbnail;
              _tmpThumbnail = cursor.getString(_cursorIndexOfThumbnail);
              final String _tmpGroupName;
              _tmpGroupName = cursor.getString(_cursorIndexOfGroupName);
              final String _tmpType;
              _tmpType = cursor.getString(_cursorIndexOfType);
              // Same construction order as the list readers: url before path, then setters for
              // name, created time and finish.
              _item_1 = new DownloadRecord(_tmpId,_tmpUrl,_tmpPath,_tmpThumbnail,_tmpGroupName,_tmpType);
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              _item_1.setName(_tmpName);
              final long _tmpCreatedAt;
              _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
              _item_1.setCreatedAt(_tmpCreatedAt);
              final boolean _tmpFinish;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfFinish);
              _tmpFinish = _tmp != 0;
              _item_1.setFinish(_tmpFinish);
              _result.add(_item_1);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, DownloadRecord> getDownloadRecordsInGroupsASC(
      List<String> groupNames) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM download_records WHERE group_name IN (");
    final int _inputSize = groupNames.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Same as getDownloadRecordsInGroups except that the oldest records come first.
    _stringBuilder.append(") order by created_at ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : groupNames) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return new DataSource.Factory<Integer, DownloadRecord>() {
      @Override
      public LimitOffsetDataSource<DownloadRecord> create() {
        // Like the other factories, this one reuses the statement bound above for every page and
        // for every new source.
        return new LimitOffsetDataSource<DownloadRecord>(__db, _statement, false, "download_records") {
          @Override
          protected List<DownloadRecord> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfPath = cursor.getColumnIndexOrThrow("path");
            final int _cursorIndexOfUrl = cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfThumbnail = cursor.getColumnIndexOrThrow("thumbnail");
            final int _cursorIndexOfGroupName = cursor.getColumnIndexOrThrow("group_name");
            final int _cursorIndexOfType = cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfCreatedAt = cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfFinish = cursor.getColumnIndexOrThrow("finish");
            // Same per-page mapping as the descending source; only the row order fed into it
            // differs.
            final List<DownloadRecord> _result = new ArrayList<DownloadRecord>(cursor.getCount());
            while(cursor.moveToNext()) {
              final DownloadRecord _item_1;
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              final String _tmpPath;
              _tmpPath = cursor.getString(_cursorIndexOfPath);
              final String _tmpUrl;
              _tmpUrl = cursor.getString(_cursorIndexOfUrl);
              final String _tmpThumbnail;
              _tmpThumbnail = cursor.getString(_cursorIndexOfThumbnail);
              final String _tmpGroupName;
              _tmpGroupName = cursor.getString(_cursorIndexOfGroupName);
              final String _tmpType;
              _tmpType = cursor.getString(_cursorIndexOfType);
              _item_1 = new DownloadRecord(_tmpId,_tmpUrl,_tmpPath,_tmpThumbnail,_tmpGroupName,_tmpType);
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              _item_1.setName(_tmpName);
              final long _tmpCreatedAt;
              _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
              _item_1.setCreatedAt(_tmpCreatedAt);
              final boolean _tmpFinish;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfFinish);
              _tmpFinish = _tmp != 0;
              _item_1.setFinish(_tmpFinish);
              _result.add(_item_1);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, DownloadRecord> getDownloadRecordsInGroupsASC(
      List<String> groupNames, int limitCount) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM download_records WHERE group_name IN (");
    final int _inputSize = groupNames.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The limit is a bound parameter appended after the IN list, so for two groups the tail reads
    // IN (?,?) order by created_at ASC LIMIT (?) and the argument count is 3.
    _stringBuilder.append(") order by created_at ASC LIMIT (");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : groupNames) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The limit takes the last index, one past the group names: with two groups it binds at index
    // 3. In SQLite a negative limit means no limit.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, limitCount);
    return new DataSource.Factory<Integer, DownloadRecord>() {
      @Override
      public LimitOffsetDataSource<DownloadRecord> create() {
        // Paging runs over this already limited result, so the pages a source can show never hold
        // more than limitCount rows in total.
        return new LimitOffsetDataSource<DownloadRecord>(__db, _statement, false, "download_records") {
          @Override
          protected List<DownloadRecord> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfPath = cursor.getColumnIndexOrThrow("path");
            final int _cursorIndexOfUrl = cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfThumbnail = cursor.getColumnIndexOrThrow("thumbnail");
            final int _cursorIndexOfGroupName = cursor.getColumnIndexOrThrow("group_name");
            final int _cursorIndexOfType = cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfCreatedAt = cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfFinish = cursor.getColumnIndexOrThrow("finish");
            // Rows reaching this mapping are already cut to the limit by the inner query and
            // sorted oldest first.
            final List<DownloadRecord> _result = new ArrayList<DownloadRecord>(cursor.getCount());
            while(cursor.moveToNext()) {
              final DownloadRecord _item_1;
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              final String _tmpPath;
              _tmpPath = cursor.getString(_cursorIndexOfPath);
              final String _tmpUrl;
              _tmpUrl = cursor.getString(_cursorIndexOfUrl);
              final String _tmpThumbnail;
              _tmpThumbnail = cursor.getString(_cursorIndexOfThumbnail);
              final String _tmpGroupName;
              _tmpGroupName = cursor.getString(_cursorIndexOfGroupName);
              final String _tmpType;
              _tmpType = cursor.getString(_cursorIndexOfType);
              _item_1 = new DownloadRecord(_tmpId,_tmpUrl,_tmpPath,_tmpThumbnail,_tmpGroupName,_tmpType);
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              _item_1.setName(_tmpName);
              final long _tmpCreatedAt;
              _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
              _item_1.setCreatedAt(_tmpCreatedAt);
              final boolean _tmpFinish;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfFinish);
              _tmpFinish = _tmp != 0;
              _item_1.setFinish(_tmpFinish);
              _result.add(_item_1);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public List<DownloadRecord> getDownloadRecordsInGroupsSync(List<String> groupNames) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM download_records WHERE group_name IN (");
    final int _inputSize = groupNames.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by created_at DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : groupNames) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The query runs immediately on the calling thread, unlike the factory methods, which only run
    // SQL once a data source loads a page.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
      final int _cursorIndexOfGroupName = _cursor.getColumnIndexOrThrow("group_name");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfFinish = _cursor.getColumnIndexOrThrow("finish");
      // The list is sized to the number of matching rows; no match gives an empty list.
      final List<DownloadRecord> _result = new ArrayList<DownloadRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadRecord _item_1;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpThumbnail;
        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        final String _tmpGroupName;
        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        // Same url-before-path constructor order as the other readers.
        _item_1 = new DownloadRecord(_tmpId,_tmpUrl,_tmpPath,_tmpThumbnail,_tmpGroupName,_tmpType);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item_1.setName(_tmpName);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item_1.setCreatedAt(_tmpCreatedAt);
        final boolean _tmpFinish;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFinish);
        _tmpFinish = _tmp != 0;
        _item_1.setFinish(_tmpFinish);
        _result.add(_item_1);
      }
      // The full result is returned in newest-first order, as the ORDER BY sets.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DataSource.Factory<Integer, DownloadRecord> getDownloadRecordsByType(
      List<String> groupNames, String type) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM download_records WHERE group_name IN (");
    final int _inputSize = groupNames.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // type is compared with = after the IN list; for two groups the SQL ends IN (?,?) and type =
    // (?) order by created_at DESC, so the argument count is 3.
    _stringBuilder.append(") and type = (");
    _stringBuilder.append("?");
    _stringBuilder.append(") order by created_at DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : groupNames) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    _argIndex = 1 + _inputSize;
    // A null type binds NULL, and type = NULL is never true, so the resulting source shows no
    // rows.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    return new DataSource.Factory<Integer, DownloadRecord>() {
      @Override
      public LimitOffsetDataSource<DownloadRecord> create() {
        // The bound group names and type are fixed inside this statement for all sources the
        // factory makes.
        return new LimitOffsetDataSource<DownloadRecord>(__db, _statement, false, "download_records") {
          @Override
          protected List<DownloadRecord> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfPath = cursor.getColumnIndexOrThrow("path");
            final int _cursorIndexOfUrl = cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfThumbnail = cursor.getColumnIndexOrThrow("thumbnail");
            final int _cursorIndexOfGroupName = cursor.getColumnIndexOrThrow("group_name");
            final int _cursorIndexOfType = cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfCreatedAt = cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfFinish = cursor.getColumnIndexOrThrow("finish");
            // Every row on this page already has the requested type, since the filter runs in SQL.
            final List<DownloadRecord> _result = new ArrayList<DownloadRecord>(cursor.getCount());
            while(cursor.moveToNext()) {
              final DownloadRecord _item_1;
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              final String _tmpPath;
              _tmpPath = cursor.getString(_cursorIndexOfPath);
              final String _tmpUrl;
              _tmpUrl = cursor.getString(_cursorIndexOfUrl);
              final String _tmpThumbnail;
              _tmpThumbnail = cursor.getString(_cursorIndexOfThumbnail);
              final String _tmpGroupName;
              _tmpGroupName = cursor.getString(_cursorIndexOfGroupName);
              final String _tmpType;
              _tmpType = cursor.getString(_cursorIndexOfType);
              _item_1 = new DownloadRecord(_tmpId,_tmpUrl,_tmpPath,_tmpThumbnail,_tmpGroupName,_tmpType);
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              _item_1.setName(_tmpName);
              final long _tmpCreatedAt;
              _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
              _item_1.setCreatedAt(_tmpCreatedAt);
              final boolean _tmpFinish;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfFinish);
              _tmpFinish = _tmp != 0;
              _item_1.setFinish(_tmpFinish);
              _result.add(_item_1);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, DownloadRecord> getUnfinishedDownloadRecords(
      List<String> groupNames) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM download_records WHERE group_name IN (");
    final int _inputSize = groupNames.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // finish = 0 is written straight into the SQL, so only rows stored with the false flag appear;
    // this relies on the 1/0 encoding used by the insert and update adapters.
    _stringBuilder.append(") and finish = 0 order by created_at DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : groupNames) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return new DataSource.Factory<Integer, DownloadRecord>() {
      @Override
      public LimitOffsetDataSource<DownloadRecord> create() {
        return new LimitOffsetDataSource<DownloadRecord>(__db, _statement, false, "download_records") {
          @Override
          protected List<DownloadRecord> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfPath = cursor.getColumnIndexOrThrow("path");
            final int _cursorIndexOfUrl = cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfThumbnail = cursor.getColumnIndexOrThrow("thumbnail");
            final int _cursorIndexOfGroupName = cursor.getColumnIndexOrThrow("group_name");
            final int _cursorIndexOfType = cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfCreatedAt = cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfFinish = cursor.getColumnIndexOrThrow("finish");
            // Every row here has finish stored as 0, so the flag read below comes out false for
            // each one.
            final List<DownloadRecord> _result = new ArrayList<DownloadRecord>(cursor.getCount());
            while(cursor.moveToNext()) {
              final DownloadRecord _item_1;
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              final String _tmpPath;
              _tmpPath = cursor.getString(_cursorIndexOfPath);
              final String _tmpUrl;
              _tmpUrl = cursor.getString(_cursorIndexOfUrl);
              final String _tmpThumbnail;
              _tmpThumbnail = cursor.getString(_cursorIndexOfThumbnail);
              final String _tmpGroupName;
              _tmpGroupName = cursor.getString(_cursorIndexOfGroupName);
              final String _tmpType;
              _tmpType = cursor.getString(_cursorIndexOfType);
              _item_1 = new DownloadRecord(_tmpId,_tmpUrl,_tmpPath,_tmpThumbnail,_tmpGroupName,_tmpType);
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              _item_1.setName(_tmpName);
              final long _tmpCreatedAt;
              _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
              _item_1.setCreatedAt(_tmpCreatedAt);
              final boolean _tmpFinish;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfFinish);
              _tmpFinish = _tmp != 0;
              _item_1.setFinish(_tmpFinish);
              _result.add(_item_1);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DownloadRecord getDownloadRecordById(int id) {
    // Matches a single id; the ORDER BY only matters if several rows share that id, in which case
    // the newest one is read.
    final String _sql = "SELECT * FROM download_records WHERE id = ? order by created_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
      final int _cursorIndexOfGroupName = _cursor.getColumnIndexOrThrow("group_name");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfFinish = _cursor.getColumnIndexOrThrow("finish");
      final DownloadRecord _result;
      // Only the first row is read; with no match the cursor is empty and the method returns null,
      // so callers must check for null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpThumbnail;
        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        final String _tmpGroupName;
        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        // Built in the same way as the list readers, with url passed before path.
        _result = new DownloadRecord(_tmpId,_tmpUrl,_tmpPath,_tmpThumbnail,_tmpGroupName,_tmpType);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.setCreatedAt(_tmpCreatedAt);
        final boolean _tmpFinish;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFinish);
        _tmpFinish = _tmp != 0;
        _result.setFinish(_tmpFinish);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released even if reading the row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
