package n4

/** Minified name of kotlin-reflect's TypeParameterDescriptor. */
typealias T_2 = kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
