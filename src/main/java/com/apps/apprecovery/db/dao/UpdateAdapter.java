/*
 * Binds a SleepingApps into an UPDATE OR ABORT that rewrites all eight columns of the row matched
 * by id. Nine placeholders are filled: eight for SET in column order, then one for WHERE. The
 * DAO's updateApp calls handle inside its own transaction.
 */
package com.apps.apprecovery.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.apps.apprecovery.db.SleepingApps;

public final class UpdateAdapter extends EntityDeletionOrUpdateAdapter<SleepingApps> {
  public UpdateAdapter(RoomDatabase db) {
    super(db);
  }

  @Override
  protected String createQuery() {
    // OR ABORT makes a constraint violation throw and undo this statement, which then stops the
    // DAO's transaction from being marked successful.
    return "UPDATE OR ABORT `SleepingApps` SET `pkgName` = ?,`appName` = ?,`versionCode` = ?,`apkLength` = ?,`installDate` = ?,`iconPath` = ?,`isSleeping` = ?,`id` = ? WHERE `id` = ?";
  }

  @Override
  protected void bind(SupportSQLiteStatement stmt, SleepingApps value) {
    // A null text field binds NULL, so an update can clear a column that was set before.
    if (value.getPkgName() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getPkgName());
    }
    if (value.getAppName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getAppName());
    }
    if (value.getVersionCode() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getVersionCode());
    }
    if (value.getApkLength() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getApkLength());
    }
    if (value.getInstallDate() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getInstallDate());
    }
    if (value.getIconPath() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getIconPath());
    }
    final int _tmp;
    // true is stored as 1 and false as 0, matching the value the insert writes.
    _tmp = value.isSleeping() ? 1 : 0;
    stmt.bindLong(7, _tmp);
    // The same id fills both SET id and WHERE id, so an update never changes a row's id. An
    // id that matches no row updates nothing.
    stmt.bindLong(8, value.getId());
    stmt.bindLong(9, value.getId());
  }
}
