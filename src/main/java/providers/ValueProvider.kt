/*
 * A single-method interface, so a Kotlin lambda can serve as a provider.
 */
package providers

/** Supplies a value on demand. */
fun interface ValueProvider {
    fun get(): Any?
}
