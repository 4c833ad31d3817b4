/*
 * Quotes strings through JsonPrimitive's printing; for example, a"b is appended as "a\"b".
 */
package app.network

import kotlinx.serialization.json.JsonPrimitive

/** Appends [value] as a quoted JSON string, with the characters JSON requires escaped. */
fun printQuoted(value: String, sb: StringBuilder) {
    sb.append(JsonPrimitive(value).toString())
}
