package com.apps.apprecovery.db.dao;

import app.ads.binder.ClassResolver;

import app.holders.MultiHolder;

import cursors.CollectionsFactory;

import app.util.BillingTextHelpers;

import callables.QueryCallable;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.i_2;
import androidx.room.l_2;
import androidx.room.n_2;

import com.apps.apprecovery.db.SleepingApps;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

/**
 * Implements DaoAccess over the SleepingApps table. Each write runs inside its own transaction,
 * and each read maps every returned row into a new list.
 */
public final class DaoAccess_Impl implements DaoAccess {
  public final RoomDatabase __db;

  public final InsertAdapter __insertAdapter;

  public final DeleteAdapter __deleteAdapter;

  public final UpdateAdapter __updateAdapter;

  public DaoAccess_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapter = new InsertAdapter(__db);
    this.__deleteAdapter = new DeleteAdapter(__db);
    this.__updateAdapter = new UpdateAdapter(__db);
  }

  @Override
  public void insertApp(final SleepingApps app) {
    __db.b();
    // endTransaction sits in finally, so if the adapter call throws, the transaction still ends
    // without being marked successful and Room rolls its changes back.
    __db.beginTransaction();
    try {
      __insertAdapter.g(app);
      // Only reached when the adapter call returned normally.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteApp(final SleepingApps app) {
    __db.b();
    __db.beginTransaction();
    try {
      __deleteAdapter.f(app);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateApp(final SleepingApps app) {
    __db.b();
    __db.beginTransaction();
    try {
      __updateAdapter.f(app);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ArrayList<SleepingApps> getAllSleepingApps() {
    final String _sql = "SELECT * FROM SleepingApps";
    // The first argument, 0, matches the number of ? placeholders in the SQL.
    final l_2 _statement = l_2.d(0, _sql);
    __db.b();
    final Cursor _cursor = ClassResolver.query(__db, _statement, false);
    try {
      // Column indexes are looked up by name once, before the loop, so the mapping does not rely
      // on the column order of SELECT *.
      final int _cursorIndexOfPkgName = CollectionsFactory.getColumnIndex(_cursor, "pkgName");
      final int _cursorIndexOfAppName = CollectionsFactory.getColumnIndex(_cursor, "appName");
      final int _cursorIndexOfVersionCode = CollectionsFactory.getColumnIndex(_cursor, "versionCode");
      final int _cursorIndexOfApkLength = CollectionsFactory.getColumnIndex(_cursor, "apkLength");
      final int _cursorIndexOfInstallDate = CollectionsFactory.getColumnIndex(_cursor, "installDate");
      final int _cursorIndexOfIconPath = CollectionsFactory.getColumnIndex(_cursor, "iconPath");
      final int _cursorIndexOfIsSleeping = CollectionsFactory.getColumnIndex(_cursor, "isSleeping");
      final int _cursorIndexOfRowId = CollectionsFactory.getColumnIndex(_cursor, "id");
      // The list is always returned, never null. An empty table gives an empty list.
      final ArrayList<SleepingApps> _result = new ArrayList<SleepingApps>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SleepingApps _item;
        final String _tmpPkgName;
        // The text columns may hold NULL. They are checked first, so the field gets null rather
        // than the result of reading a NULL cell.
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
        // Any nonzero value counts as sleeping, so a stored 2 reads as true. The adapters only
        // ever write 1 or 0.
        _tmpIsSleeping = _tmp != 0;
        _item = new SleepingApps(_tmpPkgName,_tmpAppName,_tmpVersionCode,_tmpApkLength,_tmpInstallDate,_tmpIconPath,_tmpIsSleeping);
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        // The constructor has no rowId parameter, so the id is set on the built object.
        _item.rowId = _tmpRowId;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released on every exit, including a thrown
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ArrayList<SleepingApps> getSleepingAppsByPkgName(final String pkgName) {
    final String _sql = "SELECT * FROM SleepingApps WHERE pkgName = ?";
    // The count 1 matches the single ? in the WHERE clause, and the value is bound at index 1.
    final l_2 _statement = l_2.d(1, _sql);
    int _argIndex = 1;
    if (pkgName == null) {
      _statement.E0(_argIndex);
    } else {
      _statement.e0(_argIndex, pkgName);
    }
    __db.b();
    final Cursor _cursor = ClassResolver.query(__db, _statement, false);
    try {
      final int _cursorIndexOfPkgName = CollectionsFactory.getColumnIndex(_cursor, "pkgName");
      final int _cursorIndexOfAppName = CollectionsFactory.getColumnIndex(_cursor, "appName");
      final int _cursorIndexOfVersionCode = CollectionsFactory.getColumnIndex(_cursor, "versionCode");
      final int _cursorIndexOfApkLength = CollectionsFactory.getColumnIndex(_cursor, "apkLength");
      final int _cursorIndexOfInstallDate = CollectionsFactory.getColumnIndex(_cursor, "installDate");
      final int _cursorIndexOfIconPath = CollectionsFactory.getColumnIndex(_cursor, "iconPath");
      final int _cursorIndexOfIsSleeping = CollectionsFactory.getColumnIndex(_cursor, "isSleeping");
      final int _cursorIndexOfRowId = CollectionsFactory.getColumnIndex(_cursor, "id");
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
        _item.rowId = _tmpRowId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public n_2 observeSleepingApps() {
    // Only rows whose stored value is exactly 1 are observed. getAllSleepingApps treats any
    // nonzero value as sleeping, so the two can differ for values other than 0 and 1.
    final String _sql = "SELECT * FROM SleepingApps WHERE isSleeping = 1";
    final l_2 _statement = l_2.d(0, _sql);
    final i_2 _tracker = __db.e;
    final String[] _tableNames = new String[]{"SleepingApps"};
    final QueryCallable _callable = new QueryCallable(this, _statement);
    final String[] _resolvedTables = _tracker.d(_tableNames);
    // every observed table has to be known to the tracker
    for (String _table : _resolvedTables) {
      final Map _tables = _tracker.d;
      final Locale _locale = Locale.US;
      // Names are compared in lower case under Locale.US, so a differently cased table name still
      // matches. The fixed locale keeps the result independent of the device's case rules.
      if (!_tables.containsKey(BillingTextHelpers.lowerCaseChecked(_locale, "US", _table, _locale, "this as java.lang.String).toLowerCase(locale)"))) {
        // An observed table that the tracker does not know fails here, before any observer is
        // built.
        throw new IllegalArgumentException("There is no table with name ".concat(_table));
      }
    }
    final MultiHolder _container = _tracker.j;
    // The holder's value is cast to RoomDatabase. If it holds anything else, this throws
    // ClassCastException.
    return new n_2<>((RoomDatabase) _container.value, _container, _callable, _resolvedTables);
  }
}
