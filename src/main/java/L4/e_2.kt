package L4

import kotlin.reflect.jvm.internal.impl.name.Name

/** Minified holder of kotlin-reflect's Name factories. */
object e_2 {
    /** identifier */
    fun e(name: String): Name = Name.identifier(name)
}
