/*
 * Stores and reads batch download records in the `batch_download` table through Room and SQLite on
 * Android. The constructor prepares an upsert adapter and a reusable delete statement on the
 * shared database. Each write runs inside a transaction that is marked successful only after its
 * statement completes. Reads either query on the caller's thread and return directly, or wrap the
 * query in an RxJava Observable that Room re-runs whenever `batch_download` is invalidated. Every
 * read copies the same eleven columns into a new BatchDownload through its setters, turning SQL
 * NULL into null for the boxed numeric fields.
 */
package com.zenveria.okmarcolib.batchdownload;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The unchecked warning comes from the raw-typed insertion adapter field, whose insert call passes
 * the entity through an unparameterized type.
 */
@SuppressWarnings("unchecked")
public final class BatchDownloadDao_Impl implements BatchDownloadDao {
  /**
   * Database shared by every method: writes open their transactions on it, reads run their queries
   * through it, and the observable reads subscribe to its invalidation of the batch_download
   * table.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement. A row that collides with an existing row on a primary
   * or unique key replaces that row instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBatchDownload;

  /**
   * One compiled DELETE reused across calls; each use must pair acquire with release so the
   * statement goes back for the next caller.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Only builds the statement holders; no SQL runs until one of the DAO methods is called.
   */
  public BatchDownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBatchDownload = new EntityInsertionAdapter<BatchDownload>(__db) {
      @Override
      public String createQuery() {
        // This column order fixes placeholder positions 1 to 11, and bind() relies on them. Adding
        // or moving a column means changing both the list and every bind index to match.
        return "INSERT OR REPLACE INTO `batch_download`(`type`,`id`,`userId`,`userName`,`userImage`,`count`,`total`,`sinceId`,`maxId`,`lastDownload`,`state`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BatchDownload value) {
        if (value.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getType());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserName());
        }
        if (value.getUserImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserImage());
        }
        if (value.getCount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCount());
        }
        if (value.getTotal() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTotal());
        }
        if (value.getSinceId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSinceId());
        }
        if (value.getMaxId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMaxId());
        }
        if (value.getLastDownload() == null) {
          stmt.bindNull(10);
        } else {
          // lastDownload is a Long and is read back with getLong, so it keeps values beyond int
          // range. The Integer fields are read back with getInt.
          stmt.bindLong(10, value.getLastDownload());
        }
        if (value.getState() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getState());
        }
      }
    };
    // Compiled once per DAO instance and handed out by acquire, so repeated deletes do not
    // re-prepare the SQL.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is type and placeholder 2 is userId. If either value is bound as NULL, the
        // `==` comparison in SQL is never true, so no row is deleted.
        final String _query = "DELETE FROM batch_download where type == ? and userId == ?";
        return _query;
      }
    };
  }

  @Override
  public void insertBatchDownload(BatchDownload batchDownload) {
    // If insert throws, setTransactionSuccessful is never reached, and endTransaction in the
    // finally block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBatchDownload.insert(batchDownload);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(String uid, Integer type) {
    // The statement is acquired before the transaction starts and released in the finally block
    // after endTransaction, so it returns to the shared holder even when execution fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (type == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, type);
      }
      _argIndex = 2;
      if (uid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, uid);
      }
      // The affected-row count is discarded. A delete that matches nothing is not treated as an
      // error, and the caller cannot tell it apart from one that removed rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public Observable<BatchDownload> getDownloadingBatchDownload() {
    final String _sql = "SELECT * FROM batch_download where state = 2";
    // The query has no arguments, and this single statement is reused by every re-run of the
    // callable. It is released only when the Callable is finalized, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createObservable(__db, new String[]{"batch_download"}, new Callable<BatchDownload>() {
      @Override
      public BatchDownload call() throws Exception {
        // A fresh cursor is opened on every invocation and closed in the finally block, even when
        // mapping throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are located by name rather than position because SELECT * follows the table's
          // column order. getColumnIndexOrThrow fails fast if the table lacks a mapped column.
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
          final int _cursorIndexOfUserImage = _cursor.getColumnIndexOrThrow("userImage");
          final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
          final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
          final int _cursorIndexOfSinceId = _cursor.getColumnIndexOrThrow("sinceId");
          final int _cursorIndexOfMaxId = _cursor.getColumnIndexOrThrow("maxId");
          final int _cursorIndexOfLastDownload = _cursor.getColumnIndexOrThrow("lastDownload");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final BatchDownload _result;
          // An empty result leaves moveToFirst false, so the callable returns null instead of an
          // entity.
          if(_cursor.moveToFirst()) {
            _result = new BatchDownload();
            final Integer _tmpType;
            // getInt returns a primitive, so this isNull check is the only way a NULL column
            // becomes a null Integer on the entity.
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            _result.setType(_tmpType);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpUserId;
            // Text columns skip the isNull check and leave NULL handling to the cursor's
            // getString.
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _result.setUserId(_tmpUserId);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _result.setUserName(_tmpUserName);
            final String _tmpUserImage;
            _tmpUserImage = _cursor.getString(_cursorIndexOfUserImage);
            _result.setUserImage(_tmpUserImage);
            final Integer _tmpCount;
            if (_cursor.isNull(_cursorIndexOfCount)) {
              _tmpCount = null;
            } else {
              _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            }
            _result.setCount(_tmpCount);
            final Integer _tmpTotal;
            if (_cursor.isNull(_cursorIndexOfTotal)) {
              _tmpTotal = null;
            } else {
              _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
            }
            _result.setTotal(_tmpTotal);
            final String _tmpSinceId;
            _tmpSinceId = _cursor.getString(_cursorIndexOfSinceId);
            _result.setSinceId(_tmpSinceId);
            final String _tmpMaxId;
            _tmpMaxId = _cursor.getString(_cursorIndexOfMaxId);
            _result.setMaxId(_tmpMaxId);
            // Read with getLong to match the Long binding used on insert.
            final Long _tmpLastDownload;
            if (_cursor.isNull(_cursorIndexOfLastDownload)) {
              _tmpLastDownload = null;
            } else {
              _tmpLastDownload = _cursor.getLong(_cursorIndexOfLastDownload);
            }
            _result.setLastDownload(_tmpLastDownload);
            final Integer _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getInt(_cursorIndexOfState);
            }
            _result.setState(_tmpState);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared statement goes back to Room's pool only when this Callable is
      // garbage-collected, so its release depends on collection timing rather than on
      // unsubscription.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<BatchDownload>> getWaitingBatchDownloadList() {
    // Waiting rows are those with state 1. LIMIT 100 caps each emission, and with no ORDER BY the
    // query does not specify which 100 rows come back when more exist.
    final String _sql = "SELECT * FROM batch_download where state = 1 LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createObservable(__db, new String[]{"batch_download"}, new Callable<List<BatchDownload>>() {
      @Override
      public List<BatchDownload> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
          final int _cursorIndexOfUserImage = _cursor.getColumnIndexOrThrow("userImage");
          final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
          final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
          final int _cursorIndexOfSinceId = _cursor.getColumnIndexOrThrow("sinceId");
          final int _cursorIndexOfMaxId = _cursor.getColumnIndexOrThrow("maxId");
          final int _cursorIndexOfLastDownload = _cursor.getColumnIndexOrThrow("lastDownload");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          // The list is sized from getCount, so it holds every row without growing.
          final List<BatchDownload> _result = new ArrayList<BatchDownload>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once. An empty
          // result yields an empty list, never null.
          while(_cursor.moveToNext()) {
            final BatchDownload _item;
            _item = new BatchDownload();
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _item.setUserName(_tmpUserName);
            final String _tmpUserImage;
            _tmpUserImage = _cursor.getString(_cursorIndexOfUserImage);
            _item.setUserImage(_tmpUserImage);
            final Integer _tmpCount;
            if (_cursor.isNull(_cursorIndexOfCount)) {
              _tmpCount = null;
            } else {
              _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            }
            _item.setCount(_tmpCount);
            final Integer _tmpTotal;
            if (_cursor.isNull(_cursorIndexOfTotal)) {
              _tmpTotal = null;
            } else {
              _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
            }
            _item.setTotal(_tmpTotal);
            final String _tmpSinceId;
            _tmpSinceId = _cursor.getString(_cursorIndexOfSinceId);
            _item.setSinceId(_tmpSinceId);
            final String _tmpMaxId;
            _tmpMaxId = _cursor.getString(_cursorIndexOfMaxId);
            _item.setMaxId(_tmpMaxId);
            final Long _tmpLastDownload;
            if (_cursor.isNull(_cursorIndexOfLastDownload)) {
              _tmpLastDownload = null;
            } else {
              _tmpLastDownload = _cursor.getLong(_cursorIndexOfLastDownload);
            }
            _item.setLastDownload(_tmpLastDownload);
            final Integer _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getInt(_cursorIndexOfState);
            }
            _item.setState(_tmpState);
            // Each row gets its own BatchDownload, so entities in the list never share state.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public BatchDownload getBatchDownload(String userId, int type) {
    final String _sql = "SELECT * FROM batch_download where userId = (?) AND type = (?)";
    // Acquired with exactly two argument slots, one per placeholder. The statement is released in
    // the finally block at the end of this call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfUserImage = _cursor.getColumnIndexOrThrow("userImage");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
      final int _cursorIndexOfSinceId = _cursor.getColumnIndexOrThrow("sinceId");
      final int _cursorIndexOfMaxId = _cursor.getColumnIndexOrThrow("maxId");
      final int _cursorIndexOfLastDownload = _cursor.getColumnIndexOrThrow("lastDownload");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final BatchDownload _result;
      // Only the first matching row is mapped. A missing row gives null, which callers must
      // handle.
      if(_cursor.moveToFirst()) {
        _result = new BatchDownload();
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _result.setUserName(_tmpUserName);
        final String _tmpUserImage;
        _tmpUserImage = _cursor.getString(_cursorIndexOfUserImage);
        _result.setUserImage(_tmpUserImage);
        final Integer _tmpCount;
        if (_cursor.isNull(_cursorIndexOfCount)) {
          _tmpCount = null;
        } else {
          _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        }
        _result.setCount(_tmpCount);
        final Integer _tmpTotal;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmpTotal = null;
        } else {
          _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
        }
        _result.setTotal(_tmpTotal);
        final String _tmpSinceId;
        _tmpSinceId = _cursor.getString(_cursorIndexOfSinceId);
        _result.setSinceId(_tmpSinceId);
        final String _tmpMaxId;
        _tmpMaxId = _cursor.getString(_cursorIndexOfMaxId);
        _result.setMaxId(_tmpMaxId);
        final Long _tmpLastDownload;
        if (_cursor.isNull(_cursorIndexOfLastDownload)) {
          _tmpLastDownload = null;
        } else {
          _tmpLastDownload = _cursor.getLong(_cursorIndexOfLastDownload);
        }
        _result.setLastDownload(_tmpLastDownload);
        final Integer _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getInt(_cursorIndexOfState);
        }
        _result.setState(_tmpState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. Both steps happen in the finally
      // block, so an exception during mapping frees them as well.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BatchDownload getBatchDownload(int state) {
    final String _sql = "SELECT * FROM batch_download where state == (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The primitive state always binds as a number; this query never binds NULL.
    _statement.bindLong(_argIndex, state);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfUserImage = _cursor.getColumnIndexOrThrow("userImage");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
      final int _cursorIndexOfSinceId = _cursor.getColumnIndexOrThrow("sinceId");
      final int _cursorIndexOfMaxId = _cursor.getColumnIndexOrThrow("maxId");
      final int _cursorIndexOfLastDownload = _cursor.getColumnIndexOrThrow("lastDownload");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final BatchDownload _result;
      if(_cursor.moveToFirst()) {
        _result = new BatchDownload();
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _result.setUserName(_tmpUserName);
        final String _tmpUserImage;
        _tmpUserImage = _cursor.getString(_cursorIndexOfUserImage);
        _result.setUserImage(_tmpUserImage);
        final Integer _tmpCount;
        if (_cursor.isNull(_cursorIndexOfCount)) {
          _tmpCount = null;
        } else {
          _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        }
        _result.setCount(_tmpCount);
        final Integer _tmpTotal;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmpTotal = null;
        } else {
          _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
        }
        _result.setTotal(_tmpTotal);
        final String _tmpSinceId;
        _tmpSinceId = _cursor.getString(_cursorIndexOfSinceId);
        _result.setSinceId(_tmpSinceId);
        final String _tmpMaxId;
        _tmpMaxId = _cursor.getString(_cursorIndexOfMaxId);
        _result.setMaxId(_tmpMaxId);
        final Long _tmpLastDownload;
        if (_cursor.isNull(_cursorIndexOfLastDownload)) {
          _tmpLastDownload = null;
        } else {
          _tmpLastDownload = _cursor.getLong(_cursorIndexOfLastDownload);
        }
        _result.setLastDownload(_tmpLastDownload);
        final Integer _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getInt(_cursorIndexOfState);
        }
        _result.setState(_tmpState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BatchDownload> getBatchDownloadListSync(List<Integer> stateList) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM batch_download WHERE state IN (");
    // The size is read once before binding, so the list must not change until the loop ends.
    // Otherwise the placeholder count and the bound values disagree.
    final int _inputSize = stateList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows with the latest lastDownload come first. SQLite orders NULL below every value, so rows
    // with no lastDownload sort last.
    _stringBuilder.append(") order by lastDownload DESC");
    final String _sql = _stringBuilder.toString();
    // No fixed parameters precede the list, so the argument count is just the list size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : stateList) {
      // A null element binds NULL, which `IN` never matches, so it adds no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfUserImage = _cursor.getColumnIndexOrThrow("userImage");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
      final int _cursorIndexOfSinceId = _cursor.getColumnIndexOrThrow("sinceId");
      final int _cursorIndexOfMaxId = _cursor.getColumnIndexOrThrow("maxId");
      final int _cursorIndexOfLastDownload = _cursor.getColumnIndexOrThrow("lastDownload");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final List<BatchDownload> _result = new ArrayList<BatchDownload>(_cursor.getCount());
      // Each returned row is mapped into a new entity exactly as in the other readers, and the
      // list keeps the query's lastDownload ordering.
      while(_cursor.moveToNext()) {
        final BatchDownload _item_1;
        _item_1 = new BatchDownload();
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _item_1.setType(_tmpType);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item_1.setId(_tmpId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item_1.setUserId(_tmpUserId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item_1.setUserName(_tmpUserName);
        final String _tmpUserImage;
        _tmpUserImage = _cursor.getString(_cursorIndexOfUserImage);
        _item_1.setUserImage(_tmpUserImage);
        final Integer _tmpCount;
        if (_cursor.isNull(_cursorIndexOfCount)) {
          _tmpCount = null;
        } else {
          _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        }
        _item_1.setCount(_tmpCount);
        final Integer _tmpTotal;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmpTotal = null;
        } else {
          _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
        }
        _item_1.setTotal(_tmpTotal);
        final String _tmpSinceId;
        _tmpSinceId = _cursor.getString(_cursorIndexOfSinceId);
        _item_1.setSinceId(_tmpSinceId);
        final String _tmpMaxId;
        _tmpMaxId = _cursor.getString(_cursorIndexOfMaxId);
        _item_1.setMaxId(_tmpMaxId);
        final Long _tmpLastDownload;
        if (_cursor.isNull(_cursorIndexOfLastDownload)) {
          _tmpLastDownload = null;
        } else {
          _tmpLastDownload = _cursor.getLong(_cursorIndexOfLastDownload);
        }
        _item_1.setLastDownload(_tmpLastDownload);
        final Integer _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getInt(_cursorIndexOfState);
        }
        _item_1.setState(_tmpState);
        _result.add(_item_1);
      }
      // An empty list means no stored row has any of the requested states.
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor closes, once per call, unlike the observable readers, which hold
      // their statement until finalization.
      _statement.release();
    }
  }
}
