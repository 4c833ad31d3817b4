package q4

/** Minified name of kotlin-reflect's ValueParameterDescriptorImpl. */
typealias Q_2 = kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
