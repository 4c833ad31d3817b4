/*
 * Exposes kotlinx's OBJECT structure kind as a plain property.
 */
package descriptors

import kotlinx.serialization.descriptors.StructureKind

object StructureKinds {
    val OBJECT: StructureKind = StructureKind.OBJECT
}
