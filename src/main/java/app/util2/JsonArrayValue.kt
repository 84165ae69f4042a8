/*
 * Wraps a JSONArray as a JsonValue whose content is its serialized text, rebuilt on each read.
 */
package app.util2

import json.JsonValue
import org.json.JSONArray

internal class JsonArrayValue(private val array: JSONArray) : JsonValue(false) {

  override val content: String
    get() = array.toString()
}
