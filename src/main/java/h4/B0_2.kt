@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package h4

import kotlin.reflect.KCallable
import kotlin.reflect.jvm.internal.asReflectCallable

/** Minified holder of kotlin-reflect's UtilKt. */
object B0_2 {
    /**
     * asReflectCallable: kotlin-reflect's own form of a callable (a ReflectKCallable, typed here by its public
     * supertype), or null for any other value
     */
    fun a(callable: Any?): KCallable<*>? = callable.asReflectCallable()
}
