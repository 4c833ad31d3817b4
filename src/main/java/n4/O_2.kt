package n4

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement

/** Minified holder of kotlin-reflect's SourceElement constants. */
object O_2 {
    val g: SourceElement = SourceElement.NO_SOURCE
}
