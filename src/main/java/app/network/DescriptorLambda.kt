/*
 * Supplies the element descriptors of the JSON tree serializer only when first asked.
 */
package app.network

import json.serializers.JsonLiteralSerializer
import json.serializers.JsonNullSerializer
import json.serializers.JsonObjectSerializer
import json.serializers.JsonPrimitiveSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonArray

/** The deferred element descriptors of JsonElementSerializer, by kind 1..5 (primitive, null, literal, object, array). */
class DescriptorLambda(val kind: Int) : () -> SerialDescriptor {
    /**
     * Kinds 1 to 4 map one-to-one; 5 and any other value give the JsonArray descriptor.
     */
    override fun invoke(): SerialDescriptor = when (kind) {
        1 -> JsonPrimitiveSerializer.descriptor
        2 -> JsonNullSerializer.descriptor
        3 -> JsonLiteralSerializer.descriptor
        4 -> JsonObjectSerializer.descriptor
        else -> JsonArray.serializer().descriptor
    }
}
