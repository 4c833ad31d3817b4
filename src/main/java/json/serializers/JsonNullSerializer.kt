package json.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonNull

/** kotlinx's own JsonNull serializer. */
val JsonNullSerializer: KSerializer<JsonNull> = JsonNull.serializer()
