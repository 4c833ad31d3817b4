package app.io

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/** kotlinx's buildSerialDescriptor. */
@OptIn(InternalSerializationApi::class)
fun android.support.v4.media.session.b_2.r(
    serialName: String, kind: SerialKind, typeParameters: Array<SerialDescriptor>, builder: (ClassSerialDescriptorBuilder) -> Unit
): SerialDescriptor = buildSerialDescriptor(serialName, kind, *typeParameters, builder = builder)
