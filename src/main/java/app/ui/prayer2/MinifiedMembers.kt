@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "UNCHECKED_CAST")

package app.ui.prayer2

import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.isBackPressed
import androidx.compose.ui.input.pointer.isForwardPressed
import androidx.compose.ui.input.pointer.isPrimaryPressed
import androidx.compose.ui.input.pointer.isSecondaryPressed
import androidx.compose.ui.input.pointer.isTertiaryPressed
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassDescriptor
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionInvokeDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.KCallable
import kotlin.reflect.jvm.internal.ReflectKCallable
import kotlin.reflect.jvm.internal.calls.Caller

// Short member names that the helpers of this package call on library objects (kotlin-reflect's callers, scopes
// and descriptors; Compose's pointer events), joined to the real members.

/** Caller.parameterTypes */
fun Caller<*>.a() = parameterTypes

/** Caller.member */
fun Caller<*>.b() = member

/** ReflectKCallable.callerWithDefaults (the caller that fills in default arguments, if the callable has any) */
fun KCallable<*>.r() = (this as ReflectKCallable<*>).callerWithDefaults

/** ReflectKCallable.caller */
fun KCallable<*>.p() = (this as ReflectKCallable<*>).caller

/** MemberScope.classifierNames (null when the scope can't list them) */
fun MemberScope.e() = getClassifierNames()

/** Name.asString() */
fun Name.b() = asString()

/** FunctionClassDescriptor.thisAsReceiverParameter */
fun FunctionClassDescriptor.y0() = thisAsReceiverParameter

/** FunctionClassDescriptor.declaredTypeParameters */
val FunctionClassDescriptor.u get() = declaredTypeParameters

/** TypeParameterDescriptor.variance */
fun TypeParameterDescriptor.W() = variance

/** TypeParameterDescriptor.defaultType */
fun TypeParameterDescriptor.i() = defaultType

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

/** FunctionInvokeDescriptor.hasSynthesizedParameterNames */
var FunctionInvokeDescriptor.G: Boolean
    get() = hasSynthesizedParameterNames()
    set(value) = setHasSynthesizedParameterNames(value)

/** PointerEvent.buttons as Android packs them: MotionEvent's button-state bits (primary 0x1, secondary 0x2, ...) */
val PointerEvent.b: Int
    get() = (if (buttons.isPrimaryPressed) 0x1 else 0) or (if (buttons.isSecondaryPressed) 0x2 else 0) or
        (if (buttons.isTertiaryPressed) 0x4 else 0) or (if (buttons.isBackPressed) 0x8 else 0) or
        (if (buttons.isForwardPressed) 0x10 else 0)
