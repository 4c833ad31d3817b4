package json.serializers

import kotlinx.serialization.KSerializer

/** kotlinx's serializer of a non-null primitive; kotlinx keeps the object private to its file, so it is taken from there. */
@Suppress("UNCHECKED_CAST")
val JsonLiteralSerializer = Class.forName("kotlinx.serialization.json.JsonLiteralSerializer").getDeclaredField("INSTANCE")
    .apply { isAccessible = true }.get(null) as KSerializer<JsonLiteral>
