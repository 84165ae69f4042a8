/*
 * Binds a SleepingApps into an INSERT OR REPLACE statement over the SleepingApps table, with one
 * placeholder for each column in the order the column list names them. The DAO calls insert on it
 * inside a transaction that the DAO opens and commits.
 */
package com.apps.apprecovery.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.apps.apprecovery.db.SleepingApps;

public final class InsertAdapter extends EntityInsertionAdapter<SleepingApps> {
  public InsertAdapter(RoomDatabase db) {
    super(db);
  }

  @Override
  protected String createQuery() {
    // OR REPLACE replaces an existing row on a key conflict instead of failing. nullif(?, 0)
    // stores an id of 0 as NULL, so 0 marks an object that has not been saved.
    return "INSERT OR REPLACE INTO `SleepingApps` (`pkgName`,`appName`,`versionCode`,`apkLength`,`installDate`,`iconPath`,`isSleeping`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
  }

  @Override
  protected void bind(SupportSQLiteStatement stmt, SleepingApps value) {
    // Each text field binds NULL when it is null, since a null cannot be bound as a string.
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
    // true is stored as 1 and false as 0, the values the sleeping query filters on.
    _tmp = value.isSleeping() ? 1 : 0;
    stmt.bindLong(7, _tmp);
    // Bound last so nullif receives it: an id of 5 is kept as 5, while an id of 0 becomes NULL.
    stmt.bindLong(8, value.getId());
  }
}
