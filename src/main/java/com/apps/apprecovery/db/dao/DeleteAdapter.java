package com.apps.apprecovery.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.f_2;

import app.sqlite.SqliteStatement;

import com.apps.apprecovery.db.SleepingApps;

public final class DeleteAdapter extends f_2 {
  public DeleteAdapter(RoomDatabase db) {
    super(db, 0);
  }

  @Override
  public String c() {
    // Only the id is used, so every other field is ignored. A rowId that matches no row deletes
    // nothing.
    return "DELETE FROM `SleepingApps` WHERE `id` = ?";
  }

  @Override
  public void e(SqliteStatement stmt, Object o) {
    final SleepingApps value = (SleepingApps) o;
    stmt.bindLong(1, value.rowId);
  }
}
