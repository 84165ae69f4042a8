/*
 * Pairs a SQL string with optional positional arguments and binds each one onto a SqliteProgram
 * when bindTo is called. ArgBinder picks the bind method from each argument's runtime type and
 * widens numbers to long or double.
 */
package app.sqlite

import android.annotation.SuppressLint

class SimpleSqliteQuery @JvmOverloads constructor(
    private val sql: String,
    private val bindArgs: Array<Any?>? = null
) : SqliteQuery {
    override fun getSql(): String {
        return sql
    }

    override fun bindTo(program: SqliteProgram) {
        ArgBinder.bindArgs(program,bindArgs)
    }

    internal object ArgBinder {
        @SuppressLint("SyntheticAccessor")
        fun bindArgs(program: SqliteProgram, args: Array<Any?>?) {
            if (args == null) return
            val count: Int = args.size
            // bind positions are 1-based
            for (index in 0 until count) {
                val arg = args[index]
                if (arg == null) {
                    program.bindNull(index + 1)
                } else if (arg is ByteArray) {
                    program.bindBlob(index + 1, arg)
                } else if (arg is Float) {
                    program.bindDouble(index + 1, arg.toDouble())
                } else if (arg is Double) {
                    program.bindDouble(index + 1, arg)
                } else if (arg is Long) {
                    program.bindLong(index + 1, arg)
                } else if (arg is Int) {
                    program.bindLong(index + 1, arg.toLong())
                } else if (arg is Short) {
                    program.bindLong(index + 1, arg.toLong())
                } else if (arg is Byte) {
                    program.bindLong(index + 1, arg.toLong())
                } else if (arg is String) {
                    program.bindString(index + 1, arg)
                } else {
                    // Booleans are stored as 1 or 0, and any other type, such as a Date, throws
                    // with its 1-based position. Example: [null, "a", true] gives bindNull(1),
                    // bindString(2, "a"), bindLong(3, 1).
                    if (arg !is Boolean) {
                        throw IllegalArgumentException(
                            ("Cannot bind " + arg).toString() + " at index " + (index + 1) + " " + "Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
                        )
                    }
                    program.bindLong(index + 1, (if ((arg as Boolean)) 1 else 0).toLong())
                }
            }
        }
    }

}
