/*
 * Fills a class serial descriptor for one of two serializers, chosen by an integer kind; the
 * serializer is taken as Any so that one function type serves both.
 */
package serializers

import builtins.ObjectTypeSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/**
 * Descriptor builder blocks. Kind 0: a polymorphic value is a "type" name plus a contextual "value".
 * Kind 4: an object's descriptor carries the object serializer's annotations.
 */
class DescriptorBuilderAction(val kind: Int, val serializer: Any) : (ClassSerialDescriptorBuilder) -> Unit {
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        // Any kind other than 0 or 4 leaves the builder untouched.
        if (kind == 0) {
            // The cast throws ClassCastException if kind 0 comes with anything but a
            // PolymorphicSerializer; kind 4 likewise needs an ObjectTypeSerializer.
            val baseClass = (serializer as PolymorphicTypeSerializer).baseClass
            builder.element("type", String.serializer().descriptor)
            // The value element is contextual and named after the base class, so a base class
            // Shape gives Polymorphic<Shape>; a class with no simple name gives Polymorphic<null>.
            builder.element("value", buildSerialDescriptor("kotlinx.serialization.Polymorphic<${baseClass.simpleName}>", SerialKind.CONTEXTUAL))
        } else if (kind == 4) {
            builder.annotations = (serializer as ObjectTypeSerializer).annotations
        }
    }
}
