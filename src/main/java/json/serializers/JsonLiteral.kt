package json.serializers

/** kotlinx's JsonLiteral is internal; its public face is JsonPrimitive (every primitive but JsonNull is one). */
typealias JsonLiteral = kotlinx.serialization.json.JsonPrimitive
