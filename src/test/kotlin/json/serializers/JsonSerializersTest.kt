/*
 * These tests round-trip JsonObject and JsonPrimitive values through JsonObjectSerializer and
 * JsonPrimitiveSerializer with the default Json instance. The object test pins the exact compact
 * text and the descriptor's serial name. The primitive test covers a string with an escaped quote,
 * a double, a boolean and JsonNull. It then checks that an object handed to the primitive
 * serializer fails with JsonDecodingException.
 */
package json.serializers

import json.internal.JsonDecodingException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Test

class JsonSerializersTest {
    @Test
    fun objectRoundTripsWithNestedElements() {
        val value = buildJsonObject {
            put("name", "Ave")
            put("days", 9)
            put("none", JsonNull)
            put("steps", buildJsonArray { add(JsonPrimitive(1)); add(buildJsonObject { put("ok", true) }) })
        }
        val text = Json.encodeToString(JsonObjectSerializer, value)
        // Keys come out in insertion order, and a JsonNull entry is written as null rather than
        // dropped.
        assertEquals("""{"name":"Ave","days":9,"none":null,"steps":[1,{"ok":true}]}""", text)
        assertEquals(value, Json.decodeFromString(JsonObjectSerializer, text))
        assertEquals("kotlinx.serialization.json.JsonObject", JsonObjectSerializer.descriptor.serialName)
    }

    @Test
    fun primitivesRoundTripAndObjectsAreRefused() {
        for (value in listOf(JsonPrimitive("x\"y"), JsonPrimitive(2.5), JsonPrimitive(false), JsonNull)) {
            assertEquals(value, Json.decodeFromString(JsonPrimitiveSerializer, Json.encodeToString(JsonPrimitiveSerializer, value)))
        }
        val error = runCatching { Json.decodeFromString(JsonPrimitiveSerializer, """{"a":1}""") }.exceptionOrNull()
        // Only the start of the message is compared, so whatever follows it in the message is left
        // free.
        assert(error is JsonDecodingException && error.message!!.startsWith("Unexpected JSON element, expected JsonPrimitive")) { "$error" }
    }
}
