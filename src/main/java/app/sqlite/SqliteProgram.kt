/*
 * Target of parameter binding, with one method per value kind addressed by index; ArgBinder calls
 * these with 1-based positions.
 */
package app.sqlite

import java.io.Closeable

interface SqliteProgram : Closeable {

    public fun bindNull(index: Int)
    public fun bindLong(index: Int, value:Long)
    public fun bindDouble(index: Int, value:Double)
    public fun bindString(index: Int, value: String)
    public fun bindBlob(index: Int, value: ByteArray)
}
