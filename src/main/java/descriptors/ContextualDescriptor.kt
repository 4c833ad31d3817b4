/*
 * Pairs a descriptor with the class it stands for and delegates everything else to the original
 * descriptor.
 */
package descriptors

import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.reflect.KClass

/** [original] tied to the class it describes, so the serializers module can look the class up. */
@OptIn(SealedSerializationApi::class)
class ContextualDescriptor(val original: SerialDescriptor, val kClass: KClass<*>) : SerialDescriptor by original {
    /**
     * For example, original serialName "Foo" with class Bar gives "Foo<Bar>".
     */
    override val serialName: String = "${original.serialName}<${kClass.simpleName}>"

    /**
     * Two instances are equal only when both the wrapped descriptor and the class match.
     */
    override fun equals(other: Any?): Boolean =
        other is ContextualDescriptor && original == other.original && other.kClass == kClass

    /**
     * Consistent with equals, because equal instances share the same kClass and serialName.
     */
    override fun hashCode(): Int = 31 * kClass.hashCode() + serialName.hashCode()

    override fun toString(): String = "ContextDescriptor(kClass: $kClass, original: $original)"
}
