package com.apps.apprecovery.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.f_2;

import app.sqlite.SqliteStatement;

import com.apps.apprecovery.db.SleepingApps;

public final class UpdateAdapter extends f_2 {
  public UpdateAdapter(RoomDatabase db) {
    super(db, 0);
  }

  @Override
  public String c() {
    // OR ABORT makes a constraint violation throw. The caller's transaction then ends without
    // being marked successful.
    return "UPDATE OR ABORT `SleepingApps` SET `pkgName` = ?,`appName` = ?,`versionCode` = ?,`apkLength` = ?,`installDate` = ?,`iconPath` = ?,`isSleeping` = ?,`id` = ? WHERE `id` = ?";
  }

  @Override
  public void e(SqliteStatement stmt, Object o) {
    final SleepingApps value = (SleepingApps) o;
    if (value.pkgName == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.pkgName);
    }
    if (value.appName == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.appName);
    }
    if (value.versionCode == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.versionCode);
    }
    if (value.apkLength == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.apkLength);
    }
    if (value.installDate == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.installDate);
    }
    if (value.iconPath == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.iconPath);
    }
    final int _tmp;
    _tmp = value.isSleeping ? 1 : 0;
    stmt.bindLong(7, _tmp);
    // The same rowId fills both SET id and WHERE id, so an update never changes a row's id. A
    // rowId that matches no row updates nothing.
    stmt.bindLong(8, value.rowId);
    stmt.bindLong(9, value.rowId);
  }
}
