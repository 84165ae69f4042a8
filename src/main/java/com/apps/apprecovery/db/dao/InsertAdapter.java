package com.apps.apprecovery.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.f_2;

import app.sqlite.SqliteStatement;

import com.apps.apprecovery.db.SleepingApps;

public final class InsertAdapter extends f_2 {
  public InsertAdapter(RoomDatabase db) {
    super(db);
  }

  @Override
  public String c() {
    // OR REPLACE replaces an existing row on a key conflict instead of failing. nullif(?, 0)
    // stores a rowId of 0 as NULL, so 0 marks an object that has not been saved.
    return "INSERT OR REPLACE INTO `SleepingApps` (`pkgName`,`appName`,`versionCode`,`apkLength`,`installDate`,`iconPath`,`isSleeping`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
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
    // Stored as 1 or 0. observeSleepingApps filters on exactly 1.
    _tmp = value.isSleeping ? 1 : 0;
    stmt.bindLong(7, _tmp);
    stmt.bindLong(8, value.rowId);
  }
}
