/*
 * Wraps a JSONObject as a JsonValue whose content is its serialized text, rebuilt on each read.
 */
package app.util2

import json.JsonValue
import org.json.JSONObject

internal class JsonObjectValue(private val json: JSONObject) : JsonValue(false) {

  override val content: String
    get() = json.toString()
}
