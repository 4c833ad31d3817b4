package serializers

import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass

/** A sealed class's serializer: its base class and the serializers of its subclasses. */
class SealedTypeSerializer(val baseClass: KClass<*>, val subclassSerializers: List<KSerializer<*>>)
