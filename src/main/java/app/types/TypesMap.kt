/*
 * Wraps an untyped key-value map, with EMPTY as one shared instance holding nothing.
 */
package app.types

data class TypesMap(
    val types: Map<Any, Any?>
) {
    companion object {
        val EMPTY = TypesMap(emptyMap())
    }
}
