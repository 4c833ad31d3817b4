package json.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement

/** kotlinx's own serializer of any JSON element. */
val JsonElementSerializer: KSerializer<JsonElement> = JsonElement.serializer()
