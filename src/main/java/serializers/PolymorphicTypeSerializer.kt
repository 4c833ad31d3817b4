package serializers

/** kotlinx's PolymorphicSerializer (its baseClass is public). */
typealias PolymorphicTypeSerializer = kotlinx.serialization.PolymorphicSerializer<*>
