package app.ballpark.db;

import a5.h_2;
import a5.j0_2;
import a5.m0_2;
import a5.s0_2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import c5.a_2;
import c5.b_2;

import com.brivovex.mobile.android.ballpark.persistence.entity.ResponseJson;

import e5.m_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stores cached JSON responses by key. Bind positions 1 to 5 follow the column list in the insert
 * string.
 */
@SuppressWarnings("unchecked")
public final class ResponseJsonDao extends ResponseCache {
  public final j0_2 database;

  public final h_2<ResponseJson> insertionAdapter;

  public final s0_2 deleteStatement;

  public ResponseJsonDao(j0_2 database) {
    this.database = database;
    this.insertionAdapter = new h_2<ResponseJson>(database) {
      @Override
      public String e() {
        // A row with a clashing key is replaced wholesale, including lastUpdated, which
        // ResponseCache uses to decide whether to pass the value on.
        return "INSERT OR REPLACE INTO `ResponseJson` (`key`,`jsonStringResponse`,`lastUpdated`,`expirationTime`,`miscError`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void i(m_2 stmt, ResponseJson value) {
        if (value.getKey() == null) {
          stmt.Z0(1);
        } else {
          stmt.w0(1, value.getKey());
        }
        if (value.getJsonStringResponse() == null) {
          stmt.Z0(2);
        } else {
          stmt.w0(2, value.getJsonStringResponse());
        }
        // lastUpdated and expirationTime are bound without a null branch.
        stmt.K0(3, value.getLastUpdated());
        stmt.K0(4, value.getExpirationTime());
        final int _tmp;
        // miscError is stored as 1 or 0.
        _tmp = value.isMiscError() ? 1 : 0;
        stmt.K0(5, _tmp);
      }
    };
    this.deleteStatement = new s0_2(database) {
      @Override
      public String e() {
        final String _query = "DELETE FROM ResponseJson WHERE `key` = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<ResponseJson> loadFromDb(final String key) {
    // A null key makes the test "= NULL", which matches nothing, so the result is null. Only the
    // first row is read.
    final m0_2 statement = m0_2.i("SELECT * FROM ResponseJson WHERE `key`= ?", 1);
    if (key == null) {
      statement.Z0(1);
    } else {
      statement.w0(1, key);
    }
    return database.l().e(new String[] {"ResponseJson"}, false, new Callable<ResponseJson>() {
      @Override
      public ResponseJson call() throws Exception {
        final ResponseJson _result;
        final Cursor _cursor = b_2.b(database, statement, false, null);
        try {
          final int _cursorIndexOfKey = a_2.d(_cursor, "key");
          final int _cursorIndexOfJsonStringResponse = a_2.d(_cursor, "jsonStringResponse");
          final int _cursorIndexOfLastUpdated = a_2.d(_cursor, "lastUpdated");
          final int _cursorIndexOfExpirationTime = a_2.d(_cursor, "expirationTime");
          final int _cursorIndexOfMiscError = a_2.d(_cursor, "miscError");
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
            // The constructor does not take miscError, so it is set afterwards from column 5,
            // where any nonzero value means true.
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


      @Override
      public void finalize() {
        statement.release();
      }
    });
  }

  @Override
  public void deleteByKey(final String key) {
    database.d();
    // The statement comes from deleteStatement and is handed back through h() in finally, even
    // when v() throws. Parameters are bound before e().
    final m_2 _stmt = deleteStatement.b();
    int _argIndex = 1;
    // A null key compares as "= NULL" and deletes no row.
    if (key == null) {
      _stmt.Z0(_argIndex);
    } else {
      _stmt.w0(_argIndex, key);
    }
    database.e();
    try {
      _stmt.v();
      database.A();
    } finally {
      database.i();
      deleteStatement.h(_stmt);
    }
  }

  @Override
  public void save(final ResponseJson responseJson) {
    // Same ordering as BallparkDao.insert(): i() always runs, and A() only after j() succeeds.
    database.d();
    database.e();
    try {
      insertionAdapter.j(responseJson);
      database.A();
    } finally {
      database.i();
    }
  }
}
