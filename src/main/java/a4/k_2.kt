package a4

/** Minified name of Kotlin's Function1. */
interface k_2 : (Any?) -> Any?
