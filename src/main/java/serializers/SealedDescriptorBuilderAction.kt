/*
 * Builds a sealed class's descriptor as two elements, type first and then value, so they take
 * indices 0 and 1.
 */
package serializers

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/** A sealed value is a "type" name plus a "value" that is one of the subclasses, each under its serial name. */
class SealedDescriptorBuilderAction(val serializer: SealedTypeSerializer, val kind: Int) : (ClassSerialDescriptorBuilder) -> Unit {
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        builder.element("type", String.serializer().descriptor)
        val subclasses = buildSerialDescriptor("kotlinx.serialization.Sealed<${serializer.baseClass.simpleName}>", SerialKind.CONTEXTUAL) {
            // Each subclass is added in list order under its own serial name; the builder's
            // element throws IllegalArgumentException if two subclasses share a serial name.
            serializer.subclassSerializers.forEach { element(it.descriptor.serialName, it.descriptor) }
        }
        builder.element("value", subclasses)
    }
}
