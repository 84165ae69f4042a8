/*
 * Abstract Room database with a single accessor, daoAccess, which its generated subclass
 * implements.
 */
package com.apps.apprecovery.db

import androidx.room.RoomDatabase

import com.apps.apprecovery.db.dao.DaoAccess

abstract class SleepingAppsDB : RoomDatabase() {
	abstract fun daoAccess(): DaoAccess
}
