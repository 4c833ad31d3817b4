package a4

/** Minified name of Kotlin's Function3. */
interface o_2 : (Any?, Any?, Any?) -> Any?
