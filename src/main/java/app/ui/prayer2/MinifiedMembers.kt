@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "UNCHECKED_CAST")

package app.ui.prayer2

import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.isBackPressed
import androidx.compose.ui.input.pointer.isForwardPressed
import androidx.compose.ui.input.pointer.isPrimaryPressed
import androidx.compose.ui.input.pointer.isSecondaryPressed
import androidx.compose.ui.input.pointer.isTertiaryPressed
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionInvokeDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

// Short member names that the helpers of this package call on library objects (kotlin-reflect's descriptors;
// Compose's pointer events), joined to the real members.

/** FunctionInvokeDescriptor.initialize(...) */
fun FunctionInvokeDescriptor.l1(
    extensionReceiver: ReceiverParameterDescriptor?, dispatchReceiver: ReceiverParameterDescriptor?,
    contextReceivers: List<*>, typeParameters: List<*>, valueParameters: List<*>, returnType: KotlinType?,
    modality: Modality, visibility: DescriptorVisibility
) = initialize(
    extensionReceiver, dispatchReceiver, contextReceivers as List<ReceiverParameterDescriptor>,
    typeParameters as List<TypeParameterDescriptor>, valueParameters as List<ValueParameterDescriptor>,
    returnType, modality, visibility
)

/** PointerEvent.buttons as Android packs them: MotionEvent's button-state bits (primary 0x1, secondary 0x2, ...) */
val PointerEvent.b: Int
    get() = (if (buttons.isPrimaryPressed) 0x1 else 0) or (if (buttons.isSecondaryPressed) 0x2 else 0) or
        (if (buttons.isTertiaryPressed) 0x4 else 0) or (if (buttons.isBackPressed) 0x8 else 0) or
        (if (buttons.isForwardPressed) 0x10 else 0)
