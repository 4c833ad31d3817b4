package l4

import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionInvokeDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

/** Minified name of kotlin-reflect's FunctionInvokeDescriptor (the invoke of a FunctionN class). */
typealias f_2 = FunctionInvokeDescriptor

/**
 * FunctionInvokeDescriptor's constructor, which kotlin-reflect keeps private (its Factory both builds and fills the
 * descriptor); [kind] is CallableMemberDescriptor.Kind's ordinal plus one.
 */
fun f_2(container: DeclarationDescriptor, original: FunctionInvokeDescriptor?, kind: Int, isSuspend: Boolean): f_2 =
    FunctionInvokeDescriptor::class.java.getDeclaredConstructor(
        DeclarationDescriptor::class.java, FunctionInvokeDescriptor::class.java,
        CallableMemberDescriptor.Kind::class.java, Boolean::class.javaPrimitiveType
    ).apply { isAccessible = true }
        .newInstance(container, original, CallableMemberDescriptor.Kind.entries[kind - 1], isSuspend)
