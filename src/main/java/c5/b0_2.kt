package c5

/** Minified name of kotlin-reflect's Variance (INVARIANT, IN_VARIANCE, OUT_VARIANCE). */
typealias b0_2 = kotlin.reflect.jvm.internal.impl.types.Variance
