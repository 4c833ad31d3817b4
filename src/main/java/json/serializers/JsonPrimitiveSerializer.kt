/*
 * Handles JsonPrimitive values. Decoding reads one whole JsonElement through a JSON decoder and
 * rejects anything that is not a primitive. Encoding sends JsonNull and all other primitives to
 * separate serializers. The descriptor declares the string kind under the JsonPrimitive serial
 * name.
 */
package json.serializers

import json.internal.JsonDecodingException
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import shared.asJsonDecoder
import shared.asJsonEncoder

public object JsonPrimitiveSerializer : KSerializer<JsonPrimitive> {
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor =
        buildSerialDescriptor("kotlinx.serialization.json.JsonPrimitive", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): JsonPrimitive {
        // The whole element is read first, so an object or array is fully consumed before the type
        // check rejects it.
        val result = decoder.asJsonDecoder().decodeJsonElement()
        if (result !is JsonPrimitive) {
            // For example, a JsonArray input fails here. The message names its class, and the
            // element's text is passed as the last argument.
            throw JsonDecodingException(
                -1,
                "Unexpected JSON element, expected JsonPrimitive, had ${result::class}",
                result.toString()
            )
        }
        return result
    }

    override fun serialize(encoder: Encoder, value: JsonPrimitive) {
        // The converted encoder is not used; encoding goes through the original encoder.
        encoder.asJsonEncoder()
        if (value is JsonNull) {
            encoder.encodeSerializableValue(JsonNullSerializer, value)
        } else {
            // Every non-null primitive is cast to JsonLiteral, so any other JsonPrimitive subtype
            // would throw ClassCastException.
            encoder.encodeSerializableValue(JsonLiteralSerializer, value as JsonLiteral)
        }
    }
}
