/*
 * Data access contract for the sleeping app rows; the repository gets it from the database and
 * calls it off the main thread.
 */
package com.apps.apprecovery.db.dao;

import androidx.lifecycle.LiveData;

import com.apps.apprecovery.db.SleepingApps;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the SleepingApps table; DaoAccess_Impl implements it.
 */
public interface DaoAccess {
  void insertApp(SleepingApps app);

  void deleteApp(SleepingApps app);

  void updateApp(SleepingApps app);

  ArrayList<SleepingApps> getAllSleepingApps();

  /**
   * The repository treats an empty result as an unknown package and otherwise reads element 0 as
   * the current row.
   */
  ArrayList<SleepingApps> getSleepingAppsByPkgName(String pkgName);

  /** The rows with isSleeping = 1, emitted again after each change of the table. */
  LiveData<List<SleepingApps>> getSleepingAppsLiveData();
}
