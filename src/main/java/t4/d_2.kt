package t4

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt

/** Minified holder of kotlin-reflect's ReflectClassUtilKt. */
object d_2 {
    /** desc: the JVM descriptor of a class ("I", "Ljava/lang/String;", "[J") */
    fun b(jClass: Class<*>): String = ReflectClassUtilKt.getDesc(jClass)
}
