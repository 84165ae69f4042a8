/*
 * Implements the Room database for the SleepingApps table. createOpenHelper wires a delegate that
 * creates, drops and validates the table and relays create, open and destructive-migration events
 * to registered callbacks. On open, the delegate stores the opened database and starts
 * invalidation tracking before it relays. clearAllTables empties the table, the invalidation
 * tracker watches SleepingApps, and daoAccess lazily builds one shared DAO under a lock. The
 * schema is declared twice, in the CREATE statements and in onValidateSchema, and the two must
 * agree.
 */
package com.apps.apprecovery.db

import android.content.Context

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import com.apps.apprecovery.db.dao.DaoAccess
import com.apps.apprecovery.db.dao.DaoAccess_Impl

import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

public class SleepingAppsDB_Impl : SleepingAppsDB() {
    @Volatile
    @JvmField
    public var daoImpl: DaoAccess_Impl? = null

    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Delegate(1) declares schema version 1, and the last two arguments are the identity hash
        // and the legacy hash.
        val _openCallback = RoomOpenHelper(config,
            object : RoomOpenHelper.Delegate(1) {
                public override fun createAllTables(_db: SupportSQLiteDatabase) {
                    // This statement must match SleepingApps and the column map in onValidateSchema.
                    // Any difference makes it return a failure result.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `SleepingApps` (`pkgName` TEXT NOT NULL, `appName` TEXT NOT NULL, `versionCode` TEXT NOT NULL, `apkLength` TEXT NOT NULL, `installDate` TEXT NOT NULL, `iconPath` TEXT NOT NULL, `isSleeping` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                    // The unique index rejects a second row with the same pkgName.
                    // onValidateSchema expects exactly this index, unique and ascending on
                    // pkgName.
                    _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SleepingApps_pkgName` ON `SleepingApps` (`pkgName`)")
                    // IF NOT EXISTS and INSERT OR REPLACE on a fixed id let these steps rerun
                    // without error and leave a single hash row.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    // This hash must stay identical to the first hash passed to RoomOpenHelper below.
                    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ec7883ad91ff0852cdc218a6147436f6')")
                }

                // Drops only SleepingApps and leaves room_master_table, then tells each registered
                // callback about the destructive migration, in list order.
                public override fun dropAllTables(_db: SupportSQLiteDatabase) {
                    _db.execSQL("DROP TABLE IF EXISTS `SleepingApps`")
                    // mCallbacks is null when no callbacks were registered, and then nothing is
                    // notified; the same check guards onCreate and onOpen.
                    val _callbacks = this@SleepingAppsDB_Impl.mCallbacks
                    if (_callbacks != null) {
                        val _size: Int = _callbacks.size
                        for (_i: Int in 0 until _size) {
                            _callbacks.get(_i).onDestructiveMigration(_db)
                        }
                    }
                }

                // The tables are made in createAllTables; this only relays the event to each
                // callback.
                public override fun onCreate(_db: SupportSQLiteDatabase) {
                    val _callbacks = this@SleepingAppsDB_Impl.mCallbacks
                    if (_callbacks != null) {
                        val _size: Int = _callbacks.size
                        for (_i: Int in 0 until _size) {
                            _callbacks.get(_i).onCreate(_db)
                        }
                    }
                }

                public override fun onOpen(_db: SupportSQLiteDatabase) {
                    // The database is stored and handed to the invalidation tracker before any
                    // callback receives it.
                    this@SleepingAppsDB_Impl.mDatabase = _db
                    this@SleepingAppsDB_Impl.internalInitInvalidationTracker(_db)
                    val _callbacks = this@SleepingAppsDB_Impl.mCallbacks
                    if (_callbacks != null) {
                        val _size: Int = _callbacks.size
                        for (_i: Int in 0 until _size) {
                            _callbacks.get(_i).onOpen(_db)
                        }
                    }
                }

                public override fun onPreMigrate(_db: SupportSQLiteDatabase) {
                    dropFtsSyncTriggers(_db)
                }

                // Builds the expected table description and compares it with what TableInfo.read
                // finds in the database. Any difference, such as isSleeping stored as TEXT,
                // returns a failure carrying both descriptions; only an exact match returns
                // success.
                public override fun onValidateSchema(_db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    val _columnsSleepingApps: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
                    // Column arguments are name, SQL type, not-null, primary key position with 0
                    // meaning not in the key, and no default value.
                    _columnsSleepingApps.put("pkgName", TableInfo.Column("pkgName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsSleepingApps.put("appName", TableInfo.Column("appName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsSleepingApps.put("versionCode", TableInfo.Column("versionCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsSleepingApps.put("apkLength", TableInfo.Column("apkLength", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsSleepingApps.put("installDate", TableInfo.Column("installDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsSleepingApps.put("iconPath", TableInfo.Column("iconPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsSleepingApps.put("isSleeping", TableInfo.Column("isSleeping", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    // id alone has primary key position 1, matching its PRIMARY KEY in the CREATE
                    // statement.
                    _columnsSleepingApps.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                    // No foreign keys are expected, so an existing table that declares one fails
                    // the comparison.
                    val _foreignKeysSleepingApps: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                    val _indicesSleepingApps: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
                    _indicesSleepingApps.add(TableInfo.Index("index_SleepingApps_pkgName", true, Arrays.asList("pkgName"), Arrays.asList("ASC")))
                    val _infoSleepingApps: TableInfo = TableInfo("SleepingApps", _columnsSleepingApps, _foreignKeysSleepingApps, _indicesSleepingApps)
                    val _existingSleepingApps: TableInfo = TableInfo.read(_db, "SleepingApps")
                    if (!_infoSleepingApps.equals(_existingSleepingApps)) {
                        return RoomOpenHelper.ValidationResult(false, "SleepingApps(com.apps.apprecovery.db.SleepingApps).\n" +
                                " Expected:\n" + _infoSleepingApps + "\n" +
                                " Found:\n" + _existingSleepingApps)
                    }
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            }, "ec7883ad91ff0852cdc218a6147436f6", "d28a1133554ff05d0f2b57a42be7ef3d")
        // The helper gets the configured database name and this callback, and the factory from the
        // configuration decides the concrete SQLite implementation.
        val _context: Context = config.context
        val _configuration: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(_context)
            .name(config.name).callback(_openCallback).build()
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_configuration)
        return _helper
    }

    /**
     * Deletes every row of SleepingApps inside a transaction; assertNotMainThread throws first if
     * this is called on the main thread.
     */
    public override fun clearAllTables() {
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `SleepingApps`")
            super.setTransactionSuccessful()
        } finally {
            // The finally block always ends the transaction, which commits only if
            // setTransactionSuccessful ran. It then flushes the write-ahead log into the database
            // file, even when the delete failed.
            super.endTransaction()
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite cannot VACUUM inside a transaction, so it is skipped while a caller's outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * No shadow tables or views are mapped, so observers are notified only for changes to
     * SleepingApps itself.
     */
    public override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "SleepingApps")
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        // No auto-migration specs are declared, and getAutoMigrations likewise returns an empty list.
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
            List<Migration> {
        val _autoMigrations: List<Migration> = Arrays.asList(*arrayOf<Migration>())
        return _autoMigrations
    }

    /**
     * Declares that DaoAccess needs no type converters.
     */
    protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(DaoAccess::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * Uses double-checked locking. The unlocked read serves later calls, and the second check
     * under the lock stops two threads that both saw null from building separate instances, so
     * every call returns the same DaoAccess_Impl.
     */
    public override fun daoAccess(): DaoAccess {
        if (daoImpl != null) {
            return daoImpl!!
        }
        synchronized(this) {
            if (daoImpl == null) {
                daoImpl = DaoAccess_Impl(this)
            }
            return daoImpl!!
        }
    }
}
