/*
 * Implements the DaoAccess operations on the SleepingApps table of a RoomDatabase. Writes go
 * through three adapter objects built once in the constructor over the same database. Each write
 * call runs in its own transaction, so a failure leaves the table unchanged. The two list reads
 * run a SELECT once, map every cursor row to a SleepingApps by column name, and return the list.
 * The LiveData read hands the same mapping to the database's invalidation tracker, which reruns it
 * when the table changes, and all methods share the one database handle.
 */
package com.apps.apprecovery.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.apps.apprecovery.db.SleepingApps;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DaoAccess_Impl implements DaoAccess {
  /**
   * Shared by every query and by the three adapters, so all cursors and transactions in this class
   * come from this one database.
   */
  public final RoomDatabase __db;

  /**
   * Writes whole rows with INSERT OR REPLACE; used only by insertApp.
   */
  public final InsertAdapter __insertAdapter;

  /**
   * Deletes a row by its id alone; used only by deleteApp.
   */
  public final DeleteAdapter __deleteAdapter;

  /**
   * Rewrites every column of the row with the object's id; used only by updateApp.
   */
  public final UpdateAdapter __updateAdapter;

  /**
   * Each adapter is bound to the same database, so its statement runs inside the transaction
   * opened by the calling method.
   */
  public DaoAccess_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapter = new InsertAdapter(__db);
    this.__deleteAdapter = new DeleteAdapter(__db);
    this.__updateAdapter = new UpdateAdapter(__db);
  }

  @Override
  public void insertApp(final SleepingApps app) {
    // Checked first, so a call made from within a suspending transaction fails before anything is
    // written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapter.insert(app);
      // Reached only if insert returns normally; if it throws, endTransaction runs without this
      // mark and the insert is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is always closed, committing only when it was marked
      // successful above.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteApp(final SleepingApps app) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle deletes the single row whose id equals the object's id, inside this transaction.
      __deleteAdapter.handle(app);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateApp(final SleepingApps app) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint conflict under UPDATE OR ABORT throws here, skipping the success mark so the
      // transaction rolls back.
      __updateAdapter.handle(app);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ArrayList<SleepingApps> getAllSleepingApps() {
    // No WHERE clause, so every row is returned, sleeping or not.
    final String _sql = "SELECT * FROM SleepingApps";
    // The second argument, 0, matches the number of ? placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread; the cursor is closed and the statement released in finally even
    // if mapping throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before the loop, so a missing column throws here
      // rather than on each row.
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfApkLength = CursorUtil.getColumnIndexOrThrow(_cursor, "apkLength");
      final int _cursorIndexOfInstallDate = CursorUtil.getColumnIndexOrThrow(_cursor, "installDate");
      final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "iconPath");
      final int _cursorIndexOfIsSleeping = CursorUtil.getColumnIndexOrThrow(_cursor, "isSleeping");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Capacity is the row count; zero rows give an empty list, never null.
      final ArrayList<SleepingApps> _result = new ArrayList<SleepingApps>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SleepingApps _item;
        final String _tmpPkgName;
        // Each text column is null-checked, so a NULL in the database becomes null in the object.
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        final String _tmpVersionCode;
        if (_cursor.isNull(_cursorIndexOfVersionCode)) {
          _tmpVersionCode = null;
        } else {
          _tmpVersionCode = _cursor.getString(_cursorIndexOfVersionCode);
        }
        final String _tmpApkLength;
        if (_cursor.isNull(_cursorIndexOfApkLength)) {
          _tmpApkLength = null;
        } else {
          _tmpApkLength = _cursor.getString(_cursorIndexOfApkLength);
        }
        final String _tmpInstallDate;
        if (_cursor.isNull(_cursorIndexOfInstallDate)) {
          _tmpInstallDate = null;
        } else {
          _tmpInstallDate = _cursor.getString(_cursorIndexOfInstallDate);
        }
        final String _tmpIconPath;
        if (_cursor.isNull(_cursorIndexOfIconPath)) {
          _tmpIconPath = null;
        } else {
          _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
        }
        final boolean _tmpIsSleeping;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSleeping);
        // Stored as an integer: 0 maps to false, while 1 or any other nonzero value maps to true.
        _tmpIsSleeping = _tmp != 0;
        // Argument order is pkgName, appName, versionCode, apkLength, installDate, iconPath,
        // isSleeping, matching the reads above.
        _item = new SleepingApps(_tmpPkgName,_tmpAppName,_tmpVersionCode,_tmpApkLength,_tmpInstallDate,_tmpIconPath,_tmpIsSleeping);
        // The id is not a constructor argument, so it is set after the object is built.
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setId(_tmpRowId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing returns the statement to Room's shared pool, so it must not be touched after
      // this.
      _statement.release();
    }
  }

  @Override
  public ArrayList<SleepingApps> getSleepingAppsByPkgName(final String pkgName) {
    // Filters by exact package name; more than one row can match, which is why a list is returned.
    final String _sql = "SELECT * FROM SleepingApps WHERE pkgName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and pkgName = NULL is never true in SQL, so the result is then an
    // empty list.
    if (pkgName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkgName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfApkLength = CursorUtil.getColumnIndexOrThrow(_cursor, "apkLength");
      final int _cursorIndexOfInstallDate = CursorUtil.getColumnIndexOrThrow(_cursor, "installDate");
      final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "iconPath");
      final int _cursorIndexOfIsSleeping = CursorUtil.getColumnIndexOrThrow(_cursor, "isSleeping");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final ArrayList<SleepingApps> _result = new ArrayList<SleepingApps>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SleepingApps _item;
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        final String _tmpVersionCode;
        if (_cursor.isNull(_cursorIndexOfVersionCode)) {
          _tmpVersionCode = null;
        } else {
          _tmpVersionCode = _cursor.getString(_cursorIndexOfVersionCode);
        }
        final String _tmpApkLength;
        if (_cursor.isNull(_cursorIndexOfApkLength)) {
          _tmpApkLength = null;
        } else {
          _tmpApkLength = _cursor.getString(_cursorIndexOfApkLength);
        }
        final String _tmpInstallDate;
        if (_cursor.isNull(_cursorIndexOfInstallDate)) {
          _tmpInstallDate = null;
        } else {
          _tmpInstallDate = _cursor.getString(_cursorIndexOfInstallDate);
        }
        final String _tmpIconPath;
        if (_cursor.isNull(_cursorIndexOfIconPath)) {
          _tmpIconPath = null;
        } else {
          _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
        }
        final boolean _tmpIsSleeping;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSleeping);
        _tmpIsSleeping = _tmp != 0;
        _item = new SleepingApps(_tmpPkgName,_tmpAppName,_tmpVersionCode,_tmpApkLength,_tmpInstallDate,_tmpIconPath,_tmpIsSleeping);
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setId(_tmpRowId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<SleepingApps>> getSleepingAppsLiveData() {
    // Only rows whose isSleeping is 1 are observed; the adapters store true as 1, so rows saved as
    // sleeping appear here.
    final String _sql = "SELECT * FROM SleepingApps WHERE isSleeping = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker checks that every observed table is known before any observer is built, and
    // runs the query again after each change of the table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SleepingApps"}, false, new Callable<List<SleepingApps>>() {
      @Override
      public List<SleepingApps> call() {
        // Runs on each rerun of the query and reuses the one statement acquired above, which is
        // why the statement is not released in this method.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
          final int _cursorIndexOfApkLength = CursorUtil.getColumnIndexOrThrow(_cursor, "apkLength");
          final int _cursorIndexOfInstallDate = CursorUtil.getColumnIndexOrThrow(_cursor, "installDate");
          final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "iconPath");
          final int _cursorIndexOfIsSleeping = CursorUtil.getColumnIndexOrThrow(_cursor, "isSleeping");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<SleepingApps> _result = new ArrayList<SleepingApps>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Columns are mapped in the same constructor order as the other reads, with a nonzero
            // isSleeping giving true.
            final SleepingApps _item = new SleepingApps(_cursor.getString(_cursorIndexOfPkgName),
                _cursor.getString(_cursorIndexOfAppName), _cursor.getString(_cursorIndexOfVersionCode),
                _cursor.getString(_cursorIndexOfApkLength), _cursor.getString(_cursorIndexOfInstallDate),
                _cursor.getString(_cursorIndexOfIconPath), _cursor.getInt(_cursorIndexOfIsSleeping) != 0);
            // The id is applied after construction, as in the other reads.
            _item.setId(_cursor.getInt(_cursorIndexOfRowId));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement stays acquired for later runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the shared statement once this callable is finalized, since every run of call
        // needs it until then.
        _statement.release();
      }
    });
  }
}
