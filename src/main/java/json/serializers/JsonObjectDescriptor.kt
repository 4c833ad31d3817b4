/*
 * Reuses the String-to-JsonElement map descriptor for every structure and element query.
 */
package json.serializers

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor

/** A map of String to JsonElement under JsonObject's own serial name. */
@OptIn(ExperimentalSerializationApi::class, SealedSerializationApi::class)
object JsonObjectDescriptor : SerialDescriptor by MapSerializer(String.serializer(), JsonElementSerializer).descriptor {
    /**
     * Equality is object identity, since this object does not override equals.
     */
    override val serialName: String = "kotlinx.serialization.json.JsonObject"
}
