/*
 * Hashes a serial descriptor by folding its name, its type parameters, and its element names and
 * kinds with the 31-multiplier scheme.
 */
package builtins

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.elementDescriptors

/** Descriptor hash over the serial name, the type parameters and the elements' names and kinds. */
object DescriptorHashing {
    @OptIn(ExperimentalSerializationApi::class)
    fun hashCodeOf(descriptor: SerialDescriptor, typeParameters: Array<SerialDescriptor>): Int {
        var result = descriptor.serialName.hashCode()
        // contentHashCode hashes the array element by element, so equal type-parameter arrays
        // contribute equally.
        result = 31 * result + typeParameters.contentHashCode()
        val elements = descriptor.elementDescriptors
        // Names and kinds are folded separately, each starting from 1. With no elements, each of
        // the two steps just adds 1.
        result = 31 * result + elements.fold(1) { hash, element -> 31 * hash + element.serialName.hashCode() }
        result = 31 * result + elements.fold(1) { hash, element -> 31 * hash + element.kind.hashCode() }
        return result
    }
}
