/*
 * Exposes kotlinx's OPEN and SEALED polymorphic kinds as properties that callers can read without
 * an opt-in.
 */
package descriptors

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.PolymorphicKind

@OptIn(ExperimentalSerializationApi::class)
object PolymorphicKinds {
    val OPEN: PolymorphicKind = PolymorphicKind.OPEN
    val SEALED: PolymorphicKind = PolymorphicKind.SEALED
}
