/*
 * Stores JSON response text keyed by a string in the ResponseJson table and fills in the three
 * abstract methods of ResponseCache. The insert adapter and a reusable delete statement are built
 * once in the constructor. insert() and delete() each run their statement inside a transaction.
 * load() returns LiveData that Room refreshes whenever the ResponseJson table changes, and
 * getResponseLiveData() in ResponseCache filters that LiveData.
 */
package app.ballpark.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.brivovex.mobile.android.ballpark.persistence.entity.ResponseJson;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ResponseJsonDao extends ResponseCache {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<ResponseJson> insertionAdapter;

  /**
   * One compiled DELETE, reused across calls. delete() acquires and releases it in pairs so that
   * the next call can reuse it.
   */
  public final SharedSQLiteStatement deleteStatement;

  public ResponseJsonDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ResponseJson>(database) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any row that conflicts on a primary key or unique constraint
        // before inserting, instead of failing.
        return "INSERT OR REPLACE INTO `ResponseJson` (`key`,`jsonStringResponse`,`lastUpdated`,`expirationTime`,`miscError`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResponseJson value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getJsonStringResponse() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getJsonStringResponse());
        }
        // lastUpdated is always bound as a number. getResponseLiveData() compares it between loads
        // to decide whether a reload counts as a change.
        stmt.bindLong(3, value.getLastUpdated());
        stmt.bindLong(4, value.getExpirationTime());
        final int _tmp;
        // miscError is written as 1 or 0, never NULL, and load() turns any nonzero value back into
        // true.
        _tmp = value.isMiscError() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ResponseJson WHERE `key` = ?";
        return _query;
      }
    };
  }

  /**
   * Empty because this DAO uses no Room type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<ResponseJson> load(final String key) {
    // The pooled query keeps its bound key for every rerun and goes back to the pool in
    // finalize().
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM ResponseJson WHERE `key`= ?", 1);
    // A null key binds NULL. Because key = NULL matches no row in SQL, the LiveData then holds
    // null.
    if (key == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, key);
    }
    // Room calls call() once the LiveData is observed, and again whenever the ResponseJson table
    // is invalidated, for example by insert() or delete().
    return database.getInvalidationTracker().createLiveData(new String[] {"ResponseJson"}, false, new Callable<ResponseJson>() {
      @Override
      public ResponseJson call() throws Exception {
        final ResponseJson _result;
        final Cursor _cursor = DBUtil.query(database, statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfJsonStringResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonStringResponse");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfExpirationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationTime");
          final int _cursorIndexOfMiscError = CursorUtil.getColumnIndexOrThrow(_cursor, "miscError");
          // Only the first matching row is used. With no match, the LiveData value is null.
          if(_cursor.moveToFirst()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpJsonStringResponse;
            if (_cursor.isNull(_cursorIndexOfJsonStringResponse)) {
              _tmpJsonStringResponse = null;
            } else {
              _tmpJsonStringResponse = _cursor.getString(_cursorIndexOfJsonStringResponse);
            }
            final long _tmpLastUpdated;
            _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
            final long _tmpExpirationTime;
            _tmpExpirationTime = _cursor.getLong(_cursorIndexOfExpirationTime);
            // The constructor takes only four values, so miscError is applied afterwards with
            // setMiscError(), before the object is returned.
            _result = new ResponseJson(_tmpKey,_tmpJsonStringResponse,_tmpLastUpdated,_tmpExpirationTime);
            final boolean _tmpMiscError;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMiscError);
            _tmpMiscError = _tmp != 0;
            _result.setMiscError(_tmpMiscError);
          } else {
            _result = null;
          }
        } finally {
          _cursor.close();
        }
        return _result;
      }


      // Hands the pooled query back once the Callable is garbage collected.
      @Override
      public void finalize() {
        statement.release();
      }
    });
  }

  @Override
  public void delete(final String key) {
    database.assertNotSuspendingTransaction();
    // The statement comes from deleteStatement and is handed back through release() in finally,
    // even when executeUpdateDelete() throws. Parameters are bound before beginTransaction().
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    int _argIndex = 1;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public void insert(final ResponseJson responseJson) {
    // Same ordering as BallparkDao.insert(): endTransaction() always runs, and
    // setTransactionSuccessful() only after insert() succeeds.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(responseJson);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
