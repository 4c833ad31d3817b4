@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package T3

/** Minified name of Kotlin's ContinuationImpl, a continuation that knows its context and interceptor. */
typealias c_2 = kotlin.coroutines.jvm.internal.ContinuationImpl
