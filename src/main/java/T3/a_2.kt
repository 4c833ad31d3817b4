@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package T3

/** Minified name of Kotlin's BaseContinuationImpl, the base of compiled suspend lambdas and their continuations. */
typealias a_2 = kotlin.coroutines.jvm.internal.BaseContinuationImpl
