package com.apps.apprecovery.db

import android.content.Context

import androidx.room.d_2
import androidx.room.i_2
import androidx.room.k_2
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

import com.apps.apprecovery.db.dao.DaoAccess
import com.apps.apprecovery.db.dao.DaoAccess_Impl

import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

public class SleepingAppsDB_Impl : SleepingAppsDB() {
    @Volatile
    @JvmField
    public var daoImpl: DaoAccess_Impl? = null

    public override fun e(config: d_2): h0.c_2 {
        val _openCallback = k_2(config,
            object : k_2.a_2(1) {
                public override fun a(_db: FrameworkSQLiteDatabase) {
                    // This statement must match SleepingApps and the column map in f. Any
                    // difference makes f return a failure result.
                    _db.w("CREATE TABLE IF NOT EXISTS `SleepingApps` (`pkgName` TEXT NOT NULL, `appName` TEXT NOT NULL, `versionCode` TEXT NOT NULL, `apkLength` TEXT NOT NULL, `installDate` TEXT NOT NULL, `iconPath` TEXT NOT NULL, `isSleeping` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                    // The unique index allows at most one row per pkgName.
                    _db.w("CREATE UNIQUE INDEX IF NOT EXISTS `index_SleepingApps_pkgName` ON `SleepingApps` (`pkgName`)")
                    _db.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    // This hash must stay identical to the first hash passed to k_2 below.
                    _db.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ec7883ad91ff0852cdc218a6147436f6')")
                }

                public override fun b(_db: FrameworkSQLiteDatabase) {
                    // The table is dropped, so every stored row is lost.
                    _db.w("DROP TABLE IF EXISTS `SleepingApps`")
                    // g may be null, and then the loop is skipped.
                    if (this@SleepingAppsDB_Impl.g != null) {
                        val _size: Int = this@SleepingAppsDB_Impl.g.size
                        for (_i: Int in 0 until _size) {
                            // the callbacks have no work here; each entry is only dereferenced
                            this@SleepingAppsDB_Impl.g.get(_i).javaClass
                        }
                    }
                }

                public override fun c(_db: FrameworkSQLiteDatabase) {
                    if (this@SleepingAppsDB_Impl.g != null) {
                        val _size: Int = this@SleepingAppsDB_Impl.g.size
                        for (_i: Int in 0 until _size) {
                            // the callbacks have no work here; each entry is only dereferenced
                            this@SleepingAppsDB_Impl.g.get(_i).javaClass
                        }
                    }
                }

                public override fun d(_db: FrameworkSQLiteDatabase) {
                    // The database is stored and passed to k before any callback in g receives it.
                    this@SleepingAppsDB_Impl.a = _db
                    this@SleepingAppsDB_Impl.k(_db)
                    if (this@SleepingAppsDB_Impl.g != null) {
                        val _size: Int = this@SleepingAppsDB_Impl.g.size
                        for (_i: Int in 0 until _size) {
                            this@SleepingAppsDB_Impl.g.get(_i).a(_db)
                        }
                    }
                }

                public override fun e(_db: FrameworkSQLiteDatabase) {
                    A3.c_2.q(_db)
                }

                // The expected schema is compared with the one read from the database. On any
                // difference this returns false, with both descriptions in the message.
                public override fun f(_db: FrameworkSQLiteDatabase): k_2.b_2 {
                    val _columnsSleepingApps: HashMap<String, g0.a_2.a_3> = HashMap<String, g0.a_2.a_3>(8)
                    _columnsSleepingApps.put("pkgName", g0.a_2.a_3(0, "pkgName", "TEXT", null, true, 1))
                    _columnsSleepingApps.put("appName", g0.a_2.a_3(0, "appName", "TEXT", null, true, 1))
                    _columnsSleepingApps.put("versionCode", g0.a_2.a_3(0, "versionCode", "TEXT", null, true, 1))
                    _columnsSleepingApps.put("apkLength", g0.a_2.a_3(0, "apkLength", "TEXT", null, true, 1))
                    _columnsSleepingApps.put("installDate", g0.a_2.a_3(0, "installDate", "TEXT", null, true, 1))
                    _columnsSleepingApps.put("iconPath", g0.a_2.a_3(0, "iconPath", "TEXT", null, true, 1))
                    _columnsSleepingApps.put("isSleeping", g0.a_2.a_3(0, "isSleeping", "INTEGER", null, true, 1))
                    // id alone has 1 as its first argument, matching its PRIMARY KEY in the CREATE
                    // statement.
                    _columnsSleepingApps.put("id", g0.a_2.a_3(1, "id", "INTEGER", null, true, 1))
                    val _foreignKeysSleepingApps: HashSet<Nothing> = HashSet<Nothing>(0)
                    val _indicesSleepingApps: HashSet<g0.a_2.d_2> = HashSet<g0.a_2.d_2>(1)
                    // This must mirror the CREATE UNIQUE INDEX above in name, unique flag, column
                    // and ASC order.
                    _indicesSleepingApps.add(g0.a_2.d_2("index_SleepingApps_pkgName", true, Arrays.asList("pkgName"), Arrays.asList("ASC")))
                    val _infoSleepingApps: g0.a_2 = g0.a_2("SleepingApps", _columnsSleepingApps, _foreignKeysSleepingApps, _indicesSleepingApps)
                    val _existingSleepingApps: g0.a_2 = g0.a_2.a(_db, "SleepingApps")
                    if (!_infoSleepingApps.equals(_existingSleepingApps)) {
                        return k_2.b_2(false, "SleepingApps(com.apps.apprecovery.db.SleepingApps).\n" +
                                " Expected:\n" + _infoSleepingApps + "\n" +
                                " Found:\n" + _existingSleepingApps)
                    }
                    return k_2.b_2(true, null)
                }
            }, "ec7883ad91ff0852cdc218a6147436f6", "d28a1133554ff05d0f2b57a42be7ef3d")
        val _context: Context = config.a
        val _configuration: h0.c_2.b_2 = h0.c_2.b_2(_context, config.b, _openCallback, false, false)
        val _helper: h0.c_2 = config.c.a(_configuration)
        return _helper
    }

    public override fun d(): i_2 {
        // There are no shadow tables or views, so only SleepingApps is listed.
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        return i_2(this, _shadowTablesMap, _viewTables, "SleepingApps")
    }

    public override fun h(): Set<Class<out kotlinx.coroutines.rx2.b_2>> {
        // No auto-migration specs are declared, and f below likewise returns an empty list.
        val _autoMigrationSpecsSet: HashSet<Class<out kotlinx.coroutines.rx2.b_2>> = HashSet<Class<out kotlinx.coroutines.rx2.b_2>>()
        return _autoMigrationSpecsSet
    }

    public override fun f(autoMigrationSpecs: LinkedHashMap<Class<out kotlinx.coroutines.rx2.b_2>, kotlinx.coroutines.rx2.b_2>):
            List<f0.a_2> {
        val _autoMigrations: List<f0.a_2> = Arrays.asList(*arrayOf<f0.a_2>())
        return _autoMigrations
    }

    public override fun i(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        // DaoAccess is mapped to an empty list because it uses no type converters.
        _typeConvertersMap.put(DaoAccess::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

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
