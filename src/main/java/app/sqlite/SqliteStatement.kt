/*
 * Adds execution to SqliteProgram's binding methods, and SqliteDatabase.compileStatement returns
 * this type.
 */
package app.sqlite

public interface SqliteStatement : SqliteProgram {


    public fun execute()
    public fun executeUpdateDelete(): Int

    public fun executeInsert(): Long

    public fun simpleQueryForLong(): Long

    public fun simpleQueryForString(): String
}
