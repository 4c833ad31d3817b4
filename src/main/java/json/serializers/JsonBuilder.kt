package json.serializers

/** kotlinx's Json configuration builder. */
typealias JsonBuilder = kotlinx.serialization.json.JsonBuilder
