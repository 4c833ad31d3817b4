package h4

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt

/** Minified holder of kotlin-reflect's lambda that gives a class's JVM descriptor (its own instance is private). */
object b_2 {
    val w: (Class<*>) -> CharSequence = { ReflectClassUtilKt.getDesc(it) }
}
