package O3

/** Minified name of Kotlin's AbstractMutableList (the base of the stdlib's ListBuilder). */
typealias f_2 = kotlin.collections.AbstractMutableList<*>
