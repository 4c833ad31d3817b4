package n4

/** Minified name of kotlin-reflect's Modality. */
typealias y_2 = kotlin.reflect.jvm.internal.impl.descriptors.Modality
