@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package i4

/** Minified name of kotlin-reflect's Caller, which calls a callable's Java member. */
typealias g_2 = kotlin.reflect.jvm.internal.calls.Caller<*>
