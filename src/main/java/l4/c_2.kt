package l4

/** Minified name of kotlin-reflect's FunctionClassDescriptor (kotlin.FunctionN and its suspend kinds). */
typealias c_2 = kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassDescriptor
