package com.apps.apprecovery.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.apps.apprecovery.db.SleepingApps;

public final class DeleteAdapter extends EntityDeletionOrUpdateAdapter<SleepingApps> {
  public DeleteAdapter(RoomDatabase db) {
    super(db);
  }

  @Override
  protected String createQuery() {
    // Only the id is used, so every other field is ignored. An id that matches no row deletes
    // nothing.
    return "DELETE FROM `SleepingApps` WHERE `id` = ?";
  }

  @Override
  protected void bind(SupportSQLiteStatement stmt, SleepingApps value) {
    stmt.bindLong(1, value.getId());
  }
}
