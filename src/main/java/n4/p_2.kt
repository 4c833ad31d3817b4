package n4

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility

/** Minified holder of kotlin-reflect's DescriptorVisibilities. */
object p_2 {
    val e: DescriptorVisibility = DescriptorVisibilities.PUBLIC
}
