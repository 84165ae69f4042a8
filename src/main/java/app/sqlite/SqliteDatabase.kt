/*
 * Declares a SQLite database handle covering compiled statements, transactions, version and size
 * settings, and query, insert, update and delete. It is Closeable, so it fits Kotlin's use block.
 */
package app.sqlite

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.os.CancellationSignal
import android.util.Pair
import java.io.Closeable
import java.util.Locale

interface SqliteDatabase :Closeable{

    /**
     * Returns a SqliteStatement, which is also a SqliteProgram, so its placeholders are bound with
     * the same index-based methods that ArgBinder calls.
     */
    fun compileStatement(sql: String?): SqliteStatement
    fun beginTransaction()
    fun beginTransactionNonExclusive()
    fun setTransactionSuccessful()
    public fun endTransaction()
    val path: String
    var version: Int
    public fun inTransaction(): Boolean
    public fun isDbLockedByCurrentThread(): Boolean
    public fun yieldIfContendedSafely(): Boolean
    public fun getPageSize(): Long
    public fun setPageSize(numBytes:Long)
    public fun getMaximumSize(): Long
    public fun setMaximumSize(numBytes:Long): Long
    public fun setForeignKeyConstraintsEnabled(enable:Boolean)
    public fun enableWriteAheadLogging(): Boolean
    public val isWriteAheadLoggingEnabled: Boolean
    public val attachedDbs: List<Pair<String?, String?>>

    val isOpen: Boolean
    public fun needUpgrade(newVersion:Int): Boolean
    public val isDatabaseIntegrityOk: Boolean
    public fun setLocale(locale: Locale)
    /**
     * This overload takes values for the SQL's placeholders, while the execSQL below runs SQL
     * without any.
     */
    @Throws(SQLException::class)
    public fun execSQL(sql: String?, bindArgs: Array<Any?>)

    /**
     * The arguments come from the SqliteQuery itself, for example a SimpleSqliteQuery whose bindTo
     * supplies them.
     */
    fun query(query: SqliteQuery): Cursor
    public fun query(query: SqliteQuery, cancellationSignal:CancellationSignal): Cursor
    public fun delete(table: String, whereClause: String?, whereArgs: Array<Any?>): Int

    /**
     * @throws SQLException
     */
    @Throws(SQLException::class)
    public fun insert(table: String, conflictAlgorithm:Int, values: ContentValues): Long
    public fun update(
        table: String,
        conflictAlgorithm:Int,
        values: ContentValues,
        whereClause: String?,
        whereArgs: Array<Any?>
    ): Int
    public fun setMaxSqlCacheSize(cacheSize:Int)

    @Throws(SQLException::class)
    public fun execSQL(sql: String?)


}
