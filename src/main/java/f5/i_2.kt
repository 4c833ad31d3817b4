package f5

/** Minified name of kotlin-reflect's TypeVariance (IN, OUT, INV). */
typealias i_2 = kotlin.reflect.jvm.internal.impl.types.model.TypeVariance
