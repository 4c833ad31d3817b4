package descriptors

/** kotlinx's SerialDescriptor. */
typealias Descriptor = kotlinx.serialization.descriptors.SerialDescriptor
