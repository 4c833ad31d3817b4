package json.serializers

import app.network.ConfigLambda
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import shared.asJsonDecoder
import shared.asJsonEncoder

/** Any JSON element: primitives and objects go to this package's serializers, arrays to kotlinx's. */
object JsonElementSerializer : KSerializer<JsonElement> {
    @Suppress("UNCHECKED_CAST")
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor = buildSerialDescriptor(
        "kotlinx.serialization.json.JsonElement", PolymorphicKind.SEALED,
        builder = ConfigLambda(9) as ClassSerialDescriptorBuilder.() -> Unit
    )

    override fun serialize(encoder: Encoder, value: JsonElement) {
        encoder.asJsonEncoder()
        when (value) {
            is JsonPrimitive -> encoder.encodeSerializableValue(JsonPrimitiveSerializer, value)
            is JsonObject -> encoder.encodeSerializableValue(JsonObjectSerializer, value)
            is JsonArray -> encoder.encodeSerializableValue(JsonArray.serializer(), value)
        }
    }

    override fun deserialize(decoder: Decoder): JsonElement = decoder.asJsonDecoder().decodeJsonElement()
}
