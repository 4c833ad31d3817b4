package json.serializers

/** A configured kotlinx Json format. */
typealias JsonInstance = kotlinx.serialization.json.Json
