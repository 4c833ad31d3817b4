/*
 * Delays building a serial descriptor until one of its members is first read, then forwards every
 * call to it.
 */
package json.serializers

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

/** A descriptor built on first use, so mutually recursive element descriptors can refer to each other. */
@OptIn(ExperimentalSerializationApi::class, SealedSerializationApi::class)
class DeferredDescriptor(deferred: () -> SerialDescriptor) : SerialDescriptor {
    /**
     * A synchronized lazy runs deferred once, even with concurrent readers. If deferred throws,
     * the next access tries again.
     */
    private val original: SerialDescriptor by lazy(deferred)

    /**
     * Every override forces the lazy value, so deferred must not read this descriptor while
     * building. isNullable, isInline and annotations are not forwarded and keep SerialDescriptor's
     * defaults.
     */
    override val serialName get() = original.serialName
    override val kind get() = original.kind
    override val elementsCount get() = original.elementsCount
    override fun getElementName(index: Int) = original.getElementName(index)
    override fun getElementIndex(name: String) = original.getElementIndex(name)
    override fun getElementAnnotations(index: Int) = original.getElementAnnotations(index)
    override fun getElementDescriptor(index: Int) = original.getElementDescriptor(index)
    override fun isElementOptional(index: Int) = original.isElementOptional(index)
}
