package a4

/** Minified name of Kotlin's Function2. */
interface n_2 : (Any?, Any?) -> Any?
