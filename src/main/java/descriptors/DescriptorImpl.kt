/*
 * Adds the type-parameter descriptors to the SerialDescriptor interface.
 */
package descriptors

import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

/** A descriptor that also knows the descriptors of its type parameters. */
@OptIn(SealedSerializationApi::class)
interface DescriptorImpl : SerialDescriptor {
    val typeParameters: Array<SerialDescriptor>
}
